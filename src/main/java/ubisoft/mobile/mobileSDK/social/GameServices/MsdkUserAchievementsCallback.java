/*
 * Handles the achievement load started by CallUserAchievements. It rebuilds
 * GameServicesUtils.AchievementBuffer with every achievement, like the game list does, but passes
 * to UserAchievementsCallback only those the user has progress on. Failure logs the status code
 * and reports 1 with null, and the result is released last.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;

import ubisoft.mobile.mobileSDK.Utils;

final class MsdkUserAchievementsCallback implements ResultCallback<Achievements.LoadAchievementsResult>
{
	@Override
	public void onResult(Achievements.LoadAchievementsResult p_Result)
	{
		if (p_Result.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS)
		{
			GameServicesUtils.AchievementBuffer.clear();
			ArrayList<Achievement> achievements  = new ArrayList<Achievement>();
			for (Achievement ach : p_Result.getAchievements())
			{
				// The cache holds every achievement, including the ones the filter below leaves
				// out of the list.
				GameServicesUtils.AchievementBuffer.put(ach.getAchievementId(), ach.freeze());

				Utils.Log(0, "Game achievement id: " + ach.getAchievementId());
				Utils.Log(0, "     ach name : " + ach.getName());
				Utils.Log(0, "     ach type : " + ach.getType());
				Utils.Log(0, "     ach desc : " + ach.getDescription());
				Utils.Log(0, "     ach revealed uri : " + ach.getRevealedImageUri());

				// Only unlocked standard achievements and started incremental ones belong to the user
				if ((ach.getType() == Achievement.TYPE_STANDARD && ach.getState() == Achievement.STATE_UNLOCKED)
                    || (ach.getType() == Achievement.TYPE_INCREMENTAL && ach.getCurrentSteps() > 0))
    			{
					achievements.add(ach);
    			}
			}
			// Code 0 can come with an empty list when nothing qualifies, such as only locked
			// standard achievements and incremental ones at 0 steps.
			GameServicesUtils.UserAchievementsCallback(0, achievements);
		}
		else
		{
            Utils.Log(3, "CallUserAchievements onAchievementsLoaded status code: " + p_Result.getStatus().getStatusCode());
			GameServicesUtils.UserAchievementsCallback(1, null);
		}
		p_Result.release();
	}
}
