// Stand-in for Play Games' Quests: the game's quests in memory. Selectors are quest states; loads keep the order quests were added.
package com.google.android.gms.games.quest;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Quests {
	public static final int SORT_ORDER_RECENTLY_UPDATED_FIRST = 0;

	public static class LoadQuestsResult extends Result {
		private final QuestBuffer m_Quests;

		public LoadQuestsResult(Status status, QuestBuffer quests) {
			super(status);
			m_Quests = quests;
		}

		public QuestBuffer getQuests() {
			return m_Quests;
		}
	}

	private final LinkedHashMap<String, Quest> m_Quests = new LinkedHashMap<>();
	private final ArrayList<QuestUpdateListener> m_Listeners = new ArrayList<>();

	public void add(Quest quest) {
		m_Quests.put(quest.getQuestId(), quest);
	}

	/**
	 * sortOrder and forceReload are ignored, so quests come back in the order they were added
	 * rather than recently updated first as in Play Games.
	 */
	public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors, int sortOrder, boolean forceReload) {
		Status status = Status.of(client, Games.API);
		ArrayList<Quest> quests = new ArrayList<>();
		for (Quest quest : m_Quests.values())
			for (int selector : questSelectors)
				if (status.isSuccess() && quest.m_State == selector)
					quests.add(quest);
		return new PendingResult<>(new LoadQuestsResult(status, new QuestBuffer(quests)));
	}

	/**
	 * Returns nothing here, unlike Play Games, whose accept gives a PendingResult.
	 */
	public void accept(GoogleApiClient client, String questId) {
		Quest quest = m_Quests.get(questId);
		if (quest.m_State == Quest.STATE_OPEN)
			quest.m_State = Quest.STATE_ACCEPTED;
	}

	/**
	 * Likewise returns nothing where Play Games gives a PendingResult.
	 */
	public void claim(GoogleApiClient client, String questId, String milestoneId) {
		Milestone milestone = m_Quests.get(questId).getCurrentMilestone();
		if (milestone.getMilestoneId().equals(milestoneId) && milestone.m_State == Milestone.STATE_COMPLETED_NOT_CLAIMED)
			milestone.m_State = Milestone.STATE_CLAIMED;
	}

	public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
		m_Listeners.add(listener);
	}

	public Intent getQuestsIntent(GoogleApiClient client, int[] questSelectors) {
		return new Intent("com.google.android.gms.games.SHOW_QUESTS").putExtra("quest_selectors", questSelectors);
	}

	/** Counts an event's increment towards the accepted quests on it; one that reaches its target is completed and the listeners are told on the main looper. */
	public void countEvent(String eventId, long amount) {
		for (Quest quest : m_Quests.values()) {
			Milestone milestone = quest.getCurrentMilestone();
			if (quest.m_State != Quest.STATE_ACCEPTED || !milestone.getEventId().equals(eventId))
				continue;
			milestone.m_Progress += amount;
			if (milestone.m_Progress >= milestone.getTargetProgress()) {
				quest.m_State = Quest.STATE_COMPLETED;
				milestone.m_State = Milestone.STATE_COMPLETED_NOT_CLAIMED;
				for (QuestUpdateListener listener : m_Listeners)
					new Handler(Looper.getMainLooper()).post(() -> listener.onQuestCompleted(quest));
			}
		}
	}
}
