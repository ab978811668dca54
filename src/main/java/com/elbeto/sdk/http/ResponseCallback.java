/*
 * Receives request results; HttpRequester delivers the raw body through onBytes.
 */
package com.elbeto.sdk.http;

public interface ResponseCallback<T> {
	void onBytes(byte[] bytes);

	void onResult(T result);
}
