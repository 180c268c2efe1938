/*
 * Update button of the force-update dialog. It switches the dialog into progress mode, rebinds the
 * close icon, then starts a non-silent update whose state comes back to the checker.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

class StartDownloadListener implements View.OnClickListener {
	final VersionChecker owner;

	StartDownloadListener(VersionChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.updateDialog.getProgressLayout().setVisibility(View.VISIBLE);
		owner.updateDialog.getUpdateButton().setVisibility(View.GONE);
		// From here on, closing the dialog also cancels the running download task.
		owner.updateDialog.getCloseImage().setOnClickListener(new CancelDownloadListener(this));
		owner.startUpdate(owner.versionInfo, false);
	}
}
