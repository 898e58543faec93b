package com.netease.mpay.task.base;

import android.os.Handler;
import android.os.Looper;

import com.netease.mpay.server.ServerException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks' background parts one after another on a worker thread (so two tasks never change
 * the account store at once) and hands each outcome to the UI thread.
 */
public class TaskExecutor {
    private static final ExecutorService WORKERS = Executors.newSingleThreadExecutor();

    /** A task's outcome: its result, or the error that stopped it. */
    public static class Handle {
        public Object result;
        public ServerException error;

        public boolean isSuccess() {
            return null == error;
        }
    }

    static void run(final BaseTask task, final BaseTask.Request request) {
        final Handler ui = new Handler(Looper.getMainLooper());
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final Handle handle = new Handle();
                try {
                    handle.result = task.runInBackground(request);
                } catch (ServerException e) {
                    handle.error = e;
                }
                ui.post(new Runnable() {
                    @Override
                    public void run() {
                        task.hideProgress();
                        task.dispatchResult(handle, task.callback);
                    }
                });
            }
        });
    }
}
