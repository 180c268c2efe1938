/*
 * Maps layout names to integer IDs through public static final int fields, which other classes
 * read without any lookup. Fields with an inline value are compile-time constants copied into
 * callers at compile time. The rest are blank finals, set once in the static block when the class
 * is first initialized. Neither kind changes afterward, and the class has no methods.
 */
package com.brateria.icomm;

/**
 * <p>
 * 功能描述：布局文件ID引用类
 * </p>
 * <p>
 * 其他说明：此类将使用静态变量的方式获取布局文件ID
 * </p>
 * 
 */
public final class LayoutResources {

    /**
     * Inline constant 2130968632, between rt_list_view_info_item_weather (2130968631) and
     * ui_black_transparent_popview (2130968633).
     */
    public static final int ui_activity_portal = 2130968632;

    public static final int ui_view_selection_box = 2130968645;

    public static final int ui_view_reminder = 2130968644;

    /**
     * Blank finals such as the two dialog layouts get their values (2130968636 and 2130968635)
     * only in the static block. They are therefore not constant expressions and cannot be switch
     * case labels.
     */
    public static final int ui_default_waiting_dialog;

    public static final int ui_default_confirm_dialog;

    public static final int ui_black_transparent_popview = 2130968633;

    public static final int ui_fragment_webview;

    public static final int ui_navigation_bar;

    public static final int ui_nodata_view = 2130968639;

    public static final int ui_popup_window_maps;

    public static final int ui_checkbox_with_linkers = 2130968634;

    public static final int ui_popup_window_operations = 2130968641;

    public static final int ui_sat_main = 2130968643;

    public static final int ui_sat_item_cr;

    public static final int homepage_view_property_info;

    public static final int homepage_view_financial_info;

    public static final int homepage_view_merchant_info;

    public static final int homepage_view_weather_info;

    public static final int homepage_view_error_info;

    public static final int rt_fragment_homepage;

    /**
     * The only inline homepage_view_ field. 2130968592 sits between homepage_view_property_info
     * (2130968591) and homepage_view_weather_info (2130968593), both set in the static block.
     */
    public static final int homepage_view_splite_line = 2130968592;

    public static final int function_naviagtion_fragment_main;

    public static final int function_naviagtion_acivity_main;

    public static final int login_fragment_regist;

    public static final int login_fragment_regist_success;

    public static final int login_activity_main;

    public static final int login_fragment_main;

    public static final int login_fragment_bind_mobile;

    public static final int homepage_list_view_shortcut_item;

    /**
     * This item layout and its weather variant are consecutive constants, 2130968630 and
     * 2130968631.
     */
    public static final int rt_list_view_info_item = 2130968630;

    public static final int rt_list_view_info_item_weather = 2130968631;

    public static final int life_fragment_portal;

    public static final int life_list_view_merchant_info_item;

    public static final int mine_fragment_main;

    public static final int mine_list_view_menu_item;

    public static final int mine_fragment_about;

    /**
     * activity_main, activity_qr_code_capture, activity_wx_sdk and activity_wxentry are the inline
     * constants 2130968576 to 2130968579.
     */
    public static final int activity_wx_sdk = 2130968578;

    public static final int activity_qr_code_capture = 2130968577;

    public static final int bbjc_dialog_update;

    public static final int order_list_view_info_item_v2;

    public static final int order_view_product_info;

    public static final int order_view_discount_info;

    public static final int order_view_discount_info_check_box;

    public static final int order_list_view_mine_info_item;

    public static final int order_fragment_my_orders;

    public static final int order_fragment_my_orders_v2;

    public static final int order_fragment_pay;

    public static final int order_fragment_pay_result;

    public static final int order_fragment_my_order_detail;

    public static final int order_fragment_my_order_detail_v2;

    public static final int order_fragment_my_order_track;

    public static final int order_list_view_track_item_info;

    public static final int neighbor_fragment_portal;

    public static final int neighbor_list_view_portal_menu_item;

