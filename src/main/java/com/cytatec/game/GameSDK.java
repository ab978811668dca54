/*
 * Keeps one process-wide instance that stores the application, the app code and the server key,
 * then sends an init request whose reply is only logged. RequestParams.sign reads the app code and
 * server key back from this instance, so initSDK must run before any signed request is built;
 * until then both read as null. The fields are plain, not volatile, and each initSDK call
 * overwrites them.
 */
package com.cytatec.game;

import android.app.Application;
import android.util.Log;

import com.cytatec.game.api.ApiClient;
import com.cytatec.game.api.RequestParams;
import com.cytatec.game.api.ResultCallback;
import com.cytatec.game.bean.InitBean;

/**
 * 渠道 SDK 入口：保存 appCode 与 serverKey（请求签名用）并发送初始化请求
 */
public final class GameSDK {

    private static final String TAG = "GameSDK";

    private static final GameSDK INSTANCE = new GameSDK();

    private Application application;
    private String appCode;
    private String serverKey;

    private GameSDK() {
    }

    public static GameSDK getInstance() {
        return INSTANCE;
    }

    public void initSDK(Application app, String appCode, String serverKey) {
        this.application = app;
        this.appCode = appCode;
        this.serverKey = serverKey;
        // The three fields are assigned before this call because signing the init parameters reads
        // the app code and key back through getInstance.
        ApiClient.getService().getInit(RequestParams.sign(RequestParams.newParams()))
                .enqueue(new ResultCallback<InitBean>() {
                    @Override
                    public void onSuccess(InitBean result) {
                        Log.d(TAG, "init: " + result.getCode() + " " + result.getMsg());
                    }
                });
    }

    public Application getApplication() {
        return application;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getServerKey() {
        return serverKey;
    }
}
