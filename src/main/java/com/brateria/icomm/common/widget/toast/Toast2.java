package com.brateria.icomm.common.widget.toast;

import android.content.Context;

import com.brateria.icomm.common.widget.alert.AlertHelper;

/**
 * 登录模块的提示信息
 */
public class Toast2 {

    public static void show_icomm(Context context, String message) {
        AlertHelper.show(context, message);
    }
}
