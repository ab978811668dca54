/*
 * Gives every ActivityLifecycleCallbacks method an empty body. The class is abstract yet has no
 * abstract methods, so it cannot be instantiated directly, and an anonymous or named subclass is
 * needed even when it overrides nothing.
 */
package com.cytatec.game.login;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 空实现的 Activity 生命周期回调，子类只覆写需要的方法
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
