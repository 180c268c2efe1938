/*
 * Later button of the optional-update retry dialog: closes it and reports code 2 without starting
 * a download.
 */
package com.brateria.icomm.checkversion;

import android.view.View;

import com.brateria.icomm.common.widget.dialog.CommonDialog;

class UpdateLaterListener implements View.OnClickListener {
	private final CommonDialog dialog;
	final VersionChecker owner;

	UpdateLaterListener(VersionChecker owner, CommonDialog dialog) {
		this.owner = owner;

		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();

		owner.callback.onResult(37254, 2, null);
	}

}
