/*
 * Adapter for the account menu. TITLES and ICONS are parallel arrays indexed by list position, and
 * the row count comes from ICONS. Each inflated row keeps a holder as its view tag, so recycled
 * rows skip the view lookups. Only row 7 shows info text, the same number MineFragment dials for
 * that row.
 */
package com.brateria.icomm.mine.menu;

import android.annotation.SuppressLint;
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

public class MenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must keep the same length and order as ICONS: getView indexes both by position, and
     * MineFragment's onItemClick maps positions 0 to 8 to fixed actions.
     */
    private static final String[] TITLES = { "我的红包", "我的订单", "我的收货地址", "我的杂谈", "我的投诉表扬", "我的报名活动", "意见反馈", "联系客服",
            "关于" };
    private static final int[] ICONS = { DrawableResources.mine_red_envelope_icon,
            DrawableResources.mine_orders_icon, DrawableResources.mine_receipt_address_icon,
            DrawableResources.mine_owners_forum_icon, DrawableResources.mine_complaints_praise_icon,
            DrawableResources.mine_activity_icon, DrawableResources.mine_feedback_icon,
            DrawableResources.mine_contact_service_icon, DrawableResources.mine_about_icon };
    /**
     * Holds only the holder of the row most recently bound; each getView call overwrites it.
     */
    private MenuItemHolder holder;

    public MenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or id; MineFragment dispatches on position alone.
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
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the item root's layout params are ignored; the
            // matching lint warning is suppressed above.
            convertView = inflater.inflate(LayoutResources.mine_list_view_menu_item, null);
            holder = new MenuItemHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(ViewIds.mine_menu_item_icon_image_view);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.mine_menu_item_title_text);
            holder.infoView = (TextView) convertView.findViewById(ViewIds.mine_menu_info_text);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }
        holder.iconView.setImageResource(ICONS[position]);
        holder.titleView.setText(TITLES[position]);
        if (7 == position) {
            holder.infoView.setText("0000-00000");
        } else {
            // Cleared on every other row so a recycled view that last showed row 7 does not keep
            // the number.
            holder.infoView.setText("");
        }
        return convertView;
    }
}
