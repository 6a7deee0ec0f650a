// Stand-in for Google Play services' Result: an answer carrying its Status.
package com.google.android.gms.common.api;

public class Result {
	private final Status m_Status;

	public Result(Status status) {
		m_Status = status;
	}

	public Status getStatus() {
		return m_Status;
	}
}
