package com.brateria.icomm.common.net.download;

import android.os.Handler;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.http.SslSocketFactoryProvider;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.util.FileMd5Util;
import com.brateria.icomm.common.net.download.data.SWDownloadFileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 一个下载任务(后台线程)
 */
class DownloadTask implements Runnable {
	private final DownloadManager manager;
	final DownloadRequest request;
	private final Handler mainHandler;
	volatile boolean cancelled;

	DownloadTask(DownloadManager manager, DownloadRequest request) {
		this.manager = manager;
		this.request = request;
		this.mainHandler = new Handler(request.getContext().getMainLooper());
	}

	@Override
	public void run() {
		SWDownloadFileInfo info = request.getFileInfo();
		File file = new File(info.fileCreatePath);
		int state;
		int progress = 0;
		long loaded = 0;

		notifyState(DownloadCallback.STATE_START, 0, 0);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(info.url).openConnection();
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(SslSocketFactoryProvider.create(null));
			}
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);

			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			long total = connection.getContentLengthLong();

			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while (!cancelled && (count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					loaded += count;
					if (total > 0 && (int) (loaded * 100 / total) != progress) {
						progress = (int) (loaded * 100 / total);
						notifyState(DownloadCallback.STATE_PROGRESS, progress, loaded);
					}
				}
			} finally {
				out.close();
				in.close();
			}

			if (cancelled) {
				state = DownloadCallback.STATE_CANCELLED;
			} else if (!SWVerificationUtil.isEmpty(info.md5) && !info.md5.equalsIgnoreCase(FileMd5Util.getFileMd5(file))) {
				Logger.error("下载文件MD5校验失败：" + info.url);
				state = DownloadCallback.STATE_FAILED;
			} else {
				state = DownloadCallback.STATE_SUCCESS;
				progress = 100;
			}
		} catch (Exception e) {
			Logger.error("下载失败：" + info.url, e);
			state = cancelled ? DownloadCallback.STATE_CANCELLED : DownloadCallback.STATE_FAILED;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		if (state != DownloadCallback.STATE_SUCCESS) {
			file.delete();
		}
		synchronized (manager) {
			// 取消后同一 id 又添加的任务在本任务结束(文件已删除)后开始
			if (!manager.downloadTasks.remove(info.id, this) && manager.downloadTasks.containsKey(info.id)) {
				manager.start(manager.downloadTasks.get(info.id));
			}
		}
		notifyState(state, progress, loaded);
	}

	/** 非静默任务在主线程回调状态 */
	private void notifyState(int state, int progress, long loaded) {
		if (!request.isSilent() && request.getCallback() != null) {
			mainHandler.post(new DownloadStateNotice(this, state, progress, (int) Math.min(loaded, Integer.MAX_VALUE)));
		}
	}
}
