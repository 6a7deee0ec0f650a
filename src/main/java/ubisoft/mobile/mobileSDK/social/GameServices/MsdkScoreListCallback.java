/*
 * Hands a leaderboard score load to GameServicesUtils.ScoreListCallback, building the score list
 * on success and picking an error code otherwise; for example, a status of 4 ends in
 * ScoreListCallback(2, null).
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;

import ubisoft.mobile.mobileSDK.Utils;

/**
 * Maps the load status to ScoreListCallback codes: 0 becomes 0, 7 (network error) becomes 1, 4
 * (sign-in required) becomes 2, 11 (license check failed) becomes 3, and anything else becomes 4.
 * Only code 0 carries a list.
 */
final class MsdkScoreListCallback implements ResultCallback<Leaderboards.LoadScoresResult>
{
	@Override
	public void onResult(Leaderboards.LoadScoresResult p_Result)
	{
		// The enter and leave lines at info level bracket every result, whichever branch runs.
		Utils.Log(2, "Enter onLeaderboardScoresLoaded");    
        // The status code is read again for each check; the checks run in order and the first
        // match wins.
        if (p_Result.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS)
        {
        	ArrayList<LeaderboardScore> Scores  = new ArrayList<LeaderboardScore>();
    		// Scores are kept in the order returned.
    		for (LeaderboardScore score : p_Result.getScores())
        	{					
    			// Each score's rank and holder display name are logged at debug level as it is
    			// added.
    			Utils.Log(1, "Score retrieved : " + score.getRank() + " from: " + score.getScoreHolder().getDisplayName());
    			Scores.add(score);
        	}
    		Utils.Log(3, "onLeaderboardScoresLoaded SUCCESS");
    		GameServicesUtils.ScoreListCallback(0, Scores);
        }
        else if (p_Result.getStatus().getStatusCode() == 7)
        {
        	Utils.Log(3, "onLeaderboardScoresLoaded NETWORK_ERROR");
        	GameServicesUtils.ScoreListCallback(1, null);
        }
        else if (p_Result.getStatus().getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED)
        {
        	Utils.Log(3, "onLeaderboardScoresLoaded SIGN_IN_REQUIRED");
        	GameServicesUtils.ScoreListCallback(2, null);
        }
        else if (p_Result.getStatus().getStatusCode() == 11)
        {
        	Utils.Log(3, "onLeaderboardScoresLoaded LICENSE_CHECK_FAILED");
        	GameServicesUtils.ScoreListCallback(3, null);
        }
        else
        {
        	// Any status not matched above falls through to code 4.
        	Utils.Log(3, "onLeaderboardScoresLoaded unknown error");
        	GameServicesUtils.ScoreListCallback(4, null);
        }
        // Released in every branch after the callback, so a success list is handed over before the
        // result is freed.
        p_Result.release();
        Utils.Log(2, "Leave onLeaderboardScoresLoaded");  
	}
}
