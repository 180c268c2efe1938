/*
 * Confirm handler for the menu's no-property dialog: it dismisses the shared ConfirmDialog, clears
 * the static reference, and asks the portal to send its owner-certification property query.
 */
package com.brateria.icomm.neighbor.portal.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class PropertyDialogConfirmListener implements OnClickListener {

	final NeighborPortalFragment portal;
	
	PropertyDialogConfirmListener(NeighborPortalFragment portal) {
		this.portal = portal;
	}
	
	@Override
	public void onClick(View v) {
		ConfirmDialog.dialog.dismiss();
		ConfirmDialog.dialog = null;
		this.portal.queryPropertyList();
	}
	
}
