/*
 * Shows one merchant tile on the homepage and opens the merchant's detail web page when tapped. It
 * inflates its layout, then fills a background, the name and a discount line taken from the
 * merchant's first discount. The view's tag picks one of two backgrounds and placeholder text
 * pairs, and it is read only inside bindData, so a tag set after a bind takes effect at the next
 * bind. bindData runs during construction without data and again on each setMerchantInfo. Clearing
 * the data on detach sends later clicks to the no-data branch.
 */
package com.brateria.icomm.homepage.portal.view.merchant;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.homepage.portal.data.vo.MerchantDiscountInfoVo;
import com.brateria.icomm.homepage.portal.data.vo.MerchantInfoVo;

import java.text.DecimalFormat;

/**
 * 首页商家信息UI<br>
 * 
 */
public class HomePageMerchantInfoView extends LinearLayout implements View.OnClickListener {

	/** 商家信息 */
	private MerchantInfoVo merchantInfo;

	/** 数字格式 */
	private DecimalFormat decimalFormat = new DecimalFormat("#.0");

	/** 上下文环境 */
	private Context context;

	/**
	 * 构造函数
	 * @param context 上下文环境
	 */
	public HomePageMerchantInfoView(Context context) {
		super(context);
		// The context is kept for onClick, which navigates only when this context is a
		// FragmentActivity.
		this.context = context;
		initView();
	}

	/**
	 * 构造函数
	 * @param context   上下文环境
	 * @param attrs	    属性集合
	 */
	public HomePageMerchantInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * 构造函数
	 * @param context   上下文环境
	 * @param attrs	    属性集合
	 * @param defStyle  defStyle
	 */
	public HomePageMerchantInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * 设置商家信息
	 * @param merchantInfo 商家信息
	 */
	public void setMerchantInfo(MerchantInfoVo merchantInfo) {
		this.merchantInfo = merchantInfo;
		// A null merchant restores the placeholder texts chosen by the tag.
		bindData();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutResources.homepage_view_merchant_info, this);
		bindData();
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		setOnClickListener(this);

		// 背景图片
		ImageView backgroundImg = (ImageView) findViewById(ViewIds.rt_homepage_info_merchant_backgroud_img);

		// 商家名称标签
		TextView nameText = (TextView) findViewById(ViewIds.homepage_merchant_info_name_text);

		// 折扣文本标签
		TextView discountText = (TextView) findViewById(ViewIds.homepage_merchant_info_discount_text);

		// Only the string "0" selects background 1. A null tag, as during the bind in the
		// constructor, or any other value selects background 2.
		if ("0".equals(getTag())) {
			backgroundImg.setImageResource(DrawableResources.rt_homepage_info_merchant_right_background_1);
		} else {
			backgroundImg.setImageResource(DrawableResources.rt_homepage_info_merchant_right_background_2);
		}

		// 上一个商家没有优惠时折扣标签被隐藏，这里恢复显示
		discountText.setVisibility(View.VISIBLE);
		if (merchantInfo == null) {
			nameText.setTextSize(14);
			discountText.setTextSize(18);
			if ("0".equals(getTag())) {
				nameText.setText("优质实惠");
				discountText.setText("精致生活");
			} else {
				nameText.setText("惊喜享不停");
				discountText.setText("实惠享不停");
			}
		} else {
			nameText.setTextSize(14);
			discountText.setTextSize(14);
			nameText.setText(merchantInfo.getName());
			// Only the first discount in the list is shown, and a null or empty list hides the
			// discount line.
			if(merchantInfo.getMerchantDiscountList() != null && merchantInfo.getMerchantDiscountList().size() > 0){
				//支付享受4.18折
				MerchantDiscountInfoVo discountInfoVo = merchantInfo.getMerchantDiscountList().get(0);
				if("0".equals(discountInfoVo.getType())){
					// "支付享受" is four characters, so the span from 4 enlarges the rate and "折". A
					// value of 4.18 gives 支付享受4.18折, whose characters 4 to 9 are enlarged.
					String value = "支付享受"+discountInfoVo.getValue1()+"折";
					Spannable span = new SpannableString(value);
					span.setSpan(new AbsoluteSizeSpan(AppUtils.toPixels(getContext(), 24)), 4, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					discountText.setText(span);
				}else if("1".equals(discountInfoVo.getType())){
					// 放大“减”字前后的金额
					String value = discountInfoVo.getName();
					// Type 1 shows the discount name itself and enlarges the amounts on both sides
					// of "减", leaving the first character and "减" at normal size. For 满100减20 the
					// index is 4, so spans 1–4 (100) and 5–7 (20) are enlarged.
					int index = value.indexOf("减");
					Spannable span = new SpannableString(value);
					span.setSpan(new AbsoluteSizeSpan(AppUtils.toPixels(getContext(), 24)), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					span.setSpan(new AbsoluteSizeSpan(AppUtils.toPixels(getContext(), 24)), index+1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// For a type other than "0" or "1", the discount line stays visible and keeps
					// its earlier text.
					discountText.setText(span);
				}
			}else {
				discountText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The merchant is dropped on detach, so a click afterwards takes the placeholder branch.
		merchantInfo = null;
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View view) {
		if(merchantInfo == null){
			// With no merchant, a tap publishes "choiceLifeCycle" on the application's
			// valueObservable instead of navigating.
			SWApplication.getInstance().valueObservable.publish("choiceLifeCycle");
		}else {
			// 打开商家详情页面
			if (context instanceof FragmentActivity) {
				FragmentActivity activity = (FragmentActivity) context;
				try {
					FragmentManager fm = activity.getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();
					// The web page fragment is created reflectively. A class that is not a
					// BaseFragment fails the cast and lands in the catch.
					Class<?> clsWebFmt = Class.forName("com.brateria.icomm.common.widget.webview.handlers.LoadingView");
					Bundle bundle = new Bundle();
					// The merchant id is appended after "/shop.html#details/" on the secondary
					// base URL.
					bundle.putString("url", ServerUrls.getSecondaryBaseUrl() + "/shop.html#details/" + merchantInfo.getMerchantId());
					BaseFragment f = (BaseFragment) clsWebFmt.newInstance();
					f.setArguments(bundle);
					Fragment oldFragment = fm.findFragmentByTag("portal");
					// The portal fragment is hidden rather than removed. The "merchantDetail"
					// back-stack entry lets Back return to it.
					transaction.hide(oldFragment).add(ViewIds.ui_portal_main_layout, f, "merchantDetail");
					transaction.addToBackStack("merchantDetail");
					transaction.commit();
				} catch (Exception e) {
					// Any failure in this block is only printed, and no page opens.
					e.printStackTrace();
				}
			}
		}
	}
}
