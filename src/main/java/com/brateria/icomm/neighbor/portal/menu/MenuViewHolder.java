/*
 * Caches the four child views of one portal menu item so PortalMenuAdapter can skip findViewById
 * on recycled rows.
 */
package com.brateria.icomm.neighbor.portal.menu;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {

	final PortalMenuAdapter adapter;
	ImageView icon;
	TextView name;
	ImageView hotImage;
	TextView expressCount;

	MenuViewHolder(PortalMenuAdapter adapter) {
		this.adapter = adapter;
	}

}
