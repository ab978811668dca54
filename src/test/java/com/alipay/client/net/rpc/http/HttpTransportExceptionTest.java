/*
 * Checks the message format: the code goes in brackets after "Http Transport error" and the
 * content after " : ". A null code drops the brackets, and null content leaves the text after the
 * colon empty; CODE_7 prints as 7.
 */
package com.alipay.client.net.rpc.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpTransportExceptionTest {

    @Test
    public void messageNamesCodeAndContent() {
        assertEquals("Http Transport error[404] : Not Found",
                new HttpTransportException(404, "Not Found").getMessage());
    }

    @Test
    public void messageWithoutCodeOrContent() {
        assertEquals("Http Transport error : timeout", new HttpTransportException(null, "timeout").getMessage());
        assertEquals("Http Transport error[7] : ", new HttpTransportException(HttpTransportException.CODE_7, null).getMessage());
    }
}
