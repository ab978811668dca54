package com.elbeto.sdk.union.bridge;

/**
 * 由 jz_application_plugin.cfg 创建的 Application 插件
 */
public interface ISDKApplication {
	void onApplicationPluginCreate(String pluginConfig);
}
