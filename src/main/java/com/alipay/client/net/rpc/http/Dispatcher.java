/*
 * Declares one hook that turns a reflected method call and its arguments into a result object.
 */
package com.alipay.client.net.rpc.http;

import java.lang.reflect.Method;

public interface Dispatcher {

    Object dispatch(Method method, Object[] args);
}
