/*
 * Writes a string to an app-private file on a background thread, after transforming it with
 * SWSLNative.s4 in mode 1 (the read task uses mode 0). setParams must be called before execute.
 * The callback receives id 0, status 1 on success or 0 on failure, and a null object.
 */
package com.brateria.icomm.common.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.natives.swsl.SWSLNative;
import com.brateria.icomm.common.callback.ResultCallback;

import java.io.FileOutputStream;

public class CacheWriteTask extends AsyncTask<Void, Void, Message> {
	private ResultCallback callback;
	private Context context;
	private String fileName;
	private String content;

	public CacheWriteTask(Context ctx, ResultCallback resultCallback) {
		context = ctx;
		callback = resultCallback;
	}

	public CacheWriteTask setParams(String name, String value) {
		fileName = name;
		content = value;
		return this;
	}

	@Override
	protected Message doInBackground(Void... params) {
		Message msg = Message.obtain();
		// what carries the outcome: 1 when writeFile succeeds, 0 when it fails.
		if (this.writeFile(fileName, content)) {
			msg.what = 1;
		} else {
			msg.what = 0;
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		super.onPostExecute(msg);
		if (callback != null) {
			// The callback id is always 0 and msg.obj is never set, so callers get only the
			// status.
			callback.onResult(0, msg.what, msg.obj);
		}
	}

	/**
	 * 写文件
	 * 
	 * @param fileName
	 *            (type: String) (必须)文件名
	 * @param content
	 *            (type: String) (必须)文件内容
	 */
	private boolean writeFile(String fileName, String content) {
		// Stays true unless the native call or the file write throws.
		boolean result = true;
		Logger.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		// Logs the content before the transform is applied.
		Logger.debug("要缓存的内容：" + content);
		Logger.debug("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		try {
			content = SWSLNative.s4(content, 1);
			// MODE_PRIVATE overwrites any existing file of that name, and getBytes uses the
			// platform default charset.
			try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
				fos.write(content.getBytes());
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

}
