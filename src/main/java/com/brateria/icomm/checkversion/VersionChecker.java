/*
 * Runs an app update check. requestVersion or requestVersionAsync sends the app's MD5 to the
 * check-version endpoint with a VersionHandler, which stores the parsed reply in versionInfo and
 * calls back into the show methods here. Those dialogs wire the listener classes, which dismiss
 * dialogs, report results for request 37254 through callback, or call startUpdate. startUpdate
 * either opens an already-downloaded package whose MD5 matches, or queues a full or incremental
 * download; non-silent downloads report state through onDownloadStateChanged, which forwards it to
 * the handler as message 37512. updateDialog is shared mutable state: listeners and the handler
 * set it to null after dismissing it.
 */
package com.brateria.icomm.checkversion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.android.toolkit.util.DeviceInfo;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.util.FileMd5Util;
import com.brateria.icomm.ColorResourceIds;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.checkversion.ui.dialog.UpdateDialog;
import com.brateria.icomm.checkversion.data.param.CheckVersionParam;
import com.brateria.icomm.checkversion.data.vo.CheckVersionVo;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.callback.ResultCallback;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.net.download.DownloadCallback;
import com.brateria.icomm.common.net.download.DownloadRequest;
import com.brateria.icomm.common.net.download.DownloadManager;
import com.brateria.icomm.common.net.download.data.SWDownloadFileInfo;
import com.brateria.icomm.common.widget.dialog.CommonDialog;

import java.io.File;

/** 
 * 版本控制工具，负责版本管理 
 */
public class VersionChecker implements DownloadCallback {
	Context context;
	/**
	 * Created per check request and reused for download-state messages; onDownloadStateChanged
	 * creates one if none exists yet.
	 */
	private VersionHandler handler;
	/**
	 * Reply of the last check, set by VersionHandler; the dialogs, the listeners and startUpdate
	 * read it, so it must be set before any of them run.
	 */
	CheckVersionVo versionInfo;
	/**
	 * The update dialog currently in use, or null; code that dismisses it also clears it, and the
	 * handler's progress updates write into it.
	 */
	UpdateDialog updateDialog;
	/**
	 * Target path of the APK produced by merging a patch; VersionHandler sets it before the merge
	 * and reads it when the merge succeeds.
	 */
	String apkPath;
	/**
	 * Receives every outcome; each call made in this package passes request code 37254.
	 */
	ResultCallback callback;

