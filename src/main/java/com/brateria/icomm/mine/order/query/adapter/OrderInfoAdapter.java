/*
 * Binds OrderInfoVo records to rows showing detail text, pay amount, creation time and a status
 * label. Like the other adapters here, it inflates each row once and keeps a holder in the row's
 * tag. The list comes from setOrders, and a null list counts as empty.
 */
package com.brateria.icomm.mine.order.query.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.order.query.data.vo.OrderInfoVo;

import java.util.List;

/**
 * [简述：订单基本信息列表适配器]
 */
public class OrderInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Reassigned on each getView call to the holder of the row being bound.
	 */
	private OrderInfoHolder holder;
	private List<OrderInfoVo> orders;

	public OrderInfoAdapter(Context context) {
		this.context = context;
	}

	public void setOrders(List<OrderInfoVo> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the layout_ attributes on the item layout's root are
			// not turned into layout params. The annotation above suppresses the InflateParams
			// lint warning for this.
			convertView = LayoutInflater.from(context).inflate(
					LayoutResources.order_list_view_mine_info_item, null);
			holder = new OrderInfoHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(ViewIds.order_list_view_mine_info_item_name_text);
			holder.amountText = (TextView) convertView
					.findViewById(ViewIds.order_list_view_mine_info_item_amount_text);
			holder.dateText = (TextView) convertView
					.findViewById(ViewIds.order_list_view_mine_info_item_date_text);
			holder.stateText = (TextView) convertView
					.findViewById(ViewIds.order_list_view_mine_info_item_state_text);
			convertView.setTag(holder);
		} else {
			holder = (OrderInfoHolder) convertView.getTag();
		}

		OrderInfoVo orderInfoVo = orders.get(position);
		holder.nameText.setText(orderInfoVo.getDetail());
		holder.amountText.setText(orderInfoVo.getPayAmountName());
		holder.dateText.setText(orderInfoVo.getCreateTime());

		// Status strings map to labels: "-2" is a refund, "-1" is closed and "0" is unpaid.
		// Anything else, null included, reads as a successful trade.
		if ("-2".equals(orderInfoVo.getStatus())) {
			holder.stateText.setText("交易退款");
		} else if ("-1".equals(orderInfoVo.getStatus())) {
			holder.stateText.setText("交易关闭");
		} else if ("0".equals(orderInfoVo.getStatus())) {
			holder.stateText.setText("未付款");
		} else {
			holder.stateText.setText("交易成功");
		}

		return convertView;
	}

}
