/*
 * Feeds a list of messages to a list view, one row per message showing an icon chosen by type, a
 * title and a send time. Rows are recycled through convertView. Each row's MessageViewHolder is
 * stored as the view tag, so child views are looked up only when a row is first inflated. The list
 * is supplied from outside through setMessages, and MessageListFragment calls notifyDataSetChanged
 * after setting it.
 */
package com.brateria.icomm.mine.message.adapter;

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
import com.brateria.icomm.mine.message.data.vo.MessageVo;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Stores the caller's list reference itself, so later changes to that list show after the next
     * notifyDataSetChanged.
     */
    public void setMessages(List<MessageVo> messages) {
        this.messages = messages;
    }

    private List<MessageVo> messages;

    public MessageListAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows appear before setMessages is called.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Overwritten on every getView call; it holds only the holder for the row being bound at that
     * moment.
     */
    private MessageViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(LayoutResources.mine_list_view_message_item, null);
            viewHolder = new MessageViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(ViewIds.mine_message_item_icon_image_view);
            viewHolder.title = (TextView) convertView.findViewById(ViewIds.mine_message_item_title_text);
            viewHolder.time = (TextView) convertView.findViewById(ViewIds.mine_message_item_time_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }
        MessageVo message = messages.get(position);
        // Type "1" gets the trans icon; every other type value, including null, gets the reminder
        // icon.
        if ("1".equals(message.getType())) {
            viewHolder.icon.setImageResource(DrawableResources.mine_message_trans_icon);
            // 为订单类型
        } else {
            viewHolder.icon.setImageResource(DrawableResources.mine_message_reminder_icon);
        }
        viewHolder.title.setText(message.getTitle());
        viewHolder.time.setText(message.getSendTime());
        return convertView;
    }
}
