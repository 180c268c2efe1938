/*
 * Bound to the close icon once a download has started. It cancels task 37254 when the manager
 * holds tasks, then goes through the start listener's checker to dismiss and clear the update
 * dialog and report -3.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

import com.brateria.icomm.common.net.download.DownloadManager;

class CancelDownloadListener implements View.OnClickListener {
	final StartDownloadListener owner;

	CancelDownloadListener(StartDownloadListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		DownloadManager manager = DownloadManager.getInstance();
		if (manager.downloadTasks != null && manager.downloadTasks.size() != 0) {
			manager.cancelTask(37254);
		}
		owner.owner.updateDialog.dismiss();
		owner.owner.updateDialog = null;
		owner.owner.callback.onResult(37254, -3, null);
	}

}
