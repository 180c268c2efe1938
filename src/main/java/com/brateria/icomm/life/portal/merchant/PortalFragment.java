/*
 * Shows nearby merchants under an advert child fragment, with search and shortcut buttons that
 * open web pages, a category radio group and a paged merchant list. The location comes either from
 * a saved JSON location when the view is built, or from the application's valueObservable; the
 * fragment subscribes in onCreate and unsubscribes in onDestroy. A new address or a category
 * switch resets to page one and calls loadData. loadData posts the page number, a page size of 10
 * and the checked button's tag, and MerchantResponseHandler passes the reply to
 * onMerchantsResponse, which fills merchants and redraws the list through refreshList.
 */
package com.brateria.icomm.life.portal.merchant;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.advert.fragment.AdvertFragment;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.PagedListFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.common.widget.listview.UIListViewWithMoreInfo;
import com.brateria.icomm.life.portal.adapter.MerchantListAdapter;
import com.brateria.icomm.life.portal.data.param.QueryAroundMerchantListParam;
import com.brateria.icomm.life.portal.data.vo.MerchantInfoVo;
import com.brateria.icomm.life.portal.data.vo.QueryLifeRecommMerchantListVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PortalFragment extends PagedListFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, Observer{

	/** 类型RadioGroup **/
	private RadioGroup merchantTypeGroup;
	/** 所在位置 **/
	private TextView locationText;
	private MerchantListAdapter adapter;
	/**
	 * Last location received or restored; restoreLocation reuses it together with merchants when
	 * the view is built again.
	 */
	private BDSdkLocationVo location;
	/**
	 * Records of every page loaded so far. It stays null until the first reply and is set back to
	 * null on a new address and in onDestroy; getTotalCount and refreshList treat null as empty.
	 */
	private List<MerchantInfoVo> merchants;
	private LinearLayout emptyLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Location results published on the application observable reach update through this
		// subscription; onDestroy removes it.
		SWApplication.getInstance().valueObservable.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.life_fragment_portal, container, false);
	}
	
	/**
	 * Every lookup here needs getView(), so it runs once the layout exists. The advert child gets
	 * positionId 31 under the tag "lifeAdvert". restoreLocation comes last because it may call
	 * loadData, which reads merchantTypeGroup, and refreshList, which needs the adapter.
	 */
	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();
		locationText = (TextView)getView().findViewById(ViewIds.life_portal_location_info_text);
		locationText.setOnClickListener(this);
		//广告栏
		FragmentTransaction advertTransaction = getChildFragmentManager().beginTransaction();
	    AdvertFragment advertFragment = new AdvertFragment();
	    Bundle bundle = new Bundle();
	    bundle.putInt("positionId", 31);
	    advertFragment.setArguments(bundle);
	    advertTransaction.replace(ViewIds.life_portal_advert_layout, advertFragment, "lifeAdvert");
	    advertTransaction.commit();
		merchantTypeGroup = (RadioGroup) getView().findViewById(ViewIds.life_portal_merchant_type_radio_group);
		merchantTypeGroup.setOnCheckedChangeListener(this);
		emptyLayout = (LinearLayout)getView().findViewById(ViewIds.life_portal_none_item_layout);
		listView = (UIListViewWithMoreInfo)getView().findViewById(ViewIds.life_portal_merchants_list_view);
		adapter = new MerchantListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setItf(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		getView().findViewById(ViewIds.life_portal_search_image).setOnClickListener(this);
		getView().findViewById(ViewIds.life_portal_first_shortcut_image).setOnClickListener(this);
		getView().findViewById(ViewIds.life_portal_second_shortcut_image).setOnClickListener(this);
		getView().findViewById(ViewIds.life_portal_third_shortcut_image).setOnClickListener(this);
		getView().findViewById(ViewIds.life_portal_fouth_shortcut_image).setOnClickListener(this);
		//还原位置
		restoreLocation();
	}

	@Override
	public void onClick(View v) {
		// A tap on the location text starts a new location request.
		if (v.getId() == ViewIds.life_portal_location_info_text) { //点击定位
			LocationHelper helper = new LocationHelper();
			helper.configure(getActivity(), true);
			helper.requestLocation();
		} else if (v.getId() == ViewIds.life_portal_search_image) { //搜索商家
			StringBuilder builder = new StringBuilder();
			builder.append(ServerUrls.getSecondaryBaseUrl()).append("/searchShop.html");
			openWebPage(builder.toString(), getTag(), "merchantSearch");
		} else if (v.getId() == ViewIds.life_portal_first_shortcut_image ||
				v.getId() == ViewIds.life_portal_second_shortcut_image ||
				v.getId() == ViewIds.life_portal_third_shortcut_image ||
				v.getId() == ViewIds.life_portal_fouth_shortcut_image) {
			StringBuilder builder = new StringBuilder();
			builder.append(ServerUrls.getSecondaryBaseUrl())
				   .append("/searchShop.html#productType/").append(v.getTag());
			openWebPage(builder.toString(), getTag(), "merchantSearch");
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		currentPage = 1;
		if (merchants != null) {
			merchants.clear();
			adapter.notifyDataSetChanged();
		}
		loadData();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Other published values are ignored; a successful location also updates the application's
		// longitude and latitude strings.
		if (null != data && (data instanceof BDSdkLocationVo)) {
			location = (BDSdkLocationVo)data;
			if (location.isSuccess()) {
				Logger.info("定位成功");
				application.longitude = String.valueOf(location.getLongitude());
				application.latitude = String.valueOf(location.getLatitude());
				// A reload happens only when the address text changes, so repeated reports of the
				// same place do not refetch. Nulling merchants makes the next reply build a new
				// list.
				if (!locationText.getText().toString().equals(location.getAddress())) {
					locationText.setText(location.getAddress());
					currentPage = 1;
					if (merchants != null) {
						merchants.clear();
						merchants = null;
						adapter.notifyDataSetChanged();
					}
					if (getView() != null) { // 界面已销毁（如在回退栈中）时不加载，界面重建时按保存的位置加载
						loadData();
					}
				}
			} else {
				Logger.info("定位失败");
				locationText.setText("无法定位，点击刷新按钮重新定位");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is checked against merchants, which may be null or just cleared.
		if (null != merchants && position >= 0 && position < merchants.size()) {
			MerchantInfoVo info = merchants.get(position);
			StringBuilder builder = new StringBuilder();
			builder.append(ServerUrls.getSecondaryBaseUrl())
				   .append("/shop.html#details/").append(info.getMerchantId());
			openWebPage(builder.toString(), getTag(), "merchantDetail");
		}
	}

	@Override
	protected void loadData() {
		// Requests page currentPage with 10 records per page. The category ID is the tag of the
		// checked radio button.
		QueryAroundMerchantListParam param = new QueryAroundMerchantListParam(currentPage, 10);
		View view = getView().findViewById(merchantTypeGroup.getCheckedRadioButtonId());
		param.setCategoryId(view.getTag().toString());
		new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_13,
				"/life/queryAroundMerchantList", new MerchantResponseHandler(this), new SysEntityParam<QueryAroundMerchantListParam>(param));
	}

	@Override
	protected long getTotalCount() {
		return null == merchants ? 0 : merchants.size();
	}

	@Override
	public void onDestroy() {
		SWApplication.getInstance().valueObservable.deleteObserver(this);
		if (merchants != null) {
			merchants.clear();
			merchants = null;
		}
		super.onDestroy();
	}

	/**
	 * 还原定位
	 */
	private void restoreLocation() {
		// If this instance still holds merchants and a location, the list is redrawn from memory
		// without a request. Otherwise the saved location JSON is used, and a new location is
		// requested only when nothing is saved.
		if (null != merchants && location != null) {
			locationText.setText(location.getAddress());
			refreshList();
		} else {
			String data = new LocationHelper().getSavedLocation();
			if (!SWVerificationUtil.isEmpty(data)) {
				location = new Gson().fromJson(data, BDSdkLocationVo.class);
				// A saved location that failed shows the retry hint and loads nothing.
				if (null != location && location.isSuccess()) {
					application.longitude = String.valueOf(location.getLongitude());
					application.latitude = String.valueOf(location.getLatitude());
					locationText.setText(location.getAddress());
					loadData();
				} else {
					locationText.setText("无法定位，点击刷新按钮重新定位");
				}
			} else {
				LocationHelper helper = new LocationHelper();
				helper.configure(getActivity(), true);
				helper.requestLocation();
			}
		}
	}
	
	/**
	 * 刷新列表
	 */
	private void refreshList() {
		// hasNextPage compares the loaded count with the server total: 10 loaded of 25 gives true,
		// 25 of 25 gives false. A null or empty list hides the list view and shows emptyLayout.
		if (null != merchants && merchants.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setHasNextPage(merchants.size() < totalCount);
			adapter.setMerchants(merchants);
			adapter.notifyDataSetChanged();
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取到商家列表
	 * @param data
	 */
	final void onMerchantsResponse(String data) {
		// totalCount takes the server total from every reply. A page-1 reply replaces the existing
		// records and later pages append, so a page-2 reply with 10 records turns 10 loaded into
		// 20.
		QueryLifeRecommMerchantListVo vo = JsonVoParser.getJsonObject(data, QueryLifeRecommMerchantListVo.class);
		totalCount = vo.getTotal();
		if (null == merchants) {
			merchants = new ArrayList<MerchantInfoVo>();
		} else if (1 == currentPage) {
			merchants.clear();
		}
		merchants.addAll(vo.getRecords());
		refreshList();
	}
}
