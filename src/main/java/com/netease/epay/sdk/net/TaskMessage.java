/*
 * Pairs an AsyncRequest with its result array for TaskResultHandler.
 */
package com.netease.epay.sdk.net;

class TaskMessage {
	final AsyncRequest task;
	final Object[] data;

	TaskMessage(AsyncRequest task, Object[] data) {
		this.task = task;
		this.data = data;
	}
}
