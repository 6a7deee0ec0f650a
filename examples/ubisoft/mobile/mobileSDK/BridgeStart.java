/*
 * Drives the bridge the way a game would: the activity is handed in, Msdk starts, then the
 * game-services, FacebookBindings and MsdkFlurryAdListener statics are called in turn. After each
 * step, print lets main-looper and background work settle. It then prints the native callbacks
 * that the shadows recorded in BridgeShadows.calls and ShadowGameServicesUtils.calls. The two
 * counters remember how much of each list has been printed, so each callback is printed once,
 * under the step that caused it.
 */
package ubisoft.mobile.mobileSDK;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.event.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

import ubisoft.mobile.mobileSDK.social.GameServices.GameServicesUtils;
import ubisoft.mobile.mobileSDK.social.GameServices.ShadowGameServicesUtils;

/**
 * Does the game's part: hands in its activity and calls the bridge's statics; the natives are bound
 * by the test shadows, and each native callback is printed as it arrives. The Play Games and
 * Facebook stand-ins (stubs/) answer. Run:
 * mvn -q test -Dtest=BridgeStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BridgeShadows.ShadowMsdk.class, BridgeShadows.ShadowFacebookBindings.class,
		BridgeShadows.ShadowMsdkFlurryAdListener.class, ShadowGameServicesUtils.class})
public class BridgeStart {
	// Count of BridgeShadows.calls entries already printed; printedGames does the same for
	// ShadowGameServicesUtils.calls.
	private int printedBridge = 0;
	private int printedGames = 0;

	@Test
	public void run() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before any bridge call, as Utils requires of the game.
		Utils.SetGameActivity(game);
		Msdk.MsdkOnCreate(null);
		print("Msdk.MsdkOnCreate");

		// The account, achievement and event exist before Initialize and Connect, and the later
		// calls name first_win and games_played to match them.
		shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
		Games.Achievements.add(new Achievement("first_win", "First win", "Win once", Achievement.TYPE_STANDARD, 0));
		Games.Events.add(new Event("games_played", 0));
		GameServicesUtils.Initialize();
		GameServicesUtils.Connect();
		print("GameServicesUtils.Connect");
		GameServicesUtils.CallUpdateAchievement("first_win", 100);
		GameServicesUtils.CallUserAchievements();
		print("GameServicesUtils.CallUpdateAchievement, CallUserAchievements");
		GameServicesUtils.CallSubmitScore("high_scores", "1200", 0);
		print("GameServicesUtils.CallSubmitScore");
		GameServicesUtils.incrementEvent("games_played", 1);
		GameServicesUtils.queryEventList(true);
		print("GameServicesUtils.incrementEvent, queryEventList");

		FacebookBindings.FacebookAuthorize("demo_app", "publish_actions");
		// FacebookAuthorize started the login for result; its request code and intent are handed
		// back with RESULT_OK, as Android would do when the login screen closes.
		IntentForResult login = shadowOf(game).getNextStartedActivityForResult();
		System.out.println("(the player accepts the Facebook login: " + login.intent.getAction() + ")");
		FacebookBindings.onActivityResult(login.requestCode, Activity.RESULT_OK, login.intent);
		print("FacebookBindings.FacebookAuthorize");
		Bundle post = new Bundle();
		post.putString("message", "New high score: 1200");
		FacebookBindings.GraphAPIRequest("me/feed", post, null, "POST", (byte) 1);
		print("FacebookBindings.GraphAPIRequest POST me/feed");

		MsdkFlurryAdListener.displayFlurryAd("level_end", null);
		// onAdOpened is called directly on a fresh listener, as if the ad had opened.
		new MsdkFlurryAdListener().onAdOpened("level_end");
		print("MsdkFlurryAdListener.displayFlurryAd (the interstitial stand-in logs under tag SDK)");
	}

	/** Lets posted and background work finish, then prints the native callbacks that came. */
	private void print(String step) throws Exception {
		System.out.println("> " + step);
		// Polls every 10 ms, and any new callback resets quiet. The loop therefore ends only after
		// about 200 ms in a row (19 or 20 rounds) bring nothing new.
		for (int quiet = 0; quiet < 20; quiet++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			if (printNew(BridgeShadows.calls, printedBridge) + printNew(ShadowGameServicesUtils.calls, printedGames) > 0) {
				printedBridge = BridgeShadows.calls.size();
				printedGames = ShadowGameServicesUtils.calls.size();
				quiet = 0;
			}
		}
	}

	// Prints the entries after the first printed ones and returns how many there were; 0 means
	// nothing new.
	private static int printNew(List<String> calls, int printed) {
		for (String call : calls.subList(printed, calls.size())) {
			System.out.println("  native " + call);
		}
		return calls.size() - printed;
	}
}
