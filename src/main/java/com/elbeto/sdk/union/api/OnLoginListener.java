/*
 * Login outcome callbacks, which AbsSDKPlugin delivers on the main thread.
 */
package com.elbeto.sdk.union.api;

import com.elbeto.sdk.union.bridge.UserInfo;

public interface OnLoginListener {
	void onLoginSuccess(UserInfo user);

	void onLoginFailed(String msg);
}
