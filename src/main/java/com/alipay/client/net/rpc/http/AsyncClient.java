/*
 * Declares one operation that submits a request and returns a future payload.
 */
package com.alipay.client.net.rpc.http;

import java.util.concurrent.Future;

public interface AsyncClient {

    public Future<Payload> submit(Request request);
}
