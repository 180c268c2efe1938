/*
 * Retry button of the download-failed dialog: closes it and opens a fresh force-update dialog,
 * where the user must press update again to restart the download.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

import com.brateria.icomm.common.widget.dialog.CommonDialog;

class RetryDownloadListener implements View.OnClickListener {
	private final CommonDialog dialog;
	final VersionChecker owner;

	RetryDownloadListener(VersionChecker owner, CommonDialog dialog) {
		this.owner = owner;

		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		owner.showForceUpdateDialog();
	}

}
