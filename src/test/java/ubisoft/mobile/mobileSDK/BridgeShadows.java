/*
 * Robolectric shadows that swap the game's native callbacks on Msdk, FacebookBindings and
 * MsdkFlurryAdListener for recorders, so tests can run the Java side without a native library.
 * Every shadow method formats its name and arguments through rec into the static calls list. The
 * test classes clear that list and then compare it with the exact sequence they expect. logs reads
 * back what Robolectric's ShadowLog captured. A shadow takes effect only for tests whose @Config
 * names it; elsewhere the real methods run.
 */
package ubisoft.mobile.mobileSDK;

import android.content.Intent;
import android.os.Bundle;

import java.util.*;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/** Binds the game's natives: each call is recorded in calls, e.g. "FacebookCallback(success, <token>, false)". */
public class BridgeShadows
{
	/**
	 * Synchronized because FacebookBindings' requests report from their own threads while the test
	 * thread polls size(). Being static, it outlives each test, so tests clear it before
	 * asserting.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	static void rec(String name, Object... args)
	{
		// String.valueOf turns null into "null", and the joiner always adds parentheses. For
		// example, rec("GraphAPICallback", true, "{}", (byte) 1) gives "GraphAPICallback(true, {},
		// 1)", and a call with no arguments gives "Name()".
		calls.add(name + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", "(", ")")));
	}

	static List<String> logs(String tag)
	{
		// Only the message texts for the exact tag given, in the order they were logged.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Implements(Msdk.class)
	public static class ShadowMsdk
	{
		@Implementation protected static void MsdkJniOnActivityResult(int r, int c, Intent d) { rec("MsdkJniOnActivityResult", r, c, d); }
		@Implementation protected static void MsdkJniOnCreate(Bundle b) { rec("MsdkJniOnCreate", b); }
		@Implementation protected static void MsdkJniOnDestroy() { rec("MsdkJniOnDestroy"); }
		@Implementation protected static void MsdkJniOnNewIntent(Intent i) { rec("MsdkJniOnNewIntent", i); }
		@Implementation protected static void MsdkJniOnPause() { rec("MsdkJniOnPause"); }
		@Implementation protected static void MsdkJniOnRestart() { rec("MsdkJniOnRestart"); }
		@Implementation protected static void MsdkJniOnResume() { rec("MsdkJniOnResume"); }
		@Implementation protected static void MsdkJniOnSaveInstanceState(Bundle b) { rec("MsdkJniOnSaveInstanceState", b); }
		@Implementation protected static void MsdkJniOnStop() { rec("MsdkJniOnStop"); }
	}

	@Implements(FacebookBindings.class)
	public static class ShadowFacebookBindings
	{
		@Implementation protected static void FacebookCallback(String s, String t, boolean a) { rec("FacebookCallback", s, t, a); }
		@Implementation protected static void GraphAPICallback(boolean s, String r, byte id) { rec("GraphAPICallback", s, r, id); }
		@Implementation protected static void FacebookInviteCallback(int s) { rec("FacebookInviteCallback", s); }
		@Implementation protected static void FacebookRequestDialogCallback(int s) { rec("FacebookRequestDialogCallback", s); }
		@Implementation protected static void InitEnv() { rec("InitEnv"); }
	}

	@Implements(MsdkFlurryAdListener.class)
	public static class ShadowMsdkFlurryAdListener
	{
		@Implementation protected void AndroidFlurryCallback(String r, int s) { rec("AndroidFlurryCallback", r, s); }
		@Implementation protected void AndroidFlurryEventCallback(int t, String m) { rec("AndroidFlurryEventCallback", t, m); }
	}
}
