/*
 * Checks that cancelling a PayloadTask marks its Request cancelled only when that request's future
 * points back at the task. It also checks that running the task to completion or to an exception
 * leaves the request not cancelled.
 */
package com.alipay.client.net.rpc.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PayloadTaskTest {

    private static PayloadTask task(Request request, java.util.concurrent.Callable<Payload> work) {
        // The supplier hands the task its request, and setting request.future links the request
        // back to the task.
        PayloadTask task = new PayloadTask(null, work, () -> request);
        request.future = task;
        return task;
    }

    @Test
    public void cancelledTaskMarksItsRequestCancelled() {
        Request request = new Request();
        task(request, Payload::new).cancel(false);
        assertTrue(request.cancelled);
        Request unbound = new Request();
        new PayloadTask(null, Payload::new, () -> unbound).cancel(false);
        assertFalse(unbound.cancelled);
    }

    @Test
    public void finishedOrFailedTaskLeavesItsRequestRunning() {
        Request done = new Request();
        task(done, Payload::new).run();
        assertFalse(done.cancelled);
        Request failed = new Request();
        task(failed, () -> { throw new HttpTransportException(500, "down"); }).run();
        assertFalse(failed.cancelled);
    }
}
