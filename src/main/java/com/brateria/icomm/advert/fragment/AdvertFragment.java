/*
 * Shows the advert carousel for the position id given in the fragment arguments. When the activity
 * is created it asks AdvertCache for the stored JSON and also sends the loop-list request. Both
 * answers are parsed into adverts and bound to the cycle view; a network reply whose text differs
 * from the cached text is also written back to the cache. Lifecycle callbacks pause and resume the
 * view's auto-scroll, and clicking an advert that has a URL opens a web page fragment over the
 * parent fragment.
 */
package com.brateria.icomm.advert.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.advert.cache.AdvertCache;
import com.brateria.icomm.advert.data.param.QueryLoopListParam;
import com.brateria.icomm.advert.data.vo.AdvertVo;
import com.brateria.icomm.advert.data.vo.QueryLoopListVo;
import com.brateria.icomm.advert.view.ICommImageCycleView;
import com.brateria.icomm.advert.view.ImageCycleListener;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.callback.ResultCallback;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;

import java.util.ArrayList;
import java.util.List;

public class AdvertFragment extends Fragment implements ResultCallback {

	private ICommImageCycleView cycleView;
	/**
	 * Package-private so AdvertItemListener can map a clicked index to its URL; it is rebuilt on
	 * every cache hit or network reply.
	 */
	List<AdvertVo> adverts;
	/**
	 * Read by AdvertItemListener.loadImage for every carousel image.
	 */
	DisplayImageOptions options;
	private ImageCycleListener itemListener = new AdvertItemListener(this);
	/**
	 * Text of the last cache hit, compared in onCacheUpdated; it stays null until a hit arrives.
	 */
	private String cachedJson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading, empty-URI and failure states all show the same placeholder, and images are
		// cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(DrawableResources.portal_main_ads_bg)
				.showImageForEmptyUri(DrawableResources.portal_main_ads_bg)
				.showImageOnFail(DrawableResources.portal_main_ads_bg).cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResources.advert_fragment_main, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		cycleView = (ICommImageCycleView) getView().findViewById(
				ViewIds.advert_cycle_view);
		// Both calls are asynchronous, so either answer may arrive first; onResult and
		// onCacheUpdated each rebuild adverts on their own.
		AdvertCache.readCache(getActivity(), getArguments().getInt(
				"positionId"), this);
		loadAdverts();
	}

	@Override
	public void onPause() {
		super.onPause();
		// cycleView is null until onActivityCreated, which is why this method and onResume check
		// it.
		if (cycleView != null) {
			cycleView.pause();
		}

	}

	@Override
	public void onDestroy() {
		// Stopping the view here removes its pending auto-scroll post before the fragment goes
		// away.
		if (adverts != null) {
			adverts.clear();
			adverts = null;
		}
		if (cycleView != null) {
			cycleView.pause();
		}
		super.onDestroy();
		Logger.debug("AdvertFragment on destroy");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (cycleView != null) {
			cycleView.resume();
		}
	}

	@Override
	public void onResult(int positionId, int resultCode, Object obj) {
		// The callback carries the id that was read, so results for another position are dropped.
		if (positionId != getArguments().getInt("positionId")) {
			return;
		}
		// Only resultCode 1 with a non-null object counts as a hit; any other result leaves the
		// view unchanged until the network reply arrives.
		if (resultCode == 1) {
			if (obj != null) {
				Logger.info("缓存读取成功");
				Logger.info("================================================");
				Logger.info("海报缓存内容：" + obj.toString());
				Logger.info("================================================");
				cachedJson = obj.toString();
				QueryLoopListVo loopVo = JsonVoParser.getJsonObject(
						cachedJson, QueryLoopListVo.class);
				if (adverts != null) {
					adverts.clear();
					adverts = null;
				}
				adverts = new ArrayList<AdvertVo>();
				adverts.addAll(loopVo.getRecords());
				bindAdverts();
			}
		}
	}

	private void bindAdverts() {
		if(adverts != null){
			// Sets 4 seconds between automatic page turns, and routes clicks and image loads back
			// to this fragment through itemListener.
			cycleView.setData(adverts, 4, itemListener);
			cycleView.resume();
		}
	}

	final void onCacheUpdated(String json) {
		// An unchanged reply is neither rewritten nor rebound. If no cache hit has happened,
		// cachedJson is null and this test is false.
		if (json.equals(cachedJson)) {
			Logger.info("与缓存一致，无需更新");
			return;
		}
		Logger.debug(json);
		// The new text is stored so the next readCache for this position returns it.
		AdvertCache.writeCache(getActivity(), getArguments().getInt(
				"positionId"), json);
		if (adverts == null) {
			adverts = new ArrayList<AdvertVo>();
		} else {
			adverts.clear();
		}
		adverts.addAll(JsonVoParser.getJsonObject(json, QueryLoopListVo.class)
				.getRecords());
		bindAdverts();
	}

	/**
	 * <br>功能简述:打开web页面
	 */
	void openWebFragment(String url, String module, String tag) {
		// Loads the page fragment class by name and creates it by reflection, hides the parent and
		// adds the page in ui_portal_main_layout. Any failure, such as the class not loading, is
		// printed and the page is not shown.
		try {
			FragmentTransaction ft = getParentFragment().getFragmentManager()
					.beginTransaction();
			Class<?> c = Class
					.forName("com.brateria.icomm.common.widget.webview.handlers.LoadingView");

			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			BaseFragment fragment = (BaseFragment) c.newInstance();
			fragment.setArguments(bundle);
			ft.hide(getParentFragment());
			// The tag and the back-stack name both append the current back-stack count, for
			// example advertDetail0 for the first page. Popping the entry reverses the hide and
			// shows the parent again.
			ft.add(ViewIds.ui_portal_main_layout, fragment, tag
					+ getParentFragment().getFragmentManager()
							.getBackStackEntryCount());
			ft.addToBackStack(tag
					+ getParentFragment().getFragmentManager()
							.getBackStackEntryCount());
			ft.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAdverts() {
		// Sends the position id to /recommend/queryLoopList without a progress dialog.
		// AdvertLoadHandler passes the REQUEST_CODE_11 reply on to onCacheUpdated.
		RequestSender sender = new RequestSender();

		QueryLoopListParam param = new QueryLoopListParam(getArguments()
				.getInt("positionId"));
		SysEntityParam<QueryLoopListParam> entityParam = new SysEntityParam<QueryLoopListParam>(
				param);

		sender.sendRequestWithoutDialog(getActivity(),
				RequestSender.REQUEST_CODE_11, "/recommend/queryLoopList",
				new AdvertLoadHandler(this), entityParam);

	}

}
