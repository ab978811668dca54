/*
 * Remembers the raw bytes from onBytes. When onResult arrives, it decodes them as UTF-8 and passes
 * them with the result object to parse. If no bytes have arrived, parse is skipped.
 */
package com.elbeto.sdk.union.base;

import com.elbeto.sdk.http.ResponseCallback;

import java.nio.charset.StandardCharsets;

/**
 * 保存服务器返回的字节, 在 onResult 时解析进所给的应答
 */
public abstract class ResponseParser<T> implements ResponseCallback<T> {
	private byte[] bytes;

	@Override
	public void onBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public void onResult(T result) {
		if (bytes != null) {
			parse(result, new String(bytes, StandardCharsets.UTF_8));
		}
	}

	protected abstract void parse(T response, String json);
}
