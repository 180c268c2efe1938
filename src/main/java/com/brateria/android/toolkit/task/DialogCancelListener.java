/*
 * When the user cancels the progress dialog, posts a message with code 614697 to the task's
 * handler, then cancels the task and allows its background thread to be interrupted.
 */
package com.brateria.android.toolkit.task;

import android.content.DialogInterface;
import android.os.Message;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogTask task;

    DialogCancelListener(DialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Message message=Message.obtain();
        message.what = 614697;
        task.config.handler.sendMessage(message);
        // Runs after the message is sent because cancellation leads to onCancelled, which clears
        // task.config.
        task.cancel(true);
    }
}
