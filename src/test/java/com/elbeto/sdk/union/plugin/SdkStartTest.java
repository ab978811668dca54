/*
 * Checks that creating the SDK plugin for an activity gives a WuHanJuYouSDKPlugin. It also checks
 * that onApplicationCreate makes exactly one request reach ChannelServer's init endpoint, for the
 * demo app code, with a valid signature, since ChannelServer counts an init only after its
 * signature check passes.
 */
package com.elbeto.sdk.union.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elbeto.sdk.plugin.PluginsManager;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ChannelServer;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    /**
     * JUnit builds one test instance per test method, so each test gets fresh servers, which
     * stop() shuts down afterwards.
     */
    private final StandIns standIns;

    public SdkStartTest() throws Exception {
        standIns = new StandIns();
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /** Job 5: onApplicationCreate starts GameSDK with appCode and serverKey of jz_tsdk_params.cfg (signed init request). */
    @Test
    public void applicationCreateSendsSignedInit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbsSDKPlugin plugin = PluginsManager.createSDKPlugin(activity);
        assertTrue(plugin instanceof WuHanJuYouSDKPlugin);
        plugin.onApplicationCreate(activity.getApplication());
        // Polls initCount for up to 100 rounds of 50 ms while pumping the main looper, and stops
        // at the first counted init; the assert below then also catches a second init.
        for (int i = 0; i < 100 && standIns.channel.initCount(ChannelServer.DEMO_APP_CODE) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, standIns.channel.initCount(ChannelServer.DEMO_APP_CODE));
    }
}
