package com.brateria.icomm.common.net.download;

import android.content.Context;

import com.brateria.icomm.common.net.download.data.SWDownloadFileInfo;

/**
 * 下载请求
 */
public class DownloadRequest {
	/** 静默下载：后台进行，不回调界面 */
	private final boolean silent;
	private final SWDownloadFileInfo fileInfo;
	private final Context context;
	private DownloadCallback callback;

	public DownloadRequest(boolean silent, SWDownloadFileInfo fileInfo, Context context) {
		this.silent = silent;
		this.fileInfo = fileInfo;
		this.context = context;
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	public DownloadCallback getCallback() {
		return callback;
	}

	public boolean isSilent() {
		return silent;
	}

	public SWDownloadFileInfo getFileInfo() {
		return fileInfo;
	}

	public Context getContext() {
		return context;
	}
}
