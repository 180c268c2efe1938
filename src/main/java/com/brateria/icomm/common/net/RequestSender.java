/*
 * Builds a TaskConfig from a path, a message type, a handler and request parameters serialized to
 * JSON, and starts a RequestTask for it on the shared thread pool. The three send methods differ
 * only in the flags they set. The default shows a loading dialog and reports back, and the
 * dialog-less variant reports back without a dialog. The silent variant also disables the reply,
 * so no Message is built for the handler. The request code constants are distinct values that
 * callers pass as message types.
 */
package com.brateria.icomm.common.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.Gson;
import com.brateria.android.toolkit.config.TaskConfig;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.param.SysReqParam;

public class RequestSender {
    /**
     * Static fields initialize in textual order and each constant pre-increments this counter, so
     * REQUEST_CODE_1 is 101 and REQUEST_CODE_30 is 130.
     */
    private static int requestCodeCounter = 100;
    public static final int REQUEST_CODE_1 = ++requestCodeCounter;
    public static final int REQUEST_CODE_2 = ++requestCodeCounter;
    public static final int REQUEST_CODE_3 = ++requestCodeCounter;
    public static final int REQUEST_CODE_4 = ++requestCodeCounter;
    public static final int REQUEST_CODE_5 = ++requestCodeCounter;
    public static final int REQUEST_CODE_6 = ++requestCodeCounter;
    public static final int REQUEST_CODE_7 = ++requestCodeCounter;
    public static final int REQUEST_CODE_8 = ++requestCodeCounter;
    public static final int REQUEST_CODE_9 = ++requestCodeCounter;
    public static final int REQUEST_CODE_10 = ++requestCodeCounter;
    public static final int REQUEST_CODE_11 = ++requestCodeCounter;
    public static final int REQUEST_CODE_12 = ++requestCodeCounter;
    public static final int REQUEST_CODE_13 = ++requestCodeCounter;
    public static final int REQUEST_CODE_14 = ++requestCodeCounter;
    public static final int REQUEST_CODE_15 = ++requestCodeCounter;
    public static final int REQUEST_CODE_16 = ++requestCodeCounter;
    public static final int REQUEST_CODE_17 = ++requestCodeCounter;
    public static final int REQUEST_CODE_18 = ++requestCodeCounter;
    public static final int REQUEST_CODE_19 = ++requestCodeCounter;
    public static final int REQUEST_CODE_20 = ++requestCodeCounter;
    public static final int REQUEST_CODE_21 = ++requestCodeCounter;
    public static final int REQUEST_CODE_22 = ++requestCodeCounter;
    public static final int REQUEST_CODE_23 = ++requestCodeCounter;
    public static final int REQUEST_CODE_24 = ++requestCodeCounter;
    public static final int REQUEST_CODE_25 = ++requestCodeCounter;
    public static final int REQUEST_CODE_26 = ++requestCodeCounter;
    public static final int REQUEST_CODE_27 = ++requestCodeCounter;
    public static final int REQUEST_CODE_28 = ++requestCodeCounter;
    public static final int REQUEST_CODE_29 = ++requestCodeCounter;
    public static final int REQUEST_CODE_30 = ++requestCodeCounter;
    /**
     * These are aliases rather than new codes: REQUEST_PAY is 107 and REQUEST_PAY_CALLBACK is 108,
     * the same values as REQUEST_CODE_7 and REQUEST_CODE_8.
     */
    public static final int REQUEST_PAY = REQUEST_CODE_7;
    public static final int REQUEST_PAY_CALLBACK = REQUEST_CODE_8;

    public void sendRequest(Context context, int messageType, String path, Handler handler,
            SysEntityParam<? extends SysReqParam> requestParam) {
        TaskConfig config = new TaskConfig(messageType, handler);

        config.label = path;
        config.data = new Gson().toJson(requestParam);

        RequestTask requestTask = new RequestTask(context, config);
        // THREAD_POOL_EXECUTOR lets requests run in parallel instead of queuing on AsyncTask's
        // default serial executor.
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    public void sendRequestWithoutDialog(Context context, int messageType, String path, Handler handler,
            SysEntityParam<? extends SysReqParam> requestParam) {
        TaskConfig config = new TaskConfig(messageType, handler);

        config.label = path;
        config.data = new Gson().toJson(requestParam);
        // Only the dialog is turned off; the reply Message still goes to the handler.
        config.showDialog = false;

        RequestTask requestTask = new RequestTask(context, config);
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void sendSilentRequest(Context context, int messageType, String path,
            Handler handler, SysEntityParam<? extends SysReqParam> requestParam) {
        TaskConfig config = new TaskConfig(messageType, handler);

        config.label = path;
        config.data = new Gson().toJson(requestParam);
        config.showDialog = false;
        // With enabled false, processConfig builds no Message, so the handler passed in receives
        // no result.
        config.enabled = false;

        RequestTask requestTask = new RequestTask(context, config);
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
