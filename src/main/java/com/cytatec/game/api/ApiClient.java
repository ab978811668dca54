package com.cytatec.game.api;

import net.Net;
import com.cytatec.game.api.MethodFilter;
import com.cytatec.game.api.RestAdapter;
import rest.ServiceProxyHandler;
import rest.ServiceValidator;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 接口服务创建入口
 */
public final class ApiClient {

    private static final int TIMEOUT_SECONDS = 20;

    /**
     * 缓存已创建的服务实例
     */
    private static HashMap<Class, Object> instances = new HashMap<>();

    /**
     * 单例实例
     */
    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
        createRetrofit();
    }

    private static RestAdapter createRetrofit() {
        Net.Builder builder = new Net.Builder();
        builder.addInterceptor(new Call())
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(TimeUnit.SECONDS)
                .readTimeout(TimeUnit.SECONDS)
                .writeTimeout(TimeUnit.SECONDS)
                .build();

        return new RestAdapter.Builder()
                .baseUrl("http://api.example/api/")
                .client(builder.build())
                .addConverterFactory(rest.converter.factory.ConverterFactory.create())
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
                if (service == null) {
                    /** 如果线程1进入了上面的if之后，切换到了线程2，此时线程2也进入了 if，这就说明了这不是一段线程安全的代码 */
                    final RestAdapter adapter = createRetrofit();
                    ServiceValidator.validate(clazz);
                    if (adapter.isDebug) {
                        MethodFilter methodFilter = MethodFilter.getInstance();
                        for (Method method : clazz.getDeclaredMethods()) {
                            if (methodFilter.shouldFilter(method)) {
                                continue;
                            }
                            adapter.intercept(method);
                        }
                    }

                    service = (ApiService) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                            new ServiceProxyHandler(adapter, clazz));
                    // 缓存服务实例
                    instances.put(clazz, service);
                }
            }
        }
        return service;
    }

    /** 清理CACHE */
    private static void clearCache() {
        instances.clear();
    }

}
