/*
 * Shows a community portal screen for the user's selected property: its name, newest notice,
 * latest activity, a paged function menu and a count of unsigned parcels. When the view is bound
 * and the user is logged in, it restores the saved property index and fetches the property list,
 * unless a list is already held. Each property-list response goes through showPropertyInfo, which
 * starts the notice, unsigned-count and activity requests. Their replies come back through
 * PortalResponseHandler to the package-level result methods. As an Observer it takes menu
 * positions from portalState, and property choices and login notices from the application-wide
 * observable.
 */
package com.brateria.icomm.neighbor.portal.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.param.SysReqParam;
import com.brateria.icomm.common.preferences.AppPreferences;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.neighbor.portal.observer.CountNotifier;
import com.brateria.icomm.neighbor.portal.data.param.QueryNoticeParam;
import com.brateria.icomm.neighbor.portal.data.param.QueryPropertyParam;
import com.brateria.icomm.neighbor.portal.data.param.QueryTopicListParam;
import com.brateria.icomm.neighbor.portal.data.param.QueryUnSignCountParam;
import com.brateria.icomm.neighbor.portal.data.vo.NoticeVo;
import com.brateria.icomm.neighbor.portal.data.vo.PropertyInfoVo;
import com.brateria.icomm.neighbor.portal.data.vo.QueryNoticeVo;
import com.brateria.icomm.neighbor.portal.data.vo.QueryPropertyVo;
import com.brateria.icomm.neighbor.portal.data.vo.QueryTopicListVo;
import com.brateria.icomm.neighbor.portal.data.vo.QueryUnSignCountVo;
import com.brateria.icomm.neighbor.portal.menu.PortalPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 小区门户界面
 * @file NeighborPortalFragment.java
 * @package com.brateria.icomm.neighbor.portal.home;
 */
