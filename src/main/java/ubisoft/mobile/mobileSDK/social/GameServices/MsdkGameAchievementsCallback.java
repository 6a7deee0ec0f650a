/*
 * Handles the full achievement load started by CallGameAchievements. On success it rebuilds
 * GameServicesUtils.AchievementBuffer and passes every achievement, unfiltered, to
 * GameAchievementsCallback with code 0. On failure it logs the status code and reports 1 with
 * null. In both branches the result is released only after the native callback returns.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;

import ubisoft.mobile.mobileSDK.Utils;

final class MsdkGameAchievementsCallback implements ResultCallback<Achievements.LoadAchievementsResult>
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
				// freeze() stores a copy that does not depend on the result buffer, which
				// release() frees at the end.
				GameServicesUtils.AchievementBuffer.put(ach.getAchievementId(), ach.freeze());

				Utils.Log(0, "Game achievement id: " + ach.getAchievementId());
				Utils.Log(0, "     ach name : " + ach.getName());
				Utils.Log(0, "     ach type : " + ach.getType());
				Utils.Log(0, "     ach desc : " + ach.getDescription());
				Utils.Log(0, "     ach revealed uri : " + ach.getRevealedImageUri());
				achievements.add(ach);
			}
			GameServicesUtils.GameAchievementsCallback(0, achievements);
		}
		else
		{
            Utils.Log(3, "GameAchievements onAchievementsLoaded status code: " + p_Result.getStatus().getStatusCode());
			GameServicesUtils.GameAchievementsCallback(1, null);
		}
		p_Result.release();
	}
}
