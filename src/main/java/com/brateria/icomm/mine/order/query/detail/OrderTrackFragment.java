/*
 * Shows the tracking history of one order. bindNavigationBar wires the back button and calls
 * loadOrderTrack, which posts the orderId argument with REQUEST_CODE_26. OrderTrackResponseHandler
 * hands the JSON reply to onOrderTrackReceived, which fills the list view through a
 * ProcessAdapter.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.navigation.UINavigationBar;
import com.brateria.icomm.mine.order.query.adapter.ProcessAdapter;
import com.brateria.icomm.mine.order.query.data.param.QueryProcessParam;
import com.brateria.icomm.mine.order.query.data.vo.QueryProcessVo;

/**
 * 订单详情跟踪
 * 
 */
public class OrderTrackFragment extends BaseFragment implements OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResources.order_fragment_my_order_track, container, false);

		return view;
	}

	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();
		// getView() must be non-null here, so this runs only after onCreateView has returned the
		// view.
		navigationBar = (UINavigationBar) getView().findViewById(
				ViewIds.order_my_order_track_navigation_bar);
		navigationBar.getLeftButton().setOnClickListener(this);

		// 加载我的订单跟踪
		loadOrderTrack();
	}

	@Override
	public void onClick(View v) {
		// 返回
		if (v.getId() == ViewIds.ui_navigation_bar_left_button) {
			// Returns to the detail screen by popping the fragment back stack.
			this.fragmentManager.popBackStack();
		}

	}

	/**
	 * 加载订单跟踪
	 */
	private void loadOrderTrack() {
		QueryProcessParam param = new QueryProcessParam();
		// Requires the "orderId" argument, which OrderDetailFragment2 sets before pushing this
		// fragment.
		param.setOrderId(getArguments().getString("orderId"));

		new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_26,
				"/order/user/process", new OrderTrackResponseHandler(this), new SysEntityParam<>(param));
	}

	/**
	 * 收到订单跟踪后的回调
	 * 
	 * @param response JSON格式的响应数据
	 */
	final void onOrderTrackReceived(String response) {
		QueryProcessVo processVo = JsonVoParser.getJsonObject(response, QueryProcessVo.class);

		// Each reply builds a new adapter and replaces the list's adapter, rather than updating
		// the old one.
		ProcessAdapter adapter = new ProcessAdapter(getActivity());
		adapter.setProcesses(processVo.getOrderProcessList());

		ListView orderTrackListView = (ListView) getView().findViewById(
				ViewIds.my_order_track_list_view);
		orderTrackListView.setAdapter(adapter);
	}

}
