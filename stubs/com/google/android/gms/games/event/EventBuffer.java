// Stand-in for Play Games' EventBuffer.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.Collection;

/**
 * Holds an in-order copy of the given events.
 */
public final class EventBuffer extends AbstractDataBuffer<Event> {
	public EventBuffer(Collection<Event> items) {
		super(items);
	}
}
