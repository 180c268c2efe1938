/*
 * Shows the signed-in user's orders one month at a time, as a paged list with buttons to step to
 * the previous or next month. loadData posts the user id, page and yearMonth to /order/query.
 * OrderQueryHandler hands the reply to handleQueryResponse, which stores the month, total and
 * records and calls refreshView to redraw the month label, the buttons and the list. The month
 * buttons carry their target month as a tag, and onClick resets paging and the list before loading
 * that month. Only the two month strings survive a saved instance state, so the orders are fetched
 * again.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWTimerUtil;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.PagedListFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.listview.UIListViewWithMoreInfo;
import com.brateria.icomm.common.widget.navigation.UINavigationBar;
import com.brateria.icomm.mine.order.query.adapter.OrderInfoAdapter;
import com.brateria.icomm.mine.order.query.data.param.OrderQueryParam;
import com.brateria.icomm.mine.order.query.data.vo.OrderInfoVo;
import com.brateria.icomm.mine.order.query.data.vo.QueryOrderVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyOrdersFragment extends PagedListFragment implements View.OnClickListener {

	private TextView currentMonthText;
	private Button lastMonthButton;
	private Button nextMonthButton;
	private OrderInfoAdapter orderAdapter;
	/**
	 * Both hold yyyyMM strings. currentMonth is taken from the first response and then stays
	 * fixed, and the next button is hidden once yearMonth reaches it; yearMonth is the month that
	 * is shown and queried.
	 */
	private String currentMonth, yearMonth;
	/**
	 * Null until the first response arrives, and set back to null on a month switch so that the
	 * next response starts a new list.
	 */
	private List<OrderInfoVo> orders;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Restores the months kept by onSaveInstanceState. Empty values are skipped, so those
		// fields stay null and the first response fills them.
		if (savedInstanceState != null) {
			if (!SWVerificationUtil.isEmpty(savedInstanceState.getString("currentMonth"))) {
				this.currentMonth = savedInstanceState.getString("currentMonth");
			}
			if (!SWVerificationUtil.isEmpty(savedInstanceState.getString("yearMonth"))) {
				this.yearMonth = savedInstanceState.getString("yearMonth");
			}
		}
		
		return inflater.inflate(LayoutResources.order_fragment_my_orders, container, false);
	}

	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();

		this.navigationBar = (UINavigationBar) this.getView().findViewById(ViewIds.order_my_orders_navigation_bar);
		this.navigationBar.getLeftButton().setOnClickListener(this);

		this.currentMonthText = (TextView) this.getView().findViewById(ViewIds.order_my_orders_current_month_text);

		this.lastMonthButton = (Button) this.getView().findViewById(ViewIds.order_my_orders_last_month_button);
		this.lastMonthButton.setOnClickListener(this);

		this.nextMonthButton = (Button) this.getView().findViewById(ViewIds.order_my_orders_next_month_button);
		this.nextMonthButton.setOnClickListener(this);

		this.listView = (UIListViewWithMoreInfo) this.getView().findViewById(ViewIds.order_my_orders_list_view);
		this.orderAdapter = new OrderInfoAdapter(this.getActivity());
		this.listView.setAdapter(this.orderAdapter);
		this.listView.setOnItemClickListener(this);
		this.listView.setItf(this);
		this.listView.setOnScrollListener(this);

		// A null list means nothing is loaded for this month yet, so a request is made. Otherwise
		// the view was rebuilt while the fragment kept its orders, and it only needs redrawing.
		if (this.orders == null) {
			this.loadData();
		} else {
			this.refreshView();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.order_my_orders_last_month_button) {
			// The tag holds the target month in yyyyMM form, as written by refreshView.
			this.yearMonth = v.getTag().toString();
			// Paging restarts at page one and the old list is dropped, because handleQueryResponse
			// appends records and would otherwise mix two months.
			this.currentPage = 1;
			if (this.orders != null) {
				this.orders.clear();
				this.orders = null;
			}
			this.loadData();
		} else if (v.getId() == ViewIds.order_my_orders_next_month_button) {
			this.yearMonth = v.getTag().toString();
			this.currentPage = 1;
			if (this.orders != null) {
				this.orders.clear();
				this.orders = null;
			}
			this.loadData();
		} else if (v.getId() == ViewIds.ui_navigation_bar_left_button) {
			this.fragmentManager.popBackStack();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside the loaded orders are ignored.
		if (this.orders != null && position >= 0 && position < this.orders.size()) {
			OrderInfoVo order = this.orders.get(position);

			OrderDetailFragment fragment = new OrderDetailFragment();

			Bundle bundle = new Bundle();
			// Only the order id is passed on, and the detail fragment is pushed under the tag
			// myOrderDetail.
			bundle.putString("orderId", order.getOrderId());

			fragment.setArguments(bundle);

			this.pushFragment(fragment, this.getTag(), "myOrderDetail");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Orders are not saved, so after recreation bindNavigationBar finds the list null and
		// reloads the restored yearMonth.
		if (!SWVerificationUtil.isEmpty(currentMonth)) {
			outState.putString("currentMonth", this.currentMonth);
		}

		if (!SWVerificationUtil.isEmpty(yearMonth)) {
			outState.putString("yearMonth", this.yearMonth);
		}
	}

	@Override
	protected void loadData() {
		// Requests pages of 10 orders. On the very first load yearMonth is null unless it was
		// restored, and the month then comes from the response.
		OrderQueryParam orderParam = new OrderQueryParam(this.currentPage, 10);
		orderParam.setUserId(this.application.userInfo.getUserId());
		orderParam.setYearMonth(yearMonth);
		RequestSender requestSender = new RequestSender();
		requestSender.sendRequest(this.getActivity(), RequestSender.REQUEST_CODE_19, "/order/query", new OrderQueryHandler(this), new SysEntityParam<OrderQueryParam>(
				orderParam));
	}

	@Override
	protected long getTotalCount() {
		// Reports the number of orders loaded so far, not the server total kept in totalCount.
		return this.orders == null ? 0 : this.orders.size();
	}

	// type 0: previous month, otherwise next month; returns "" if yearMonth cannot be parsed
	private String getAdjacentMonth(int type, String yearMonth) {
		// The same yyyyMM pattern is used to parse and to format, so both input and output are
		// year-month strings such as 202403.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
		String adjacentMonth = "";
		try {
			Date date = dateFormat.parse(yearMonth);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			if (type == 0) {
				// Setting the day to 1 and then to 0 lets the lenient Calendar roll back to the
				// last day of the previous month. For example, 202403 becomes 1 March, then 29
				// February, which gives 202402.
				calendar.set(Calendar.DATE, 1);
				calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
				adjacentMonth = dateFormat.format(calendar.getTime());
			} else {
				// Adding one month rolls the year over, so 202412 gives 202501.
				calendar.add(Calendar.MONTH, 1);
				adjacentMonth = dateFormat.format(calendar.getTime());
			}
		} catch (ParseException e) {
			// On a parse failure the empty string is returned, and refreshView then uses it as the
			// button tag.
			e.printStackTrace();
		}
		return adjacentMonth;
	}

	private void refreshView() {
		this.currentMonthText.setText(SWTimerUtil.formatDateString(this.yearMonth, "yyyyMM", "yyyy年MM月"));

		// refreshView only runs after a response has assigned yearMonth. No next button is shown
		// once the displayed month equals currentMonth.
		if (this.yearMonth.equals(this.currentMonth)) {
			this.nextMonthButton.setVisibility(View.GONE);
		} else {
			this.nextMonthButton.setVisibility(View.VISIBLE);
			String nextMonth = this.getAdjacentMonth(1, this.yearMonth);
			this.nextMonthButton.setText(SWTimerUtil.formatDateString(nextMonth, "yyyyMM", "MM月"));
			this.nextMonthButton.setTag(nextMonth);
		}

		this.lastMonthButton.setVisibility(View.VISIBLE);
		String lastMonth = this.getAdjacentMonth(0, this.yearMonth);
		this.lastMonthButton.setText(SWTimerUtil.formatDateString(lastMonth, "yyyyMM", "MM月"));
		this.lastMonthButton.setTag(lastMonth);

		// An empty month shows the placeholder layout instead of the list, while the month buttons
		// above stay usable.
		if (this.orders == null || this.orders.size() == 0) {
			this.getView().findViewById(ViewIds.order_my_order_none_item_layout).setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);
		} else {
			this.getView().findViewById(ViewIds.order_my_order_none_item_layout).setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
			// More pages are offered while fewer orders are loaded than the server total. For
			// example, 20 loaded of 25 keeps paging on, and 25 of 25 stops it.
			this.listView.setHasNextPage(this.orders.size() >= this.totalCount ? false : true);
			this.orderAdapter.setOrders(this.orders);
			this.orderAdapter.notifyDataSetChanged();
		}
	}

	final void handleQueryResponse(String response) {
		QueryOrderVo queryOrderVo = JsonVoParser.getJsonObject(response, QueryOrderVo.class);

		// currentMonth is set only by the first response, so later month switches do not move it.
		if (SWVerificationUtil.isEmpty(this.currentMonth)) {
			this.currentMonth = queryOrderVo.getYearMonth();
		}

		this.yearMonth = queryOrderVo.getYearMonth();

		this.totalCount = queryOrderVo.getTotal();

		if (this.orders == null) {
			this.orders = new ArrayList<OrderInfoVo>();
		}

		// Each page is appended to the list, so successive pages of one month accumulate.
		this.orders.addAll(queryOrderVo.getRecords());
		this.refreshView();
	}

}
