/*
 * Runs task callbacks on the Handler's thread, chosen by message code. Code 1 calls finish with
 * the first data element, 2 passes the whole data array to onProgressUpdate, and 3 calls
 * onCancelled. Any other code does nothing after the cast.
 */
package com.netease.epay.sdk.net;

import android.os.Handler;
import android.os.Message;

class TaskResultHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		TaskMessage taskMessage = (TaskMessage) msg.obj;
		switch (msg.what) {
		case 1:
			// There is only one result
			taskMessage.task.finish(taskMessage.data[0]);
			break;
		case 2:
			taskMessage.task.onProgressUpdate(taskMessage.data);
			break;
		case 3:
			taskMessage.task.onCancelled();

		}
	}
}
