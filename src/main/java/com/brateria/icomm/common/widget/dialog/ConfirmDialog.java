package com.brateria.icomm.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.StyleResourceIds;
import com.brateria.icomm.ViewIds;

/**
 * 确认对话框：单按钮提示，或“确定/取消”两个按钮。按钮的监听负责关闭 dialog。
 */
public class ConfirmDialog {
    public static Dialog dialog;

    /** 单按钮，点击关闭 */
    public static void show(Context context, String message) {
        show(context, message, (View.OnClickListener) null);
    }

    /** 单按钮，点击交给 listener */
    public static void show(Context context, String message, View.OnClickListener listener) {
        create(context, message, null, listener);
    }

    /** 两个按钮：buttonText 交给 listener，取消关闭 */
    public static void show(Context context, String message, String buttonText, View.OnClickListener listener) {
        create(context, message, buttonText, listener);
    }

    private static void create(Context context, String message, String buttonText, View.OnClickListener listener) {
        dialog = new Dialog(context, StyleResourceIds.UIDefaultConfirmDialogTheme);
        dialog.setContentView(LayoutResources.ui_default_confirm_dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(ViewIds.ui_dialog_message)).setText(message);

        Button positiveButton = (Button) dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button);
        positiveButton.setOnClickListener(listener != null ? listener : new DismissClickListener(dialog));
        if (buttonText != null) {
            positiveButton.setText(buttonText);
            dialog.findViewById(ViewIds.ui_default_confirm_dialog_negative_layout).setVisibility(View.VISIBLE);
            Button negativeButton = (Button) dialog.findViewById(ViewIds.ui_default_confirm_dialog_negative_button);
            negativeButton.setText(StringResourceIds.ui_cancel_button_text);
            negativeButton.setOnClickListener(new DismissClickListener(dialog));
        }
        dialog.show();
    }

    /** 关闭自己所在的 dialog：之后又显示的 dialog 不影响它 */
    private static class DismissClickListener implements View.OnClickListener {
        private final Dialog own;

        DismissClickListener(Dialog own) {
            this.own = own;
        }

        @Override
        public void onClick(View v) {
            own.dismiss();
            if (dialog == own) {
                dialog = null;
            }
        }
    }
}
