package com.brateria.icomm.common.net.download;

import com.brateria.android.toolkit.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理：每个任务在后台线程中以 GET 下载到文件路径，校验MD5，在主线程回调状态
 */
public class DownloadManager {
	private static DownloadManager instance;

	/** 进行中的下载任务，以文件信息的 id 为键 */
	public final Map<Integer, DownloadTask> downloadTasks = new ConcurrentHashMap<Integer, DownloadTask>();

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	/** 添加下载任务；同一 id 的任务正在下载时忽略，已取消还未结束时在它结束后开始 */
	public synchronized void addTask(DownloadRequest request) {
		int id = request.getFileInfo().id;
		DownloadTask task = new DownloadTask(this, request);
		DownloadTask running = downloadTasks.get(id);
		if (running != null && !running.cancelled) {
			Logger.info("任务 " + id + " 正在下载");
			return;
		}
		downloadTasks.put(id, task);
		if (running == null) {
			start(task);
		}
	}

	void start(DownloadTask task) {
		new Thread(task, "download-" + task.request.getFileInfo().id).start();
	}

	/** 取消下载任务，任务结束时已下载的部分被删除 */
	public void cancelTask(int id) {
		DownloadTask task = downloadTasks.get(id);
		if (task != null) {
			task.cancelled = true;
		}
	}
}
