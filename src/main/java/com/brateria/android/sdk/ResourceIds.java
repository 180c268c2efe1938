package com.brateria.android.sdk;

import com.brateria.icomm.R;

/**
 * 控件资源ID映射表（百度SDK演示页）
 */
public final class ResourceIds {

    public static final int get_location_button = R.id.get_location_button;
    public static final int get_geo_code_button = R.id.get_geo_code_button;
    public static final int get_reverse_geo_code_button = R.id.get_reverse_geo_code_button;
    public static final int location_info_text = R.id.location_info_text;
    public static final int geo_code_info_text = R.id.geo_code_info_text;
    public static final int reverse_geo_code_info_text = R.id.reverse_geo_code_info_text;
}
