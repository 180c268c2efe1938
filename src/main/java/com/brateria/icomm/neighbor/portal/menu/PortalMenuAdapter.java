/*
 * Feeds the community portal's function menu grid from two fixed groups of labels and icons. The
 * group is chosen once in the constructor and selects a row of both parallel tables; getView binds
 * position pos to the label and icon at that index. The first item of group 0 shows a "hot" image
 * and the fifth shows the pending express delivery count from setExpressDeliveryCount, shown on
 * the next getView pass.
 */
package com.brateria.icomm.neighbor.portal.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;

/**
 * 社区门户首页功能菜单适配器
 * 
 */
public class PortalMenuAdapter extends BaseAdapter {

	/**
	 * Row 0 has eight entries and row 1 has four; each label must stay at the same index as its
	 * icon in iconIds, and positions 0 and 4 of row 0 carry the special badges in getView.
	 */
	private final static String[][] labels = {
			new String[] { "小区杂谈", "投诉表扬", "房屋租赁", "物业报修", "代收快递", "访客通行", "联系物业", "燃气费" },
			new String[] { "水费", "电费", "物业费", "业主黄页" }, };
	private final static int[][] iconIds = {
			new int[] { DrawableResources.neighbor_portal_owners_forum_icon,
					DrawableResources.neighbor_portal_complaints_praise_icon,
					DrawableResources.neighbor_portal_house_lease_icon,
					DrawableResources.neighbor_portal_property_repair_icon,
					DrawableResources.neighbor_portal_express_delivery_icon,
					DrawableResources.neighbor_portal_visitor_traffic_icon,
					DrawableResources.neighbor_portal_contact_property_icon,
					DrawableResources.neighbor_portal_gas_payment_icon },
			new int[] { DrawableResources.neighbor_portal_water_payment_icon,
					DrawableResources.neighbor_portal_elec_payment_icon,
					DrawableResources.neighbor_portal_property_payment_icon,
					DrawableResources.neighbor_portal_yellow_page_icon } };

	private LayoutInflater inflater;
	/**
	 * Must be 0 or 1, since it indexes labels and iconIds directly; any other value throws
	 * ArrayIndexOutOfBoundsException in getCount.
	 */
	private int menuGroup;
	private long expressDeliveryCount;
	/**
	 * Holds only the holder of the last row bound; each getView call replaces it.
	 */
	private MenuViewHolder holder;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param menuGroup
	 *            菜单分组,0或1
	 */
	public PortalMenuAdapter(Context context, int menuGroup) {
		this.inflater = LayoutInflater.from(context);
		this.menuGroup = menuGroup;
	}

	/**
	 * 设置待请领快递数量
	 * 
	 * @param count
	 */
	public void setExpressDeliveryCount(long count) {
		// The new count shows only when getView runs again for position 4, for example after the
		// list is told its data changed.
		this.expressDeliveryCount = count;
	}

	@Override
	public int getCount() {
		return labels[menuGroup].length;
	}

	@Override
	public long getItemId(int pos) {
		// Items carry no data objects or IDs, so callers must use the position to tell menu
		// entries apart.
		return 0L;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup group) {
		// A new row is inflated with attachToRoot false because the list view adds it itself; the
		// holder stored as its tag lets a recycled row skip the lookups.
		if (null == convertView) {
			convertView = inflater.inflate(
					LayoutResources.neighbor_list_view_portal_menu_item, group,
					false);
			holder = new MenuViewHolder(PortalMenuAdapter.this);
			holder.icon = (ImageView) convertView
					.findViewById(ViewIds.neighbor_list_view_portal_menu_item_icon);
			holder.name = (TextView) convertView
					.findViewById(ViewIds.neighbor_list_view_portal_menu_item_name_text);
			holder.hotImage = (ImageView) convertView
					.findViewById(ViewIds.neighbor_list_view_portal_menu_item_hot_image);
			holder.expressCount = (TextView) convertView
					.findViewById(ViewIds.neighbor_list_view_portal_menu_item_express_delivery_count_text);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(iconIds[menuGroup][pos]);
		holder.name.setText(labels[menuGroup][pos]);
		// Visibility is set on both branches because a recycled row may have shown the hot image
		// for another position.
		if (0 == menuGroup && 0 == pos) {
			holder.hotImage.setVisibility(View.VISIBLE);
		} else {
			holder.hotImage.setVisibility(View.GONE);
		}
		// The count badge is hidden at zero; above 9 it shows "N" so it fits, for example 12 gives
		// "N" and 3 gives "3".
		if (0 == menuGroup && 4 == pos) {
			if (0 == expressDeliveryCount) {
				holder.expressCount.setVisibility(View.GONE);
			} else {
				holder.expressCount.setVisibility(View.VISIBLE);
				// 超过9时显示N
				holder.expressCount
						.setText(expressDeliveryCount > 9 ? "N"
								: String.valueOf(expressDeliveryCount));
			}
		} else {
			// Cleared for every other position so a recycled express row does not leave its badge
			// on another item.
			holder.expressCount.setVisibility(View.GONE);
		}
		return convertView;
	}
}
