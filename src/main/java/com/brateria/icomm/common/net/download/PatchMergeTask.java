package com.brateria.icomm.common.net.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.natives.patch.PatchUtil;

/**
 * 增量包合成：execute(旧APK路径, 合成后新APK路径, 增量包路径)，完成后向 handler 发送 what，arg1 为 0 表示成功
 */
public class PatchMergeTask extends AsyncTask<String, Void, Integer> {
	private final Handler handler;
	private final int what;

	public PatchMergeTask(Context context, Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	protected Integer doInBackground(String... params) {
		int result = PatchUtil.patch(params[0], params[1], params[2]);
		Logger.info("增量包合成结果：" + result);
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		Message msg = handler.obtainMessage(what);
		msg.arg1 = result;
		handler.sendMessage(msg);
	}
}
