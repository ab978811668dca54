/*
 * AbsSDKPlugin.exit, by default, calls this right away when a listener is given.
 */
package com.elbeto.sdk.union.api;

public interface OnExitListener {
	/** 游戏可以退出 */
	void onExit();
}
