/*
 * OkHttp interceptor that, when the jz.sdk.host system property is set, rewrites each request's
 * scheme, host and port to that URL while keeping path and query. With the property unset or empty
 * the request passes through unchanged. The property is read again on every request, so a change
 * takes effect from the next call.
 */
package com.cytatec.game.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 系统属性 jz.sdk.host（如 http://127.0.0.1:8765）替换每个请求的协议、主机和端口，路径不变；未设置时请求不变
 */
final class RequestInterceptor implements Interceptor {

    static final String HOST_PROPERTY = "jz.sdk.host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException for a value that is not a full http or https
        // URL, so a bare host name without a scheme fails the request.
        HttpUrl target = HttpUrl.get(host);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
