// Stand-in for an interstitial ad SDK (com.gamemenu.engine): showing an interstitial logs that it shows.
package com.gamemenu.engine;

import android.util.Log;

public class SDK
{
	public static void onShowInteristitial()
	{
		Log.i("SDK", "Interstitial shows");
	}
}
