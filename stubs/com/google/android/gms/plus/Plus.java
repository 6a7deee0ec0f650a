// Stand-in for Google+ (Plus): its service and people, in memory.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

public final class Plus {
	public static final Api API = new Api();

	/** Not final, so a caller may start from no people. */
	public static People PeopleApi = new People();
}