	/** 构造函数 */
	public VersionChecker(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/** 发起版本检测请求 */
	public void requestVersion() {
		CheckVersionParam versionParam = new CheckVersionParam();
		// The request carries the installed app's MD5.
		versionParam.setMd5(AppUtils.getAppMd5(context));

		// Handler() binds to the calling thread's looper, so this must run on a thread that has
		// one, such as the main thread.
		handler = new VersionHandler(this);

		// Differs from requestVersionAsync only in calling sendRequestWithoutDialog instead of
		// sendRequest; either way VersionHandler receives the reply under REQUEST_CODE_3.
		new RequestSender().sendRequestWithoutDialog(context, RequestSender.REQUEST_CODE_3, "/phoneVersions/checkVersion", handler,
				new SysEntityParam<>(versionParam));
	}

	/** 发起版本检测请求 */
	public void requestVersionAsync() {
		CheckVersionParam versionParam = new CheckVersionParam();
		versionParam.setMd5(AppUtils.getAppMd5(context));

		handler = new VersionHandler(this);

		new RequestSender().sendRequest(context, RequestSender.REQUEST_CODE_3, "/phoneVersions/checkVersion", handler,
				new SysEntityParam<>(versionParam));
	}

	/** 显示版本检查出错对话框 */
	final void showErrorDialog() {
		CommonDialog dialog = new CommonDialog(context);
		dialog.getTitleView().setText(context.getString(StringResourceIds.bbjc_errors_1000));
		dialog.getPrimaryButton().setTextColor(context.getResources().getColor(ColorResourceIds.ui_default_confirm_dialog_button_text_color));
		dialog.getPrimaryButton().setText("确定");
		// Confirming reports -1 through UpdateCancelListener, ending the check.
		dialog.getPrimaryButton().setOnClickListener(new UpdateCancelListener(this, dialog));
		dialog.show();
	}

	/** 显示服务器返回消息提示对话框 */
	final void showMessageDialog(String message) {
		CommonDialog dialog = new CommonDialog(context);
		// Falls back to a bundled tip string when the server message is empty.
		dialog.getTitleView().setText(SWVerificationUtil.isEmpty(message) ? context.getText(StringResourceIds.bbjc_tips_1000) : message);

		dialog.getPrimaryButton().setText("退出");
		// The single button reports -1, ending the check.
		dialog.getPrimaryButton().setOnClickListener(new CancelCheckListener(this, dialog));
		dialog.show();
	}

	/** 显示非强制更新对话框 */
	final void showOptionalUpdateDialog() {
		// Stored in the field so the listeners and the handler can dismiss and clear it.
		updateDialog = new UpdateDialog(context, versionInfo);
		// Update dismisses the dialog and starts a silent download; skip and close both just
		// report 2.
		updateDialog.getUpdateButton().setOnClickListener(new InstallAfterDismissListener(this));
		updateDialog.getSkipButton().setOnClickListener(new OptionalInstallListener(this));
		updateDialog.getCloseImage().setOnClickListener(new ConfirmInstallListener(this));
		updateDialog.show();
	}

	/** 显示强制更新对话框 */
	final void showForceUpdateDialog() {
		updateDialog = new UpdateDialog(context, versionInfo);
		// Update keeps this dialog open and turns it into a progress view, because this download
		// is non-silent and reports progress.
		updateDialog.getUpdateButton().setOnClickListener(new StartDownloadListener(this));
		updateDialog.getCloseImage().setOnClickListener(new CancelForceListener(this));
		// The cancel button also cancels a running download before reporting -3.
		updateDialog.getCancelButton().setOnClickListener(new CancelDownloadForceListener(this));
		updateDialog.show();
	}

	/** 显示更新重试提示框 */
	private void showRetryDialog() {
		// Closes any update dialog first so the retry dialog is not stacked on it. Clearing the
		// field tells later code that no progress dialog exists.
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
			updateDialog = null;
		}

		CommonDialog dialog = new CommonDialog(context);

		// An isOptional of "0" means optional, matching VersionHandler. Optional updates retry
		// silently or report 2 on later. Forced updates can only retry through a new force dialog
		// or exit with -4.
		if ("0".equals(versionInfo.getIsOptional())) {
			dialog.getTitleView().setText(context.getText(StringResourceIds.bbjc_tips_1003));
			dialog.getPrimaryButton().setText("重试");
			dialog.getPrimaryButton().setOnClickListener(new OptionalRetryListener(this, dialog));
			dialog.getSecondaryButton().setVisibility(View.VISIBLE);
			dialog.getSecondaryButton().setText("下次再说");
			dialog.getSecondaryButton().setOnClickListener(new UpdateLaterListener(this, dialog));
		} else {
			dialog.getTitleView().setText(context.getText(StringResourceIds.bbjc_tips_1002));
			dialog.getPrimaryButton().setText("重试");
			dialog.getPrimaryButton().setOnClickListener(new RetryUpdateListener(this, dialog));
			dialog.getSecondaryButton().setVisibility(View.VISIBLE);
			dialog.getSecondaryButton().setText("退出");
			dialog.getSecondaryButton().setOnClickListener(new ExitAppListener(this, dialog));
		}

		dialog.show();
	}

	/** 显示下载失败提示框 */
	final void showDownloadFailedDialog() {
		CommonDialog dialog = new CommonDialog(context);
		dialog.getTitleView().setText(context.getText(StringResourceIds.bbjc_tips_1001));
		dialog.getPrimaryButton().setText("重试");
		// Retry reopens the force-update dialog; this dialog is also shown when patch merging
		// fails.
		dialog.getPrimaryButton().setOnClickListener(new RetryDownloadListener(this, dialog));
		dialog.getSecondaryButton().setVisibility(View.VISIBLE);
		dialog.getSecondaryButton().setText("退出");
		dialog.getSecondaryButton().setOnClickListener(new ExitDownloadListener(this, dialog));
		dialog.show();
	}

	/** 构建下载存放路径(完整路径) */
	private String buildApkPath(String version, String incUpdate) {
		// Example: version 2.1 with incUpdate "0" gives <app downloads dir>/iComm_V2.1.patch; any
		// other incUpdate gives iComm_V2.1.apk.
		String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "iComm" + "_V" + version;

		if ("0".equals(incUpdate)) {
			path += ".patch";
		} else {
			path += ".apk";
		}

		return path;
	}

