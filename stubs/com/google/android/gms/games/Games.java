// Stand-in for Play Games' Games: the game's server in memory. Its services are fields a caller may replace to start from an empty server.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quests;

public final class Games {
	public static final Api API = new Api();

	public static Players Players = new Players();
	public static Achievements Achievements = new Achievements();
	public static Leaderboards Leaderboards = new Leaderboards();
	public static Events Events = new Events();
	public static Quests Quests = new Quests();

	public static String getCurrentAccountName(GoogleApiClient client) {
		return client.getAccountName();
	}
}
