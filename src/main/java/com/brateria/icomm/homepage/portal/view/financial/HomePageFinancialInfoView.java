/*
 * Shows one financial product tile on the homepage and opens a product detail web page when
 * tapped. It inflates its layout, then shows either placeholder text or the product's name and a
 * rate line with an enlarged number. bindData runs once during construction with no data and again
 * on each setFinancialInfoVo, so the tile switches between the placeholder and the product state.
 * Clearing the data on detach sends later clicks to the no-data branch, which publishes an event
 * instead of navigating.
 */
package com.brateria.icomm.homepage.portal.view.financial;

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
import com.brateria.icomm.homepage.portal.data.vo.FinancialInfoVo;

/**
 * 首页金融理财区域UI<br>
 * 
 */
public class HomePageFinancialInfoView extends LinearLayout implements View.OnClickListener {

	/** 金融信息 */
	private FinancialInfoVo financialInfo;

    /** 上下文环境 */
    private Context context;

	/**
	 * 构造函数
	 * @param context 上下文环境
	 */
	public HomePageFinancialInfoView(Context context) {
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
	public HomePageFinancialInfoView(Context context, AttributeSet attrs) {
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
	public HomePageFinancialInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.context = context;
		initView();
	}

	/**
	 * 设置金融信息
	 * @param financialInfo 金融信息
	 */
	public void setFinancialInfoVo(FinancialInfoVo financialInfo) {
		this.financialInfo = financialInfo;
		// Passing null restores the placeholder texts and background.
		bindData();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutResources.homepage_view_financial_info, this);
		bindData();
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		setOnClickListener(this);

		// 背景图片
		ImageView backgroundImg = (ImageView) findViewById(ViewIds.rt_homepage_info_financial_right_background_img);

		// 产品名称标签
		TextView nameText = (TextView) findViewById(ViewIds.homepage_financial_info_name_text);

		// 利率文本标签
		TextView rateText = (TextView) findViewById(ViewIds.homepage_financial_info_rate_text);

		if(financialInfo == null){
			// Only the null case sets the background image, so a product bind keeps whatever image
			// was set before.
			backgroundImg.setImageResource(DrawableResources.rt_homepage_info_financial_right_background_none);
			nameText.setTextSize(18);
			nameText.setText("金融理财");
			rateText.setTextSize(14);
			rateText.setText("随时随地为您服务");
		}else{
            nameText.setTextSize(16);
			nameText.setText(financialInfo.getProductName());
            rateText.setTextSize(12);
			//预期年化收益4.18
			if(financialInfo.getDataType() == 0){
				String value = "预期年化收益"+financialInfo.getProfitEndName()+"%";
				Spannable span = new SpannableString(value);
				// "预期年化收益" is six characters, so the span from 6 enlarges the number and the
				// percent sign. With profit end name 4.18 the text is 预期年化收益4.18%, and characters
				// 6 to 11 are sized by AppUtils.toPixels(getContext(), 24).
				span.setSpan(new AbsoluteSizeSpan(AppUtils.toPixels(getContext(), 24)), 6, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rateText.setText(span);
			}else{
				//贷款利率4.18
				String value = "贷款利率"+financialInfo.getProfitEndName()+"%";
				Spannable span = new SpannableString(value);
				// Any data type other than 0 is shown as a loan rate. "贷款利率" is four characters,
				// so the enlarged span starts at 4 and covers the rate and "%".
				span.setSpan(new AbsoluteSizeSpan(AppUtils.toPixels(getContext(), 24)), 4, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rateText.setText(span);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Once the tile is detached it no longer holds the product, so a later click reaches the
		// placeholder branch.
		financialInfo = null;
		super.onDetachedFromWindow();
	}

    @Override
    public void onClick(View view) {
    	//没数据
		if(financialInfo == null){
			// With no product, a tap publishes "choiceFinancialCycle" on the application's
			// valueObservable instead of opening a page.
			SWApplication.getInstance().valueObservable.publish("choiceFinancialCycle");
		}else {
			// 打开金融产品详情页面
			if (context instanceof FragmentActivity) {
				FragmentActivity activity = (FragmentActivity) context;
				try {
					FragmentManager fm = activity.getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();
					// The detail fragment class is loaded by name and created reflectively. It
					// must be a BaseFragment, or the cast below throws into the catch.
					Class<?> clsWebFmt = Class.forName("com.brateria.icomm.common.widget.webview.handlers.LoadingView");
					Bundle bundle = new Bundle();
					// Data type 0 opens the market info page and any other value opens the loan
					// info page, each with the product id after "#info/".
					if(financialInfo.getDataType() == 0){
						bundle.putString("url", ServerUrls.getSecondaryBaseUrl() + "/market_info.html#info/" +
								financialInfo.getProductId());
					}else{
						bundle.putString("url", ServerUrls.getSecondaryBaseUrl() + "/loan_info.html#info/" +
								financialInfo.getProductId());
					}
					BaseFragment f = (BaseFragment) clsWebFmt.newInstance();
					f.setArguments(bundle);
					Fragment oldFragment = fm.findFragmentByTag("portal");
					// The fragment tagged "portal" is hidden rather than replaced. The back-stack
					// entry lets Back pop the detail page and show the portal again.
					transaction.hide(oldFragment).add(ViewIds.ui_portal_main_layout, f, "financialMarketDetail");
					transaction.addToBackStack("financialMarketDetail");
					transaction.commit();
				} catch (Exception e) {
					// Any failure in the lookup, instantiation or transaction is only printed, and
					// no page opens.
					e.printStackTrace();
				}
			}
		}
    }
}
