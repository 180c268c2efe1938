package com.brateria.icomm.common.widget.alert;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息（Toast）
 */
public class AlertHelper {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
