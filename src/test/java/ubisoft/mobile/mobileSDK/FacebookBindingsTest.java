/*
 * Robolectric tests that drive FacebookBindings' static entry points against the stub Facebook
 * SDK, with ShadowFacebookBindings recording each native callback into calls. A login is played by
 * taking the activity the bindings started for result on the game activity and feeding its answer
 * back through onActivityResult. Graph requests finish on other threads, so await polls calls
 * while running the main looper. Assertions compare whole callback strings in order.
 */
package ubisoft.mobile.mobileSDK;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ubisoft.mobile.mobileSDK.BridgeShadows.calls;
import static ubisoft.mobile.mobileSDK.BridgeShadows.logs;
import static ubisoft.mobile.mobileSDK.FacebookBindings.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.*;

import com.facebook.SessionState;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BridgeShadows.ShadowFacebookBindings.class)
public class FacebookBindingsTest
{
	Activity a;

	@Before
	public void setUp()
	{
		a = Robolectric.buildActivity(Activity.class).setup().get();
		Utils.SetGameActivity(a);
		calls.clear();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Requests run on threads of their own.
	static void await(int n) throws Exception
	{
		// Polls up to 500 times at 10 ms, about five seconds, until at least n callbacks are
		// recorded. On timeout it returns quietly, and the test's own assertion then shows the
		// list.
		for (int i = 0; i < 500 && calls.size() < n; i++)
		{
			Thread.sleep(10);
			idle();
		}
	}

	// Answers the login activity, maybe started by a request thread.
	Intent login(int result) throws Exception
	{
		IntentForResult r = null;
		for (int i = 0; i < 500 && (r = shadowOf(a).getNextStartedActivityForResult()) == null; i++)
			Thread.sleep(10);
		assertEquals(0xFACE, r.requestCode);
		// A refused login activity returns no data.
		onActivityResult(0xFACE, result, result == RESULT_OK ? r.intent : null);
		idle();
		return r.intent;
	}

	String signIn(String app, String permission) throws Exception
	{
		FacebookAuthorize(app, permission);
		login(RESULT_OK);
		// Returns the expected success callback without its closing part, because the last
		// argument differs; callers append ", false)" or ", true)".
		return "FacebookCallback(success, " + s_session.getAccessToken();
	}

	@Test
	public void authorizeOpensForReadOrPublish() throws Exception
	{
		FacebookAuthorize("app", "email");
		assertFalse(login(RESULT_OK).getBooleanExtra("publish", true));
		assertEquals(asList("FacebookCallback(success, " + s_session.getAccessToken() + ", false)"), calls);
		assertTrue(a.getSharedPreferences("msdk_facebook", 0).getBoolean("do_autoconnect", false));
		calls.clear();
		FacebookAuthorize("app2", "publish_actions");
		assertTrue(login(RESULT_CANCELED).getBooleanExtra("publish", false));
		assertEquals(asList("FacebookCallback(fail, null, false)"), calls);
	}

	@Test
	public void autoConnectReopensAfterALogin() throws Exception
	{
		FacebookAutoConnect("app");
		String ok = signIn("app", "email");
		FacebookAutoConnect("app");
		idle();
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		FacebookAutoConnect(null);
		Utils.SetGameActivity(null);
		FacebookAutoConnect("app");
		String fail = "FacebookCallback(fail, null, true)";
		// Trace: auto-connect before any login fails with true, and the manual sign-in reports
		// false. Auto-connect after that reopens without starting a login activity and reports
		// true. A null app id and a missing game activity each fail.
		assertEquals(asList(fail, ok + ", false)", ok + ", true)", fail, fail), calls);
	}

	@Test
	public void logoutForgetsTheToken() throws Exception
	{
		signIn("app", "email");
		assertEquals(asList("email"), GetUserPermissions());
		FacebookLogout();
		assertEquals(SessionState.CLOSED, s_session.getState());
		calls.clear();
		FacebookAutoConnect("app");
		assertEquals(asList("FacebookCallback(fail, null, true)"), calls);
	}

	@Test
	public void graphRequestSendsImagesAsJpeg() throws Exception
	{
		signIn("app", "publish_actions");
		calls.clear();
		File png = new File(a.getCacheDir(), "p.png");
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
		Bundle p = new Bundle();
		p.putString("message", "hi");
		Bundle bin = new Bundle();
		bin.putString("source", png.getPath());
		GraphAPIRequest("me/photos", p, bin, "PUT", (byte) 1);
		await(1);
		for (String m : new String[] {"GET", "DELETE", "GET"})
		{
			// Request ids follow the count of callbacks so far: 2 for the first GET, 3 for DELETE,
			// and 4 for the second GET, which finds nothing left.
			GraphAPIRequest("me/photos", null, null, m, (byte) (calls.size() + 1));
			await(calls.size() + 1);
		}
		// Index 1 is the answer to the id-2 GET. Its JSON key order is not fixed, so it is checked
		// by substring, and JSONObject writes slashes escaped as \/.
		String got = calls.remove(1);
		// JPEG's FF D8 FF is /9j/ in Base64
		assertTrue(got, got.contains("\"message\":\"hi\"") && got.contains("\"source\":\"\\/9j\\/"));
		// The stub gives {"id":"1"} only to a POST, so the "PUT" call reached it as one. A failed
		// GET reports an empty string.
		assertEquals(asList("GraphAPICallback(true, {\"id\":\"1\"}, 1)", "GraphAPICallback(true, {\"success\":true}, 3)", "GraphAPICallback(false, , 4)"), calls);
	}

	@Test
	public void permissionErrorAsksAndReruns() throws Exception
	{
		signIn("app", "email");
		calls.clear();
		GraphAPIRequest("me/feed", null, null, "POST", (byte) 5);
		// Signed in with email only, the POST is refused for lack of a publish permission, so a
		// login asking for publish_actions starts. Once it is granted, the request reruns and
		// request 5 gets graph id 1.
		assertEquals(asList("publish_actions"), login(RESULT_OK).getStringArrayListExtra("permissions"));
		await(1);
		String ok = signIn("app2", "email");
		GraphAPIRequest("me/feed", null, null, "DELETE", (byte) 6);
		login(RESULT_CANCELED);
		// A cancelled permission login ends request 6 with the text user_cancel instead of
		// rerunning it.
		assertEquals(asList("GraphAPICallback(true, {\"id\":\"1\"}, 5)", ok + ", false)", "GraphAPICallback(false, user_cancel, 6)"), calls);
	}

	static void share(boolean done, String gesture, String error)
	{
		onActivityResult(1, RESULT_OK, new Intent().putExtra("call_id", "c").putExtra("did_complete", done).putExtra("gesture", gesture).putExtra("error", error));
	}

	@Test
	public void shareDialogResults()
	{
		FacebookAuthorize("app", "email");
		share(true, "post", null);
		share(true, "like", null);
		share(true, "cancel", null);
		share(true, null, null);
		share(false, null, null);
		share(true, "post", "e");
		String d = "FacebookRequestDialogCallback(";
		// Mapping shown: a completed post, a like or a null gesture each give 0. The gesture
		// cancel gives 1, and an incomplete dialog or an error gives 2.
		assertEquals(asList(d + "0)", d + "0)", d + "1)", d + "0)", d + "2)", d + "2)"), calls);
	}

	@Test
	public void trackEventLogsOnMainThread()
	{
		addEventIntParam(0, 4, 3);
		addEventStringParam(0, 99, "x");
		trackEvent(0, "app");
		trackEventWithValue(0, 2.5f, "app");
		trackEvent(1, "app");
		assertTrue(logs("AppEventsLogger").isEmpty());
		idle();
		// Nothing is logged before idle because event logging is posted to the main thread. The
		// string parameter with key 99 appears in no line, and the int parameter is not repeated
		// on the valued event. Event 1 activates the app instead of logging an event.
		assertEquals(asList("app: fb_mobile_level_achieved fb_level=3", "app: fb_mobile_level_achieved value=2.5", "activateApp " + a.getPackageName()),
				logs("AppEventsLogger"));
	}
}
