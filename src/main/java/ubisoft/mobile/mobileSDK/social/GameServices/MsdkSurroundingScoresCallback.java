/*
 * Turns the result of CallSurroundingScoresList into a status code and, on success, a list of the
 * scores around the player for SurroundingScoresListCallback.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;

import ubisoft.mobile.mobileSDK.Utils;

/**
 * Surrounding scores use the same code mapping as MsdkScoreListCallback: 0, 1, 2, 3 and 4. Only
 * success carries a list; every other case passes null.
 */
final class MsdkSurroundingScoresCallback implements ResultCallback<Leaderboards.LoadScoresResult>
{
	@Override
	public void onResult(Leaderboards.LoadScoresResult p_Result)
	{
        // A successful load that holds no scores still reports 0, with an empty list.
        if (p_Result.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS)
        {
        	ArrayList<LeaderboardScore> Scores  = new ArrayList<LeaderboardScore>();
    		for (LeaderboardScore score : p_Result.getScores())
        	{					
    			Utils.Log(1, "Score retrieved : " + score.getRank() + " from: " + score.getScoreHolder().getDisplayName());
    			Scores.add(score);
        	}
    		GameServicesUtils.SurroundingScoresListCallback(0, Scores);
        }
        else if (p_Result.getStatus().getStatusCode() == 7) // network error
        {
        	GameServicesUtils.SurroundingScoresListCallback(1, null);
        }
        else if (p_Result.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) // sign in required
        {
        	GameServicesUtils.SurroundingScoresListCallback(2, null);
        }
        else if (p_Result.getStatus().getStatusCode() == 11) // license check failed
        {
        	GameServicesUtils.SurroundingScoresListCallback(3, null);
        }
        else
        {
        	GameServicesUtils.SurroundingScoresListCallback(4, null);
        }
        // Released in every branch, and only after the native callback has returned.
        p_Result.release();
	}
}