public class NeighborPortalFragment extends BaseFragment implements 
		OnPageChangeListener, OnClickListener, Observer {
	
    /**
     * Stays null until a property query returns at least one record; later replies clear it in
     * place rather than setting it back to null.
     */
    private List<PropertyInfoVo> propertyList;
    
    /**
     * Index into propertyList of the property every page URL is built from; it is restored from
     * preferences and reset to 0 by showPropertyInfo when it falls outside the list.
     */
    private int selectedPropertyIndex;
	
	/**
	 * 小区名称
	 */
	private TextView neighborhoodNameText;
	
	/**
	 * 无小区 文字提示
	 */
	private TextView noneRegisterText;
	
	/**
	 * 邻居公告 标题
	 */
	private TextView noticeTitleText;
	
	/**
	 * 邻居公告 发布时间
	 */
	private TextView noticeDateText;
	
	private ImageView activitiesImage;
	
	/**
	 * 社区活动 活动名称
	 */
	private TextView activitiesNameText;
	
	/**
	 * 社区活动 活动有效期
	 */
	private TextView activitiesValidityText;
	
	/**
	 * Activity last returned by the server; null until a reply arrives, and cleared before each
	 * reload so a tap cannot open an old activity.
	 */
	private QueryTopicListVo topicInfo;
	
	private ViewPager menuPager;
	private PortalPagerAdapter menuAdapter;
	
	private RadioButton pageOneRadio;
	private RadioButton pageTwoRadio;
	
	/**
	 * Observed by this fragment; an Integer published through it is treated as a menu position and
	 * passed to handleMenuClick.
	 */
	protected CountNotifier portalState = new CountNotifier();
	
	/**
	 * Set by the login notification in update and consumed once by onResume, so the property list
	 * is fetched after returning from the login screen.
	 */
	private boolean needsRefresh;
	
	/**
	 * Request code for the login activity started by checkLogin.
	 */
	private static final int LOGIN_RESULT_FOR_PORTAL = 24864;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application-level observable outlives this fragment, so the matching deleteObserver
		// in onDestroy is needed to stop callbacks to a destroyed fragment.
		SWApplication.getInstance().valueObservable.addObserver(this);
		this.portalState.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.neighbor_fragment_portal, container, false);
	}
	
	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();
		
		this.neighborhoodNameText = (TextView) getView().findViewById(ViewIds.neighbor_portal_neighborhood_name_text);
		this.neighborhoodNameText.setOnClickListener(this);
		this.noneRegisterText = (TextView) getView().findViewById(ViewIds.neighbor_portal_notice_none_register_text);
		
		this.noticeTitleText = (TextView) getView().findViewById(ViewIds.neighbor_portal_notice_title_text);
		this.noticeDateText = (TextView) getView().findViewById(ViewIds.neighbor_portal_notice_date_text);
		
		menuPager = (ViewPager)getView().findViewById(ViewIds.neighbor_portal_menu_pager);
		menuAdapter = new PortalPagerAdapter(getChildFragmentManager());
		menuPager.setAdapter(menuAdapter);
		menuPager.setOnPageChangeListener(this);
		
		this.activitiesImage = (ImageView)getView().findViewById(ViewIds.neighbor_portal_community_activities_image_view);
		
		this.activitiesNameText = (TextView) getView().findViewById(ViewIds.neighbor_portal_activities_name_text);
		this.activitiesValidityText = (TextView) getView().findViewById(ViewIds.neighbor_portal_activities_validity_text);
		
		pageOneRadio = (RadioButton) getView().findViewById(ViewIds.neighbor_portal_menu_page_one);
		pageTwoRadio = (RadioButton) getView().findViewById(ViewIds.neighbor_portal_menu_page_two);
		
		// Marks the first menu page; onPageSelected keeps the radio buttons in step when the pager
		// moves later.
		pageOneRadio.setChecked(true);
		
		// Logged-out state: the no-neighborhood hint and registration tip are shown and the
		// neighborhood name is hidden.
		if (!this.application.loggedIn || this.application.userInfo == null) {
			getView().findViewById(ViewIds.neighbor_portal_none_neighborhood_text).setVisibility(View.VISIBLE);
			noneRegisterText.setVisibility(View.VISIBLE);
			noneRegisterText.setText(this.getString(StringResourceIds.neighbor_protal_tips_1000));
			this.neighborhoodNameText.setVisibility(View.GONE);
		}
		
		getView().findViewById(ViewIds.neighbor_portal_property_regist_text).setOnClickListener(this);
		getView().findViewById(ViewIds.neighbor_portal_notice_more_image_view).setOnClickListener(this);
		getView().findViewById(ViewIds.neighbor_portal_notice_detail_layout).setOnClickListener(this);
		getView().findViewById(ViewIds.neighbor_portal_forum_image).setOnClickListener(this);
		getView().findViewById(ViewIds.neighbor_portal_activities_text).setOnClickListener(this);
		getView().findViewById(ViewIds.neighbor_portal_community_activity_layout).setOnClickListener(this);
		
		if (this.application.loggedIn && this.application.userInfo != null) {
			//查询是否已选择小区，如果已选择小区，默认打开。
			int selectIndex = AppPreferences.getSelectedPropertyIndex(getActivity(), this.application.userInfo.getUserId());
			// A saved value of -1 means no choice was stored, so the current index is kept.
			if (-1 != selectIndex) {
				selectedPropertyIndex = selectIndex;
			}
		    
			// With no list held yet, the display is drawn later, when the property reply reaches
			// parsePropertyList; a list already held, for example when the view is re-created, is
			// drawn at once.
			if (this.propertyList == null) {
				loadPropertyList();
				return;
			}
			
		    showPropertyInfo();
		}
	}
	
	/**
	 * 处理门户选择功能
	 * 各功能间联动检测点
	 * @param position
	 */
	public void handleMenuClick(int position) {
		// checkLogin opens the login screen when needed and returns false, so nothing more happens
		// until the user logs in.
		if (!this.checkLogin()) {
			return;
		}
		
	    // These positions build their URL from the selected property, so with no property the user
	    // gets the claim-a-house dialog instead; positions 2 and 7 work without one, and 8 and 9
	    // only show an alert.
	    if (0 == position 
	    		|| 1 == position 
	    		|| 3 == position 
	    		|| 4 == position 
	    		|| 5 == position 
	    		|| 6 == position 
	    		|| 10 == position 
	    		|| 11 == position ) {
	    	if (this.propertyList == null || this.propertyList.size() == 0) {
	    		ConfirmDialog.show(this.getActivity(), 
	    				"赶快去认领一套房子，再继续操作吧！", 
	    				"确定", 
	    				new PropertyDialogConfirmListener(this));
	    		return;
	    	}
	    }
		
		// Each page URL is the secondary base URL plus a page path, with the selected property's
		// id and name appended. For example, position 3 with property id P and name N gives base +
		// "/repair_tab.html#getProperty/P/N".
		switch (position) {
		case 0:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/ownercircle.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName()+"/0", this.getTag(), "ownersForum");
			break;
		case 1:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/copandprs_release.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "complaintsPraise");
			break;
		case 2:
			// With no property, this page opens without property parameters; with one, it opens
			// the owner circle page with the trailing "/1" segment.
			if (this.propertyList == null || this.propertyList.size() == 0) {
				openWebPage(ServerUrls.getSecondaryBaseUrl()+"/ownerrent.html", this.getTag(), "houseLease");
			} else {
				openWebPage(ServerUrls.getSecondaryBaseUrl()+"/ownercircle.html#getProperty/"
						+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
						+this.propertyList.get(this.selectedPropertyIndex).getName()+"/1", this.getTag(), "houseLease");
			}
			
			break;
		case 3:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/repair_tab.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "repair");
			break;
		case 4:
			//快递查询
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/myexpress.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "expressDelivery");
			
			break;
		case 5:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/permitcer.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "visitorTraffic");
			break;
		case 6:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/contact.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "contact");
			break;
		case 7:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/feech4.html#getProperty", this.getTag(), "gasPayment");
			break;
		case 8:
			AlertHelper.show(this.getActivity(), "该功能接入中，敬请期待");
			break;
		case 9:
			AlertHelper.show(this.getActivity(), "该功能接入中，敬请期待");
			break;
		case 10:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/feep.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "propertyFee");
			break;
		case 11:
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/yellowpages.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "yellowPages");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reload only once after a login notification; clearing the flag keeps later resumes from
		// sending the query again.
		if (needsRefresh) {
			loadPropertyList();
			needsRefresh = false;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment becomes visible again, the property list is queried again, so the
		// display follows changes made elsewhere.
		if (!hidden) {
			loadPropertyList();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (!this.checkLogin()) {
			return;
		}
		
		// Registration does not need a claimed property, so it is checked before the empty-list
		// test. It sends the unfiltered property query, and onCertQueryResult handles the reply.
		if (v.getId() == ViewIds.neighbor_portal_property_regist_text) {
			queryPropertyList();
			return;
		}
		
		if (this.propertyList == null || this.propertyList.size() == 0) {
    		ConfirmDialog.show(this.getActivity(), 
    				"赶快去认领一套房子，再继续操作吧！", 
    				"确定", 
    				new PropertyDialogCancelListener(this));
    		return;
    	}
		
		if (v.getId() == ViewIds.neighbor_portal_neighborhood_name_text) {
			//选择小区，跳转小区列表
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/vill_change.html#getProperty/"
					+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
					+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "replaceVill");
		} else if (v.getId() == ViewIds.neighbor_portal_notice_more_image_view) {
			//更多，跳转公告列表
			openWebPage(ServerUrls.getSecondaryBaseUrl()+"/neighbor.html#getProperty/"
			+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
			+this.propertyList.get(this.selectedPropertyIndex).getName(), this.getTag(), "neighborNotice");
		} else if (v.getId() == ViewIds.neighbor_portal_notice_detail_layout) {
			//公告详情
        	if (getView().findViewById(ViewIds.neighbor_portal_notice_layout).getTag() != null) {
        		// The notice layout's tag holds the id of the notice on display; onNoticeResult
        		// sets it to null when there is no notice, which makes this tap do nothing.
        		openWebPage(ServerUrls.getSecondaryBaseUrl()+"/neighbor_info.html#noticeinfo/"+getView().findViewById(ViewIds.neighbor_portal_notice_layout).getTag(), this.getTag(), "neighborNotice");
        	}
        } else if (v.getId() == ViewIds.neighbor_portal_activities_text) {
        	//活动
        	openWebPage(ServerUrls.getSecondaryBaseUrl()+"/ownercircle.html#getProperty/"
        	+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
        	+this.propertyList.get(this.selectedPropertyIndex).getName()+"/2", this.getTag(), "activities");
        } else if (v.getId() == ViewIds.neighbor_portal_community_activity_layout) {
        	//活动详情
        	if (this.topicInfo != null) {
        		openWebPage(ServerUrls.getSecondaryBaseUrl()+"/ownercircle_detail.html#topic/"
        		+this.topicInfo.getTopicId()+"/"
        		+this.propertyList.get(this.selectedPropertyIndex).getPropertyId(), this.getTag(), "activityDetail");
        	}
        } else if (v.getId() == ViewIds.neighbor_portal_forum_image) {
        	//论坛
        	openWebPage(ServerUrls.getSecondaryBaseUrl()+"/ownercircle.html#getProperty/"
        	+this.propertyList.get(this.selectedPropertyIndex).getPropertyId()+"/"
        	+this.propertyList.get(this.selectedPropertyIndex).getName()+"/0", this.getTag(), "ownersForum");
        }
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// Integers from the menu notifier are menu positions. A Map carries a "propertyId" chosen
		// elsewhere. The login string only marks that a refresh is needed.
		if (observable instanceof CountNotifier && data instanceof Integer) {
			this.handleMenuClick((Integer)data);
		} else if (data != null && data instanceof Map && this.propertyList != null) {
			@SuppressWarnings("unchecked")
			Map<String, String> value = (Map<String, String>) data;
			
			PropertyInfoVo vo = new PropertyInfoVo(value.get("propertyId"));
			// The lookup depends on how PropertyInfoVo defines equality for an object built from
			// only the id; an id not in the list leaves the selection and the saved preference
			// unchanged.
			int index = this.propertyList.indexOf(vo);
			if (index >= 0) {
				// Only the index and its saved copy change here; the name and notices on screen
				// are redrawn the next time showPropertyInfo runs.
				this.selectedPropertyIndex = index;
				
				//保存用户选择的小区
				if (application.userInfo != null) {
					AppPreferences.saveSelectedPropertyIndex(getActivity(), this.application.userInfo.getUserId(), this.selectedPropertyIndex);
				}
			}
		} else if (data != null && ("loginSuccessNotification").equals(data)) {
			Logger.info("登录成功.................................................................");
			needsRefresh = true;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// The pager is treated as two pages: position 0 checks the first radio button, and any
		// other position checks the second.
		if (position == 0) {
			pageOneRadio.setChecked(true);
		} else {
			pageTwoRadio.setChecked(true);
		}
	}
	
	@Override
	public void onDestroy() {
		SWApplication.getInstance().valueObservable.deleteObserver(this);
		this.portalState.deleteObserver(this);
		
		// The list is emptied and dropped, so a fragment created again starts with no properties
		// and queries them afresh.
		if (this.propertyList != null) {
		    this.propertyList.clear();
		    this.propertyList = null;
		}
		
		super.onDestroy();
	}
	
	/**
	 * 检查登录状态，未登录时跳转登录界面
	 */
	private boolean checkLogin() {
		if (!this.application.loggedIn || this.application.userInfo == null) {
			try {
				// The login activity is looked up by class name at run time; if the class is
				// missing, the trace is printed and false is still returned.
				Intent loginIntent = new Intent(this.getActivity(), Class.forName("com.brateria.icomm.login.activity.ICommLoginActivity"));
				this.startActivityForResult(loginIntent, LOGIN_RESULT_FOR_PORTAL);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
			return false;
		}
		
		return true;
	}
	
    private void showPropertyInfo() {
		if (this.propertyList != null && this.propertyList.size() != 0) {
			// Guards a stale saved index: a stored 3 with a two-item list is reset to 0 before it
			// is used.
			if (this.selectedPropertyIndex >= this.propertyList.size()) {
				this.selectedPropertyIndex = 0;
			}
			
			getView().findViewById(ViewIds.neighbor_portal_none_neighborhood_text).setVisibility(View.GONE);
			this.neighborhoodNameText.setVisibility(View.VISIBLE);
			this.neighborhoodNameText.setText(this.propertyList.get(selectedPropertyIndex).getName());
			loadNotices();
			loadUnSignCount();
			
		} else {
			getView().findViewById(ViewIds.neighbor_portal_none_neighborhood_text).setVisibility(View.VISIBLE);
			noneRegisterText.setVisibility(View.VISIBLE);
			noneRegisterText.setText(this.getString(StringResourceIds.neighbor_protal_tips_1000));
			this.neighborhoodNameText.setVisibility(View.GONE);
			
			// Without a property no notice can be queried, so the notice block is hidden.
			getView().findViewById(ViewIds.neighbor_portal_notice_layout).setVisibility(View.GONE);
		}
		//重新加载活动列表。
		topicInfo = null;
		loadActivity();
	}

	/**
	 * 获取关联小区
	 */
	private void loadPropertyList() {
		// Nothing is sent without user info, so the screen keeps its current state.
		if (this.application.userInfo != null) {
			QueryPropertyParam param = new QueryPropertyParam();
			param.setUserId(this.application.userInfo.getUserId());
			
			//如果用户已经注册过小区，则不需要显示等待进度条。
			if (this.propertyList == null || this.propertyList.size() == 0) {
			    new RequestSender().sendRequest(
						this.getActivity(), 
						RequestSender.REQUEST_CODE_10, 
						"/property/query", 
						new PortalResponseHandler(this), 
						new SysEntityParam<QueryPropertyParam>(param));
			} else {
				new RequestSender().sendRequestWithoutDialog(
						this.getActivity(), 
						RequestSender.REQUEST_CODE_10, 
						"/property/query", 
						new PortalResponseHandler(this), 
						new SysEntityParam<QueryPropertyParam>(param));
			}
		}
	}
	
	/**
	 * 查询小区列表，用于业主认证跳转
	 */
	final void queryPropertyList() {
		// Sends an empty request parameter, without the user id, under REQUEST_CODE_22, so the
		// reply goes to onCertQueryResult rather than parsePropertyList.
		new RequestSender().sendRequest(
				this.getActivity(), 
				RequestSender.REQUEST_CODE_22, 
				"/property/query", 
				new PortalResponseHandler(this), 
				new SysEntityParam<SysReqParam>(new SysReqParam()));
	}
	
	/**
	 * 加载公告消息
	 */
	private void loadNotices() {
		// Only the first of the up to three notices asked for here is shown, by onNoticeResult.
		if (this.propertyList != null && this.selectedPropertyIndex >=0
				 && this.selectedPropertyIndex < this.propertyList.size()) {
			QueryNoticeParam param = new QueryNoticeParam();
			param.setSize(3);
			param.setPage(1);
			param.setReferenceId(this.propertyList.get(this.selectedPropertyIndex).getPropertyId());
			
			new RequestSender().sendRequestWithoutDialog(
					this.getActivity(), 
					RequestSender.REQUEST_CODE_23, 
					"/notice/query", 
					new PortalResponseHandler(this), 
					new SysEntityParam<QueryNoticeParam>(param));
		}
	}
	
	/**
	 * 解析小区信息
	 * @param json
	 */
	final void parsePropertyList(String json) {
		QueryPropertyVo vo = JsonVoParser.getJsonObject(
				json, QueryPropertyVo.class);
		
		// The old entries are cleared before the reply is checked, so a reply with a zero total,
		// no records or no parsable body leaves the user with no properties, and showPropertyInfo
		// shows the empty state.
		if (this.propertyList != null) {
			this.propertyList.clear();
		}
		if (vo != null && vo.getTotal() != 0) {
			if (vo.getRecords() != null && vo.getRecords().size() != 0) {
				// The list is created lazily, so it stays null if no reply has ever held records.
				if (this.propertyList == null) {
					this.propertyList = new ArrayList<PropertyInfoVo>();
				}
				this.propertyList.addAll(vo.getRecords());
			}
		}
		
		this.showPropertyInfo();
	}
	
	/**
	 * 查询业主证跳转
	 * @param json
	 */
	final void onCertQueryResult(String json) {
		QueryPropertyVo vo = JsonVoParser.getJsonObject(
				json, QueryPropertyVo.class);
		
		// Any property record at all is enough to open the certification page; no record shows the
		// no-property-company dialog instead.
		if (vo == null || vo.getRecords()== null || vo.getRecords().size()== 0) {
			ConfirmDialog.show(this.getActivity(), "暂无物业公司，敬请期待！");
			return;
		}
		
		openWebPage(ServerUrls.getSecondaryBaseUrl()+"/cert.html", this.getTag(), "ownerCert");
	}
	
	/**
	 * 解析公告信息
	 * @param json
	 */
	final void onNoticeResult(String json) {
		QueryNoticeVo vo = JsonVoParser.getJsonObject(
				json, QueryNoticeVo.class);
		
		// An empty notice reply reuses the registration tip text for a different message and
		// clears the tag that notice-detail taps read.
		if (vo == null || vo.getRecords()== null || vo.getRecords().size()== 0) {
			this.noneRegisterText.setVisibility(View.VISIBLE);
			this.noneRegisterText.setText(this.getString(StringResourceIds.neighbor_protal_tips_1001));
			getView().findViewById(ViewIds.neighbor_portal_notice_layout).setTag(null);
			getView().findViewById(ViewIds.neighbor_portal_notice_layout).setVisibility(View.GONE);
		} else {
			this.noneRegisterText.setVisibility(View.GONE);
			
			NoticeVo notice = vo.getRecords().get(0);
			
			// The notice id is stored as the layout's tag so onClick can build the detail URL
			// without keeping a separate field.
			getView().findViewById(ViewIds.neighbor_portal_notice_layout).setTag(notice.getNoticeId());
			getView().findViewById(ViewIds.neighbor_portal_notice_layout).setVisibility(View.VISIBLE);
			
			// A sticky flag of exactly 1 shows the pinned marker; any other value hides it.
			if (1 == notice.getStickyFlag()) {
			    Logger.info("设置置顶");
			    getView().findViewById(ViewIds.neighbor_portal_notice_top_image_view).setVisibility(View.VISIBLE);
			} else {
				getView().findViewById(ViewIds.neighbor_portal_notice_top_image_view).setVisibility(View.GONE);
			}
			
			this.noticeTitleText.setText(notice.getTitle());
			this.noticeDateText.setText(notice.getCreateTime());
		}
	}
	
	/**
     * 查询未签收快递数量
     */
	private void loadUnSignCount() {
		QueryUnSignCountParam param = new QueryUnSignCountParam();
	    // Called only from showPropertyInfo after it has checked the list is non-empty and the
	    // index is in range.
	    param.setPropertyId(this.propertyList.get(this.selectedPropertyIndex).getPropertyId());
	    
	    new RequestSender().sendRequestWithoutDialog(
				this.getActivity(), 
				RequestSender.REQUEST_CODE_29, 
				"/collectionExpress/unsignCount", 
				new PortalResponseHandler(this), 
				new SysEntityParam<QueryUnSignCountParam>(param));
	}
	
	/**
	 * 查询未签收快递数量返回
	 * @param json
	 */
	final void onUnSignCountResult(String json) {
		QueryUnSignCountVo vo = JsonVoParser.getJsonObject(
				json, QueryUnSignCountVo.class);
		
		// The parsed count, which may be null, is passed to the application observable for other
		// observers; this fragment's own update does nothing with it unless it is an Integer, a
		// Map or the login string.
		this.application.valueObservable.publish(vo);
	}
	
	/**
	 * 查询最新活动
	 */
	private void loadActivity() {
		QueryTopicListParam param = new QueryTopicListParam();
	    // Without a property, the request still goes out with no property id set.
	    if (this.propertyList != null && this.propertyList.size() > 0) {
	    	param.setPropertyId(this.propertyList.get(this.selectedPropertyIndex).getPropertyId());
	    }
	    
	    new RequestSender().sendRequestWithoutDialog(
					this.getActivity(), 
					RequestSender.REQUEST_CODE_30, 
					"/forum/activity/getOneActivity", 
					new PortalResponseHandler(this), 
					new SysEntityParam<QueryTopicListParam>(param));
	}
	
	/**
	 * 查询活动信息的返回
	 * @param json
	 */
	final void onActivityResult(String json) {
		this.topicInfo = JsonVoParser.getJsonObject(json,
				QueryTopicListVo.class);
		
		// No activity: a placeholder image and blank texts. Tapping the activity area then does
		// nothing, because onClick checks topicInfo.
		if (this.topicInfo== null) {
			activitiesImage.setImageResource(DrawableResources.neighbor_portal_activities_none_background);;
			this.activitiesNameText.setText("");
			this.activitiesValidityText.setText("");
		} else {
			this.activitiesNameText.setText(this.topicInfo.getActivityName());
			// Validity text takes the form startDate + "至" + endDate + " " + startTime + "-" +
			// endTime.
			this.activitiesValidityText.setText(this.topicInfo.getStartDate()
					+"至"+this.topicInfo.getEndDate()+" "
					+this.topicInfo.getStartTime()+"-"+this.topicInfo.getEndTime());
			
			// The same placeholder is used while loading, for an empty URI and on failure, and the
			// cover is cached in memory and on disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(DrawableResources.neighbor_portal_activity_loading_backgroud)
			.showImageForEmptyUri(DrawableResources.neighbor_portal_activity_loading_backgroud)
			.showImageOnFail(DrawableResources.neighbor_portal_activity_loading_backgroud)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
			ImageLoader.getInstance().displayImage(
					this.topicInfo.getCoverImagePath(), 
					activitiesImage, 
					options);
		}
	}
}
