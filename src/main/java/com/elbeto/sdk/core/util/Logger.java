/*
 * Static logging under one tag. log, info and trace print only after setDebug(true), while error
 * always logs.
 */
package com.elbeto.sdk.core.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
	private static final String TAG = "JzSDK";
	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void log(String... msgs) {
		if (debug) {
			Log.d(TAG, TextUtils.join(" ", msgs));
		}
	}

	public static void info(String msg) {
		if (debug) {
			Log.i(TAG, msg);
		}
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}

	public static void trace() {
		if (debug) {
			// Index 1 is the method that called trace, since index 0 is trace itself.
			StackTraceElement caller = new Throwable().getStackTrace()[1];
			Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
		}
	}
}
