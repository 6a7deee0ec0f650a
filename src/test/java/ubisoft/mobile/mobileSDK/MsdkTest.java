/*
 * Robolectric tests of Msdk's lifecycle forwarders and of MsdkFlurryAdListener, using the
 * recorders in BridgeShadows. lifecycle clears calls, then calls each of the nine forwarders once
 * with null or fixed arguments.
 */
package ubisoft.mobile.mobileSDK;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ubisoft.mobile.mobileSDK.BridgeShadows.calls;
import static ubisoft.mobile.mobileSDK.BridgeShadows.logs;

import android.app.Activity;
import android.os.Looper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BridgeShadows.ShadowMsdkFlurryAdListener.class)
public class MsdkTest
{
	static void lifecycle()
	{
		calls.clear();
		Msdk.MsdkOnCreate(null);
		Msdk.OnActivityResult(1, 2, null);
		Msdk.OnDestroy();
		Msdk.OnNewIntent(null);
		Msdk.OnPause();
		Msdk.OnRestart();
		Msdk.OnResume();
		Msdk.OnSaveInstanceState(null);
		Msdk.OnStop();
	}

	@Test
	@Config(shadows = BridgeShadows.ShadowMsdk.class)
	public void lifecycleReachesNatives()
	{
		lifecycle();
		assertEquals(asList("MsdkJniOnCreate(null)", "MsdkJniOnActivityResult(1, 2, null)", "MsdkJniOnDestroy()", "MsdkJniOnNewIntent(null)", "MsdkJniOnPause()",
				"MsdkJniOnRestart()", "MsdkJniOnResume()", "MsdkJniOnSaveInstanceState(null)", "MsdkJniOnStop()"), calls);
	}

	@Test
	public void unboundNativesOnlyLog()
	{
		lifecycle();
		// Without the shadow, each of the nine forwarders logs one "Can't call MsdkJni" line under
		// the "[MSDK Java]" tag and records nothing.
		assertEquals(9, logs("[MSDK Java]").stream().filter(m -> m.startsWith("Can't call MsdkJni")).count());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void flurryAdListener()
	{
		Utils.SetGameActivity(Robolectric.buildActivity(Activity.class).get());
		MsdkFlurryAdListener.displayFlurryAd("space", null);
		// displayFlurryAd posts its work, so "Interstitial shows" is logged only once the main
		// looper runs.
		assertTrue(logs("SDK").isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("Interstitial shows"), logs("SDK"));
		MsdkFlurryAdListener l = new MsdkFlurryAdListener();
		calls.clear();
		l.onAdClicked("a");
		l.onAdClosed("b");
		l.onAdOpened("c");
		l.spaceDidReceiveAd("s");
		l.spaceDidFailToReceiveAd("s");
		// Clicked, closed and opened map to event types 0, 1 and 2. A received ad reports 1 and a
		// failed one reports 0.
		assertEquals(asList("AndroidFlurryEventCallback(0, a)", "AndroidFlurryEventCallback(1, b)", "AndroidFlurryEventCallback(2, c)",
				"AndroidFlurryCallback(s, 1)", "AndroidFlurryCallback(s, 0)"), calls);
	}
}
