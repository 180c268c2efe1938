/*
 * Binds a list of merchants to list rows. Each row shows a photo, name, discount badges, address
 * text, distance and open status. Each row is inflated once and its child views are cached in a
 * MerchantViewHolder stored as the row's tag, so recycled rows skip the lookups. Because rows are
 * reused, each bind sets or resets every styled property.
 */
package com.brateria.icomm.life.portal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.icomm.ColorResourceIds;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.life.portal.data.vo.MerchantDiscountInfoVo;
import com.brateria.icomm.life.portal.data.vo.MerchantInfoVo;

import java.text.DecimalFormat;
import java.util.List;

public class MerchantListAdapter extends BaseAdapter {

	private Context context;
	private List<MerchantInfoVo> merchants;
	/**
	 * Valid only during the current getView call, which overwrites it with the holder of the row
	 * being bound.
	 */
	private MerchantViewHolder holder;
	/**
	 * Gives one decimal place, so 2.56 becomes 2.6.
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("#.0");
	/** 图片加载选项 */
	private DisplayImageOptions			 imageOptions;
	
	public MerchantListAdapter(Context context) {
		this.context   = context;
		// Shows the default merchant icon while loading, for an empty address and on failure, and
		// caches images in memory and on disk.
		this.imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(DrawableResources.life_portal_merchant_default_icon)
		.showImageForEmptyUri(DrawableResources.life_portal_merchant_default_icon)
		.showImageOnFail(DrawableResources.life_portal_merchant_default_icon)
		.cacheInMemory(true).cacheOnDisk(true).build();
	}
	
	/**
	 * Only stores the reference; the list redraws once notifyDataSetChanged is called on this
	 * adapter.
	 */
	public void setMerchants(List<MerchantInfoVo> merchants) {
		this.merchants = merchants;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked to read it.
		return merchants == null ? 0 : merchants.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching gives the row the parent's layout
			// parameters and leaves attaching to the list.
			convertView = LayoutInflater.from(context).inflate(LayoutResources.life_list_view_merchant_info_item, parent, false);
			this.holder = new MerchantViewHolder(this);
			this.holder.image            = (ImageView)convertView.findViewById(ViewIds.life_list_view_merchant_info_item_image);
			this.holder.nameText         = (TextView)convertView.findViewById(ViewIds.life_list_view_merchant_info_item_name_text);
			this.holder.discount0Image   = (ImageView)convertView.findViewById(ViewIds.life_portal_merchant_discount_value0_image);
			this.holder.discount1Image   = (ImageView)convertView.findViewById(ViewIds.life_portal_merchant_discount_value1_image);
			this.holder.discount2Image   = (ImageView)convertView.findViewById(ViewIds.life_portal_merchant_discount_value2_image);
			this.holder.addrAndTypeText  = (TextView)convertView.findViewById(ViewIds.life_list_view_merchant_info_item_addr_and_type_text);
			this.holder.distText         = (TextView)convertView.findViewById(ViewIds.life_list_view_merchant_info_item_dist_text);
			this.holder.distImage        = (ImageView)convertView.findViewById(ViewIds.life_list_view_merchant_info_item_dist_img);
			this.holder.statusText       = (TextView)convertView.findViewById(ViewIds.life_list_view_merchant_info_item_status_text);
			
			convertView.setTag(holder);
		} else {
			this.holder = (MerchantViewHolder) convertView.getTag();
		}
		
		final MerchantInfoVo merchant = merchants.get(position);
		ImageLoader.getInstance().displayImage(merchant.getImagePathFirst(), this.holder.image, imageOptions);
		
		this.holder.nameText.setText(merchant.getName());
		// Type 0 gets the plain style. Any other value, including null, gets an orange name, the
		// vip icon to the right of the name and orange distance text. Both branches set the same
		// properties, so a recycled row never keeps the other style.
		if ("0".equals(merchant.getType())) {
			this.holder.nameText.setTextColor(Color.BLACK);
			this.holder.nameText.setCompoundDrawables(null, null, null, null);
			this.holder.distImage.setImageResource(DrawableResources.life_portal_normal_location_icon);
			this.holder.distText.setTextColor(Color.parseColor("#999999"));
		} else {
			this.holder.nameText.setTextColor(context.getResources().getColor(ColorResourceIds.orange_txt));
			Drawable drawable = context.getResources().getDrawable(DrawableResources.life_portal_merchant_vip_icon);
			if (drawable != null) {
				// Compound drawables need explicit bounds, so 16 by 14 is converted with
				// AppUtils.toPixels before use.
				drawable.setBounds(0, 0, AppUtils.toPixels(context, 16.0F), AppUtils.toPixels(context, 14.0F));
				this.holder.nameText.setCompoundDrawablePadding(AppUtils.toPixels(context, 5.0F));
			}
			this.holder.nameText.setCompoundDrawables(null, null, drawable, null);
			this.holder.distImage.setImageResource(DrawableResources.life_portal_vip_location_icon);
			this.holder.distText.setTextColor(Color.parseColor("#FB841C"));
		}
		
		// All badges are hidden first so a recycled row drops its previous merchant's badges. Each
		// discount of type 0, 1 or 2 then shows its badge, a repeated type shows it once, and
		// other types are ignored.
		this.holder.discount0Image.setVisibility(View.GONE);
		this.holder.discount1Image.setVisibility(View.GONE);
		this.holder.discount2Image.setVisibility(View.GONE);
		if (merchant.getMerchantDiscountList() != null && 
				merchant.getMerchantDiscountList().size() > 0) {
			
			for (int j = 0; j < merchant.getMerchantDiscountList().size(); j++) {
				MerchantDiscountInfoVo info = merchant.getMerchantDiscountList().get(j);
				if ("0".equals(info.getType())) {
					this.holder.discount0Image.setVisibility(View.VISIBLE);
				} else if ("1".equals(info.getType())) {
					this.holder.discount1Image.setVisibility(View.VISIBLE);
				} else if ("2".equals(info.getType())) {
					this.holder.discount2Image.setVisibility(View.VISIBLE);
				}
			}
		}
		
		this.holder.addrAndTypeText.setText(merchant.getDetail());
		// Distances are in metres. An empty or non-numeric value shows the unknown text, and under
		// 500 shows <500m. 500 to 999 shows the raw string, as in 750m. 1000 or more is divided by
		// 1000, so 2560 shows 2.6km.
		if (SWVerificationUtil.isEmpty(merchant.getDistance()) || !SWVerificationUtil.validateIsLongString(merchant.getDistance())) {
			this.holder.distText.setText("未知");
		} else {
			long dist = Long.parseLong(merchant.getDistance());
			if (dist < 500) {
				this.holder.distText.setText("<500m");
			} else if (dist >= 500 && dist < 1000) {
				this.holder.distText.setText(merchant.getDistance() + "m");
			} else {
				this.holder.distText.setText(distanceFormat.format(dist / 1000f) + "km");
			}
		}
		
		// Only status 0 counts as open; any other value, including null, shows the resting text
		// and background.
		if ("0".equals(merchant.getBusinessStatus())) {
			this.holder.statusText.setText("营业中");
			this.holder.statusText.setBackgroundResource(DrawableResources.life_portal_merchant_status_in_business);
		} else {
			this.holder.statusText.setText("休息中");
			this.holder.statusText.setBackgroundResource(DrawableResources.life_portal_merchant_status_rest);
		}
		
		return convertView;
	}

}
