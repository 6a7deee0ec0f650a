/*
 * Connects native game code to the Facebook Android SDK. Native callers use it to open or silently
 * reopen a Session, send Graph API requests, forward activity results and lifecycle events, and
 * log app events; results go back through the static native callbacks. Each Graph request runs on
 * its own thread. If a request fails with a permission error, it is parked in the shared
 * SessionCallBack and a publish-permission prompt is launched; the request is then rerun or failed
 * once onActivityResult or a session state change settles the prompt. Each authorize or
 * autoconnect call replaces s_session and s_sessionCallBack, so retries and login results follow
 * the session created last.
 */
package ubisoft.mobile.mobileSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FacebookBindings
{
	private static final String TAG = "MSDK Social";
	private static final String sdktestma = "-975021743";
	
	/**
	 * Runs one Graph request on the thread that executes it and reports the JSON body or a failure
	 * to native code under its request ID. A permission error is handled differently: the request
	 * goes to s_sessionCallBack and a publish permission is requested, so the final callback comes
	 * from that retry path.
	 */
	private static class GraphApiRequestRunnable implements Runnable
	{
		Request m_req;
		byte 	m_reqId;
		
		GraphApiRequestRunnable(Request req, byte reqId)
		{
			m_req = req;
			m_reqId = reqId;
		}

		@Override
		public void run() 
		{
			Utils.Log(1, "Running facebook request ID : " + m_reqId);
			// executeAndWait blocks until the response arrives, which is why every caller starts
			// this runnable on a new Thread.
			Response response = m_req.executeAndWait();
			FacebookRequestError requestError = response.getError();
			if (requestError == null)
			{
				Utils.Log(2, "Success of the facebook request ID : " + m_reqId);
				// On success the whole graph object is serialised to one JSON string for the
				// native side.
				FacebookBindings.GraphAPICallback(true, response.getGraphObject().getInnerJSONObject().toString(), m_reqId);
			}
			else
			{
				Utils.Log(4, "Error description : " + requestError.getErrorMessage());
				if (requestError.getCategory() == FacebookRequestError.Category.PERMISSION)
				{
					String errorMessage = requestError.getErrorMessage();
					// For a message ending in "permission: publish_actions", idx finds
					// "permission:". Adding its 11 characters plus one to skip the space leaves
					// "publish_actions".
					int idx = errorMessage.indexOf("permission:");
					if( idx > -1)
					{
						String neededPermission = errorMessage.substring(idx + "permission:".length() +1); // +1 to skip the space we begin the substring with.
						Utils.Log(0, "Try to add the permission : " + neededPermission +" to the facebook session");
						// Only names starting with publish_ go through
						// requestNewPublishPermissions. Any other name fails the request.
						if(neededPermission.startsWith("publish_"))
						{
							// The request is parked before the prompt opens, so the state callback
							// or CheckNewPermission can find it when the user answers.
							s_sessionCallBack.AfterNewPermissionLaunchRequest(m_req, m_reqId);
							List<String> additionalPermission = new LinkedList<String>();
							additionalPermission.add(neededPermission);
							try
							{
								Session.NewPermissionsRequest newPermissionRequest = new Session.NewPermissionsRequest(Utils.GetGameActivity(), additionalPermission);
								s_session.requestNewPublishPermissions(newPermissionRequest);
							}
							catch (UnsupportedOperationException e)
							{
								// If the session refuses the new-permission request, it is no longer
								// pending and the caller gets a failure callback for this ID.
								Utils.Log(0, "Try to add the permission UnsupportedOperationException: " + e.getMessage());
								s_sessionCallBack.m_req = null;
								FacebookBindings.GraphAPICallback(false, "", m_reqId);
							}
						}
						else
						{
							FacebookBindings.GraphAPICallback(false, "", m_reqId);
						}
					}
					else
					{
						// When the message names no permission, publish_actions is requested by
						// default, with the same parking and failure handling as the named case.
						Utils.Log(0, "Try to add the permission : \"publish_actions\" to the facebook session");
						s_sessionCallBack.AfterNewPermissionLaunchRequest(m_req, m_reqId);
						List<String> additionalPermission = new LinkedList<String>();
						additionalPermission.add("publish_actions");
						try
						{
							Session.NewPermissionsRequest newPermissionRequest = new Session.NewPermissionsRequest(Utils.GetGameActivity(), additionalPermission);
							s_session.requestNewPublishPermissions(newPermissionRequest);
						}
						catch (UnsupportedOperationException e)
						{
							Utils.Log(0, "Try to add the permission UnsupportedOperationException: " + e.getMessage());
							s_sessionCallBack.m_req = null;
							FacebookBindings.GraphAPICallback(false, "", m_reqId);
						}
					}
				}
				else
				{
					// Errors outside the PERMISSION category are not retried; native code gets a
					// failure with an empty response.
					Utils.Log(4, "Fail of the facebook request ID : " + m_reqId + " error code("+requestError.getErrorCode()+", "+requestError.getSubErrorCode()+")");
					FacebookBindings.GraphAPICallback(false, "", m_reqId);
				}
			}
		}
	}
	
	/**
	 * Built once by FacebookInit with no status callback. The lifecycle forwards and
	 * onActivityResult call it, so FacebookAuthorize or FacebookAutoConnect must have run first.
	 */
	public static UiLifecycleHelper uiHelper;	
	private static FacebookDialog.Callback s_facebookDialogCallback = null;
	/**
	 * Makes FacebookInit build the helper only on the first authorize or autoconnect call; later
	 * calls reuse it.
	 */
	private static boolean alreadyInit = false;
	
	// Method to initialise static member variables
	private static void FacebookInit()
	{
		if (!alreadyInit)
		{
			alreadyInit = true;
			
			uiHelper = new UiLifecycleHelper(Utils.GetGameActivity(), null);
		}
	}   	
	/**
	 * Watches session state changes and holds at most one Graph request waiting on a permission
	 * prompt. When nothing is pending, the first opened or closed state becomes a login result for
	 * native code, and the callback then unregisters itself.
	 */
	private static class SessionCallBack implements Session.StatusCallback
	{
		/**
		 * The autoconnect flag is passed back in every login callback, so native code can tell an
		 * autoconnect result from an interactive login.
		 */
		public SessionCallBack(String appId, boolean autoconnect)
		{
			m_autoconnect = autoconnect;
			m_req = null;
		}
		
		private boolean m_autoconnect;
		private Request m_req;
		private byte 	m_reqId;
		/**
		 * Overwrites any request already parked, so only the most recent permission retry is kept.
		 */
		public void AfterNewPermissionLaunchRequest(Request req, byte reqId)
		{
			Utils.Log(0, "Facebook : AfterNewPermissionLaunchRequest: " + reqId);
			m_req = req;
			m_reqId = reqId;
		}
		/**
		 * Handles the result of the permission prompt, and only when a request is pending and the
		 * request code is 0xFACE. RESULT_CANCELED fails the request with "user_cancel", RESULT_OK
		 * reruns it on a new thread, and any other result code leaves it parked for the state
		 * callback.
		 */
		public void CheckNewPermission(int requestCode, int resultCode, Intent data)
		{
			if( m_req != null && requestCode == 0xFACE )
			{
				Utils.Log(0, "Facebook : CheckNewPermission: " + requestCode + " ; " + resultCode + " ; " + (data != null && data.getExtras() != null ? data.getExtras().size() : 0));
				if( resultCode == Activity.RESULT_CANCELED )
				{ // User refuse the permission request
					Utils.Log(4, "Fail of the facebook request ID: User refuse permission request");
					FacebookBindings.GraphAPICallback(false, "user_cancel", m_reqId);
					m_req = null;
				}
				else if( resultCode == Activity.RESULT_OK )
				{
					new Thread(new GraphApiRequestRunnable(m_req, m_reqId)).start();
					m_reqId = 0;
					m_req = null;
				}
			}
		}
		public void call(Session session, SessionState state, Exception exception)
		{
			Utils.LogT(TAG, 0, "Facebook : Status of the session changed: " + state.name());
			// While a permission retry is pending, only OPENED_TOKEN_UPDATED reruns the request.
			// Any other state reports it as failed. Either way the pending slot is cleared.
			if( m_req != null )
			{
				if( state == SessionState.OPENED_TOKEN_UPDATED)
				{
					new Thread(new GraphApiRequestRunnable(m_req, m_reqId)).start();
				}
				else
				{
					FacebookBindings.GraphAPICallback(false, "", m_reqId);
				}
				m_req = null;
			}
			else
			{
				// With nothing pending, a successful open stores do_autoconnect in the
				// msdk_facebook preferences, so FacebookAutoConnect will try to reopen next time;
				// the access token is then reported.
				if( state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED )
				{
					Utils.LogT(TAG, 2, "Facebook login success");
					SharedPreferences prefs = Utils.GetGameActivity().getSharedPreferences("msdk_facebook", Context.MODE_PRIVATE);
					prefs.edit().putBoolean("do_autoconnect", true).commit();
					FacebookBindings.FacebookCallback("success", session.getAccessToken(), m_autoconnect);
					// Removing the callback after the first opened or closed state means later
					// state changes of this session send no further login results.
					session.removeCallback(this);
				}
				else if( state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED )
				{
					Utils.LogT(TAG, 0, "Facebook login fail");
					FacebookBindings.FacebookCallback("fail", session.getAccessToken(), m_autoconnect);
					session.removeCallback(this);
				}
			}
		}
	}

	public static Session s_session;
	private static SessionCallBack s_sessionCallBack;
	
	/**
	 * Builds a request on the current s_session and returns at once. The result comes later
	 * through GraphAPICallback carrying the same requestID, so native code must keep IDs distinct
	 * among requests in flight.
	 */
	public static void GraphAPIRequest(String graphPath, Bundle bundleParam, Bundle binaryParam, String httpMethod, final byte requestID)
	{
		Utils.Log(1, "-> GraphAPIRequest(...)");
		// Any method string other than exactly "GET" or "DELETE" becomes POST, including
		// lower-case "get".
		HttpMethod httpMethodType = httpMethod.equals("GET") ? HttpMethod.GET : httpMethod.equals("DELETE") ? HttpMethod.DELETE : HttpMethod.POST;
		if( binaryParam != null )
		{
			// Each binary parameter holds an image file path. The decoded bitmap is re-encoded as
			// JPEG at quality 100 and put into bundleParam under the same key, so bundleParam must
			// be non-null here. Files that fail to decode are skipped without a log.
			for(String key : binaryParam.keySet())
			{
				String binValue = binaryParam.getString(key);
				if( binValue != null )
				{
					Bitmap bmp = BitmapFactory.decodeFile(binValue);
					if( bmp != null )
					{
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						bundleParam.putByteArray(key, stream.toByteArray());
					}
				}
				else
				{
					Utils.Log(3, "GraphAPIRequest: No value found for binary parameter: " + key);
				}
			}
		}
		Request req = new Request(s_session, graphPath, bundleParam, httpMethodType);
		new Thread(new GraphApiRequestRunnable(req, requestID)).start();
		Utils.Log(1, "<- GraphAPIRequest");
	}
	

	
	/**
	 * Creates a fresh session for appId and starts an interactive login with SSO and fallback. The
	 * outcome arrives through FacebookCallback with autologin false.
	 */
	public static void FacebookAuthorize(String appId, String permissions)
	{
		Utils.LogT(TAG, 1, "Enter FacebookBindings.FacebookAuthorize(" + appId +", " + permissions + ")");

		FacebookInit();

		Activity activity = Utils.GetGameActivity();
		if (activity != null)
		{
			Session.Builder sessionBuilder = new Session.Builder(activity);
			sessionBuilder.setApplicationId(appId);
			s_session = sessionBuilder.build();
			// Only a newly created session, with or without a cached token, can be opened. Any
			// other state is only logged, and no login callback is sent.
			if (s_session.getState() != SessionState.CREATED && s_session.getState() != SessionState.CREATED_TOKEN_LOADED)
			{
				Utils.Log(3, "Invalid state while creating facebook Session instance : " + s_session.getState().name());
			}
			else
			{
				Session.OpenRequest authorizeRequest = new Session.OpenRequest(activity);
				authorizeRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
				s_sessionCallBack = new SessionCallBack(appId, false);
				s_session.addCallback(s_sessionCallBack);
				if (permissions != null && !permissions.equals(""))
				{
					// The whole permissions string is set as one entry and is not split.
					authorizeRequest.setPermissions(new String[] {permissions});
				}
				// The publish_ check picks the open mode. For example, "publish_actions" opens for
				// publish, while "email" or null opens for read.
				if( permissions != null && permissions.contains("publish_") )
					s_session.openForPublish(authorizeRequest);
				else
					s_session.openForRead(authorizeRequest);
			}
		}
		else
		{
			Utils.Log(4, "Null Activity : You need to initialise the mobile SDK before calling: FacebookBindings.FacebookAuthorize");
		}
		Utils.Log(1, "Leave FacebookBindings.FacebookAuthorize");
	}
	
	/**
	 * Needs s_session from an earlier authorize or autoconnect call. The do_autoconnect preference
	 * is left unchanged here.
	 */
	public static void FacebookLogout()
	{
		Utils.LogT(TAG, 1, "Enter FacebookBindings.FacebookLogout");
		s_session.closeAndClearTokenInformation();
		Utils.LogT(TAG, 1, "Leave FacebookBindings.FacebookLogout");
	}
	
	/**
	 * Silently reopens a session, but only when an earlier login set do_autoconnect and the new
	 * session loaded a cached token. Each early exit reports "fail" with autologin true, so native
	 * code is not left waiting on those paths.
	 */
	public static void FacebookAutoConnect(String appId)
	{
		Utils.LogT(TAG, 1, "Enter FacebookBindings.FacebookAutoConnect("+appId+")");

		FacebookInit();
		
		/* Like for classic authentification open a new session */
		
		Activity activity = Utils.GetGameActivity();
		if (activity != null)
		{
			if( appId != null )
			{
				SharedPreferences prefs = Utils.GetGameActivity().getSharedPreferences("msdk_facebook", Context.MODE_PRIVATE);
				if( prefs.getBoolean("do_autoconnect", false ) )
				{
					Session.Builder sessionBuilder = new Session.Builder(activity);
					sessionBuilder.setApplicationId(appId);
					s_session = sessionBuilder.build();
					// Only a session that loaded a cached token is reopened. A plain CREATED
					// session fails here and does not fall back to interactive login.
					if( s_session.getState() == SessionState.CREATED_TOKEN_LOADED)
					{
						/* Try to open a new session with FaceBook */
						Session.OpenRequest authorizeRequest = new Session.OpenRequest(activity);
						authorizeRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
						s_sessionCallBack = new SessionCallBack(appId, true);
						s_session.addCallback(s_sessionCallBack);
						s_session.openForRead(authorizeRequest);
					}
					else
					{	
						Utils.LogT(TAG, 3, "Impossible to autoconnect !!");
						FacebookCallback("fail", s_session.getAccessToken(), true);
					}
				}
				else
				{
					// Autoconnect is disabled
					FacebookBindings.FacebookCallback("fail", null, true);
				}
			}
			else
			{
				Utils.LogT(TAG, 4, "Facebook app id == NULL");
				FacebookCallback("fail", null, true);
			}
		}
		else
		{
			Utils.LogT(TAG, 4, "Null Activity : You need to initialise the mobile SDK before calling: FacebookBindings.FacebookAuthorize");
			FacebookCallback("fail", null, true);
		}
		Utils.LogT(TAG, 1, "Leave FacebookBindings.FacebookAuthorize");
	}
	
	/**
	 * Passes each activity result first to the session, then to the pending-permission check, then
	 * to uiHelper for native dialog results. uiHelper is called even when s_session is null, so
	 * FacebookInit must have run before any result arrives.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Utils.LogT(TAG, 0, "-> FacebookBindings.onActivityResult");
		if( s_session != null )
		{
			s_session.onActivityResult(Utils.GetGameActivity(), requestCode, resultCode, data);
			if( s_sessionCallBack != null )
				s_sessionCallBack.CheckNewPermission(requestCode, resultCode, data);
		}
		else
		{
			Utils.LogT(TAG, 3, "Facebook onActivityResult : Activity result is not intented for facebook connection");
		}
		
		uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() 
		{
			@Override
			public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) 
			{
				Utils.LogT(TAG, 3, "Facebook dialog error: " + error.getMessage());
				// Dialog status codes sent to native code: 0 success, 1 cancelled, 2 error.
				FacebookRequestDialogCallback(2); // Error
			}
		
			@Override
			public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) 
			{
				Utils.LogT(TAG, 0, "Success!");
				// A dialog that did not complete is reported as 2, the same code onError sends.
				if( FacebookDialog.getNativeDialogDidComplete(data ) )
				{
					Utils.LogT(TAG, 2, "Facebook success");
					String  completionGesture = FacebookDialog.getNativeDialogCompletionGesture(data);
					// Any gesture other than "cancel", including unknown or missing ones, counts as success.
					if( "post".equals(completionGesture) )
						FacebookRequestDialogCallback(0); // success
					else if( "cancel".equals(completionGesture) )
						FacebookRequestDialogCallback(1); // cancelled
					else
						FacebookRequestDialogCallback(0); // success by default
				}
				else
				{	
					Utils.LogT(TAG, 2, "Facebook not very much a success");
					FacebookRequestDialogCallback(2); // Error
				}
			}
		});
		Utils.LogT(TAG, 0, "<- FacebookBindings.onActivityResult");
	}
	
	/**
	 * Native entry points that carry login, Graph, invite and dialog results back to the game.
	 */
	public static native void 	FacebookCallback(String structStatus, String accessToken, boolean autologin);
	public static native void	GraphAPICallback(boolean structStatus, String response, byte requestId);
	public static native void 	FacebookInviteCallback(int status);
	public static native void	FacebookRequestDialogCallback(int status);
	
	/**
	 * Returns the current session's permission list, so s_session must already exist.
	 */
	public static List<String> GetUserPermissions()
	{
		return s_session.getPermissions();
	}
	

	/**
	 * Lifecycle forwards to uiHelper; they are valid only after FacebookInit has created it.
	 */
	public static void onResume() 
	{
		uiHelper.onResume();
	}
	public static void onPause() 
	{
		uiHelper.onPause();
	}
	public static void onSaveInstanceState(Bundle outState) 
	{
		uiHelper.onSaveInstanceState(outState);
	}
	
	/**
	 * Created lazily on the main thread by the first tracked event and bound to that event's
	 * appId. Later events reuse it even if they pass a different appId.
	 */
	static AppEventsLogger logger = null;
	public static native void InitEnv();
	
	/**
	 * A new handler is made per tracked event; it is bound to the main looper and carries the
	 * event data in its fields. Its single message logs the event on the main thread.
	 */
	private static class trackEventHandler extends Handler
	{
		private int eventEnum;
		private String appId;
		private boolean hasValue;
		private float value;
		
		public trackEventHandler(Looper mainLooper, int eventEnum, String appId) 
		{
			super(mainLooper);
			hasValue = false;
			this.eventEnum = eventEnum ;
			this.appId = appId;
		}
		
		public trackEventHandler(Looper mainLooper, int eventEnum, String appId, float value) 
		{
			super(mainLooper);
			hasValue = true;
			this.eventEnum = eventEnum ;
			this.appId = appId;
			this.value = value;
		}
		
		
		@Override
		public void handleMessage(Message msg) 
		{
			if(logger == null && Utils.GetGameActivity() != null)
			{
				logger = AppEventsLogger.newLogger(Utils.GetGameActivity(), appId);
			}
			if(logger != null)
			{
				// Index 1 calls activateApp instead of logging an event by name. Any value or
				// staged parameters for index 1 are left unused and stay staged.
				if(eventEnum == 1)
				{
					Utils.LogT(TAG, 2,	"calling AppEventsLogger.activateApp(activity);");
					AppEventsLogger.activateApp(Utils.GetGameActivity());
				}				
				else if(eventEnum < facebookEvents.length)
				{
					// Staged parameters are used once and then removed. For example,
					// addEventStringParam(8, 2, "USD") followed by trackEvent(8, id) logs
					// fb_mobile_purchase with fb_currency "USD", and the next event 8 has no
					// parameters. An index at or past facebookEvents.length logs nothing.
					Bundle paremeters = eventParemeters.get(eventEnum);
					if(hasValue)
					{
						if(paremeters == null)
							logger.logEvent(facebookEvents[eventEnum], value);
						else
						{
							logger.logEvent(facebookEvents[eventEnum], value, paremeters);
							eventParemeters.remove(eventEnum);
						}
					}
					else
					{
						if(paremeters == null)
							logger.logEvent(facebookEvents[eventEnum]);
						else
						{
							logger.logEvent(facebookEvents[eventEnum], paremeters);
							eventParemeters.remove(eventEnum);
						}
					}
					
				}
			}
			else
			{
				Utils.Log(4, "Can't create facebook logger !! Did you pass the game activity durring the init ?");
			}
		}
	}
	
	/**
	 * Parameter IDs from native code index this array. IDs at or past its length of 11 are dropped
	 * by the addEvent*Param methods.
	 */
	static String[] facebookParemeters = new String[] {
		"fb_content_id",
		"fb_content_type",
		"fb_currency",
		"fb_description",
		"fb_level",
		"fb_max_rating_value",
		"fb_num_items",
		"fb_payment_info_available",
		"fb_registration_method",
		"fb_search_string",
		"fb_success"
	};
	
	/**
	 * Parameter bundles staged per event index until trackEvent for that index consumes them.
	 */
	static HashMap<Integer, Bundle> eventParemeters = new HashMap<Integer, Bundle>();
	
	/**
	 * Creates the bundle for eventId on first use and adds the named int; calling again with the
	 * same paramId overwrites the value. The bundle is stored even when paramId is out of range,
	 * so that event is then logged with an empty parameter bundle.
	 */
	public static void addEventIntParam(int eventId, int paramId, int intValue)
	{
		Bundle paremeters = eventParemeters.get(eventId);
		if(paremeters == null)
		{
			Utils.Log(2, "Creating a bundle parameter for event: " + eventId);
			paremeters = new Bundle();
			if( paramId < facebookParemeters.length)
				paremeters.putInt(facebookParemeters[paramId], intValue);
			eventParemeters.put(eventId, paremeters);
		}
		else
		{
			if( paramId < facebookParemeters.length)
				paremeters.putInt(facebookParemeters[paramId], intValue);	
		}
	}
	
	/**
	 * Stages a string value, with the same creation, overwrite and out-of-range rules as
	 * addEventIntParam.
	 */
	public static void addEventStringParam(int eventId, int paramId, String stringValue)
	{
		Bundle paremeters = eventParemeters.get(eventId);
		if(paremeters == null)
		{
			Utils.Log(2, "Creating a bundle parameter for event: " + eventId);
			paremeters = new Bundle();
			if( paramId < facebookParemeters.length)
				paremeters.putString(facebookParemeters[paramId], stringValue);
			eventParemeters.put(eventId, paremeters);
		}
		else
		{
			if( paramId < facebookParemeters.length)
				paremeters.putString(facebookParemeters[paramId], stringValue);
		}
	}
	
	/**
	 * Event IDs from native code index this array, so inserting or reordering entries changes
	 * which event each ID logs.
	 */
	static String[] facebookEvents = new String[]{ 
		"fb_mobile_level_achieved",
		"fb_mobile_activate_app",
		"fb_mobile_add_payment_info",
		"fb_mobile_add_to_cart",
		"fb_mobile_add_to_wishlist",
		"fb_mobile_complete_registration",
		"fb_mobile_tutorial_completion",
		"fb_mobile_initiated_checkout",
		"fb_mobile_purchase",
		"fb_mobile_rate",
		"fb_mobile_search",
		"fb_mobile_spent_credits",
		"fb_mobile_achievement_unlocked",
		"fb_mobile_content_view"
	};
	
	/**
	 * Reads the game activity's main looper, so the activity must exist. The event is logged
	 * asynchronously on the main thread.
	 */
	public static void trackEvent(int eventEnum,String appId)
	{
		Handler handler = new trackEventHandler(Utils.GetGameActivity().getMainLooper(),  eventEnum, appId);
		handler.sendMessage(handler.obtainMessage());
	}
	
	/**
	 * Same as trackEvent, but the event is logged with a numeric value.
	 */
	public static void trackEventWithValue(int eventEnum, float value, String appId)
	{
		Handler handler = new trackEventHandler(Utils.GetGameActivity().getMainLooper(),  eventEnum, appId, value);
		handler.sendMessage(handler.obtainMessage());
	}
}
