package com.netease.epay.sdk.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a pool thread and hands its result to onPostExecute on the thread that
 * called execute (the main thread), through TaskResultHandler. The array given to execute is the
 * one doInBackground receives.
 */
public abstract class AsyncRequest {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new AsyncTaskThreadFactory());

	public final void execute(final Object... params) {
		final TaskResultHandler handler = new TaskResultHandler();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Object result = doInBackground(params);
				handler.obtainMessage(1, new TaskMessage(AsyncRequest.this, new Object[] { result })).sendToTarget();
			}
		});
	}

	protected abstract Object doInBackground(Object[] params);

	protected void onPostExecute(Object result) {
	}

	protected void onProgressUpdate(Object[] values) {
	}

	protected void onCancelled() {
	}

	void finish(Object result) {
		onPostExecute(result);
	}
}
