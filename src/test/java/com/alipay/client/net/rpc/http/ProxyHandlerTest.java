/*
 * Checks that a dynamic proxy built on ProxyHandler passes each interface call to the Dispatcher
 * with the interface's Method and the call's arguments, and that the proxy returns what the
 * dispatcher returns.
 */
package com.alipay.client.net.rpc.http;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

public class ProxyHandlerTest {

    interface Echo {
        String echo(String text, int times);
    }

    @Test
    public void proxiedCallGoesToTheDispatcher() throws Exception {
        // A one-element array lets the lambda record the Method it received.
        final Method[] seen = new Method[1];
        Dispatcher dispatcher = (method, args) -> {
            seen[0] = method;
            return method.getName() + Arrays.toString(args);
        };
        Echo echo = (Echo) Proxy.newProxyInstance(Echo.class.getClassLoader(), new Class<?>[]{Echo.class},
                new ProxyHandler(null, Echo.class, dispatcher));
        // The dispatcher joins the name and the arguments, so echo("hi", 2) gives echo[hi, 2].
        assertEquals("echo[hi, 2]", echo.echo("hi", 2));
        assertEquals(Echo.class.getMethod("echo", String.class, int.class), seen[0]);
    }
}
