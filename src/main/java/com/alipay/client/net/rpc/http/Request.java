/*
 * Holds a future for a pending payload, plus a cancellation flag whose volatile writes are visible
 * across threads.
 */
package com.alipay.client.net.rpc.http;

import java.util.concurrent.Future;

public class Request {

    Future<Payload> future;
    volatile boolean cancelled;

    public Future<Payload> getFuture() {
        return future;
    }
}
