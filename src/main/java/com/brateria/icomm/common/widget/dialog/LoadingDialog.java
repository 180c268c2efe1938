package com.brateria.icomm.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.StyleResourceIds;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, StyleResourceIds.UIDefaultWaitingDialog);
        setContentView(LayoutResources.ui_default_waiting_dialog);
    }
}
