/*
 * Shadow for GameServicesUtils' native callbacks during GameServicesUtilsTest, so the Java logic
 * can be checked without the native side. Its state is static and shared by all tests. calls
 * accumulates until a test clears it, and this class only ever overwrites last, never resets it.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.plus.model.people.Person;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Binds GameServicesUtils' natives: records each call as "Name(args)", a list or buffer by its size; keeps the last list, buffer or quest. */
@Implements(GameServicesUtils.class)
public class ShadowGameServicesUtils
{
	/**
	 * Synchronized so that callbacks from background tasks and the test thread's reads do not
	 * interleave inside the list.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Holds the most recent collection, buffer or quest passed to any callback. A null argument
	 * never replaces it, since instanceof is false for null.
	 */
	public static Object last;

	private static void record(String name, Object... args)
	{
		ArrayList<String> shown = new ArrayList<>();
		for (Object arg : args)
		{
			if (arg instanceof Collection || arg instanceof AbstractDataBuffer || arg instanceof Quest)
				last = arg;
			// Example: a two-element score list becomes "2 items", so ScoreListCallback(0, list)
			// records "ScoreListCallback(0, 2 items)". A Quest shows its id, and anything else,
			// null included, shows through String.valueOf.
			shown.add(arg instanceof Collection ? ((Collection<?>) arg).size() + " items"
					: arg instanceof AbstractDataBuffer ? ((AbstractDataBuffer<?>) arg).getCount() + " items"
					: arg instanceof Quest ? ((Quest) arg).getQuestId() : String.valueOf(arg));
		}
		// With no arguments the join is empty, as in "DeconnectionCallback()".
		calls.add(name + "(" + String.join(", ", shown) + ")");
	}

	@Implementation protected static void ConnectionCallback(int e, String s) { record("ConnectionCallback", e, s); }
	@Implementation protected static void AchievementInterfaceCallback(int e) { record("AchievementInterfaceCallback", e); }
	@Implementation protected static void LeaderboardInterfaceCallback(int e) { record("LeaderboardInterfaceCallback", e); }
	@Implementation protected static void FriendsCallback(int e, ArrayList<Person> l) { record("FriendsCallback", e, l); }
	@Implementation protected static void WallPostCallback(int e) { record("WallPostCallback", e); }
	@Implementation protected static void GameAchievementsCallback(int e, ArrayList<Achievement> l) { record("GameAchievementsCallback", e, l); }
	@Implementation protected static void UserAchievementsCallback(int e, ArrayList<Achievement> l) { record("UserAchievementsCallback", e, l); }
	@Implementation protected static void UpdateAchievementCallback(int e) { record("UpdateAchievementCallback", e); }
	@Implementation protected static void SubmitScoreCallback(int e, int rank) { record("SubmitScoreCallback", e, rank); }
	@Implementation protected static void ScoreListCallback(int e, ArrayList<LeaderboardScore> l) { record("ScoreListCallback", e, l); }
	@Implementation protected static void SurroundingScoresListCallback(int e, ArrayList<LeaderboardScore> l) { record("SurroundingScoresListCallback", e, l); }
	@Implementation protected static void DeconnectionCallback() { record("DeconnectionCallback"); }
	@Implementation protected static void MsdkEventListCallBack(int s, EventBuffer b) { record("MsdkEventListCallBack", s, b); }
	@Implementation protected static void MsdkQuestCallBack(int s, QuestBuffer b) { record("MsdkQuestCallBack", s, b); }
	@Implementation protected static void MsdkQuestCompletedCallBack(Quest q) { record("MsdkQuestCompletedCallBack", q); }
}
