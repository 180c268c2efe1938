/*
 * Close-icon handler of the optional-update dialog: dismisses and clears the update dialog and
 * reports code 2 without starting any download.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

class ConfirmInstallListener implements View.OnClickListener {
	final VersionChecker owner;

	ConfirmInstallListener(VersionChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.updateDialog.dismiss();
		owner.updateDialog = null;

		owner.callback.onResult(37254, 2, null);
	}
}
