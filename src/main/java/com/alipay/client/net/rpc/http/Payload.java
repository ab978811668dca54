/*
 * Holds a response as raw bytes plus a text that callers can set.
 */
package com.alipay.client.net.rpc.http;

public class Payload {

    /**
     * Only setText assigns a value here; bytes has no setter in this class.
     */
    protected byte[] bytes;
    protected String  text;

    public final void setText(String text) {
        this.text = text;
    }

    public final byte[] getBytes() {
        return bytes;
    }
}