	/** 本地是否已存在当前版本的升级包 */
	private boolean isApkDownloaded(String version) {
		// Uses the same path rule as startUpdate, so a .patch file is checked when hasIncPkg is
		// "0".
		String path = buildApkPath(version, versionInfo.getHasIncPkg());
		File file = new File(path);

		boolean isFile = false;

		if (file.exists()) {
			String fileMd5;
			try {
				fileMd5 = FileMd5Util.getFileMd5(file);
				// The file counts as downloaded only if its MD5 equals the reply's MD5, compared
				// case-insensitively; any exception while hashing leaves the result false.
				isFile = versionInfo.getMd5().equalsIgnoreCase(fileMd5);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return isFile;
	}

	/** 开始版本更新 */
	boolean startUpdate(CheckVersionVo versionInfo, boolean isSilent) {
		boolean result = false;

		// Without network nothing is downloaded: the retry dialog is shown and false is returned.
		if (!DeviceInfo.isNetworkAvailable()) {
			showRetryDialog();
		} else {
			if (isApkDownloaded(versionInfo.getVersion())) {
				/** 安装包已经存在 */
				Logger.info("客户端已经存在");
				// Hands the existing package to the installer through a file URI with the APK MIME
				// type. NEW_TASK lets the activity start even when context is not an activity.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(buildApkPath(versionInfo.getVersion(), versionInfo.getHasIncPkg()))),
						"application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

				result = true;
			} else {
				SWDownloadFileInfo downloadFileInfo = null;
				String path = buildApkPath(versionInfo.getVersion(), versionInfo.getHasIncPkg());

				// A patch is fetched only when hasIncPkg is "0" and its URL, MD5 and size are all
				// non-empty; otherwise the full package URL and MD5 are used.
				if ("0".equals(versionInfo.getHasIncPkg()) && !SWVerificationUtil.isEmpty(versionInfo.getIncUrl())
						&& !SWVerificationUtil.isEmpty(versionInfo.getIncMd5()) && !SWVerificationUtil.isEmpty(versionInfo.getIncSize())) {
					/** 下载增量包 */
					Logger.debug("增量更新下载");

					Logger.debug("下载地址：" + versionInfo.getIncUrl());

					// Install type 2 marks a patch; VersionHandler merges files of this type
					// before installing, while the full package uses type 0.
					downloadFileInfo = new SWDownloadFileInfo(37254, versionInfo.getIncUrl(), path, "We社区",
							DrawableResources.bbjc_notification_icon, 2, versionInfo.getIncMd5(), versionInfo.getVersion());
					// The full package MD5 travels with the patch alongside the patch's own MD5.
					downloadFileInfo.nativePackageMd5 = versionInfo.getMd5();
				} else {
					Logger.debug("安装包下载");

					Logger.debug("下载地址：" + versionInfo.getUrl());

					downloadFileInfo = new SWDownloadFileInfo(37254, versionInfo.getUrl(), path, "We社区",
							DrawableResources.bbjc_notification_icon, 0, versionInfo.getMd5(), versionInfo.getVersion());
				}

				DownloadRequest request = new DownloadRequest(isSilent, downloadFileInfo, context.getApplicationContext());

				// Only non-silent downloads get this checker as callback. Silent ones come from
				// paths that have already dismissed the update dialog, so there is no progress
				// view to update.
				if (!isSilent) {
					request.setCallback(this);
				}

				DownloadManager.getInstance().addTask(request);

				// true means a download was queued, not that it finished.
				result = true;
			}
		}

		return result;
	}

	@Override
	public void onDownloadStateChanged(int state, int progress, int extra, SWDownloadFileInfo fileInfo) {
		/** 初始化 */
		if (handler == null) {
			// Covers downloads whose callback arrives before any check request created a handler;
			// a handler made here binds to the calling thread's looper.
			handler = new VersionHandler(this);
		}

		Message msg = Message.obtain();
		// 37512 is the download-state code VersionHandler listens for; state goes in arg1 and
		// progress in arg2.
		msg.what = 37512;
		// 下载成功时附带文件信息
		if (state == STATE_SUCCESS) {
			// File info is attached only on success, where the handler needs its install type,
			// version and path.
			msg.obj = fileInfo;
		}
		msg.arg1 = state;
		msg.arg2 = progress;

		handler.sendMessage(msg);
	}
}
