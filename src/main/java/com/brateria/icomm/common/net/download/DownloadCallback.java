package com.brateria.icomm.common.net.download;

import com.brateria.icomm.common.net.download.data.SWDownloadFileInfo;

/**
 * 下载状态回调(主线程)
 */
public interface DownloadCallback {
	/** 开始下载 */
	int STATE_START = 9931017;
	/** 下载完成，文件MD5已校验 */
	int STATE_SUCCESS = 9931024;
	/** 下载已取消 */
	int STATE_CANCELLED = 9931025;
	/** 下载失败 */
	int STATE_FAILED = 9931026;
	/** 下载进度 */
	int STATE_PROGRESS = 9931027;

	/**
	 * @param state 状态，见 STATE_*
	 * @param progress 进度百分比(0-100)
	 * @param extra 已下载字节数
	 * @param fileInfo 下载文件信息
	 */
	void onDownloadStateChanged(int state, int progress, int extra, SWDownloadFileInfo fileInfo);
}
