package com.brateria.icomm.common.widget.button;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取短信验证码按钮：setEnabled(false) 后倒计时“N秒后重发”，结束后恢复原文字并重新可用
 */
public class UIButtonSmsCountDown extends Button {
    private static final int COUNT_DOWN_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                setText(secondsLeft + "秒后重发");
                secondsLeft--;
                handler.postDelayed(this, 1000);
            } else {
                setText(normalText);
                normalText = null;
                UIButtonSmsCountDown.super.setEnabled(true);
            }
        }
    };
    private CharSequence normalText;
    private int secondsLeft;

    public UIButtonSmsCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // 父类构造时 handler 尚未创建；倒计时中不重新开始
        if (!enabled && handler != null && normalText == null) {
            normalText = getText();
            secondsLeft = COUNT_DOWN_SECONDS;
            tick.run();
        }
    }
}
