/*
 * Fixed values for reaching the union server: the default channel id, base host, API path and the
 * name of the system property that can replace the host.
 */
package com.elbeto.sdk.core.config;

public class SdkConstants {
	/** 默认渠道号 */
	public static final String CHANNEL_ID = "0";

	/** 融合服务器地址; 系统属性 jz.sdk.host (如 http://127.0.0.1:8765) 可替换其协议、主机与端口 */
	public static final String UNION_HOST = "https://union.sdkhost.example";
	public static final String UNION_PATH = "/union/api";
	public static final String HOST_PROPERTY = "jz.sdk.host";
}
