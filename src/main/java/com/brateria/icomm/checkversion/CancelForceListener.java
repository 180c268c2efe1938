/*
 * Close-icon handler of the force-update dialog: dismisses and clears the checker's update dialog,
 * then reports -3 to the callback.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

class CancelForceListener implements View.OnClickListener {
	final VersionChecker owner;

	CancelForceListener(VersionChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.updateDialog.dismiss();
		owner.updateDialog = null;

		owner.callback.onResult(37254, -3, null);
	}
}
