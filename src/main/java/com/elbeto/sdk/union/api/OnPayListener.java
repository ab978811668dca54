/*
 * Payment outcome callbacks, which AbsSDKPlugin posts on the main thread.
 */
package com.elbeto.sdk.union.api;

public interface OnPayListener {
	void onPaySuccess();

	void onPayFailed(String msg);

	void onPayCancel();
}
