/*
 * Robolectric tests of GameServicesUtils against stub Play Games and Plus APIs, with
 * ShadowGameServicesUtils recording each native callback. The APIs are static fields, so setUp
 * installs fresh ones before every test, along with a new activity and an Initialize call.
 * Background AsyncTask work waits in a paused executor until idle runs it. Status.failNext(code)
 * makes the next API call fail with that code, and the expected lists pin how each code becomes a
 * callback status.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ubisoft.mobile.mobileSDK.social.GameServices.GameServicesUtils.*;
import static ubisoft.mobile.mobileSDK.social.GameServices.ShadowGameServicesUtils.last;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.*;
import com.google.android.gms.games.achievement.*;
import com.google.android.gms.games.event.*;
import com.google.android.gms.games.leaderboard.*;
import com.google.android.gms.games.quest.*;
import com.google.android.gms.plus.*;
import com.google.android.gms.plus.model.people.Person;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ubisoft.mobile.mobileSDK.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameServicesUtils.class)
public class GameServicesUtilsTest
{
	private final List<String> calls = ShadowGameServicesUtils.calls;
	/**
	 * Queues AsyncTask work until runAll, so a test decides when background results arrive.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private final Player me = new Player("p1", "Me");
	private Activity activity;

	@Before
	public void setUp()
	{
		ShadowPausedAsyncTask.overrideExecutor(background);
		Status.failNext(0);
		Games.Players = new Players();
		Games.Players.setCurrentPlayer(me);
		Games.Achievements = new Achievements();
		Games.Leaderboards = new Leaderboards();
		Games.Events = new Events();
		Games.Quests = new Quests();
		Plus.PeopleApi = new People();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Utils.SetGameActivity(activity);
		// Initialize runs only after the stubs and game activity exist. calls is cleared after it,
		// so its callbacks never count.
		Initialize();
		calls.clear();
	}

	/** Runs what was posted to the main looper, then the background task and what it posted. */
	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String addAccount()
	{
		shadowOf(AccountManager.get(activity)).addAccount(new Account("me@example.com", "com.google"));
		// Returns the success callback that a sign-in with this account is expected to report,
		// carrying the token GoogleAuthUtil gives for it.
		return "ConnectionCallback(0, " + GoogleAuthUtil.getToken(activity, "me@example.com", null) + ")";
	}

	private void signIn()
	{
		addAccount();
		Connect();
		idle();
		calls.clear();
	}

	private IntentForResult started()
	{
		// Each call takes the next activity started for result, or null when none is left.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void signInReportsTokenThenLogOut()
	{
		String connected = addAccount();
		Connect();
		idle();
		assertTrue(IsConnected());
		LogOut();
		assertFalse(IsConnected());
		assertEquals(List.of(connected, "DeconnectionCallback()"), calls);
	}

	@Test
	public void refusedSignInAndResolution()
	{
		AutoConnect();
		idle();
		assertNull(started());
		Connect();
		idle();
		onActivityResult(started().requestCode, Activity.RESULT_CANCELED, null);
		Connect();
		idle();
		String connected = addAccount();
		onActivityResult(started().requestCode, Activity.RESULT_OK, null);
		idle();
		// Three rounds, one callback each. AutoConnect fails without starting any activity, and
		// the cancelled resolution fails. The retry succeeds because the account was added before
		// the resolution returned OK.
		assertEquals(List.of("ConnectionCallback(1, null)", "ConnectionCallback(1, null)", connected), calls);
	}

	@Test
	public void achievements()
	{
		Games.Achievements.add(new Achievement("std", "S", "", Achievement.TYPE_STANDARD, 0));
		Games.Achievements.add(new Achievement("half", "H", "", Achievement.TYPE_STANDARD, 0));
		Games.Achievements.add(new Achievement("inc", "I", "", Achievement.TYPE_INCREMENTAL, 10));
		signIn();
		ShowAchievementInterface();
		onActivityResult(started().requestCode, Activity.RESULT_CANCELED, null);
		CallUpdateAchievement("std", 100);
		CallUpdateAchievement("half", 50);
		CallUpdateAchievement("inc", 50);
		idle();
		CallGameAchievements();
		CallUserAchievements();
		idle();
		// A cancelled achievement screen still reports 0. The game list holds all 3 achievements
		// and the user list holds 2.
		assertEquals(List.of("AchievementInterfaceCallback(0)", "UpdateAchievementCallback(0)", "UpdateAchievementCallback(0)", "UpdateAchievementCallback(0)",
				"GameAchievementsCallback(0, 3 items)", "UserAchievementsCallback(0, 2 items)"), calls);
		// inc has 10 steps, so an update of 50 out of 100 leaves it at 5 steps.
		assertEquals(5, AchievementBuffer.get("inc").getCurrentSteps());
	}

	@Test
	public void updateAchievementFailures()
	{
		signIn();
		CallUpdateAchievement("unknown", 100);
		idle();
		Status.failNext(7);
		CallUpdateAchievement("unknown", 100);
		idle();
		// An unknown id reports 1; with a failure armed with code 7, the same call reports 2
		// instead.
		assertEquals(List.of("UpdateAchievementCallback(1)", "UpdateAchievementCallback(2)"), calls);
	}

	@Test
	public void leaderboards()
	{
		Player rival = new Player("p2", "Rival");
		Games.Leaderboards.putScore("lb", rival, 500);
		signIn();
		ShowLeaderboardInterface("lb");
		// Naming a leaderboard passes its id as an extra. A null id still starts a screen, with
		// request code 8001.
		assertEquals("lb", started().intent.getStringExtra("leaderboard_id"));
		ShowLeaderboardInterface(null);
		assertEquals(8001, started().requestCode);
		Status.failNext(7);
		CallSubmitScore("lb", "3", 2);
		CallSubmitScore("lb", "3", 2);
		CallScoreList("lb", 2, 0);
		CallSurroundingScoresList("lb", 0);
		idle();
		// The armed failure hits only the first submit, which reports rank -1. The second submit
		// ranks 2, behind the rival's 500.
		assertEquals(List.of("SubmitScoreCallback(1, -1)", "SubmitScoreCallback(0, 2)", "ScoreListCallback(0, 2 items)", "SurroundingScoresListCallback(0, 2 items)"), calls);
		// last is the surrounding-scores list, the final one recorded. Its second entry holds this
		// player's submitted score.
		assertEquals(300, ((List<LeaderboardScore>) last).get(1).getRawScore());
	}

	@Test
	public void scoreListStatusCodes()
	{
		signIn();
		List<String> expected = new ArrayList<>();
		int[] codes = {7, 4, 11, 8};
		for (int i = 0; i < codes.length; i++)
		{
			Status.failNext(codes[i]);
			CallScoreList("lb", 2, 0);
			Status.failNext(codes[i]);
			CallSurroundingScoresList("lb", 0);
			// Each failure is armed right before its call because it covers one call only. Codes
			// 7, 4, 11 and 8 become statuses 1 to 4, each with a null list.
			expected.addAll(List.of("ScoreListCallback(" + (i + 1) + ", null)", "SurroundingScoresListCallback(" + (i + 1) + ", null)"));
		}
		idle();
		assertEquals(expected, calls);
	}

	@Test
	public void friends()
	{
		Plus.PeopleApi.add(new Person("2", "Bob", null, null));
		Plus.PeopleApi.add(new Person("1", "Ann", null, new Person.Image("http://a")));
		signIn();
		CallFriendsList();
		idle();
		assertEquals("Ann", ((List<Person>) last).get(0).getDisplayName());
		Status.failNext(7);
		CallFriendsList();
		idle();
		// A failed friends load still passes an empty list, counted as 0 items, where the score
		// lists pass null.
		assertEquals(List.of("FriendsCallback(0, 2 items)", "FriendsCallback(1, 0 items)"), calls);
	}

	@Test
	public void wall()
	{
		signIn();
		PostWall("Title", "Text", "http://u");
		IntentForResult post = started();
		onActivityResult(post.requestCode, Activity.RESULT_OK, post.intent);
		onActivityResult(post.requestCode, Activity.RESULT_CANCELED, null);
		assertEquals(List.of("WallPostCallback(0)", "WallPostCallback(1)"), calls);
		OpenWall("w1");
		// OpenWall starts a plain activity, not one for result, on the Plus page for the given id.
		assertEquals("https://plus.google.com/w1", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void eventsAndQuests()
	{
		Games.Events.add(new Event("e", 0));
		Games.Quests.add(new Quest("q", new Milestone("m", "e", 3)));
		signIn();
		acceptQuest("q");
		incrementEvent("e", 3);
		claimQuest("q", "m");
		queryEventList(true);
		idle();
		assertEquals(3, ((EventBuffer) last).get(0).getValue());
		queryQuest(new int[] {Quest.STATE_COMPLETED}, 10, true);
		idle();
		// Adding 3 to e meets milestone m's target of 3, so the quest completes and is reported by
		// its id. After claimQuest, loading completed quests shows the milestone as claimed.
		assertEquals(Milestone.STATE_CLAIMED, ((QuestBuffer) last).get(0).getCurrentMilestone().getState());
		assertEquals(List.of("MsdkQuestCompletedCallBack(q)", "MsdkEventListCallBack(0, 1 items)", "MsdkQuestCallBack(0, 1 items)"), calls);
	}

	@Test
	public void eventAndQuestLoadFailures()
	{
		signIn();
		for (int code : new int[] {16, 14, 7})
		{
			Status.failNext(code);
			queryEventList(false);
			Status.failNext(code);
			queryQuest(new int[] {Quest.STATE_OPEN}, 10, false);
		}
		idle();
		// Event and quest loads map codes 16, 14 and 7 to the negative statuses -1, -2 and -3,
		// unlike the score lists.
		assertEquals(List.of("MsdkEventListCallBack(-1, null)", "MsdkQuestCallBack(-1, null)", "MsdkEventListCallBack(-2, null)", "MsdkQuestCallBack(-2, null)",
				"MsdkEventListCallBack(-3, null)", "MsdkQuestCallBack(-3, null)"), calls);
	}

	@Test
	public void currentPlayer() throws Exception
	{
		signIn();
		assertSame(me, GetCurrentPlayer());
		Field helper = GameServicesUtils.class.getDeclaredField("m_Helper");
		helper.setAccessible(true);
		// m_Helper is private and static, so reflection clears it. GetCurrentPlayer then returns
		// null instead of failing.
		helper.set(null, null);
		assertNull(GetCurrentPlayer());
	}
}
