package com.brateria.icomm.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.icomm.StyleResourceIds;

/**
 * 通用对话框：标题文本和一行按钮。主按钮默认显示，第二个按钮默认隐藏；按钮的监听负责关闭对话框。
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final Button primaryButton;
    private final Button secondaryButton;

    public CommonDialog(Context context) {
        super(context, StyleResourceIds.UIDefaultConfirmDialogTheme);
        setCancelable(false);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int padding = AppUtils.toPixels(context, 20);
        titleView.setPadding(padding, padding, padding, padding);
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        primaryButton = addButton(buttons, View.VISIBLE);
        secondaryButton = addButton(buttons, View.GONE);
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(content);
    }

    private static Button addButton(LinearLayout buttons, int visibility) {
        Button button = new Button(buttons.getContext());
        button.setVisibility(visibility);
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Button getPrimaryButton() {
        return primaryButton;
    }

    public Button getSecondaryButton() {
        return secondaryButton;
    }
}
