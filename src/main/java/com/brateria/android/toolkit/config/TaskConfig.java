/*
 * Carries the settings for one background task: the payload, where results go and with which
 * message type, and how the progress dialog behaves. The constructor sets only messageType and
 * handler; every other field keeps its default unless assigned directly.
 */
package com.brateria.android.toolkit.config;

import android.os.Handler;

public class TaskConfig {
	/** 任务，传递给线程的数据配置 **/
	public Object data=null;
	/** 任务，传递给线程的额外内容配置 **/
	public Object extra=null;
	
	/** 标识该配置 **/
	public String tag;
	/** 该配置的标签 **/
	public String label;
	/** 接收处理结果的句柄 **/
	public Handler handler;
	/** 处理结果消息 **/
	public int messageType;
	
	/** 任务启动时，显示进度时的Title **/
	public String title=null;
	/** 任务启动时，显示进度时的内容 **/
	public String message=null;
	/** 是否静默执行 **/
	public boolean silent;
	/** 是否需要显示加载框 **/
	public boolean showDialog = true;
	public boolean retainOnError = false;
	/** 是否在完成后关闭 * */
	public boolean dismissOnFinish = true;
	/** 是否可以点击取消 **/
	public boolean cancelable=false;
	
	public boolean enabled = true;

	
	/**
	 * handler must be non-null when a result is returned or the dialog is cancelable, because both
	 * paths send to it without a check.
	 */
	public TaskConfig(int messageType,Handler handler){
		this.messageType=messageType;
		this.handler=handler;
	}
}
