// Stand-in for the Facebook SDK 3 SessionLoginBehavior (a sign-in service): how the login activity signs in.
package com.facebook;

public enum SessionLoginBehavior
{
	SSO_WITH_FALLBACK
}
