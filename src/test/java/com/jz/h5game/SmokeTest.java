package com.jz.h5game;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appName() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("H5Game", c.getString(c.getResources().getIdentifier("app_name", "string", c.getPackageName())));
    }
}
