/*
 * Completes CallUpdateAchievement: it keeps the target id and completion, refreshes
 * GameServicesUtils.AchievementBuffer once the achievement list loads, and looks up the target. A
 * match goes to InternalUpdateAchievement, which reports 0. No match reports 1 and a failed load
 * reports 2, each through UpdateAchievementCallback.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import ubisoft.mobile.mobileSDK.Utils;

final class MsdkUpdateAchievementCallback implements ResultCallback<Achievements.LoadAchievementsResult>
{
	final String m_achievementId;
	final int m_completion;

	MsdkUpdateAchievementCallback(String p_achievementId, int p_completion)
	{
		m_achievementId = p_achievementId;
		m_completion = p_completion;
	}

	@Override
	public void onResult(Achievements.LoadAchievementsResult p_Result)
	{
		if (p_Result.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS)
		{
			GameServicesUtils.AchievementBuffer.clear();
			Achievement		Achv			= null;
			for (Achievement ach : p_Result.getAchievements())
			{
				GameServicesUtils.AchievementBuffer.put(ach.getAchievementId(), ach.freeze());

				// A null m_achievementId never matches and gives code 1; if ids repeat, the last
				// match is used.
				if (ach.getAchievementId().equals(m_achievementId))
				{
					Achv = ach;
				}
			}
            if (Achv != null)
            {
            	GameServicesUtils.InternalUpdateAchievement(Achv, m_completion);
            }
            else
            {
            	GameServicesUtils.UpdateAchievementCallback(1);
            }
		}
        else
        {
            Utils.Log(3, "CallUpdateAchievement onAchievementsLoaded status code: " + p_Result.getStatus().getStatusCode());
            GameServicesUtils.UpdateAchievementCallback(2);
        }
        // Released after InternalUpdateAchievement returns, so the match, which is not a frozen
        // copy, is read only during that call.
        p_Result.release();
	}
}
