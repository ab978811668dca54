/*
 * Dynamic-proxy handler that sends each call on the proxy to a dispatcher. It keeps a registry and
 * the service type alongside the dispatcher.
 */
package com.alipay.client.net.rpc.http;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {

    protected Registry registry;
    protected Class<?> serviceType;
    protected Dispatcher dispatcher;

    public ProxyHandler(final Registry registry, final Class<?> serviceType, final Dispatcher dispatcher) {
        this.registry = registry;
        this.serviceType = serviceType;
        this.dispatcher = dispatcher;
    }

    /**
     * Ignores the proxy instance and passes only the method and arguments on. The dispatcher's
     * result is returned unchanged.
     */
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return dispatcher.dispatch(method, args);
    }

}
