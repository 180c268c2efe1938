/*
 * Lists the user's orders in pages of 10, sending only the user id and page, and opens a detail
 * screen chosen by each order's business type. loadData posts to /order/queryOrderList, and
 * OrderListQueryHandler passes the reply to handleListResponse, which appends records and calls
 * refreshView. The fragment observes the application's valueObservable from onCreate to onDestroy.
 * An orderStateChanged value only marks needsRefresh, and the reload happens when the fragment is
 * shown again in onHiddenChanged. Back navigation pops the stack to the portal entry rather than
 * one step.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.observer.TriggerObservable;
import com.brateria.android.toolkit.observer.ValueObservable;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.PagedListFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.listview.UIListViewWithMoreInfo;
import com.brateria.icomm.common.widget.navigation.UINavigationBar;
import com.brateria.icomm.mine.order.query.adapter.OrderAdapter;
import com.brateria.icomm.mine.order.query.data.param.QueryOrderListParam;
import com.brateria.icomm.mine.order.query.data.vo.OrderVo;
import com.brateria.icomm.mine.order.query.data.vo.QueryOrderListVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 我的订单列表fragment
 */
public class MyOrdersV2Fragment extends PagedListFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		Observer {

	private UIListViewWithMoreInfo orderListView;
	private OrderAdapter orderListAdapter;
	private RelativeLayout emptyView;

	private List<OrderVo> orders;
	/**
	 * Set by update when an order state changes, and cleared once onHiddenChanged has started the
	 * reload.
	 */
	private boolean needsRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This registration is paired with deleteObserver in onDestroy, so the observer stays
		// attached for the whole fragment lifetime, including while the fragment is hidden.
		SWApplication.getInstance().valueObservable.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.order_fragment_my_orders_v2, container, false);
	}

	@Override
	protected boolean isObservable() {
		return true;
	}

	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();

		this.navigationBar = (UINavigationBar) this.getView().findViewById(ViewIds.order_my_orders_navigation_bar);
		this.navigationBar.getLeftButton().setOnClickListener(this);

		this.emptyView = (RelativeLayout) this.getView().findViewById(ViewIds.order_my_order_none_item_layout);

		this.orderListView = (UIListViewWithMoreInfo) this.getView().findViewById(ViewIds.order_my_orders_list_view);
		this.orderListAdapter = new OrderAdapter(this.getActivity());
		this.orderListView.setAdapter(this.orderListAdapter);
		this.orderListView.setOnItemClickListener(this);
		this.orderListView.setItf(this);
		this.orderListView.setOnScrollListener(this);

		// Unlike the month-based list, this requests a load every time the view is bound.
		this.loadData();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof ValueObservable) {
			if (data != null) {
				// Only the orderStateChanged value matters here. The refresh is deferred rather
				// than run now, so the list is reloaded when the fragment becomes visible.
				if ("orderStateChanged".equals(data)) {
					this.needsRefresh = true;
					return;
				}
			}
		} else if (observable instanceof TriggerObservable) {
			Logger.log("返回监听回调");
			// With flag 0, entries above the portal entry are popped and portal itself stays on
			// the stack.
			fragmentManager.popBackStack("portal", 0);
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The list is cleared and paging restarts at page one before loading, so the reply
		// replaces the old orders instead of being appended to them.
		if (!hidden && this.needsRefresh) {
			if (this.orders != null) {
				this.orders.clear();
			}
			this.currentPage = 1;
			this.loadData();
			this.needsRefresh = false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.orders != null && position < this.orders.size()) {
			OrderVo order = this.orders.get(position);

			// Business type "1" opens OrderDetailFragment2, and any other value, including null,
			// opens OrderDetailFragment. Both receive only the order id.
			if ("1".equals(order.getBusinessType())) {
				OrderDetailFragment2 fragment = new OrderDetailFragment2();

				Bundle bundle = new Bundle();
				bundle.putString("orderId", order.getOrderId());

				fragment.setArguments(bundle);
				this.pushFragment(fragment, this.getTag(), "myOrderDetail");
			} else {
				OrderDetailFragment fragment = new OrderDetailFragment();

				Bundle bundle = new Bundle();
				bundle.putString("orderId", order.getOrderId());

				fragment.setArguments(bundle);
				this.pushFragment(fragment, this.getTag(), "myOrderDetail");
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.ui_navigation_bar_left_button) {
			// Goes back to the portal screen, the same as a TriggerObservable notification does.
			fragmentManager.popBackStack("portal", 0);
		}
	}

	@Override
	protected void loadData() {
		QueryOrderListParam orderListParam = new QueryOrderListParam(this.currentPage, 10);
		orderListParam.setUserId(this.application.userInfo.getUserId());
		RequestSender requestSender = new RequestSender();
		requestSender.sendRequest(this.getActivity(), RequestSender.REQUEST_CODE_19, "/order/queryOrderList", new OrderListQueryHandler(this), new SysEntityParam<QueryOrderListParam>(
				orderListParam));
	}

	@Override
	protected long getTotalCount() {
		// Count of the orders loaded so far, not the server total.
		return this.orders == null ? 0 : this.orders.size();
	}

	@Override
	public void onDestroy() {
		SWApplication.getInstance().valueObservable.deleteObserver(this);
		super.onDestroy();
	}

	private void refreshView() {

		if (this.orders == null || this.orders.size() == 0) {
			this.orderListView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
		} else {
			this.orderListView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);

			this.orderListView.setHasNextPage(this.orders.size() >= this.totalCount ? false : true);
			this.orderListAdapter.setOrders(this.orders);
			this.orderListAdapter.notifyDataSetChanged();
		}
	}

	final void handleListResponse(String response) {

		QueryOrderListVo vo = JsonVoParser.getJsonObject(response, QueryOrderListVo.class);

		// Records are added only when present. An empty or unparsable reply leaves the list
		// unchanged, and if nothing was loaded before, refreshView shows the empty view.
		if (vo != null && vo.getRecords() != null && vo.getRecords().size() > 0) {
			if (this.orders == null) {
				this.orders = new ArrayList<OrderVo>();
			}
			this.orders.addAll(vo.getRecords());
		}
		if (vo != null) {
			// totalCount drives setHasNextPage in refreshView, so paging continues while the
			// loaded orders are fewer than this total.
			this.totalCount = vo.getTotal();
		}
		this.refreshView();
	}

}
