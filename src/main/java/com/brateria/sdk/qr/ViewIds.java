/*
 * View resource IDs kept as int literals, so they must be matched to the app's generated IDs by
 * hand. Five fields (btn_back_control, btn_light_control, scan_ray, scanner_view and txtResult)
 * are set in the static block and so are not compile-time constants; all the others are inlined
 * into the code that reads them.
 */
package com.brateria.sdk.qr;

/**
 * 应用资源ID映射表
 */
public final class ViewIds {
    /**
     * Declared in name order rather than numeric order, so neighbouring fields don't have
     * neighbouring IDs.
     */
    public static final int agreement_title_txt = 2131362085;

    /**
     * Blank final assigned in the static block; like the other four, it can't serve as a switch
     * case label.
     */
    public static final int btn_back_control;

    public static final int btn_light_control;

    public static final int close_img = 2131362087;

    public static final int dialog_content_main = 2131362091;

    public static final int navigationBar = 2131361825;

    public static final int no_data_desc_txt = 2131362106;

    public static final int no_data_layout = 2131362104;

    public static final int no_data_title_txt = 2131362105;

    public static final int relativeLayoutResult = 2131361799;

    public static final int sat_item = 2131362112;

    public static final int sat_main = 2131362113;

    /**
     * Distinct from DrawableIds.scan_ray, which holds a different number in another class; using
     * the wrong class compiles but names the wrong resource.
     */
    public static final int scan_ray;

    public static final int scanner_view;

    public static final int text = 2131362086;

    public static final int txtResult;

    public static final int ui_check_box_with_linkers_box = 2131362088;

    public static final int ui_check_box_with_linkers_text = 2131362089;

    public static final int ui_default_confirm_dialog_negative_button = 2131362096;

    public static final int ui_default_confirm_dialog_negative_layout = 2131362095;

    public static final int ui_default_confirm_dialog_positive_button = 2131362094;

    public static final int ui_dialog_checkbox = 2131362093;

    public static final int ui_dialog_message = 2131362092;

    public static final int ui_dialog_top_icon = 2131362090;

    public static final int ui_navigation_bar_left_button = 2131362102;

    public static final int ui_navigation_bar_logo = 2131362101;

    public static final int ui_navigation_bar_right_button = 2131362103;

    public static final int ui_navigation_bar_title_text = 2131362100;

    public static final int ui_popup_window_operations_cancel_button = 2131362111;

    public static final int ui_popup_window_operations_layout = 2131362110;

    public static final int ui_popup_window_operations_title_text = 2131362109;

    public static final int ui_portal_fifth_radio_button = 2131362083;

    public static final int ui_portal_first_radio_button = 2131362079;

    public static final int ui_portal_fourth_radio_button = 2131362082;

    public static final int ui_portal_main_layout = 2131362084;

    public static final int ui_portal_radio_group = 2131362078;

    public static final int ui_portal_second_radio_button = 2131362080;

    public static final int ui_portal_third_radio_button = 2131362081;

    public static final int ui_reminder_content_layout = 2131362114;

    public static final int ui_selection_box_arrow_img = 2131362116;

    public static final int ui_selection_value_text = 2131362117;

    public static final int ui_text_view_reminder_content = 2131362115;

    public static final int wait_progerss = 2131362097;

    public static final int waiting_text = 2131362098;

    static {
        // Each of the five blank finals must be assigned exactly once here, or the class fails to
        // compile.
        btn_back_control = 2131361803;
        btn_light_control = 2131361802;
        scan_ray = 2131361801;
        scanner_view = 2131361798;
        txtResult = 2131361800;
    }
}
