/*
 * Writes each message to Android's Log at one of four levels, always under the tag Misavo, the tag
 * that the tests filter logs on.
 */
package com.misavo.library.dev;

import android.util.Log;

/*
 * Debug logging under one tag
 */
public class Debug {
	private static final String TAG = "Misavo";

	public static void v(String message) {
		Log.v(TAG, message);
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void w(String message) {
		Log.w(TAG, message);
	}

	public static void e(String message) {
		Log.e(TAG, message);
	}
}
