package com.brateria.icomm.common.net.download;

/**
 * 在主线程把下载状态交给回调；任务取消后只送出取消状态
 */
class DownloadStateNotice implements Runnable {
	private final DownloadTask task;
	private final int state;
	private final int progress;
	private final int extra;

	DownloadStateNotice(DownloadTask task, int state, int progress, int extra) {
		this.task = task;
		this.state = state;
		this.progress = progress;
		this.extra = extra;
	}

	@Override
	public void run() {
		if (task.cancelled && state != DownloadCallback.STATE_CANCELLED) {
			return;
		}
		task.request.getCallback().onDownloadStateChanged(state, progress, extra, task.request.getFileInfo());
	}
}
