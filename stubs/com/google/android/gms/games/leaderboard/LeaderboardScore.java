// Stand-in for Play Games' LeaderboardScore: a player's score and its rank on a leaderboard.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
	private final long m_Rank;
	private final Player m_Holder;
	private final long m_RawScore;

	public LeaderboardScore(long rank, Player holder, long rawScore) {
		m_Rank = rank;
		m_Holder = holder;
		m_RawScore = rawScore;
	}

	public long getRank() {
		return m_Rank;
	}

	public Player getScoreHolder() {
		return m_Holder;
	}

	public long getRawScore() {
		return m_RawScore;
	}
}
