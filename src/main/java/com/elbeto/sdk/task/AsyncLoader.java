/*
 * Runs a Task's load off the main thread through AsyncTask on a shared pool, then passes the
 * result to the callback in onPostExecute, which AsyncTask runs on the main thread.
 */
package com.elbeto.sdk.task;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncLoader {
	/**
	 * Because the queue is unbounded, extra tasks wait in it and the pool stays at five threads
	 * rather than growing to ten.
	 */
	private static final Executor executor = new ThreadPoolExecutor(5, 10, 30L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	public static abstract class Task<T> {
		protected abstract T load();
	}

	public static abstract class ResultCallback<T> {
		protected abstract void onResult(T result);
	}

	public static <T> void execute(final Task<T> task, final ResultCallback<T> callback) {
		new AsyncTask<AsyncLoader.Task<T>, Integer, T>() {

			@Override
			protected T doInBackground(Task<T>... params) {
				// Yields null when no task was passed.
				return params != null && params.length > 0 ? params[0].load() : null;
			}

			@Override
			protected void onPostExecute(T result) {
				if (callback != null) {
					callback.onResult(result);
				}
			}
		/* 突破串行限制，可以并发执行任务 */}.executeOnExecutor(executor, task);
	}
}
