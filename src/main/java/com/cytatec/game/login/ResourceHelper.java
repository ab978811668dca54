/*
 * Resolves resource ids by type and name against the package of the application held by GameSDK.
 */
package com.cytatec.game.login;

import android.app.Application;

import com.cytatec.game.GameSDK;

/**
 * 按名称在应用包中查找资源 id
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getResId(String type, String name) {
        Application app = GameSDK.getInstance().getApplication();
        // getIdentifier returns 0 when nothing matches, so a misspelt name yields 0 rather than an
        // exception.
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    public static int getResourceId(String type, String name) {
        return getResId(type, name);
    }
}
