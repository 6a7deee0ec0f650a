// Stand-in for Play Games' QuestBuffer.
package com.google.android.gms.games.quest;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.Collection;

public final class QuestBuffer extends AbstractDataBuffer<Quest> {
	/**
	 * Play Games' QuestBuffer wraps a DataHolder, not a Collection.
	 */
	public QuestBuffer(Collection<Quest> items) {
		super(items);
	}
}
