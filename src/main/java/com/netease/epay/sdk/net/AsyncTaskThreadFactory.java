/*
 * Names each new thread "AsyncTask #" plus a counter that starts at 1, giving "AsyncTask #1",
 * "AsyncTask #2" and so on. The AtomicInteger keeps the numbers unique across concurrent calls.
 */
package com.netease.epay.sdk.net;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
	}
}
