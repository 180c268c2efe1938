/*
 * Caches a menu row's icon, title and info views; MenuAdapter stores it as the row view's tag.
 */
package com.brateria.icomm.mine.menu;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {
    final MenuAdapter menuAdapter;
    ImageView iconView;
    TextView titleView;
    TextView infoView;

    MenuItemHolder(MenuAdapter adapter) {
        menuAdapter = adapter;
    }
}
