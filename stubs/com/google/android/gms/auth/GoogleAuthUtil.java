// Stand-in for Google Play services' GoogleAuthUtil: the account's OAuth2 token, made on first request and kept.
package com.google.android.gms.auth;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleAuthUtil {
	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

	private static final ConcurrentHashMap<String, String> s_Tokens = new ConcurrentHashMap<>();

	public static String getToken(Context context, String accountName, String scope) {
		return s_Tokens.computeIfAbsent(accountName, name -> UUID.randomUUID().toString());
	}
}
