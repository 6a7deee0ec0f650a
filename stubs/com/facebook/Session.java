// Stand-in for the Facebook SDK 3 Session (a sign-in service): login through an activity result, the token kept per app id.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Session
{
	/** The login activity: started for result with LOGIN_REQUEST_CODE, its extras name what it asks. */
	private static final String LOGIN_ACTION = "com.facebook.LOGIN";
	private static final int LOGIN_REQUEST_CODE = 0xFACE;
	private static final String TOKEN_CACHE = "com.facebook.TokenCache";

	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	public static class Builder
	{
		private final Context m_context;
		private String m_applicationId;

		public Builder(Context context)
		{
			m_context = context;
		}

		public Builder setApplicationId(String applicationId)
		{
			m_applicationId = applicationId;
			return this;
		}

		public Session build()
		{
			return new Session(m_context, m_applicationId);
		}
	}

	public static class OpenRequest
	{
		private final Activity m_activity;
		private SessionLoginBehavior m_loginBehavior = SessionLoginBehavior.SSO_WITH_FALLBACK;
		private List<String> m_permissions = new ArrayList<String>();

		public OpenRequest(Activity activity)
		{
			m_activity = activity;
		}

		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior)
		{
			m_loginBehavior = loginBehavior;
			return this;
		}

		public OpenRequest setPermissions(String... permissions)
		{
			m_permissions = Arrays.asList(permissions);
			return this;
		}
	}

	public static class NewPermissionsRequest
	{
		private final Activity m_activity;
		private final List<String> m_permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions)
		{
			m_activity = activity;
			m_permissions = permissions;
		}
	}

	private final Context m_context;
	private final String m_applicationId;
	private final List<StatusCallback> m_callbacks = new ArrayList<StatusCallback>();
	private final List<String> m_permissions = new ArrayList<String>();
	private volatile SessionState m_state;
	private volatile String m_accessToken;
	private List<String> m_askedPermissions;

	Session(Context context, String applicationId)
	{
		m_context = context;
		m_applicationId = applicationId;
		SharedPreferences cache = tokenCache();
		// Takes the cached token as it stands with no expiry check, whereas the SDK drops a cached
		// token once it has expired.
		m_accessToken = cache.getString(applicationId + ".token", null);
		m_permissions.addAll(Arrays.asList(TextUtils.split(cache.getString(applicationId + ".permissions", ""), "\n")));
		m_state = m_accessToken != null ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
	}

	Context getContext()
	{
		return m_context;
	}

	boolean isOpened()
	{
		return m_state == SessionState.OPENED || m_state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public SessionState getState()
	{
		return m_state;
	}

	public String getAccessToken()
	{
		return m_accessToken;
	}

	public synchronized List<String> getPermissions()
	{
		return new ArrayList<String>(m_permissions);
	}

	public void addCallback(StatusCallback callback)
	{
		// A callback added twice is kept twice here and hears each change twice, whereas the SDK
		// adds a callback it already holds only once.
		m_callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback)
	{
		m_callbacks.remove(callback);
	}

	public void openForRead(OpenRequest openRequest)
	{
		open(openRequest, false);
	}

	public void openForPublish(OpenRequest openRequest)
	{
		open(openRequest, true);
	}

	private void open(OpenRequest openRequest, boolean publish)
	{
		if (m_state == SessionState.CREATED_TOKEN_LOADED)
		{
			setState(SessionState.OPENED, null);
		}
		else if (m_state == SessionState.CREATED)
		{
			setState(SessionState.OPENING, null);
			startLogin(openRequest.m_activity, openRequest.m_permissions, publish, openRequest.m_loginBehavior);
		}
		else
		{
			throw new UnsupportedOperationException("Cannot open a session in state " + m_state);
		}
	}

	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest)
	{
		if (!isOpened())
		{
			throw new UnsupportedOperationException("Cannot request new permissions for a session in state " + m_state);
		}
		startLogin(newPermissionsRequest.m_activity, newPermissionsRequest.m_permissions, true, SessionLoginBehavior.SSO_WITH_FALLBACK);
	}

	private void startLogin(Activity activity, List<String> permissions, boolean publish, SessionLoginBehavior loginBehavior)
	{
		m_askedPermissions = new ArrayList<String>(permissions);
		Intent login = new Intent(LOGIN_ACTION)
			.putExtra("application_id", m_applicationId)
			.putStringArrayListExtra("permissions", new ArrayList<String>(permissions))
			.putExtra("publish", publish)
			.putExtra("login_behavior", loginBehavior.name());
		activity.startActivityForResult(login, LOGIN_REQUEST_CODE);
	}

	/** The login activity's result: RESULT_OK grants the asked permissions, anything else refuses them. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data)
	{
		if (requestCode != LOGIN_REQUEST_CODE || m_askedPermissions == null)
		{
			return false;
		}
		List<String> asked = m_askedPermissions;
		m_askedPermissions = null;
		boolean opening = m_state == SessionState.OPENING;
		if (resultCode == Activity.RESULT_OK)
		{
			synchronized (this)
			{
				if (opening)
				{
					// Makes up a random token instead of the one the login activity hands back, as
					// the SDK would.
					m_accessToken = UUID.randomUUID().toString();
				}
				asked.removeAll(m_permissions);
				m_permissions.addAll(asked);
				tokenCache().edit()
					.putString(m_applicationId + ".token", m_accessToken)
					.putString(m_applicationId + ".permissions", TextUtils.join("\n", m_permissions))
					.commit();
			}
			setState(opening ? SessionState.OPENED : SessionState.OPENED_TOKEN_UPDATED, null);
		}
		else if (opening)
		{
			setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Login failed or canceled"));
		}
		return true;
	}

	public void closeAndClearTokenInformation()
	{
		// Clears only the cached token and permissions, whereas the SDK also clears its cookies
		// and caches.
		tokenCache().edit().remove(m_applicationId + ".token").remove(m_applicationId + ".permissions").commit();
		synchronized (this)
		{
			m_accessToken = null;
			m_permissions.clear();
		}
		setState(SessionState.CLOSED, null);
	}

	private SharedPreferences tokenCache()
	{
		return m_context.getSharedPreferences(TOKEN_CACHE, Context.MODE_PRIVATE);
	}

	// Callbacks hear the change on the main thread, after the call that made it has returned.
	private void setState(final SessionState state, final Exception exception)
	{
		m_state = state;
		new Handler(Looper.getMainLooper()).post(() -> {
			for (StatusCallback callback : new ArrayList<StatusCallback>(m_callbacks))
			{
				callback.call(this, state, exception);
			}
		});
	}
}
