/*
 * Shows a non-cancelable, title-less update prompt built from a CheckVersionVo, filling in the
 * version name, the size and the description from one inflated layout. It then shows one of two
 * sections. If the version info carries a complete incremental package, the diff section appears,
 * with the full size struck through next to the incremental size; otherwise the full section
 * appears. The skip and update buttons are bound from whichever section is visible. No click
 * handlers are attached here: callers fetch the buttons, the close image and the progress views
 * through the getters to wire behavior and report download progress.
 */
package com.brateria.icomm.checkversion.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.StyleResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.checkversion.data.vo.CheckVersionVo;

/**
 * 版本更新对话框
 */
public class UpdateDialog extends Dialog {

	/**
	 * 更新信息
	 */
	private CheckVersionVo versionInfo;
	/**
	 * 进度布局
	 */
	private LinearLayout progressLayout;
	/**
	 * 进度条
	 */
	private ProgressBar progressBar;
	/**
	 * 进度文本
	 */
	private TextView progressText;
	/**
	 * 关闭按钮
	 */
	private ImageView closeImage;
	/**
	 * 立即更新按钮
	 */
	private View updateButton;
	/**
	 * 跳过按钮
	 */
	private Button skipButton;

	private TextView versionNameView;

	private TextView versionSizeView;

	private TextView contentView;
	private Button cancelButton;

	public UpdateDialog(Context context, CheckVersionVo versionInfo) {
		super(context, StyleResourceIds.bbjc_dialog_theme);
		// Not cancelable, so the back key and outside touches do not dismiss the dialog; only code
		// calling dismiss closes it.
		setCancelable(false);
		// Window features must be requested before setContentView, which initView calls, so this
		// line has to stay ahead of initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Assigned before initView because bindViews reads versionInfo to fill the texts.
		this.versionInfo = versionInfo;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated with a null parent, so the root's XML layout params are dropped; the params
		// passed to setContentView supply the size instead.
		View contentView = inflater.inflate(LayoutResources.bbjc_dialog_update, null);
		bindViews(contentView);
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		// Width is the full screen width in pixels, for example 1080 on a 1080-pixel-wide display,
		// and height wraps the content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
		setContentView(contentView, params);
	}

	private void bindViews(View contentView) {
		// 关闭按钮
		this.closeImage = (ImageView) contentView.findViewById(ViewIds.bbjc_close_image);
		// 新版本名称
		this.versionNameView = (TextView) contentView.findViewById(ViewIds.bbjc_new_version_name);
		// For example, version "2.1" shows "发现新版本V2.1", and size "15" shows "更新大小：15M" below.
		versionNameView.setText("发现新版本V" + versionInfo.getVersion());
		// 新版本大小
		this.versionSizeView = (TextView) contentView.findViewById(ViewIds.bbjc_new_version_size);
		versionSizeView.setText("更新大小：" + versionInfo.getSize() + "M");
		// 新版本更新描述
		this.contentView = (TextView) contentView.findViewById(ViewIds.bbjc_new_version_content);
		this.contentView.setText(versionInfo.getDescription());
		// 更新进度
		this.progressLayout = (LinearLayout) contentView.findViewById(ViewIds.bbjc_local_download_progressbar);
		this.progressBar = (ProgressBar) contentView.findViewById(ViewIds.bbjc_download_progress);
		this.progressText = (TextView) contentView.findViewById(ViewIds.bbjc_download_progress_text);
		this.cancelButton = (Button) contentView.findViewById(ViewIds.bbjc_update_dialog_cancel_button);
		// The diff layout is chosen only when hasIncPkg is exactly the string "0" and the
		// incremental URL, MD5 and size are all non-empty; if any one is missing, the full layout
		// is used.
		if ("0".equals(versionInfo.getHasIncPkg()) && !SWVerificationUtil.isEmpty(versionInfo.getIncUrl()) && !SWVerificationUtil.isEmpty(versionInfo.getIncMd5())
				&& !SWVerificationUtil.isEmpty(versionInfo.getIncSize())) {
			// 差分包
			contentView.findViewById(ViewIds.bbjc_dialog_none_diff_layout).setVisibility(View.GONE);
			contentView.findViewById(ViewIds.bbjc_dialog_diff_layout).setVisibility(View.VISIBLE);
			// The skip and update ids differ per section, so the getters return the buttons of the
			// section made visible here.
			this.skipButton = (Button) contentView.findViewById(ViewIds.bbjc_dialog_diff_skip_button);
			this.updateButton = contentView.findViewById(ViewIds.bbjc_dialog_diff_update_button);
			TextView originSize = (TextView) contentView.findViewById(ViewIds.bbjc_dialog_old_size_text);
			originSize.setText(versionInfo.getSize() + "M");
			// setFlags replaces the paint's whole flag set with just the strike-through flag.
			originSize.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			TextView diffSize = (TextView) contentView.findViewById(ViewIds.bbjc_dialog_diff_size_text);
			diffSize.setText(versionInfo.getIncSize() + "M");
			// Only the exact string "0" shows the skip button; any other value, including null,
			// hides it and pre-fills the progress text with 0%.
			if ("0".equals(versionInfo.getIsOptional())) {
				skipButton.setVisibility(View.VISIBLE);
			} else {
				skipButton.setVisibility(View.GONE);
				progressText.setText("已下载0%");
			}
		} else {
			// 全量
			contentView.findViewById(ViewIds.bbjc_dialog_none_diff_layout).setVisibility(View.VISIBLE);
			contentView.findViewById(ViewIds.bbjc_dialog_diff_layout).setVisibility(View.GONE);
			this.skipButton = (Button) contentView.findViewById(ViewIds.bbjc_skip_button);
			this.updateButton = contentView.findViewById(ViewIds.bbjc_update_button);
			// Same optional rule as the diff branch: "0" shows skip, anything else hides it and
			// sets the progress text to 0%.
			if ("0".equals(versionInfo.getIsOptional())) {
				skipButton.setVisibility(View.VISIBLE);
			} else {
				skipButton.setVisibility(View.GONE);
				progressText.setText("已下载0%");
			}
		}
	}

	/**
	 * The getters return views bound once in bindViews; the same instances are returned on every
	 * call.
	 */
	public LinearLayout getProgressLayout() {
		return progressLayout;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public TextView getProgressText() {
		return progressText;
	}

	public View getUpdateButton() {
		return updateButton;
	}

	public Button getSkipButton() {
		return skipButton;
	}

	public ImageView getCloseImage() {
		return closeImage;
	}

	public Button getCancelButton() {
		return cancelButton;
	}

}
