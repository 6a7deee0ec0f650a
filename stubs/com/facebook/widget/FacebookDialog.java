// Stand-in for the Facebook SDK 3 FacebookDialog (a sign-in service): reads a share dialog's result.
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog
{
	/** Extras of a share dialog's result Intent. */
	public static final String EXTRA_CALL_ID = "call_id";
	public static final String EXTRA_DID_COMPLETE = "did_complete";
	public static final String EXTRA_COMPLETION_GESTURE = "gesture";
	public static final String EXTRA_ERROR = "error";

	public interface Callback
	{
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall
	{
	}

	public static boolean getNativeDialogDidComplete(Bundle result)
	{
		return result.getBoolean(EXTRA_DID_COMPLETE, false);
	}

	public static String getNativeDialogCompletionGesture(Bundle result)
	{
		return result.getString(EXTRA_COMPLETION_GESTURE);
	}
}
