/*
 * Drawable resource IDs kept as int constants for the QR package. The numbers are literals, so
 * nothing links them to the app's resource table; if resources are rebuilt with other IDs, these
 * must be changed to match. Most fields are compile-time constants that callers inline, while the
 * three scan fields are assigned in the static block instead.
 */
package com.brateria.sdk.qr;

/**
 * 应用资源ID映射表
 */
public final class DrawableIds {
    /**
     * scan_flashlight_effect, scan_flashlight_normal and scan_ray are blank finals set in the
     * static initializer, so they are not constant expressions: they can't be switch case labels
     * and are read when the class initializes rather than copied into calling code.
     */
    public static final int scan_flashlight_effect;
    public static final int scan_flashlight_normal;
    public static final int scan_ray;
    /**
     * Inline-initialized values like this are compiled into any class that reads them, so changing
     * one here needs that code recompiled too.
     */
    public static final int search_background = 2130837696;
    public static final int ui_arrow_to_down = 2130837701;
    public static final int ui_button_orange = 2130837702;
    public static final int ui_custom_button = 2130837703;
    public static final int ui_custom_button_highlighted = 2130837704;
    public static final int ui_custom_button_normal = 2130837705;
    public static final int ui_custom_check_box_with_linkers = 2130837706;
    public static final int ui_custom_checkbox_checked = 2130837707;
    public static final int ui_custom_checkbox_normal = 2130837708;
    public static final int ui_custom_checkbox_style = 2130837709;
    public static final int ui_custom_circular_blue_bg = 2130837710;
    public static final int ui_custom_circular_white_bg = 2130837711;
    public static final int ui_custom_delete_butn_bg = 2130837712;
    public static final int ui_custom_gray_button = 2130837713;
    public static final int ui_custom_input_area_background = 2130837714;
    public static final int ui_custom_mask_background = 2130837715;
    public static final int ui_custom_menu_tab_text_color = 2130837716;
    public static final int ui_custom_red_bg = 2130837717;
    public static final int ui_custom_switch_checkbox_style = 2130837718;
    public static final int ui_custom_switch_off = 2130837719;
    public static final int ui_custom_switch_on = 2130837720;
    public static final int ui_default_confirm_dialog_background = 2130837721;
    public static final int ui_default_dialog_ask_icon = 2130837722;
    public static final int ui_default_dialog_checkbox = 2130837723;
    public static final int ui_default_dialog_checkbox_checked = 2130837724;
    public static final int ui_default_dialog_checkbox_normal = 2130837725;
    public static final int ui_default_dialog_remind_icon = 2130837726;
    public static final int ui_default_dialog_success_icon = 2130837727;
    public static final int ui_default_none_item_icon = 2130837728;
    public static final int ui_default_select_down_arrow = 2130837729;
    public static final int ui_default_shortcut_icon = 2130837730;
    public static final int ui_default_spinner_bg = 2130837731;
    public static final int ui_edit_text_bg = 2130837732;
    public static final int ui_local_download_progress_background = 2130837733;
    public static final int ui_navigation_bar_backbutton = 2130837734;
    public static final int ui_reminder_icon = 2130837736;
    public static final int ui_shortcut_button = 2130837737;
    public static final int ui_shortcut_button_normal = 2130837738;
    public static final int ui_user_header_icon = 2130837739;
    public static final int ui_waiting_progress = 2130837740;
    public static final int ui_waiting_progress_icon = 2130837741;
    public static final int white_bg_x = 2130837742;

    static {
        // Each blank final must be assigned exactly once here; leaving one out is a compile error.
        scan_flashlight_effect = 2130837693;
        scan_flashlight_normal = 2130837694;
        scan_ray = 2130837695;
    }
}
