/*
 * Drives the home screen: once the navigation bar is bound, it shows the locally cached weather,
 * home data and shortcut menu, starts the weather service and requests fresh shortcuts from the
 * server. Home data is requested from the server once a location is known. That happens either
 * when coordinates are already on the application object as the cached home data arrives, or when
 * a location result is pushed through the application-wide observable that this fragment joins in
 * onCreate and leaves in onDestroy. Server replies return through HomePageHandler into
 * loadHomeCache and loadShortcutCache. Those compare the reply with the cached JSON, then save and
 * redraw when it differs.
 */
package com.brateria.icomm.homepage.portal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.android.sdk.weather.data.vo.WeatherInfoVo;
import com.brateria.android.sdk.weather.service.WeatherQueryService;
import com.brateria.android.sdk.weather.task.WeatherInfoLoader;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.advert.fragment.AdvertFragment;
import com.brateria.icomm.advert.data.param.QueryLoopListParam;
import com.brateria.icomm.advert.data.vo.AdvertVo;
import com.brateria.icomm.advert.data.vo.QueryLoopListVo;
import com.brateria.icomm.common.callback.ResultCallback;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.param.SysReqParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.homepage.portal.cache.HomePageInfoCache;
import com.brateria.icomm.homepage.portal.data.vo.QueryDataVo;
import com.brateria.icomm.homepage.portal.shortcut.ShortcutAdapter;
import com.brateria.icomm.homepage.portal.view.error.HomePageErrorInfoView;
import com.brateria.icomm.homepage.portal.view.financial.HomePageFinancialInfoView;
import com.brateria.icomm.homepage.portal.view.merchant.HomePageMerchantInfoView;
import com.brateria.icomm.homepage.portal.view.property.HomePagePropertyInfoView;
import com.brateria.icomm.homepage.portal.view.weather.HomePageWeatherInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 首页UI
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback, Observer {
	/**
	 * Set to true only in onResult, after home data was requested with coordinates already
	 * present; while it stays false, each location update from the observable sends another home
	 * data request.
	 */
	private boolean locationLoaded = false;

	private GridView shortcutGrid;

	private ShortcutAdapter shortcutAdapter;

	private HomePageWeatherInfoView weatherView;

	private HomePageMerchantInfoView firstMerchantView, secondMerchantView;

	private HomePageFinancialInfoView financialView;

	private HomePagePropertyInfoView propertyView;

	private LinearLayout errorLayout;

	/**
	 * Raw JSON read from local storage in onResult; loadHomeCache and loadShortcutCache compare
	 * server replies against these to skip unchanged data.
	 */
	private String cachedHomeJson, cachedShortcutJson;

	/**
	 * Parsed home data; besides feeding the views, its nullness decides whether loadHomeData shows
	 * a dialog.
	 */
	private QueryDataVo queryData;

	/**
	 * Shortcut records in grid order, so a grid position in onItemClick indexes straight into this
	 * list.
	 */
	private List<AdvertVo> shortcuts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 监听当前Fragment，以方便后续将百度地端位获取到的数据传入到当前Fragment中
		SWApplication.getInstance().valueObservable.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResources.rt_fragment_homepage, container, false);
		return view;
	}

	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();

		// 检索
		getView().findViewById(ViewIds.rt_homepage_search_edit).setOnClickListener(this);

		// 广告
		FragmentManager fm = getChildFragmentManager();
		// A child fragment manager ties the advert fragment to this fragment; replace with the tag
		// homeAdvert swaps out whatever already sits in the advert container.
		FragmentTransaction frag = fm.beginTransaction();
		AdvertFragment advertFragment = new AdvertFragment();
		Bundle b = new Bundle();
		b.putInt("positionId", 11);
		advertFragment.setArguments(b);
		frag.replace(ViewIds.rt_homepage_ads_layout, advertFragment, "homeAdvert");
		frag.commit();

		// 快捷菜单初始化
		shortcutGrid = (GridView) getView().findViewById(ViewIds.rt_homepage_shortcut_grid_view);
		// Starts empty and is filled only by showShortcuts once cached or server data arrives.
		shortcutAdapter = new ShortcutAdapter(getActivity());
		shortcutGrid.setAdapter(shortcutAdapter);
		shortcutGrid.setOnItemClickListener(this);

		// 天气
		weatherView = (HomePageWeatherInfoView) getView().findViewById(ViewIds.homepage_portal_weather_info_view);

		// 商家信息初始化
		firstMerchantView = (HomePageMerchantInfoView) getView().findViewById(ViewIds.homepage_portal_first_merchant_info_view);
		secondMerchantView = (HomePageMerchantInfoView) getView().findViewById(ViewIds.homepage_portal_second_merchant_info_view);

		// 金融
		financialView = (HomePageFinancialInfoView) getView().findViewById(ViewIds.homepage_portal_financial_info_view);

		// 物业信息初始化
		propertyView = (HomePagePropertyInfoView) getView().findViewById(ViewIds.homepage_portal_property_info_view);

		// 显示异常提示信息的父容器
		errorLayout = (LinearLayout) getView().findViewById(ViewIds.homepage_portal_error_info_layout);

		// 加载本地存储的"天气预报"
		WeatherInfoLoader.loadWeatherInfoWithCallback(getActivity(), this);
		// 加载本地存储的"首页数据"缓存
		HomePageInfoCache.fetchHomepageInfo(getActivity(), this);
		// 加载本地存储的"快捷菜单"缓存
		HomePageInfoCache.fetchShortcutInfo(getActivity(), this);

		// 启动服务
		Intent intent = new Intent(getActivity(), WeatherQueryService.class);
		// Runs after the cached weather load above, so the cached forecast can be shown while the
		// service works.
		getActivity().startService(intent);

		// Sent every time the view is bound, whether or not the cache read succeeds; the reply
		// reaches loadShortcutCache through HomePageHandler under REQUEST_CODE_21.
		loadShortcuts();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == ViewIds.rt_homepage_search_edit) { // 检索
			openWebPage(ServerUrls.getSecondaryBaseUrl() + "/searchShop.html", this.getTag(), "merchantSearch");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 打开快捷功能的URL
		if (shortcuts != null && position >= 0 && position < shortcuts.size()) {
			AdvertVo item = shortcuts.get(position);
			if (!SWVerificationUtil.isEmpty(item.getUrl())) {
				openWebPage(item.getUrl(), this.getTag(), "shortcutsDetail");
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// 处理天气和定位数据的更新
		if ((data != null) && (data instanceof WeatherInfoVo)) {
			weatherView.setWeatherInfo((WeatherInfoVo) data);
		} else if ((data != null) && (data instanceof BDSdkLocationVo)) {
			BDSdkLocationVo locationResult = (BDSdkLocationVo) data;
			if (!locationResult.isSuccess()) {
				if (errorLayout != null) { // 界面尚未创建时（定位结果早于界面到达）不显示提示
					errorLayout.removeAllViews();
					// The success branch looks this view up by the tag homepageErrorInfo and
					// removes it only when its type is 1, so type 1 marks the location failure
					// notice.
					HomePageErrorInfoView errorView = new HomePageErrorInfoView(getActivity(), 1);
					errorLayout.addView(errorView);
				}

				// Home data is still requested after a failed location, with no new coordinates
				// stored on the application.
				if (!locationLoaded) {// 服务器返回数据不能少于1次
					loadHomeData();
				}
			} else {
				if (errorLayout != null && errorLayout.findViewWithTag("homepageErrorInfo") != null) {
					HomePageErrorInfoView errorView = (HomePageErrorInfoView) errorLayout.findViewWithTag("homepageErrorInfo");
					if (1 == errorView.getErrorType()) {
						// 定位失败时，会有提示，必须去除
						errorLayout.removeView(errorView);
					}
				}

				// Stored as strings on the application; onResult checks these for emptiness before
				// requesting home data.
				application.longitude = String.valueOf(locationResult.getLongitude());
				application.latitude = String.valueOf(locationResult.getLatitude());

				if (!locationLoaded) {// 服务器返回数据不能少于1次
					loadHomeData();
				}
			}
		}
	}

	@Override
	public void onResult(int requestCode, int resultCode, Object data) {
		// Only resultCode 1 is treated as a successful read; any other code leaves the views
		// unchanged.
		if (requestCode == WeatherInfoLoader.WEATHER_INFO_ID) {
			if (resultCode == 1) {
				Logger.debug("天气预报缓存读取成功");
				weatherView.setWeatherInfo(JsonVoParser.getJsonObject(data.toString(), WeatherInfoVo.class));
			}
		} else if (requestCode == HomePageInfoCache.homepageInfoKey) {
			if (resultCode == 1) {
				Logger.debug("首页数据缓存读取成功");
				cachedHomeJson = data.toString();
				queryData = JsonVoParser.getJsonObject(cachedHomeJson, QueryDataVo.class);
				// Cached home data is drawn at once, before any server reply replaces it.
				showHomeData();
			}

			// 已有定位信息时请求首页数据
			if (!SWVerificationUtil.isEmpty(application.longitude) && !SWVerificationUtil.isEmpty(application.latitude)) {
				loadHomeData();
				locationLoaded = true;
			}
		} else if (requestCode == HomePageInfoCache.shortcutInfoKey) {
			if (resultCode == 1) {
				Logger.debug("快捷菜单信息读取成功");
				cachedShortcutJson = data.toString();
				// Cleared and refilled rather than replaced, so the same list instance is kept
				// across reloads.
				if (shortcuts == null) {
					shortcuts = new ArrayList<AdvertVo>();
				} else {
					shortcuts.clear();
				}
				shortcuts.addAll(JsonVoParser.getJsonObject(cachedShortcutJson, QueryLoopListVo.class).getRecords());
				showShortcuts();
			}
		}
	}

	@Override
	public void onDestroy() {
		// The lists are emptied before the reference is dropped.
		if (queryData != null) {
			if (queryData.getFinancialList() != null) {
				queryData.getFinancialList().clear();
			}
			if (queryData.getMerchantList() != null) {
				queryData.getMerchantList().clear();
			}
			if (queryData.getNoticeList() != null) {
				queryData.getNoticeList().clear();
			}
			queryData = null;
		}
		cachedShortcutJson = null;
		cachedHomeJson = null;
		if (shortcuts != null) {
			shortcuts.clear();
			shortcuts = null;
		}

		// 回收资源
		SWApplication.getInstance().valueObservable.deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * 请求快捷菜单数据
	 */
	private void loadShortcuts() {
		RequestSender sender = new RequestSender();
		// REQUEST_CODE_21 routes the reply to loadShortcutCache; this request shows no dialog.
		sender.sendRequestWithoutDialog(getActivity(), RequestSender.REQUEST_CODE_21, "/recommend/queryLoopList", new HomePageHandler(this), new SysEntityParam<QueryLoopListParam>(new QueryLoopListParam(12)));
	}

	/**
	 * 显示"快捷菜单"
	 */
	private void showShortcuts() {
		// Without an activity or view nothing is drawn; the data stays in shortcuts and is drawn
		// on a later call.
		if (getActivity() != null && getView() != null) {
			// 显示"快捷菜单"
			if (shortcuts == null || shortcuts.size() == 0) {
				getView().findViewById(ViewIds.rt_homepage_shortcut_scroll_view).setVisibility(View.GONE);
			} else {
				getView().findViewById(ViewIds.rt_homepage_shortcut_scroll_view).setVisibility(View.VISIBLE);
				DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
				int screenWidth = dm.widthPixels;
				// One quarter of the screen per item: on a 1080-pixel screen with 5 shortcuts,
				// columns are 270 wide and the grid is 1080*5/4 = 1350 pixels. That is wider than
				// the screen, so the grid scrolls horizontally in its scroll view. Multiplying
				// before dividing keeps the remainder: at 1081 pixels the grid is 1351, not 270*5
				// = 1350.
				int imageWidth = screenWidth / 4;
				int gridWidth = screenWidth * shortcuts.size() / 4;
				RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) shortcutGrid.getLayoutParams();
				gridParams.width = gridWidth;
				gridParams.addRule(RelativeLayout.CENTER_VERTICAL);
				shortcutGrid.setLayoutParams(gridParams);
				shortcutGrid.setColumnWidth(imageWidth);
				shortcutGrid.setHorizontalSpacing(0);
				shortcutGrid.setStretchMode(GridView.NO_STRETCH);
				// All shortcuts sit in a single row, one column per item.
				shortcutGrid.setNumColumns(shortcuts.size());
				shortcutAdapter.setAdverts(shortcuts);
				shortcutAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 显示首页数据
	 */
	private void showHomeData() {
		if (getActivity() != null && getView() != null) { // 尚无界面（如恢复后在回退栈中）时不显示，界面创建时由缓存显示
			// At most two merchants are shown; extra entries are ignored.
			if (queryData != null && queryData.getMerchantList() != null && queryData.getMerchantList().size() > 0) {
				// With exactly one merchant the second view keeps whatever it showed before.
				if (queryData.getMerchantList().size() < 2) {
					firstMerchantView.setMerchantInfo(queryData.getMerchantList().get(0));
				} else {
					firstMerchantView.setMerchantInfo(queryData.getMerchantList().get(0));
					secondMerchantView.setMerchantInfo(queryData.getMerchantList().get(1));
				}
			}
			if (queryData != null && queryData.getFinancialList() != null && queryData.getFinancialList().size() > 0) {
				financialView.setFinancialInfoVo(queryData.getFinancialList().get(0));
			}
			if (queryData != null && queryData.getNoticeList() != null && queryData.getNoticeList().size() > 0) {
				propertyView.setNoticeInfo(queryData.getNoticeList().get(0));
			}
		}
	}

	/**
	 * 加载首页数据
	 */
	private void loadHomeData() {
		SysReqParam param = new SysReqParam();

		// A blocking dialog is shown only when no home data exists yet; a refresh over cached data
		// is silent.
		if (queryData == null) {
			RequestSender sender = new RequestSender();
			sender.sendRequest(getActivity(), RequestSender.REQUEST_CODE_11, "/index/queryData", new HomePageHandler(this), new SysEntityParam<SysReqParam>(param));
		} else {
			RequestSender sender = new RequestSender();
			sender.sendRequestWithoutDialog(getActivity(), RequestSender.REQUEST_CODE_11, "/index/queryData", new HomePageHandler(this), new SysEntityParam<SysReqParam>(param));
		}

	}

	/**
	 * 处理"首页数据"缓存变化问题
	 * 
	 * @param json
	 *            String
	 */
	final void loadHomeCache(String json) {
		// cachedHomeJson is set only from the storage read, so an identical server reply skips
		// both saving and redrawing.
		if (cachedHomeJson != null && cachedHomeJson.equals(json)) {
			Logger.debug("首页缓存数据无变化，无需更新首页界面");
		} else {
			HomePageInfoCache.saveHomepageInfo(getActivity(), json);
			// The new JSON is saved before parsing, so the next launch shows this reply from
			// cache.
			queryData = JsonVoParser.getJsonObject(json, QueryDataVo.class);
			showHomeData();
		}
	}

	/**
	 * 处理"快捷菜单"缓存变化问题
	 * 
	 * @param shortcutJson
	 *            String
	 */
	final void loadShortcutCache(String shortcutJson) {
		// Same rule as for home data: only a reply differing from the stored JSON is saved and
		// redrawn.
		if (cachedShortcutJson != null && cachedShortcutJson.equals(shortcutJson)) {
			Logger.info("快捷菜单缓存数据无变化，无需更新首页界面");
		} else {
			HomePageInfoCache.saveShortcutInfo(getActivity(), shortcutJson);

			if (shortcuts == null) {
				shortcuts = new ArrayList<AdvertVo>();
			} else {
				shortcuts.clear();
			}
			// The records of the parsed loop-list reply become the grid items, in the order they
			// arrive.
			shortcuts.addAll(JsonVoParser.getJsonObject(shortcutJson, QueryLoopListVo.class).getRecords());

			showShortcuts();
		}
	}
}
