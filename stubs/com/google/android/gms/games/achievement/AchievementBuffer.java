// Stand-in for Play Games' AchievementBuffer.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.Collection;

/**
 * Holds an in-order copy of the given achievements.
 */
public final class AchievementBuffer extends AbstractDataBuffer<Achievement> {
	public AchievementBuffer(Collection<Achievement> items) {
		super(items);
	}
}
