/*
 * Update button of the optional-update dialog: closes the dialog, then starts a silent update,
 * reporting code 2 only when startUpdate returns true.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

class InstallAfterDismissListener implements View.OnClickListener {
	final VersionChecker owner;

	InstallAfterDismissListener(VersionChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.updateDialog.dismiss();
		owner.updateDialog = null;
		// With no network startUpdate shows the retry dialog and returns false, so nothing is
		// reported here.
		if (owner.startUpdate(owner.versionInfo, true)) {
			owner.callback.onResult(37254, 2, null);
		}
	}
}
