package ubisoft.mobile.mobileSDK;

import android.app.Activity;
import android.util.Log;

/**
 * Logging and the game activity for the bridge. Levels: 0 verbose, 1 debug, 2 info, 3 warning,
 * 4 error. The game hands its activity in through SetGameActivity before calling the bridge.
 */
public class Utils
{
	private static final String TAG = "MSDK";
	private static Activity s_gameActivity = null;

	public static void SetGameActivity(Activity p_activity)
	{
		s_gameActivity = p_activity;
	}

	public static Activity GetGameActivity()
	{
		return s_gameActivity;
	}

	public static void Log(int p_level, String p_message)
	{
		LogT(TAG, p_level, p_message);
	}

	public static void LogT(String p_tag, int p_level, String p_message)
	{
		// Verbose is Log.VERBOSE (2); each level above it is one step up, to Log.ERROR (6).
		Log.println(Log.VERBOSE + Math.max(0, Math.min(p_level, 4)), p_tag, p_message);
	}
}
