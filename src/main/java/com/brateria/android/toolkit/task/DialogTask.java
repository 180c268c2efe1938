/*
 * Runs a subclass's processConfig off the main thread while optionally showing a progress dialog,
 * then hands the returned Message to config.handler. The constructor builds the dialog when
 * showDialog is set, onPreExecute shows it, and handleResult closes it when dismissOnFinish is set
 * before sending the result. When the task is cancelled, the result is skipped, the dialog is
 * closed and the config reference is dropped.
 */
package com.brateria.android.toolkit.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.brateria.android.toolkit.config.TaskConfig;

public abstract class DialogTask extends AsyncTask<Void, Void, Message> {
    protected Dialog dialog;
    public TaskConfig config;
    public DialogTask(Context activity,TaskConfig config){
        this.config=config;
        // config must be assigned first, since initDialog reads message and cancelable from it.
        if(this.config.showDialog){
            initDialog(activity,config.title);
        }
    }

    protected void initDialog(Context context,String title){
        dialog = new ProgressDialog(context);
        if(title!=null && title.length()>0){
            dialog.setTitle(title);
        }
        // A null or empty message falls back to a default loading text.
        if(config.message==null || "".equals(config.message))
            ((ProgressDialog) dialog).setMessage("加载中...");
        else
            ((ProgressDialog) dialog).setMessage(config.message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(config.cancelable);
        // The listener is attached only to cancelable dialogs, so only they report a cancel to the
        // handler.
        if(config.cancelable){
            dialog.setOnCancelListener(new DialogCancelListener(this));//设置监听器
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(config.showDialog) dialog.show();
    }
    @Override
    protected Message doInBackground(Void... params) {
        Message message=processConfig(config);
    	// A task cancelled while processConfig ran discards its result; AsyncTask then calls
    	// onCancelled instead of onPostExecute.
    	if(isCancelled()) return null;
        return message;
    }
    
    /**
     * Runs on a background thread; returning null sends nothing to the handler.
     */
    protected abstract Message processConfig(TaskConfig config);

    @Override
    protected void onPostExecute(Message result) {
        handleResult(result);
    }



    /** 处理结果 **/
    protected void handleResult(Message result) {
    	// With dismissOnFinish false, the dialog stays up after the result is sent.
    	if(config.dismissOnFinish) {
	    	if(dialog!=null && dialog.isShowing()) {
	    		dialog.dismiss();
	    		dialog=null;
	    	}
    	}
    	// 提交处理结果
    	if (result != null && config != null) {
    			config.handler.sendMessage(result);
    	}
    }
    
    @Override
    protected void onCancelled() {
    	super.onCancelled();
    	if(dialog!=null) {
    		if(dialog.isShowing()) {
    			dialog.dismiss();
    		}
    		dialog=null;
    	}
    	// Drops the config only after the dialog has been closed.
    	config = null;
    }

}
