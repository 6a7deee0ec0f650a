// Stand-in for Google Play services' PendingResult: an answer handed back on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
	private final R m_Result;

	public PendingResult(R result) {
		m_Result = result;
	}

	/** Waits for the answer; the stand-in has it at once. */
	public R await() {
		return m_Result;
	}

	/** Delivers the answer on the main looper, as the service's answers arrive. */
	public void setResultCallback(ResultCallback<? super R> callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(m_Result));
	}
}
