/*
 * Handles three kinds of message on its looper's thread: the check-version reply (REQUEST_CODE_3),
 * download state (37512) and the patch-merge result (37768). It holds the checker weakly and
 * dereferences it at each step. It turns replies into dialogs, progress into updateDialog changes,
 * and finished downloads into an install or a patch merge. A merge is given a new VersionHandler
 * and reports back under 37768.
 */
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
import com.brateria.icomm.common.net.download.PatchMergeTask;
import com.brateria.icomm.common.net.download.data.SWDownloadFileInfo;

import java.lang.ref.WeakReference;

class VersionHandler extends Handler {
	/**
	 * A weak reference does not keep the checker, or the context it holds, reachable; every use
	 * calls get() again.
	 */
	private WeakReference<VersionChecker> checkerRef;

	public VersionHandler(VersionChecker checker) {
		checkerRef = new WeakReference<VersionChecker>(checker);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestSender.REQUEST_CODE_3) {
			TaskConfig config = (TaskConfig) msg.obj;

			// A silent config is treated as a successful reply whose extra holds the JSON; the
			// else branch treats extra as error text.
			if (config.silent) {
				CheckVersionVo versionInfo = JsonVoParser.getJsonObject(config.extra.toString(), CheckVersionVo.class);
				checkerRef.get().versionInfo = versionInfo;

				// An empty or "0" update field means no update and reports code 0. Otherwise
				// isOptional chooses the dialog, with 0 meaning optional; a non-numeric isOptional
				// makes parseInt throw.
				if (SWVerificationUtil.isEmpty(versionInfo.getUpdate()) || "0".equals(versionInfo.getUpdate())) {
					/** 不需要升级 */
					checkerRef.get().callback.onResult(37254, 0, null);
				} else {
					/** 需要升级 */
					if (Integer.parseInt(versionInfo.getIsOptional()) == 0) {
						checkerRef.get().showOptionalUpdateDialog();
					} else {
						checkerRef.get().showForceUpdateDialog();
					}
				}
			} else {
				Logger.error("客户端版本检测失败");
				// An empty extra shows the generic error dialog; any other value is shown as the
				// server's message.
				if (config.extra == null || "".equals(config.extra)) {
					checkerRef.get().showErrorDialog();
				} else {
					checkerRef.get().showMessageDialog(config.extra.toString());
				}
			}
		} else if (msg.what == 37512) {
			int downloadState = msg.arg1;
			int progress = msg.arg2;

			if (downloadState == DownloadCallback.STATE_START) {
				// 开始下载
				checkerRef.get().updateDialog.getProgressText().setText("已下载0%");
			} else if (downloadState == DownloadCallback.STATE_PROGRESS) {
				// 下载进度
				checkerRef.get().updateDialog.getProgressBar().setProgress(progress);
				// Example: progress 45 sets the bar to 45 and the text to 已下载45%.
				checkerRef.get().updateDialog.getProgressText().setText("已下载" + progress + "%");
			} else if (downloadState == DownloadCallback.STATE_CANCELLED) {

			} else if (downloadState == DownloadCallback.STATE_FAILED) {
				// 下载失败
				if (checkerRef.get().updateDialog != null && checkerRef.get().updateDialog.isShowing()) {
					// Closes any open update dialog before showing the failed dialog, so the two
					// do not stack.
					checkerRef.get().updateDialog.dismiss();
					checkerRef.get().updateDialog = null;
				}

				checkerRef.get().showDownloadFailedDialog();
			} else if (downloadState == DownloadCallback.STATE_SUCCESS) {
				// 下载完成
				checkerRef.get().updateDialog.getProgressBar().setProgress(progress);
				checkerRef.get().updateDialog.getProgressText().setText("已下载" + progress + "%");
				// The dialog shows the final progress, then closes; the result is reported by the
				// install step below, not here.
				checkerRef.get().updateDialog.dismiss();
				checkerRef.get().updateDialog = null;

				/** 应用安装 */
				if (msg.obj != null && (msg.obj instanceof SWDownloadFileInfo)) {
					SWDownloadFileInfo fileInfo = (SWDownloadFileInfo) msg.obj;

					// Install type 2 is a patch: it is merged with the installed app's own APK
					// into apkPath, and the merge reports back under 37768.
					if (fileInfo.installType == 2) {
						Logger.error("开始合成更新包");
						// Same directory and name pattern that buildApkPath uses for a full
						// package.
						checkerRef.get().apkPath = checkerRef.get().context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/iComm_V"
								+ fileInfo.version + ".apk";

						PatchMergeTask mergeExecutor = new PatchMergeTask(checkerRef.get().context, new VersionHandler(checkerRef.get()), 37768);
						// Arguments, in order: the installed APK, the output path apkPath, and the
						// downloaded patch.
						mergeExecutor.execute(checkerRef.get().context.getApplicationContext().getPackageResourcePath(), checkerRef.get().apkPath, fileInfo.fileCreatePath);
					} else {
						// A full package goes straight to the installer and reports code 3.
						AppUtils.installApk(checkerRef.get().context, fileInfo.fileCreatePath);
						checkerRef.get().callback.onResult(37254, 3, null);
					}
				}

			}
		} else if (msg.what == 37768) {
			/** 合成更新包回调 */
			if (msg.arg1 == 0) {
				// arg1 of 0 means the merge succeeded; any other value shows the download-failed
				// dialog, offering retry or exit.
				Logger.error("合成更新包成功，开始安装");
				AppUtils.installApk(checkerRef.get().context, checkerRef.get().apkPath);
				checkerRef.get().callback.onResult(37254, 3, null);
			} else {
				// 合成失败，与下载失败一样提示重试或退出
				checkerRef.get().showDownloadFailedDialog();
			}
		}
	}
}
