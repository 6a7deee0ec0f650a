// Stand-in for Google Play services' Status: the code a call answers with, and the rule that picks it.
package com.google.android.gms.common.api;

public final class Status {
	private static int s_Next = CommonStatusCodes.SUCCESS;
	private final int m_Code;

	public Status(int statusCode) {
		m_Code = statusCode;
	}

	/** Makes the next call that answers a PendingResult fail with this code (e.g. 7 or 4), once. */
	public static void failNext(int statusCode) {
		s_Next = statusCode;
	}

	/** The status of a call to api through client: the code set by failNext, else 4 when the client is not signed in with api, else 0. */
	public static Status of(GoogleApiClient client, Api api) {
		int code = s_Next != CommonStatusCodes.SUCCESS ? s_Next
				: client.hasConnectedApi(api) ? CommonStatusCodes.SUCCESS : CommonStatusCodes.SIGN_IN_REQUIRED;
		s_Next = CommonStatusCodes.SUCCESS;
		return new Status(code);
	}

	public int getStatusCode() {
		return m_Code;
	}

	public boolean isSuccess() {
		return m_Code == CommonStatusCodes.SUCCESS;
	}

	public boolean isCanceled() {
		return m_Code == CommonStatusCodes.CANCELED;
	}

	public boolean isInterrupted() {
		return m_Code == CommonStatusCodes.INTERRUPTED;
	}

	@Override
	public String toString() {
		return "Status(" + m_Code + ")";
	}
}
