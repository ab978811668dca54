/*
 * Logout callback, stored by AbsSDKPlugin and read back through its getter.
 */
package com.elbeto.sdk.union.api;

public interface OnSdkLogoutListener {
	void onLogout(String msg);
}
