/*
 * Wraps one GoogleApiClient, built from a bit mask of requested APIs, and reports the outcome of
 * each connect to a single listener. setup must run first, since it builds the client that every
 * other method uses. The helper is the client's own connection callback, so onConnected and
 * onConnectionFailed choose between success, one resolution attempt and failure. The owning
 * activity must pass its results to onActivityResult to finish a resolution.
 */
package ubisoft.mobile.mobileSDK.social.GameServices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

import ubisoft.mobile.mobileSDK.Utils;

/**
 * Signs the player in to the requested clients (games, plus) for GameServicesUtils and tells its
 * listener. A user sign-in that fails with a resolution starts it once, for result; the answer
 * comes back through onActivityResult. A silent sign-in starts nothing.
 */
public class MobilesdkGameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	public interface MobilesdkGameHelperListener
	{
		void onSignInFailed();
		void onSignInSucceeded();
	}

	/**
	 * Bits for the requested-clients mask: CLIENT_GAMES adds Games.API and
	 * GameServicesUtils.CLIENT_PLUS adds Plus.API, so a mask with both asks for both.
	 */
	public static final int CLIENT_GAMES               = 0x1;
	/**
	 * Request code of the resolution; onActivityResult ignores any other code.
	 */
	static final int RC_RESOLVE                        = 9001;

	private final Activity m_Activity;
	private final int m_RequestedClients;
	private GoogleApiClient m_Client                   = null;
	private MobilesdkGameHelperListener m_Listener     = null;
	/**
	 * True only from beginUserInitiatedSignIn until a resolution is started, so one user sign-in
	 * starts at most one resolution.
	 */
	private boolean m_MayResolve                       = false;
	private boolean m_DebugLog                         = false;

	public MobilesdkGameHelper(Activity p_Activity, int p_RequestedClients)
	{
		m_Activity = p_Activity;
		m_RequestedClients = p_RequestedClients;
	}

	public void setup(MobilesdkGameHelperListener p_Listener)
	{
		m_Listener = p_Listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(m_Activity, this, this);
		if ((m_RequestedClients & CLIENT_GAMES) != 0)
			builder.addApi(Games.API);
		if ((m_RequestedClients & GameServicesUtils.CLIENT_PLUS) != 0)
			builder.addApi(Plus.API);
		m_Client = builder.build();
	}

	public GoogleApiClient getApiClient()
	{
		return m_Client;
	}

	public void enableDebugLog(boolean p_Enabled)
	{
		m_DebugLog = p_Enabled;
	}

	private void debugLog(String p_Message)
	{
		if (m_DebugLog)
			Utils.Log(1, "MobilesdkGameHelper: " + p_Message);
	}

	public void beginUserInitiatedSignIn()
	{
		m_MayResolve = true;
		m_Client.connect();
	}

	public void silentSignIn()
	{
		m_MayResolve = false;
		m_Client.connect();
	}

	public boolean isSignedIn()
	{
		return m_Client.isConnected();
	}

	public void signOut()
	{
		debugLog("sign out");
		m_Client.disconnect();
	}

	public void stop()
	{
		m_Client.disconnect();
	}

	public void onConnected(Bundle p_ConnectionHint)
	{
		debugLog("signed in");
		m_Listener.onSignInSucceeded();
	}

	public void onConnectionFailed(ConnectionResult p_Result)
	{
		debugLog("sign-in failed: " + p_Result.getErrorCode());
		if (m_MayResolve && p_Result.hasResolution())
		{
			// Cleared before starting, so if the reconnect after RESULT_OK fails again, it reports
			// onSignInFailed instead of resolving a second time.
			m_MayResolve = false;
			p_Result.startResolutionForResult(m_Activity, RC_RESOLVE);
		}
		else
		{
			m_Listener.onSignInFailed();
		}
	}

	public void onActivityResult(int p_RequestCode, int p_ResponseCode, Intent p_Intent)
	{
		if (p_RequestCode != RC_RESOLVE)
			return;
		debugLog("resolution result: " + p_ResponseCode);
		if (p_ResponseCode == Activity.RESULT_OK)
			m_Client.connect();
		else
			m_Listener.onSignInFailed();
	}
}
