/*
 * Base class that holds a reflected method together with a number, text, a byte array, a name and
 * a filter flag, set once by its constructor.
 */
package com.alipay.client.net.rpc.http;

import java.lang.reflect.Method;

public abstract class BaseMethodInfo implements Marked {

    protected Method method;
    protected int code;
    protected String text;
    protected byte[] bytes;
    protected String name;
    protected boolean filter;

    /**
     * The fields do not share the argument names: timeoutInSeconds goes into code, content into
     * text, entity into bytes and appToken into name.
     */
    public BaseMethodInfo(final Method method, final int timeoutInSeconds, final String content,
                          final byte[] entity, final String appToken, final boolean filter) {
        this.method = method;
        this.code = timeoutInSeconds;
        this.text = content;
        this.bytes = entity;
        this.name = appToken;
        this.filter = filter;
    }

}
