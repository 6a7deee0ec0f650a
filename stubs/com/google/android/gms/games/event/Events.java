// Stand-in for Play Games' Events: the game's events, in memory; an increment counts towards accepted quests.
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Events {
	public static class LoadEventsResult extends Result {
		private final EventBuffer m_Events;

		public LoadEventsResult(Status status, EventBuffer events) {
			super(status);
			m_Events = events;
		}

		public EventBuffer getEvents() {
			return m_Events;
		}
	}

	private final LinkedHashMap<String, Event> m_Events = new LinkedHashMap<>();

	public void add(Event event) {
		m_Events.put(event.getEventId(), event);
	}

	public PendingResult<LoadEventsResult> load(GoogleApiClient client, boolean forceReload) {
		Status status = Status.of(client, Games.API);
		return new PendingResult<>(new LoadEventsResult(status, new EventBuffer(status.isSuccess() ? m_Events.values() : new ArrayList<>())));
	}

	public void increment(GoogleApiClient client, String eventId, int incrementAmount) {
		// Counts even when the client is not signed in, whereas Play Games needs a connected
		// client.
		m_Events.get(eventId).m_Value += incrementAmount;
		Games.Quests.countEvent(eventId, incrementAmount);
	}
}
