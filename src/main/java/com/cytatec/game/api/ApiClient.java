/*
 * Creates and caches one Retrofit-generated ApiService for callers to share. getService looks in
 * the cache first. On a miss it locks on the ApiService class and checks again. It then builds a
 * Retrofit with an OkHttp client that carries the logging and request interceptors and 20-second
 * timeouts, converts JSON with Gson, and posts callbacks to the main thread, and stores the
 * created service.
 */
package com.cytatec.game.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 接口服务创建入口
 */
public final class ApiClient {

    /**
     * Used for the connect, read and write timeouts alike.
     */
    private static final int TIMEOUT_SECONDS = 20;

    /**
     * 缓存已创建的服务实例
     */
    private static ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();

    /**
     * 单例实例
     */
    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
        createRetrofit();
    }

    private static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LoggingInterceptor())
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl("http://api.example/api/")
                .client(builder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 通过单例模式获取ApiClient
     *
     * @return ApiClient
     */
    private static ApiClient getInstance() {
        return INSTANCE;
    }


    @SuppressWarnings("unchecked")
    public static ApiService getService() {
        Class<ApiService> clazz = ApiService.class;
        ApiService service = (ApiService) instances.get(clazz);
        if (service == null) {
            // 重复检测
            synchronized (clazz) {
                // The second lookup under the lock lets a thread that was waiting reuse a service
                // that another thread has already stored.
                service = (ApiService) instances.get(clazz);
                if (service == null) {
                    /** 如果线程1进入了上面的if之后，切换到了线程2，此时线程2也进入了 if，这就说明了这不是一段线程安全的代码 */
                    final Retrofit adapter = createRetrofit();
                    service = adapter.create(clazz);
                    // 缓存服务实例
                    instances.put(clazz, service);
                }
            }
        }
        return service;
    }

    /** 清理CACHE */
    private static void clearCache() {
        // After clearing, the next getService call builds a fresh Retrofit and service.
        instances.clear();
    }

}
