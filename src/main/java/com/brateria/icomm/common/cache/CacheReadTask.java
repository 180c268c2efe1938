/*
 * Reads a named file from app-private storage on a background thread, passes its text through
 * SWSLNative.s4 with mode 0, and delivers it on the main thread to a ResultCallback. setParams
 * must be called before execute to set the file name and the callback id. The callback gets status
 * 1 with the string, or status 0 with null when the file is absent or reading fails.
 */
package com.brateria.icomm.common.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.natives.swsl.SWSLNative;
import com.brateria.icomm.common.callback.ResultCallback;
import com.brateria.icomm.common.widget.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class CacheReadTask extends AsyncTask<Void, Void, Message> {
	private boolean cancelled;
	private ResultCallback callback;
	private int callbackId;
	private String fileName;
	private String content;
	private Context context;
	private LoadingDialog dialog;

	public CacheReadTask(ResultCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	/**
	 * Returns this for chaining, for example new CacheReadTask(cb, ctx).setParams("home",
	 * 3).execute().
	 */
	public CacheReadTask setParams(String fileName, int callbackId) {
		this.fileName = fileName;
		this.callbackId = callbackId;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Logger.debug("开始读取缓存文件");
		// The loading dialog is shown only when one is set and the task is not flagged cancelled.
		if (!cancelled && dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected Message doInBackground(Void... params) {
		Logger.debug("后台读取缓存文件");
		content = readFile(fileName);
		Message msg = Message.obtain();
		msg.obj = content;
		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		super.onPostExecute(msg);
		Logger.debug("读取缓存文件完成");
		if (null != callback) {
			// A null obj covers both a missing file and a failed read, and both report status 0.
			if (msg.obj != null) {
				callback.onResult(callbackId, 1, msg.obj);
			} else {
				callback.onResult(callbackId, 0, null);
			}
		}
	}

	/**
	 * 读文件
	 * 
	 * @param fileName
	 *            (type: String) (必须)文件名
	 */
	private synchronized String readFile(String fileName) {
		// Synchronized on this task instance; the result stays null if the file is missing or any
		// exception is thrown.
		String result = null;
		if (fileExists(fileName)) {
			try (FileInputStream fis = context.openFileInput(fileName)) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int count = 0;
				// Copies the file in 1024-byte chunks until read returns -1.
				while ((count = fis.read(buffer)) != -1) {
					bos.write(buffer, 0, count);
				}
				// bos.toString decodes the bytes with the platform default charset before the
				// native call.
				result = SWSLNative.s4(bos.toString(), 0);
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private boolean fileExists(String fileName) {
		boolean result = false;
		// A null name, or one not listed in the app's private files, yields false, so readFile
		// never opens it.
		if (fileName != null) {
			for (String file : context.fileList()) {
				if (fileName.equals(file)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
}
