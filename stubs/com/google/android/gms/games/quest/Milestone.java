// Stand-in for Play Games' Milestone: a quest's target on one event, and whether its reward was claimed.
package com.google.android.gms.games.quest;

public class Milestone {
	public static final int STATE_NOT_COMPLETED = 2;
	public static final int STATE_COMPLETED_NOT_CLAIMED = 3;
	public static final int STATE_CLAIMED = 4;

	private final String m_Id;
	private final String m_EventId;
	private final long m_Target;
	long m_Progress = 0;
	int m_State = STATE_NOT_COMPLETED;

	public Milestone(String milestoneId, String eventId, long targetProgress) {
		m_Id = milestoneId;
		m_EventId = eventId;
		m_Target = targetProgress;
	}

	public String getMilestoneId() {
		return m_Id;
	}

	public String getEventId() {
		return m_EventId;
	}

	public long getTargetProgress() {
		return m_Target;
	}

	public int getState() {
		return m_State;
	}
}
