/*
 * Checks SettingStore and FileCache after a DebugPlugin has been built for the application. It
 * then checks that AsyncLoader runs a task's load on a worker thread and delivers the result to
 * its callback on the main looper.
 */
package com.elbeto.sdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbeto.sdk.core.config.PathConfig;
import com.elbeto.sdk.task.AsyncLoader;
import com.elbeto.sdk.union.bridge.DebugPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsCacheTest {
    @Test
    public void settingsCacheAndLoaderOnMainThread() throws Exception {
        // The plugin is created and dropped before the getInstance calls below, and the test keeps
        // that order.
        new DebugPlugin(RuntimeEnvironment.getApplication());
        SettingStore settings = SettingStore.getInstance();
        // -1 is what the store reports before any pay type has been set.
        assertEquals(-1, settings.getLastPayType());
        settings.setLastPayType(2);
        assertEquals(2, settings.getLastPayType());
        // Adding m1 a second time keeps a single copy in first-added order, giving m1,m2, and
        // hasPushMsgId matches whole ids, so m is not found.
        settings.addPushMsgId("m1");
        settings.addPushMsgId("m2");
        settings.addPushMsgId("m1");
        assertEquals("m1,m2", settings.getPushMsgIds());
        assertFalse(settings.hasPushMsgId("m"));

        FileCache cache = FileCache.getInstance();
        cache.put("user/last", "u1");
        assertTrue(cache.contains("user/last"));
        assertEquals("u1", cache.get("user/last"));
        // The slash in the key is stored percent-encoded as %2F, so the entry is one file directly
        // under PathConfig.cacheDir rather than a subfolder.
        assertTrue(new File(PathConfig.cacheDir, "user%2Flast").isFile());

        final List<String> seen = new ArrayList<>();
        AsyncLoader.execute(new AsyncLoader.Task<String>() {
            @Override
            protected String load() {
                return Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker";
            }
        }, new AsyncLoader.ResultCallback<String>() {
            @Override
            protected void onResult(String result) {
                seen.add(result + (Looper.myLooper() == Looper.getMainLooper() ? "->main" : "->worker"));
            }
        });
        // Pumps the paused main looper up to 100 times, 20 ms apart, so the callback the worker
        // posts can run, and stops as soon as a result is seen.
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[worker->main]", seen.toString());
    }
}
