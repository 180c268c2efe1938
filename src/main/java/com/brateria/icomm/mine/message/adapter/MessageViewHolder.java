/*
 * Caches one message row's icon, title and time views so getView can rebind them without repeated
 * lookups.
 */
package com.brateria.icomm.mine.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    ImageView icon;
    TextView title;
    TextView time;
    final MessageListAdapter  adapter;
    MessageViewHolder(MessageListAdapter messageListAdapter){
        this.adapter = messageListAdapter;
    }
}
