// Stand-in for Play Games' Quest: a quest with one milestone.
package com.google.android.gms.games.quest;

/**
 * Unlike Play Games' Quest, this stub has no public getState().
 */
public class Quest {
	public static final int STATE_OPEN = 2;
	public static final int STATE_ACCEPTED = 3;
	public static final int STATE_COMPLETED = 4;

	private final String m_Id;
	private final Milestone m_Milestone;
	int m_State = STATE_OPEN;

	public Quest(String questId, Milestone milestone) {
		m_Id = questId;
		m_Milestone = milestone;
	}

	public String getQuestId() {
		return m_Id;
	}

	public Milestone getCurrentMilestone() {
		return m_Milestone;
	}
}
