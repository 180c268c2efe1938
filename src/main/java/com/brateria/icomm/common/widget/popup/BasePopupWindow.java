package com.brateria.icomm.common.widget.popup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * POP窗口基类
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }
}
