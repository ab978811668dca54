/*
 * Wraps a payload-producing callable in a FutureTask. On completion it aligns the cancellation
 * flag of the request held in its slot with the task's own state.
 */
package com.alipay.client.net.rpc.http;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class PayloadTask extends FutureTask<Payload> {

    final Owner owner;
    final Slot  slot;

    PayloadTask(Owner owner, Callable<Payload> callable, Slot slot) {
        super(callable);
        this.owner = owner;
        this.slot = slot;
    }

    // Keeps the cancelled state of the task and its request in step.
    @Override
    protected final void done() {
        Request request = slot.getRequest();
        // Requests without a future take the plain FutureTask completion path and are left
        // unchanged.
        if (request.getFuture() == null) {
            super.done();
            return;
        }

        try {
            get();
            if (!isCancelled() && !request.cancelled) {
                return;
            }
            // This point is reached only when the request was already flagged as cancelled.
            request.cancelled = true;
            if (isCancelled() && isDone()) {
                return;
            }
            cancel(false);
        } catch (InterruptedException ie) {
            new StringBuilder().append(ie);
            return;
        } catch (ExecutionException ex) {
            // Transport exceptions and other execution failures both end here without touching
            // request.cancelled.
            Throwable cause = ex.getCause();
            if ((cause != null) && (cause instanceof HttpTransportException)) {
                ex.getCause();
                return;
            }
            new StringBuilder().append(ex);
            return;
        } catch (CancellationException ce) {
            // A cancelled task marks its request cancelled.
            request.cancelled = true;
            return;
        } catch (Throwable t) {
            throw new RuntimeException("An error occured while executing http request", t);
        }
    }
}
