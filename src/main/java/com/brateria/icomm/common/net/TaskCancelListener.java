/*
 * Cancel listener for RequestTask's loading dialog.
 */
package com.brateria.icomm.common.net;

import android.content.DialogInterface;
import android.os.Message;

class TaskCancelListener implements DialogInterface.OnCancelListener {
    final RequestTask task;

    TaskCancelListener(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Message message = Message.obtain();
        // 614697 is the code RequestHandler treats as a user cancel; the message is sent before
        // the task is cancelled.
        message.what = 614697;
        task.config.handler.sendMessage(message);
        task.cancel(true);
    }

}
