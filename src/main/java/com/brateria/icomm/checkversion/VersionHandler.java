package com.brateria.icomm.checkversion;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.config.TaskConfig;
import com.brateria.icomm.checkversion.data.vo.CheckVersionVo;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.net.download.DownloadCallback;
import com.brateria.icomm.common.net.download.a.PatchMergeTask;
import com.brateria.icomm.common.net.download.data.SWDownloadFileInfo;

import java.lang.ref.WeakReference;

class VersionHandler extends Handler {
	private WeakReference<VersionChecker> activityRef;

	public VersionHandler(VersionChecker activity) {
		activityRef = new WeakReference<VersionChecker>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestSender.REQUEST_CODE_3) {
			TaskConfig config = (TaskConfig) msg.obj;

			if (config.silent) {
				CheckVersionVo versionInfo = JsonVoParser.getJsonObject(config.extra.toString(), CheckVersionVo.class);
				activityRef.get().versionInfo = versionInfo;

				if (SWVerificationUtil.isEmpty(versionInfo.getUpdate()) || "0".equals(versionInfo.getUpdate())) {
					/** 不需要升级 */
					activityRef.get().callback.onResult(37254, 0, null);
				} else {
					/** 需要升级 */
					if (Integer.parseInt(versionInfo.getIsOptional()) == 0) {
						activityRef.get().showOptionalUpdateDialog();
					} else {
						activityRef.get().showForceUpdateDialog();
					}
				}
			} else {
				Logger.error("客户端版本检测失败");
				if (config.extra == null || "".equals(config.extra)) {
					activityRef.get().showErrorDialog();
				} else {
					activityRef.get().showMessageDialog(config.extra.toString());
				}
			}
		} else if (msg.what == 37512) {
			int downloadState = msg.arg1;
			int progress = msg.arg2;

			if (downloadState == DownloadCallback.STATE_START) {
				// 开始下载
				activityRef.get().updateDialog.getProgressText().setText("已下载0%");
			} else if (downloadState == DownloadCallback.STATE_PROGRESS) {
				// 下载进度
				activityRef.get().updateDialog.getProgressBar().setProgress(progress);
				activityRef.get().updateDialog.getProgressText().setText("已下载" + progress + "%");
			} else if (downloadState == DownloadCallback.STATE_CANCELLED) {

			} else if (downloadState == DownloadCallback.STATE_FAILED) {
				// 下载失败
				if (activityRef.get().updateDialog != null && activityRef.get().updateDialog.isShowing()) {
					activityRef.get().updateDialog.dismiss();
					activityRef.get().updateDialog = null;
				}

				activityRef.get().showDownloadFailedDialog();
			} else if (downloadState == DownloadCallback.STATE_SUCCESS) {
				// 下载完成
				activityRef.get().updateDialog.getProgressBar().setProgress(progress);
				activityRef.get().updateDialog.getProgressText().setText("已下载" + progress + "%");
				activityRef.get().updateDialog.dismiss();
				activityRef.get().updateDialog = null;

				/** 应用安装 */
				if (msg.obj != null && (msg.obj instanceof SWDownloadFileInfo)) {
					SWDownloadFileInfo fileInfo = (SWDownloadFileInfo) msg.obj;

					if (fileInfo.installType == 2) {
						Logger.error("开始合成更新包");
						activityRef.get().apkPath = activityRef.get().context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/iComm_V"
								+ fileInfo.version + ".apk";

						PatchMergeTask mergeExecutor = new PatchMergeTask(activityRef.get().context, new VersionHandler(activityRef.get()), 37768);
						mergeExecutor.execute(activityRef.get().context.getApplicationContext().getPackageResourcePath(), activityRef.get().apkPath, fileInfo.fileCreatePath);
					} else {
						AppUtils.installApk(activityRef.get().context, fileInfo.fileCreatePath);
						activityRef.get().callback.onResult(37254, 3, null);
					}
				}

			}
		} else if (msg.what == 37768) {
			/** 合成更新包回调 */
			if (msg.arg1 == 0) {
				Logger.error("合成更新包成功，开始安装");
				AppUtils.installApk(activityRef.get().context, activityRef.get().apkPath);
				activityRef.get().callback.onResult(37254, 3, null);
			} else {
				// 合成失败，与下载失败一样提示重试或退出
				activityRef.get().showDownloadFailedDialog();
			}
		}
	}
}
