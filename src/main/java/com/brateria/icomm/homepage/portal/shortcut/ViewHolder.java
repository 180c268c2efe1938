/*
 * Keeps a shortcut row's icon and title views so ShortcutAdapter skips findViewById on recycled
 * rows.
 */
package com.brateria.icomm.homepage.portal.shortcut;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final ShortcutAdapter adapter;

    ImageView icon;
    TextView title;

    ViewHolder(ShortcutAdapter adapter) {
        this.adapter = adapter;
    }
}
