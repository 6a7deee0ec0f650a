// Stand-in for Play Games' Achievements: the game's achievements and the player's progress, in memory.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Achievements {
	public static class LoadAchievementsResult extends Result {
		private final AchievementBuffer m_Achievements;

		public LoadAchievementsResult(Status status, AchievementBuffer achievements) {
			super(status);
			m_Achievements = achievements;
		}

		public AchievementBuffer getAchievements() {
			return m_Achievements;
		}

		public void release() {
			m_Achievements.release();
		}
	}

	private final LinkedHashMap<String, Achievement> m_Achievements = new LinkedHashMap<>();

	public void add(Achievement achievement) {
		m_Achievements.put(achievement.getAchievementId(), achievement);
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		Status status = Status.of(client, Games.API);
		// The buffer holds the live achievements rather than snapshots, so a later unlock or
		// setSteps also shows in a buffer loaded earlier.
		return new PendingResult<>(new LoadAchievementsResult(status, new AchievementBuffer(status.isSuccess() ? m_Achievements.values() : new ArrayList<>())));
	}

	/**
	 * Changes progress even when the client is not signed in, whereas Play Games needs a connected
	 * client.
	 */
	public void unlock(GoogleApiClient client, String id) {
		m_Achievements.get(id).m_State = Achievement.STATE_UNLOCKED;
	}

	/** Steps never go down; reaching the total unlocks the achievement. */
	public void setSteps(GoogleApiClient client, String id, int numSteps) {
		Achievement achievement = m_Achievements.get(id);
		achievement.m_CurrentSteps = Math.max(achievement.m_CurrentSteps, Math.min(numSteps, achievement.getTotalSteps()));
		if (achievement.m_CurrentSteps == achievement.getTotalSteps())
			achievement.m_State = Achievement.STATE_UNLOCKED;
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
