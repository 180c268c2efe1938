/*
 * Layout resource IDs as int constants; activity_qr_code_capture alone is assigned in the static
 * block, so unlike the rest it isn't a compile-time constant.
 */
package com.brateria.sdk.qr;

/**
 * 布局资源ID映射表
 */
public final class LayoutIds {

    public static final int activity_qr_code_capture;
    public static final int ui_activity_portal = 2130968632;
    public static final int ui_black_transparent_popview = 2130968633;
    public static final int ui_checkbox_with_linkers = 2130968634;
    public static final int ui_default_confirm_dialog = 2130968635;
    public static final int ui_default_waiting_dialog = 2130968636;
    public static final int ui_navigation_bar = 2130968638;
    public static final int ui_nodata_view = 2130968639;
    public static final int ui_popup_window_operations = 2130968641;
    public static final int ui_sat_item_cr = 2130968642;
    public static final int ui_sat_main = 2130968643;
    public static final int ui_view_reminder = 2130968644;
    public static final int ui_view_selection_box = 2130968645;

    static {
        // As a blank final, this can't be a switch case label, though the other fields can.
        activity_qr_code_capture = 2130968577;
    }
}
