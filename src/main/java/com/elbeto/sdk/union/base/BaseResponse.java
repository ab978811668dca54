/*
 * Holds the success flag and message of a union server reply. The message is written with setMsg
 * and read with getRespMsg.
 */
package com.elbeto.sdk.union.base;

/**
 * 融合服务器的应答: 是否成功与消息
 */
public class BaseResponse {
	private boolean success;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getRespMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
