// Stand-in for Play Games' LeaderboardScoreBuffer.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.Collection;

/**
 * Holds an in-order copy of the given scores.
 */
public final class LeaderboardScoreBuffer extends AbstractDataBuffer<LeaderboardScore> {
	public LeaderboardScoreBuffer(Collection<LeaderboardScore> items) {
		super(items);
	}
}
