/*
 * Click handler for the force-update dialog's cancel button. It cancels download task 37254 if the
 * download manager holds any tasks, closes and clears the checker's update dialog, then reports
 * -3.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

import com.brateria.icomm.common.net.download.DownloadManager;

class CancelDownloadForceListener implements View.OnClickListener {
	final VersionChecker owner;

	CancelDownloadForceListener(VersionChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		DownloadManager manager = DownloadManager.getInstance();
		if (manager.downloadTasks != null && manager.downloadTasks.size() != 0) {
			manager.cancelTask(37254);
		}
		owner.updateDialog.dismiss();
		owner.updateDialog = null;
		owner.callback.onResult(37254, -3, null);
	}
}
