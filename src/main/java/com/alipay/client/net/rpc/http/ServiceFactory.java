/*
 * Abstract factory that makes an instance of an interface type within a scope.
 */
package com.alipay.client.net.rpc.http;

public abstract class ServiceFactory {

    public abstract <T> T create(Class<T> interfaceType, Scope scope);

}
