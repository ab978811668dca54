/*
 * Tells whether the running process name equals the package name; Application.getProcessName needs
 * API level 28.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Application;
import android.content.Context;

public class MainProcessUtil {
	/** 当前进程是否为应用主进程(进程名与包名相同) */
	public static boolean isMainProcess(Context context) {
		return context.getPackageName().equals(Application.getProcessName());
	}
}
