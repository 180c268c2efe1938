/*
 * Shows a tappable home-page card and routes taps to match what it shows. With no notice it shows
 * fixed default texts; with a notice it shows that notice's content. Each constructor inflates the
 * layout into this view and renders the default texts, and setNoticeInfo swaps in a notice and
 * renders again. A tap without a notice publishes an event on the application's value observable.
 * A tap with a notice opens a web fragment for the notice's property on top of the portal
 * fragment.
 */
package com.brateria.icomm.homepage.portal.view.property;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.homepage.portal.data.vo.NoticeInfoVo;

public class HomePagePropertyInfoView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Kept from the constructor so onClick can check whether it is a FragmentActivity, which owns
	 * the fragment manager.
	 */
	private Context context;
	
	/** 公告 */
	private NoticeInfoVo   notice;
	
	public HomePagePropertyInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public HomePagePropertyInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public HomePagePropertyInfoView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	/**
	 * Passing null returns the card to the default texts and to the event-publishing tap.
	 */
	public void setNoticeInfo(NoticeInfoVo notice) {
		this.notice = notice;
		refreshContent();
	}

	private void initView() {
		LayoutInflater inflate = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflate.inflate(LayoutResources.homepage_view_property_info, this);
		
		refreshContent();
	}
	
	/**
	 * A view holds a single click listener, so registering it on each refresh just replaces it.
	 * Notice mode uses smaller sizes (16 and 12) than the default mode (18 and 14), and puts the
	 * notice content in the lower text.
	 */
	private void refreshContent() {
		this.setOnClickListener(this);
		
		TextView name    = (TextView)findViewById(ViewIds.homepage_property_info_name_text);
		TextView content = (TextView)findViewById(ViewIds.homepage_property_info_content_text);
		
		if (notice == null) {
			name.setTextSize(18);
			name.setText("感受We关怀");
			
			content.setTextSize(14);
			content.setText("尽享We服务");
		} else {
			name.setTextSize(16);
			name.setText("物业公告");
			
			content.setTextSize(12);
			content.setText(notice.getContent());
		}
	}
	
	protected void onDetachedFromWindow() {
		// Once the notice is cleared, a reattached card takes the no-notice tap path until
		// setNoticeInfo is called again; the texts are not rendered again here.
		this.notice = null;
		
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View view) {
		if (notice == null) {
			SWApplication app = SWApplication.getInstance();
			app.valueObservable.publish("choiceNeighborCycle");
		} else {
			if (context instanceof FragmentActivity) {
				FragmentActivity activity = (FragmentActivity)context;
				try {
					FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
					
					@SuppressWarnings("unchecked")
					Class<BaseFragment> nextFragmentClass = (Class<BaseFragment>) Class.forName("com.brateria.icomm.common.widget.webview.handlers.LoadingView");
					Bundle args = new Bundle();
					args.putString("url", ServerUrls.getSecondaryBaseUrl() + "/neighbor.html#getProperty/" + notice.getPropertyId() + "/" + notice.getPropertyName());
					
					BaseFragment nextFragment = nextFragmentClass.newInstance();
					nextFragment.setArguments(args);
					
					// Hiding the portal fragment rather than replacing it keeps that fragment, and
					// the back-stack entry lets Back remove the notice fragment and show the
					// portal again.
					ft.hide(activity.getSupportFragmentManager().findFragmentByTag("portal")).add(ViewIds.ui_portal_main_layout, nextFragment, "neighborNotice");
					ft.addToBackStack("neighborNotice");
					ft.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
