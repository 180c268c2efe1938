/*
 * Builds an error panel from an inflated layout and fills its icon, title and subtitle once. It
 * chooses one of two messages by the error type passed to the constructor.
 */
package com.brateria.icomm.homepage.portal.view.error;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;

/**
 * 首页错误提示界面<br>
 * 
 */
public class HomePageErrorInfoView extends LinearLayout {

	/** 错误类型，0：表示附近无合作商家，其他：表示定位失败 */
	private int errorType;

	/**
	 * 构造函数
	 * @param context   上下文环境
	 * @param errorType 错误类型
	 */
	public HomePageErrorInfoView(Context context, int errorType) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation must come before refreshContent, because its findViewById calls look up
		// children of this layout.
		inflater.inflate(LayoutResources.homepage_view_error_info, this);
		this.errorType = errorType;
		refreshContent();
	}

	/**
	 * 返回错误类型
	 * @return 错误类型 0：表示附近无合作商家，其他：表示定位失败
	 */
	public int getErrorType() {
		return errorType;
	}

	/**
	 * 刷新数据
	 */
	private void refreshContent() {
		// The panel is given a fixed tag string.
		setTag("homepageErrorInfo");
		
		// 标题文本
		TextView titleText = (TextView) findViewById(ViewIds.homepage_error_info_title_text);
		
		// 子标题文本
		TextView subTitleText = (TextView) findViewById(ViewIds.homepage_error_info_sub_title_text);
		
		// 图标图片
		ImageView iconImg = (ImageView) findViewById(ViewIds.homepage_error_info_icon_img);

		// Only type 0 gets the no-nearby-merchant icon and texts. Every other value, negatives
		// included, gets the location-failure icon and texts.
		if(errorType == 0){
			iconImg.setImageResource(DrawableResources.rt_homepage_info_merchant_none_icon);
			titleText.setText("新大陆开拓中");
			subTitleText.setText("2000米以内暂无合作商铺");
		} else{
			iconImg.setImageResource(DrawableResources.rt_homepage_info_location_fail_icon);
			titleText.setText("众里寻您千百度");
			subTitleText.setText("还是无从知晓您所在何处");
		}
	}
}
