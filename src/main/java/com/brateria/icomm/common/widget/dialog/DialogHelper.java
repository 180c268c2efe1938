package com.brateria.icomm.common.widget.dialog;

import android.app.Activity;

/**
 * 提示对话框：只显示信息，点击确定关闭
 */
public class DialogHelper {

    public static void show(Activity activity, String message) {
        ConfirmDialog.show(activity, message);
    }
}
