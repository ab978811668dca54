/*
 * Checks how PluginsManager chooses the SDK plugin for a context. With the app's packaged assets,
 * it builds the class named by plugin_name in jz_sdk_plugin.cfg, with SDK id 20001 and debug on.
 * With an asset manager that lacks those files, it falls back to a DebugPlugin with id 10000 and
 * gives no splash or proxy-application plugin. It also checks that ChannelHelper takes the channel
 * id from the plugin's extra, either as JSON with a channelId field or as a class name whose
 * static getChannelId value is expected back.
 */
package com.elbeto.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.elbeto.sdk.core.util.AssetUtils;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.DebugPlugin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginLoadingTest {
    /**
     * Gives the value ChannelHelper is expected to return once the plugin's extra holds this
     * class's name.
     */
    public static String getChannelId() {
        return "from-class";
    }

    @Test
    public void pluginFromCfgOrDebugPluginAndChannelIdFromExtra() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject cfg = new JSONObject(AssetUtils.readText(app, "jz_sdk_plugin.cfg"));
        assertEquals("demo-app-1001", new JSONObject(PluginsManager.readSDKParams(app)).getString("appCode"));
        AbsSDKPlugin plugin = PluginsManager.createSDKPlugin(app);
        assertEquals(cfg.getString("plugin_name"), plugin.getClass().getName());
        assertEquals("20001", plugin.getSdkId());
        assertTrue(plugin.isDebug());
        assertEquals("3001", ChannelHelper.getChannelId());

        // an app without any cfg file: DebugPlugin, no splash / application plugin
        ContextWrapper bare = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                // The system resources' asset manager lacks the app's own assets, so every cfg
                // file reads as absent and the fallback path is taken.
                return Resources.getSystem().getAssets();
            }
        };
        plugin = PluginsManager.createSDKPlugin(bare);
        assertTrue(plugin instanceof DebugPlugin);
        assertEquals("10000", plugin.getSdkId());
        assertNull(PluginsManager.createSplashPlugin(bare));
        assertNull(PluginsManager.createProxyApplicationPlugin(bare));

        plugin.setExtra("{\"channelId\":\"3001\"}");
        assertEquals("3001", ChannelHelper.getChannelId());
        plugin.setExtra(PluginLoadingTest.class.getName());
        assertEquals("from-class", ChannelHelper.getChannelId());
    }
}
