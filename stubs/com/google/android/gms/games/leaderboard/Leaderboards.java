// Stand-in for Play Games' Leaderboards: each leaderboard keeps every player's best score (higher is better) in memory;
// one board per id serves every time span and collection.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
	public static class LoadScoresResult extends Result {
		private final LeaderboardScoreBuffer m_Scores;

		public LoadScoresResult(Status status, LeaderboardScoreBuffer scores) {
			super(status);
			m_Scores = scores;
		}

		public LeaderboardScoreBuffer getScores() {
			return m_Scores;
		}

		public void release() {
			m_Scores.release();
		}
	}

	/** The submitted score as the board now ranks it; null when the submission failed. */
	public static class SubmitScoreResult extends Result {
		private final LeaderboardScore m_Score;

		public SubmitScoreResult(Status status, LeaderboardScore score) {
			super(status);
			m_Score = score;
		}

		public LeaderboardScore getScore() {
			return m_Score;
		}
	}

	private final HashMap<String, LinkedHashMap<Player, Long>> m_Boards = new HashMap<>();

	/** Keeps the player's best score. */
	public void putScore(String leaderboardId, Player player, long rawScore) {
		m_Boards.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>()).merge(player, rawScore, Math::max);
	}

	/** Best first (ties in the order they came); a score's rank is 1 + the number of better scores. */
	private ArrayList<LeaderboardScore> ranked(String leaderboardId) {
		ArrayList<LeaderboardScore> scores = new ArrayList<>();
		Map<Player, Long> board = m_Boards.getOrDefault(leaderboardId, new LinkedHashMap<>());
		for (Map.Entry<Player, Long> entry : board.entrySet())
			scores.add(new LeaderboardScore(1 + board.values().stream().filter(v -> v > entry.getValue()).count(), entry.getKey(), entry.getValue()));
		scores.sort(Comparator.comparingLong(LeaderboardScore::getRank));
		return scores;
	}

	private int indexOfPlayer(List<LeaderboardScore> scores, GoogleApiClient client) {
		Player player = Games.Players.getCurrentPlayer(client);
		for (int i = 0; i < scores.size(); i++)
			if (scores.get(i).getScoreHolder() == player)
				return i;
		return -1;
	}

	private PendingResult<LoadScoresResult> answer(GoogleApiClient client, List<LeaderboardScore> scores) {
		Status status = Status.of(client, Games.API);
		return new PendingResult<>(new LoadScoresResult(status, new LeaderboardScoreBuffer(status.isSuccess() ? scores : new ArrayList<>())));
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults) {
		ArrayList<LeaderboardScore> scores = ranked(leaderboardId);
		return answer(client, scores.subList(0, Math.min(maxResults, scores.size())));
	}

	/** Up to maxResults scores around the signed-in player's (the top ones when the player has none). */
	public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection, int maxResults) {
		ArrayList<LeaderboardScore> scores = ranked(leaderboardId);
		int from = Math.max(0, Math.min(indexOfPlayer(scores, client) - maxResults / 2, scores.size() - maxResults));
		return answer(client, scores.subList(from, Math.min(scores.size(), from + maxResults)));
	}

	/** Stores the signed-in player's score and answers it as ranked on the board. */
	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
		Status status = Status.of(client, Games.API);
		if (!status.isSuccess())
			return new PendingResult<>(new SubmitScoreResult(status, null));
		putScore(leaderboardId, Games.Players.getCurrentPlayer(client), score);
		ArrayList<LeaderboardScore> scores = ranked(leaderboardId);
		return new PendingResult<>(new SubmitScoreResult(status, scores.get(indexOfPlayer(scores, client))));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", leaderboardId);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