    public static final int neighbor_view_pager_menu;

    public static final int activity_wxentry = 2130968579;

    public static final int activity_main = 2130968576;

    public static final int advert_fragment_main;

    public static final int advert_view_cycle_view;

    public static final int financial_fragment_portal;

    /**
     * The messages fragment, message item and message detail are blank finals, set to 2130968606,
     * 2130968611 and 2130968604. mine_fragment_message_trans_detail below is the inline
     * 2130968605.
     */
    public static final int mine_fragment_messages;
    public static final int mine_list_view_message_item;
    public static final int mine_fragment_message_detail;

    public static final int mine_fragment_feedback;

    public static final int mine_fragment_message_trans_detail = 2130968605;

    public static final int mine_fragment_mobile_modify_confirm = 2130968607;

    public static final int mine_fragment_mobile_modify_verify = 2130968608;

    public static final int mine_list_view_logout_footer;
    /**
     * Last declared field, set to 2130968584 in the static block.
     */
    public static final int financial_list_view_prd_info_item;

    // These IDs are assigned at class initialization rather than as compile-time constants
    static {
        // Each blank final is assigned once here, in name order. Omitting one or assigning it
        // twice stops compilation, and since only literals are stored, the line order has no
        // effect.
        advert_fragment_main = 2130968580;
        advert_view_cycle_view = 2130968581;
        bbjc_dialog_update = 2130968582;
        financial_fragment_portal = 2130968583;
        financial_list_view_prd_info_item = 2130968584;
        function_naviagtion_acivity_main = 2130968585;
        function_naviagtion_fragment_main = 2130968586;
        homepage_list_view_shortcut_item = 2130968587;
        homepage_view_error_info = 2130968588;
        homepage_view_financial_info = 2130968589;
        homepage_view_merchant_info = 2130968590;
        homepage_view_property_info = 2130968591;
        homepage_view_weather_info = 2130968593;
        life_fragment_portal = 2130968594;
        life_list_view_merchant_info_item = 2130968595;
        login_activity_main = 2130968596;
        login_fragment_bind_mobile = 2130968597;
        login_fragment_main = 2130968598;
        login_fragment_regist = 2130968599;
        login_fragment_regist_success = 2130968600;
        mine_fragment_about = 2130968601;
        mine_fragment_feedback = 2130968602;
        mine_fragment_main = 2130968603;
        mine_fragment_message_detail = 2130968604;
        mine_fragment_messages = 2130968606;
        mine_list_view_logout_footer = 2130968609;
        mine_list_view_menu_item = 2130968610;
        mine_list_view_message_item = 2130968611;
        neighbor_fragment_portal = 2130968612;
        neighbor_list_view_portal_menu_item = 2130968613;
        neighbor_view_pager_menu = 2130968614;
        order_fragment_my_order_detail = 2130968615;
        order_fragment_my_order_detail_v2 = 2130968616;
        order_fragment_my_order_track = 2130968617;
        order_fragment_my_orders = 2130968618;
        order_fragment_my_orders_v2 = 2130968619;
        order_fragment_pay = 2130968620;
        order_fragment_pay_result = 2130968621;
        order_list_view_info_item_v2 = 2130968622;
        order_list_view_mine_info_item = 2130968623;
        order_list_view_track_item_info = 2130968624;
        order_view_discount_info = 2130968625;
        order_view_discount_info_check_box = 2130968626;
        order_view_product_info = 2130968627;
        // 2130968629 sits one below the inline rt_list_view_info_item at 2130968630.
        rt_fragment_homepage = 2130968629;
        ui_default_confirm_dialog = 2130968635;
        ui_default_waiting_dialog = 2130968636;
        ui_fragment_webview = 2130968637;
        ui_navigation_bar = 2130968638;
        ui_popup_window_maps = 2130968640;
        // Receives 2130968642, between the inline ui_popup_window_operations (2130968641) and
        // ui_sat_main (2130968643).
        ui_sat_item_cr = 2130968642;
    }

}
