/*
 * Binds OrderVo records to order-list rows, inflating each row once and keeping its child views in
 * an OrderHolder stored as the row's tag. setOrders supplies the list, and a null list shows as
 * zero rows. Each bind fills in the merchant name, time, a coloured status badge, a merchant image
 * loaded through Universal Image Loader with one shared option set, the amount, a description and
 * a group-purchase flag.
 */
package com.brateria.icomm.mine.order.query.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.order.query.data.vo.OrderVo;
import com.brateria.icomm.mine.order.query.data.vo.ProductVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类名： OrderAdapter [简述：个人中心订单查询列表适配器]
 */
public class OrderAdapter extends BaseAdapter {
	/**
	 * Points at the holder of whichever row getView is binding, and is reassigned on every call.
	 */
	private OrderHolder holder;
	private LayoutInflater inflater;
	private List<OrderVo> orders;

	private DisplayImageOptions imageOptions;

	public OrderAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);

		// Built once and shared by every row: the default order icon covers loading, an empty URI
		// and failure, with memory and disk caching on.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(DrawableResources.order_default_icon)
				.showImageForEmptyUri(DrawableResources.order_default_icon)
				.showImageOnFail(DrawableResources.order_default_icon)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * Only swaps the reference and asks for no redraw.
	 */
	public void setOrders(List<OrderVo> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no recycled row, the layout is inflated against parent without attaching it and its
		// views are found once; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutResources.order_list_view_info_item_v2, parent, false);

			holder = new OrderHolder(this);
			holder.merchantNameText = (TextView) convertView.findViewById(ViewIds.my_order_item_merchant_name_text);
			holder.timeText = (TextView) convertView.findViewById(ViewIds.my_order_item_time_text);
			holder.stateText = (TextView) convertView.findViewById(ViewIds.my_order_item_state_text);
			holder.iconImage = (ImageView) convertView.findViewById(ViewIds.my_order_item_icon_image);
			holder.descText = (TextView) convertView.findViewById(ViewIds.my_order_item_desc_text);
			holder.amountText = (TextView) convertView.findViewById(ViewIds.my_order_item_amount_text);
			holder.groupPurchaseText = (TextView) convertView.findViewById(ViewIds.my_order_item_group_purchase_text);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}

		OrderVo order = orders.get(position);
		holder.merchantNameText.setText(order.getMerchantName());
		holder.timeText.setText(order.getCreateTime());

		//订单状态文字及状态按钮背景色设置
		if ("0".equals(order.getStatus())) {
			// Only status "0" gets the waiting style. Any other status, null included, gets the
			// grey one. Both branches set background and colour, so a recycled row is fully reset.
			holder.stateText.setBackgroundResource(DrawableResources.my_order_state_waiting_background);
			holder.stateText.setTextColor(Color.parseColor("#FF6B08"));

		} else {
			holder.stateText.setBackgroundResource(DrawableResources.my_order_state_normal_background);
			holder.stateText.setTextColor(Color.parseColor("#666666"));
		}
		holder.stateText.setText(order.getStatusName());

		//商户itemImage获取
		ImageLoader.getInstance().displayImage(order.getMerchantImagePathName(), holder.iconImage, imageOptions);
		holder.amountText.setText("￥" + order.getStrikeAmountName());

		//订单描述设置
		if ("1".equals(order.getBusinessType())) {
			// Business type "1" with products shows the total quantity; for example, num "2" and
			// "3" give "共5件商品". Otherwise the business type name is shown.
			if (order.getProducts() != null && order.getProducts().size() > 0) {
				int sum = 0;
				for (ProductVo vo : order.getProducts()) {
					// A non-numeric num makes parseInt throw NumberFormatException out of getView.
					sum += Integer.parseInt(vo.getNum());
				}
				holder.descText.setText("共" + sum + "件商品");
			} else {
				holder.descText.setText(order.getBusinessTypeName());
			}
		} else {
			holder.descText.setText(order.getBusinessTypeName());
		}

		//如果订单是团购的，则显示团购Flag，否则隐藏
		if (1 == order.getOrderType()) {
			// Order type 1 shows the group-purchase tag; other values use GONE so the tag takes no
			// space.
			holder.groupPurchaseText.setVisibility(View.VISIBLE);
		} else {
			holder.groupPurchaseText.setVisibility(View.GONE);
		}

		return convertView;
	}

}
