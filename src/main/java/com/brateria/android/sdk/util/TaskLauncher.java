package com.brateria.android.sdk.util;

import android.os.Handler;

import com.brateria.android.sdk.request.task.BackgroundTask;

import java.util.HashMap;

/**
 * 发起请求的公用类
 *
 */
public class TaskLauncher {
    public static void launchRequest(Handler handler, HashMap<String, String> params, HashMap<String, String> files, int taskId) {
        new BackgroundTask(handler).execute(params, files, taskId);
    }
}
