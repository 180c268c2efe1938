/*
 * Caches the child views of one merchant row so MerchantListAdapter can bind a recycled row again
 * without looking them up, and holds the adapter that created it.
 */
package com.brateria.icomm.life.portal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MerchantViewHolder {
	ImageView     image;
	TextView      nameText;
	ImageView     discount0Image;
	ImageView     discount1Image;
	ImageView     discount2Image;
	TextView      addrAndTypeText;
	TextView      distText;
	ImageView     distImage;
	TextView      statusText;
	final MerchantListAdapter adapter;

	MerchantViewHolder(MerchantListAdapter adapter) {
		this.adapter = adapter;
	}
}
