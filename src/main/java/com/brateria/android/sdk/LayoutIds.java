package com.brateria.android.sdk;

import com.brateria.icomm.R;

/**
 * 布局资源ID映射表（百度SDK演示页）
 */
public final class LayoutIds {

    public static final int activity_main = R.layout.activity_main;
}
