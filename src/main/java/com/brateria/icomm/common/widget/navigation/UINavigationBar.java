package com.brateria.icomm.common.widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.StyleableResourceIds;
import com.brateria.icomm.ViewIds;

/**
 * 统一导航栏：左按钮（返回）、标题、右按钮
 */
public class UINavigationBar extends FrameLayout {

    public UINavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutResources.ui_navigation_bar, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableResourceIds.ui_navigationBar);
        getTitleTextView().setText(array.getText(StyleableResourceIds.ui_navigationBar_title));
        CharSequence rightButtonText = array.getText(StyleableResourceIds.ui_navigationBar_rightButtonText);
        if (rightButtonText != null) {
            getRightButton().setText(rightButtonText);
            getRightButton().setVisibility(VISIBLE);
        }
        array.recycle();
    }

    public Button getLeftButton() {
        return (Button) findViewById(ViewIds.ui_navigation_bar_left_button);
    }

    public Button getRightButton() {
        return (Button) findViewById(ViewIds.ui_navigation_bar_right_button);
    }

    public TextView getTitleTextView() {
        return (TextView) findViewById(ViewIds.ui_navigation_bar_title_text);
    }
}
