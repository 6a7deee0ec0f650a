// Stand-in for Google Play services' GoogleApiClient: signs in with the device's Google account for the services it was built with.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context m_Context;
		private final ConnectionCallbacks m_Connected;
		private final OnConnectionFailedListener m_Failed;
		private final HashSet<Api> m_Apis = new HashSet<>();

		public Builder(Context context, ConnectionCallbacks connected, OnConnectionFailedListener failed) {
			m_Context = context;
			m_Connected = connected;
			m_Failed = failed;
		}

		public Builder addApi(Api api) {
			m_Apis.add(api);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	private final Builder m_Builder;
	private String m_AccountName = null;

	private GoogleApiClient(Builder builder) {
		m_Builder = builder;
	}

	/** Signs in on the main looper with the device's first Google account; with none, fails with a resolution that lets the user pick or add one. */
	public void connect() {
		new Handler(Looper.getMainLooper()).post(() -> {
			Account[] accounts = AccountManager.get(m_Builder.m_Context).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
			if (accounts.length == 0) {
				m_Builder.m_Failed.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, AccountManager.newChooseAccountIntent(
						null, null, new String[] { GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE }, null, null, null, null)));
			} else {
				m_AccountName = accounts[0].name;
				m_Builder.m_Connected.onConnected(null);
			}
		});
	}

	public void disconnect() {
		m_AccountName = null;
	}

	public boolean isConnected() {
		return m_AccountName != null;
	}

	public boolean hasConnectedApi(Api api) {
		return isConnected() && m_Builder.m_Apis.contains(api);
	}

	/** The signed-in account (what Games.getCurrentAccountName answers), null when not connected. */
	public String getAccountName() {
		return m_AccountName;
	}
}
