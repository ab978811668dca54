/*
 * Plain data holder for a notice or update message; all fields are public and unvalidated.
 */
package com.elbeto.sdk.core.model;

/**
 * 公告 / 更新消息
 */
public class NoticeMessage {
	public String type;
	public String msgId;
	public int showType;
	public String title;
	public String content;
	public int isForce;
	public String packageName;
	public String downloadUrl;
}
