// Stand-in for Play Games' Event: a counter the game increments.
package com.google.android.gms.games.event;

public class Event {
	private final String m_Id;
	long m_Value;

	public Event(String eventId, long value) {
		m_Id = eventId;
		m_Value = value;
	}

	public String getEventId() {
		return m_Id;
	}

	public long getValue() {
		return m_Value;
	}
}
