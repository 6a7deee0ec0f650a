/*
 * Connects a native game layer to Google Play Games and Google+ through one static
 * MobilesdkGameHelper. Initialize creates the helper and its sign-in listener. On a successful
 * sign-in the listener registers a quest listener and fetches an OAuth2 token on a background
 * thread, and only then reports the connection. The Call*, query* and Show* methods send requests
 * through the helper's API client. Their results come back through the ResultCallback classes,
 * which share AchievementBuffer, or through onActivityResult, and each ends in one of the native
 * methods declared here. Methods that use m_Helper without a null check need Initialize to have
 * run first.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import ubisoft.mobile.mobileSDK.Utils;

public class GameServicesUtils 
{
	private static final String TAG                    = "[MSDK GameServicesUtils]";
	private static final String sdktestma              = "-975021743";
	/**
	 * Set only by Initialize and null until then; IsConnected, GetCurrentPlayer, EnableLogs,
	 * onStop and onActivityResult check for null, the rest do not.
	 */
	private static MobilesdkGameHelper m_Helper        = null;
	private static String[] m_AdditionalScopes         = null;
    /**
     * Kept so that EnableLogs called before Initialize still takes effect, because Initialize
     * passes this flag to the new helper.
     */
    private static boolean m_logsEnabled               = false;
    
	/**
	 * Cache of achievements keyed by achievement id. Each successful load in
	 * MsdkGameAchievementsCallback, MsdkUserAchievementsCallback and MsdkUpdateAchievementCallback
	 * clears and refills it, so it holds only the latest load. A failed load leaves it as it was.
	 * Hashtable rejects null keys and values.
	 */
	static Hashtable<String, Achievement> AchievementBuffer = new Hashtable<String, Achievement>();

	/**
	 * Bit flags for the client mask; CLIENT_ALL, 0x7, is the OR of 0x1, CLIENT_PLUS and
	 * CLIENT_APPSTATE.
	 */
	public static final int CLIENT_PLUS                = 0x2;
	public static final int CLIENT_APPSTATE            = 0x4;
	public static final int CLIENT_ALL                 = 0x7;

	/**
	 * Given to the helper in Initialize; 0x3 sets the 0x1 bit and the CLIENT_PLUS bit but not
	 * CLIENT_APPSTATE.
	 */
	private static int m_RequestedClients              = 0x3;
	
	/**
	 * Only the ordinals reach native code, SUCCESS as 0 and FAIL as 1, so reordering the constants
	 * changes the codes ConnectionCallback receives.
	 */
	enum ConnectionResult
	{
		MSDK_GAME_SERVICES_SUCCESS,
		MSDK_GAME_SERVICES_FAIL,
	}

	public GameServicesUtils() { }

	//
	// STATIC FUNCTIONS
	//
	public static void EnableLogs(boolean p_Enable) 
	{
		// Forwarded at once only when the helper already exists; otherwise Initialize applies the
		// stored value later.
		m_logsEnabled = p_Enable;
		if (m_Helper != null)
			m_Helper.enableDebugLog(p_Enable);
	}

	/**
	 * Implemented in native code; the Java callers pass 0 for success and nonzero codes for the
	 * other outcomes.
	 */
	public static native void ConnectionCallback(int errorId, String status);

	public static native void AchievementInterfaceCallback(int errorId);

	public static native void LeaderboardInterfaceCallback(int errorId);

	public static native void FriendsCallback(int errorId, ArrayList<Person> persons);

	public static native void WallPostCallback(int errorId);

	public static native void GameAchievementsCallback(int errorId, ArrayList<Achievement> achievement);

	public static native void UserAchievementsCallback(int errorId, ArrayList<Achievement> achievement);

	public static native void UpdateAchievementCallback(int errorId);

	public static native void SubmitScoreCallback(int errorId, int rank);

	public static native void ScoreListCallback(int errorId, ArrayList<LeaderboardScore> lscore);

	public static native void SurroundingScoresListCallback(int errorId, ArrayList<LeaderboardScore> lscore);

	public static native void DeconnectionCallback();

	public static void PostWall(String p_MessageTitle, String p_MessageDescription, String p_MessageURL) 
	{    
		// The description and URL are joined by one space, so "Hi" and "x" become the text "Hi x".
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, p_MessageTitle).putExtra(Intent.EXTRA_TEXT, p_MessageDescription + " " + p_MessageURL);
		// Request code 8006 sends the share result to onActivityResult, which turns it into
		// WallPostCallback.
		Utils.GetGameActivity().startActivityForResult(share, 8006);
	}

	public static void AutoConnect() 
	{
		m_Helper.silentSignIn();
	}

	public static void Initialize() 
	{
		// Must run before AutoConnect, Connect or any request method, since those dereference
		// m_Helper directly.
		m_Helper = new MobilesdkGameHelper(Utils.GetGameActivity(), m_RequestedClients);
		m_Helper.enableDebugLog(m_logsEnabled);
		m_Helper.setup(new MsdkGameHelperListener());
	}

	public static void Connect() 
	{
		m_Helper.beginUserInitiatedSignIn();
	}

	public static void LogOut() 
	{
		m_Helper.signOut();
		// Fires right after signOut is called, without waiting for any result from the helper.
		DeconnectionCallback();
	}

	public static boolean IsConnected() 
	{
		// Returns false before Initialize instead of dereferencing a null helper.
		return m_Helper != null && m_Helper.isSignedIn();
	}	

	public static void ShowAchievementInterface() 
	{
		// Request code 8005 makes onActivityResult report AchievementInterfaceCallback(0) when
		// this screen closes.
		Utils.GetGameActivity().startActivityForResult(Games.Achievements.getAchievementsIntent(m_Helper.getApiClient()), 8005);
	}

	public static void CallGameAchievements() 
	{
		// The true argument forces a reload instead of using cached data;
		// MsdkGameAchievementsCallback passes on the whole list.
		Games.Achievements.load(m_Helper.getApiClient(), true).setResultCallback(new MsdkGameAchievementsCallback());
	}

	public static void CallUserAchievements() 
	{
		// Same load as CallGameAchievements; only the callback differs, and it keeps just the
		// achievements the user has progress on.
		Games.Achievements.load(m_Helper.getApiClient(), true).setResultCallback(new MsdkUserAchievementsCallback());
	}

	public static void CallUpdateAchievement(String p_achievementId, int p_completion) 
	{
		// Loads every achievement first because the update needs the target's type and total
		// steps, which MsdkUpdateAchievementCallback finds by id.
		Games.Achievements.load(m_Helper.getApiClient(), true).setResultCallback(new MsdkUpdateAchievementCallback(p_achievementId, p_completion));
	}

	/**
	 * Example: an incremental achievement with 20 total steps and p_completion 45 gets 20 * 45 /
	 * 100 = 9 steps, because integer division truncates.
	 */
	static void InternalUpdateAchievement(Achievement p_Ach, int p_completion) 
	{
		// p_completion is the percentage done: an incremental achievement gets that share of its steps, a standard one unlocks at 100.
		if (p_Ach.getType() == Achievement.TYPE_INCREMENTAL)
			Games.Achievements.setSteps(m_Helper.getApiClient(), p_Ach.getAchievementId(), p_Ach.getTotalSteps() * p_completion / 100);
		else if (p_completion >= 100)
			Games.Achievements.unlock(m_Helper.getApiClient(), p_Ach.getAchievementId());
		// Reports 0 in every case, including a standard achievement below 100 where nothing was
		// sent; setSteps and unlock are not awaited.
		UpdateAchievementCallback(0);
	}

	public static void CallFriendsList() 
	{
		// Loads the people visible to the signed-in user, sorted alphabetically; a null page token
		// asks for the first page.
		Plus.PeopleApi.loadVisible(m_Helper.getApiClient(), Person.OrderBy.ALPHABETICAL, null).setResultCallback(new MsdkFriendsCallback());
	}

	public static void ShowLeaderboardInterface(String p_LeaderboardId) 
	{
		GoogleApiClient client = m_Helper.getApiClient();
		// A null or empty id opens the list of all leaderboards; request code 8001 makes
		// onActivityResult report LeaderboardInterfaceCallback(0).
		Utils.GetGameActivity().startActivityForResult(TextUtils.isEmpty(p_LeaderboardId) ? Games.Leaderboards.getAllLeaderboardsIntent(client) : Games.Leaderboards.getLeaderboardIntent(client, p_LeaderboardId), 8001);
	}

	/**
	 * Example: score "42" with p_ZeroCount 3 submits 42 * 1000 = 42000; score must parse as a
	 * long, or NumberFormatException reaches the caller.
	 */
	public static void CallSubmitScore(String p_LeaderboardId, String score, int p_ZeroCount) 
	{
		// p_ZeroCount is the number of zeros appended to score: score * 10^p_ZeroCount is submitted.
		Leaderboards.SubmitScoreResult result = Games.Leaderboards.submitScoreImmediate(m_Helper.getApiClient(), p_LeaderboardId, Long.parseLong(score) * (long) Math.pow(10, p_ZeroCount)).await();
		// await() blocks the calling thread until the submission ends, so the callback fires
		// before this method returns; a failure reports rank -1.
		if (result.getStatus().isSuccess())
			SubmitScoreCallback(0, (int) result.getScore().getRank());
		else
			SubmitScoreCallback(1, -1);
	}

	public static void CallScoreList(String p_leaderboardId, final int p_timePeriod, final int p_collection) 
	{		
		// Asks for at most 25 top scores; p_timePeriod and p_collection are passed to the Games
		// API unchanged.
		Games.Leaderboards.loadTopScores(m_Helper.getApiClient(), p_leaderboardId, p_timePeriod, p_collection, 25).setResultCallback(new MsdkScoreListCallback());
	}
	
	public static void CallSurroundingScoresList(String p_leaderboardId, final int p_collection) 
	{		
		// Time span 2 is all time.
		Games.Leaderboards.loadPlayerCenteredScores(m_Helper.getApiClient(), p_leaderboardId, 2, p_collection, 25).setResultCallback(new MsdkSurroundingScoresCallback());
	}
	
	public static void OpenWall(String p_WallObjectID) 
	{
		// The id is appended to the Google+ base URL and opened by whatever app handles
		// ACTION_VIEW.
		Utils.GetGameActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/" + p_WallObjectID)));
	}

	public static Player GetCurrentPlayer()
	{
		Utils.Log(0, "Enter java GameServicesUtils.GetCurrentPlayer()");
		Player player = null;

		// Returns null, with a level 4 log, when the helper or its API client does not exist yet.
		if( m_Helper == null )
		{
			Utils.Log(4, "Java GameServicesUtils.GetCurrentPlayer: m_Helper == null");
		}
		else if( m_Helper.getApiClient() == null )
		{
			Utils.Log(4, "Java GameServicesUtils.GetCurrentPlayer: m_Helper.getApiClient() == null");
		}
		else
		{
			player = Games.Players.getCurrentPlayer(m_Helper.getApiClient());	
		}

		if (player != null)
            Utils.Log(0, "Leave java GameServicesUtils.GetCurrentPlayer: " + player.getPlayerId());
        else
            Utils.Log(0, "Leave java GameServicesUtils.GetCurrentPlayer: null");

		return player;
	}

	public static Person GetCurrentPerson()
	{
		// Unlike GetCurrentPlayer this checks nothing, so Initialize must have run.
		return Plus.PeopleApi.getCurrentPerson(m_Helper.getApiClient());
	}
	
	public static void queryEventList(boolean p_forceReload)
	{
		// The result arrives in MsdkEventCallback, which passes it on to MsdkEventListCallBack.
		Games.Events.load(m_Helper.getApiClient(), p_forceReload).setResultCallback(new MsdkEventCallback());
	}
	public static void incrementEvent(String p_eventID, int p_stepCount)
	{
		// Nothing reports the outcome of this call back to native code.
		Games.Events.increment(m_Helper.getApiClient(), p_eventID, p_stepCount);
	}
	public static void queryQuest(int[] p_acceptedStates, int p_requestedCount, boolean p_forceReload)
	{
		// Quests.load takes no count, so p_requestedCount is not passed on.
		Games.Quests.load(m_Helper.getApiClient(), p_acceptedStates, Quests.SORT_ORDER_RECENTLY_UPDATED_FIRST, p_forceReload).setResultCallback(new MsdkQuestCallback());
	}
	public static void acceptQuest(String p_questID)
	{
		// Like incrementEvent, accept and claim report no result back to native code.
		Games.Quests.accept(m_Helper.getApiClient(), p_questID);
	}
	public static void claimQuest(String p_questID, String p_milestoneID)
	{
		Games.Quests.claim(m_Helper.getApiClient(), p_questID, p_milestoneID);
	}
	public static void showQuestInterface(int[] p_acceptedStates)
	{
		// Started with startActivity, not for a result, so onActivityResult gets nothing when the
		// quest screen closes.
		Utils.GetGameActivity().startActivity(Games.Quests.getQuestsIntent(m_Helper.getApiClient(), p_acceptedStates));
	}

	/**
	 * Event and quest loads arrive here with 0 and the buffer, or with -1, -2 or -3 and null.
	 */
	public static native void MsdkEventListCallBack(int QueryStatus, EventBuffer p_events);
	public static native void MsdkQuestCallBack(int QueryStatus, QuestBuffer p_quests);
	public static native void MsdkQuestCompletedCallBack(Quest p_quest);

	/**
	 * Runs the blocking token request off the UI thread; both outcomes call ConnectionCallback
	 * from the background thread.
	 */
	private static class GetOauthInBackground extends AsyncTask<String, Void, Void> 
	{
		@Override
		protected Void doInBackground(String... p_Scopes)
		{
			try
			{
				String token = GameServicesUtils.GetOauth2Token();
				
				GameServicesUtils.ConnectionCallback(ConnectionResult.MSDK_GAME_SERVICES_SUCCESS.ordinal(), token);
			}
			catch (Exception ex)
			{
		        Utils.Log(4, "GetOauthInBackground.doInBackground: " + ex.getMessage());
				// Any exception from the token request becomes a failed connection with a null
				// token.
				GameServicesUtils.ConnectionCallback(ConnectionResult.MSDK_GAME_SERVICES_FAIL.ordinal(), null);
			}
			return null;
		}
	}

	private static class MsdkGameHelperListener implements MobilesdkGameHelper.MobilesdkGameHelperListener 
	{
		public void onSignInFailed() 
		{
			Utils.Log(3, "MsdkGameHelperListener.onSignInFailed: " + GameServicesUtils.ConnectionResult.MSDK_GAME_SERVICES_FAIL.ordinal());
			// Failure is reported at once with a null token, and no token task starts.
			GameServicesUtils.ConnectionCallback(GameServicesUtils.ConnectionResult.MSDK_GAME_SERVICES_FAIL.ordinal(), null);
		}
		public void onSignInSucceeded() 
		{
			Utils.Log(2, "MsdkGameHelperListener.onSignInSucceeded: " + GameServicesUtils.ConnectionResult.MSDK_GAME_SERVICES_SUCCESS.ordinal());

			// From this point each completed quest goes to native code through
			// MsdkQuestCompletedCallBack.
			MsdkQuestUpdateListener questListener = new MsdkQuestUpdateListener();
			Games.Quests.registerQuestUpdateListener(m_Helper.getApiClient(), questListener);

			// Success is not reported here: ConnectionCallback fires only when the task ends, with
			// the token or with a failure.
			final GetOauthInBackground task = new GetOauthInBackground();
			task.execute();
		}
	}

	public static String GetOauth2Token()
	{
		// Needs a signed-in client for the current account name; it blocks until the Plus login
		// scope token is returned.
		return GoogleAuthUtil.getToken(Utils.GetGameActivity(), Games.getCurrentAccountName(m_Helper.getApiClient()), "oauth2:" + Scopes.PLUS_LOGIN);
	}

	private static class MsdkQuestCallback implements ResultCallback<Quests.LoadQuestsResult>
	{
		public void onResult(Quests.LoadQuestsResult result)
		{
			Utils.LogT(TAG, 2, "-> Java MsdkQuestCallback.onResult(...)");

			// Maps the status to 0 with the quest buffer on success, -1 if canceled, -2 if
			// interrupted and -3 for any other failure.
			Status status = result.getStatus();
	        if (status.isSuccess())
	        {
	        	MsdkQuestCallBack(0, result.getQuests());
	        }
	        else if (status.isCanceled())
	        {
	        	MsdkQuestCallBack(-1, null);
	        }
	        else if (status.isInterrupted())
	        {
				MsdkQuestCallBack(-2, null);
	        }
	        else
	        {
	        	MsdkQuestCallBack(-3, null); 
	        }
		}
	}

	private static class MsdkEventCallback implements ResultCallback<Events.LoadEventsResult>
	{
		public void onResult(Events.LoadEventsResult result)
		{
			Utils.LogT(TAG, 2, "-> Java MsdkEventCallback.onResult(...)");

			// Same mapping as MsdkQuestCallback, but passes the event buffer on success.
			Status status = result.getStatus();
	        if (status.isSuccess())
	        {
	        	MsdkEventListCallBack(0, result.getEvents());
	        }
	        else if (status.isCanceled())
	        {
	        	MsdkEventListCallBack(-1, null);
	        }
	        else if (status.isInterrupted())
	        {
	        	MsdkEventListCallBack(-2, null);
	        }
	        else
	        {
	        	MsdkEventListCallBack(-3, null);
	        }
		}
	}

	/**
	 * A new one is registered on each successful sign-in; it passes each completed quest straight
	 * to native code.
	 */
	private static class MsdkQuestUpdateListener implements QuestUpdateListener
	{
		public void onQuestCompleted(Quest p_quest)
		{
			Utils.LogT(TAG, 2, "-> Java MsdkQuestUpdateListener.onQuestCompleted(...)");

			MsdkQuestCompletedCallBack(p_quest);
		}
	}

	public static void onStop()
	{
		// Does nothing before Initialize.
		if (m_Helper != null)
			m_Helper.stop();
	}

	// 8006: wall post, 8005: achievement interface, 8001: leaderboard interface; anything else goes to the helper
	public static void onActivityResult(int requestCode, int responseCode, Intent intent) 
	{
		if (requestCode == 8006)
		{
			// The share activity's extras are only logged at level 2 and do not change the
			// reported code.
			if (intent != null)
			{
			    Bundle extras = intent.getExtras();
			    if (extras != null)
			    {
			        Utils.Log(2, "Intent Data:");
			        Set<String> keySet = extras.keySet();
			        for (String k : keySet)
			        {
			        	Utils.Log(2, "[" + k + "]: " + extras.get(k));
			        }
			    }
			}
			// Only RESULT_OK (sent as 0) and RESULT_CANCELED (sent as 1) produce a WallPostCallback.
			// Any other response code produces none.
			if (responseCode == Activity.RESULT_OK)
				GameServicesUtils.WallPostCallback(0);
			if (responseCode == Activity.RESULT_CANCELED)
				GameServicesUtils.WallPostCallback(1);
    	}
    	else if (requestCode == 8005)
    	{
    		Utils.LogT("MSDK", 0, "onActivityResult : call after display achievement interface");
    		GameServicesUtils.AchievementInterfaceCallback(0);
    	}
    	else if (requestCode == 8001)
    	{
    		Utils.LogT("MSDK", 0, "onActivityResult : call after display leaderboard interface");
    		GameServicesUtils.LeaderboardInterfaceCallback(0);
    	}
    	else if (m_Helper != null)
    	{
    		// Any other request code goes to the helper, and is dropped before Initialize.
    		m_Helper.onActivityResult(requestCode, responseCode, intent);
    	}
    }
}
