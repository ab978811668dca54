// The example of the RPC library piece (com.alipay.client.net.rpc.http): an interface proxied through
// ProxyHandler to a Dispatcher of its own, which runs the call on a local service; prints the result.
package rpcexample;

import com.alipay.client.net.rpc.http.Dispatcher;
import com.alipay.client.net.rpc.http.ProxyHandler;
import com.alipay.client.net.rpc.http.Registry;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RpcExample {

    public interface Greeter {
        String greet(String name, int times);
    }

    public static void main(String[] args) {
        final Greeter local = (name, times) -> "你好, " + name + " x" + times;
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public Object dispatch(Method method, Object[] callArgs) {
                System.out.println("dispatch " + method.getName() + " " + java.util.Arrays.toString(callArgs));
                try {
                    return method.invoke(local, callArgs);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        Greeter greeter = (Greeter) Proxy.newProxyInstance(Greeter.class.getClassLoader(),
                new Class<?>[]{Greeter.class}, new ProxyHandler(new Registry() {}, Greeter.class, dispatcher));
        System.out.println("result: " + greeter.greet("rpc", 2));
    }
}
