/*
 * Maps names to fixed integer IDs through public static final int fields, which other classes read
 * directly instead of looking anything up by name. Fields with a value in their declaration are
 * compile-time constants, which javac copies into each class that uses them. The rest are blank
 * finals that get their value once, in the static block at the end, when the class is initialized.
 * Reading only a constant field does not initialize this class. Reading a blank final does, so the
 * static block has always run before any such value is seen. The class has no methods and no state
 * that changes after initialization.
 */
package com.brateria.icomm;

/**
 * <p>
 * 功能描述：资源ID引用类
 * </p>
 * <p>
 * 其他说明：此类将使用静态变量的方式获取资源ID
 * </p>
 * 
 */
public final class DrawableResources {

    /**
     * Blank final: the static block sets it to 2130837536. It is therefore not a constant
     * expression, so callers read it at run time and it cannot be used as a switch case label.
     */
    public static final int life_portal_merchant_default_icon;

    public static final int life_portal_vip_location_icon;

    public static final int life_portal_normal_location_icon;

    public static final int life_portal_merchant_vip_icon;

    public static final int life_portal_merchant_status_in_business;

    public static final int life_portal_merchant_status_rest;

    public static final int ui_default_shortcut_icon;

    public static final int rt_homepage_info_location_fail_icon;

    public static final int rt_homepage_info_merchant_none_icon;

    public static final int rt_homepage_info_merchant_right_background_1;

    public static final int rt_homepage_info_merchant_right_background_2;

    public static final int rt_homepage_info_financial_right_background_none;

    /**
     * Inline value, so this is a compile-time constant copied into every class that refers to it.
     * Changing the number means those classes must be recompiled too. The three discount values
     * run 2130837537, 2130837538, 2130837539, in the same order as their name suffixes 0, 1, 2.
     */
    public static final int life_portal_merchant_discount_value0 = 2130837537;

    public static final int life_portal_merchant_discount_value1 = 2130837538;

    public static final int life_portal_merchant_discount_value2 = 2130837539;

    public static final int ui_custom_mask_background = 2130837715;

    public static final int ui_user_header_icon;

    public static final int mine_main_top_background = 2130837571;

    public static final int ui_default_dialog_ask_icon = 2130837722;

    public static final int ui_default_dialog_remind_icon = 2130837726;

    public static final int ui_custom_red_bg = 2130837717;

    /**
     * Normal is 2130837705 and highlighted is 2130837704, while the static block sets
     * ui_custom_button to 2130837703. The highlighted ID is one above the plain button ID and the
     * normal ID is two above.
     */
    public static final int ui_custom_button_normal = 2130837705;

    public static final int ui_custom_button_highlighted = 2130837704;

    /**
     * Unlike its inline neighbors, this gets 2130837713 only in the static block, so it cannot
     * appear where a constant expression is required.
     */
    public static final int ui_custom_gray_button;

    public static final int ui_custom_button;

    public static final int ui_default_dialog_success_icon = 2130837727;

    public static final int ui_custom_switch_on = 2130837720;

    public static final int ui_custom_switch_off = 2130837719;

    /**
     * Normal is 2130837708 and checked is 2130837707, one below it. The matching
     * ui_custom_checkbox_style further down is 2130837709.
     */
    public static final int ui_custom_checkbox_normal = 2130837708;

    public static final int ui_custom_checkbox_checked = 2130837707;

    public static final int ui_custom_menu_tab_text_color = 2130837716;

    public static final int red_cycle_background = 2130837650;

    public static final int rt_homepage_shortcut_scan_icon = 2130837680;

    public static final int rt_homepage_shortcut_property_icon = 2130837679;

    public static final int rt_homepage_shortcut_supermarket_icon = 2130837681;

    public static final int rt_homepage_shortcut_financial_supermarket_icon = 2130837678;

    public static final int rt_homepage_search_edit_background = 2130837675;

    public static final int rt_homepage_search_edit_left_icon = 2130837676;

    public static final int search_background = 2130837696;

    public static final int rt_homepage_info_merchant_background = 2130837660;

    public static final int rt_homepage_info_merchant_icon = 2130837661;

    public static final int rt_homepage_info_financial_background = 2130837655;

    public static final int rt_homepage_info_financial_icon = 2130837656;

    public static final int rt_homepage_info_financial_right_background = 2130837657;

    public static final int rt_homepage_info_property_background = 2130837666;

    public static final int rt_homepage_info_property_icon = 2130837667;

    public static final int rt_homepage_info_property_right_background = 2130837668;

    public static final int rt_homepage_info_weather_background = 2130837669;

    public static final int rt_homepage_info_weather_icon = 2130837670;

    public static final int rt_homepage_info_weather_template_backgroud = 2130837671;

    public static final int rt_homepage_info_merchant_right_background_none = 2130837665;

    public static final int rt_homepage_bottom_img = 2130837654;

    /**
     * The four temp_ fields are blank finals. The static block sets temp_10_13, temp_13_18,
     * temp_18_6 and temp_6_10 to 2130837697 through 2130837700 in that lexical order, so
     * temp_6_10, declared first here, has the largest value.
     */
    public static final int temp_6_10;

    public static final int temp_10_13;

    public static final int temp_13_18;

    public static final int temp_18_6;

    public static final int ui_custom_circular_blue_bg = 2130837710;

    public static final int ui_custom_circular_white_bg = 2130837711;

    public static final int ui_custom_switch_checkbox_style = 2130837718;

    public static final int ui_custom_checkbox_style = 2130837709;

    public static final int ui_custom_input_area_background = 2130837714;

    public static final int ui_custom_delete_butn_bg = 2130837712;

    /**
     * scan_flashlight_effect, scan_flashlight_normal and scan_ray are consecutive constants from
     * 2130837693 to 2130837695.
     */
    public static final int scan_flashlight_effect = 2130837693;

    public static final int scan_flashlight_normal = 2130837694;

    public static final int scan_ray = 2130837695;

    /**
     * Login IDs are inline constants from 2130837557 to 2130837563. login_regist_success_logo at
     * 2130837562 sits between login_qq_icon at 2130837561 and login_wx_icon at 2130837563.
     */
    public static final int login_backgroud = 2130837557;

    public static final int login_qq_icon = 2130837561;

    public static final int login_wx_icon = 2130837563;

    public static final int login_bank_icon = 2130837558;

    public static final int login_button_background = 2130837559;

    public static final int login_edit_text_background = 2130837560;

    public static final int login_regist_success_logo = 2130837562;

    public static final int ui_local_download_progress_background = 2130837733;

    public static final int ui_default_spinner_bg = 2130837731;

    public static final int ui_default_select_down_arrow = 2130837729;

    public static final int ui_default_confirm_dialog_background = 2130837721;

    /**
     * The dialog checkbox is 2130837723, its checked variant 2130837724 and its normal variant
     * 2130837725.
     */
    public static final int ui_default_dialog_checkbox = 2130837723;

    public static final int ui_default_dialog_checkbox_checked = 2130837724;

    public static final int ui_default_dialog_checkbox_normal = 2130837725;

    public static final int ui_waiting_progress = 2130837740;

    public static final int ui_navigation_bar_backbutton = 2130837734;

    public static final int ui_reminder_icon = 2130837736;

    public static final int ui_arrow_to_down = 2130837701;

    public static final int ui_custom_check_box_with_linkers = 2130837706;

    public static final int ui_waiting_progress_icon = 2130837741;

    public static final int ui_popup_window_button_background = 2130837735;

    public static final int ui_default_none_item_icon = 2130837728;

    public static final int ui_shortcut_button_normal = 2130837738;

    public static final int ui_shortcut_button = 2130837737;

    public static final int ui_edit_text_bg = 2130837732;

    public static final int ui_button_orange = 2130837702;

    public static final int mine_message_icon = 2130837572;

    public static final int mine_mobile_modify_icon = 2130837576;

    public static final int mine_message_trans_success_icon = 2130837575;

    public static final int mine_arrow_to_right = 2130837567;

    public static final int order_month_button_background = 2130837632;

    /**
     * Blank final set to 2130837628 in the static block, one below order_discount_info_choice at
     * 2130837629.
     */
    public static final int order_default_icon;

    public static final int order_discount_info_choice = 2130837629;

    public static final int order_discount_info_choice_normal = 2130837631;

    public static final int order_discount_info_choice_checked = 2130837630;

    public static final int order_arrow_to_right = 2130837627;

    /**
     * The radio button is 2130837639. Its normal and checked variants are 2130837641 and
     * 2130837640, so checked comes before normal numerically.
     */
    public static final int order_pay_type_choice_radio_button = 2130837639;

    public static final int order_pay_type_choice_radio_button_normal = 2130837641;

    public static final int order_pay_type_choice_radio_button_checked = 2130837640;

    public static final int order_pay_type_union_icon = 2130837643;

    public static final int order_pay_type_szs_icon = 2130837642;

    public static final int order_pay_bottom_splite_line = 2130837635;

    public static final int order_pay_splite_line = 2130837638;

    /**
     * The success and fail result icons are blank finals, set to 2130837637 and 2130837636 in the
     * static block.
     */
    public static final int order_pay_result_success_icon;

    public static final int order_pay_result_fail_icon;

    public static final int order_pay_amount_edit_text_background = 2130837634;

    public static final int order_none_item_icon = 2130837633;

    public static final int order_query_detail_unpay_icon = 2130837647;

    public static final int order_query_detail_success_icon = 2130837646;

    public static final int order_query_detail_close_icon = 2130837645;

    public static final int order_query_detail_back_icon = 2130837644;

    public static final int mine_contact_service_icon;

    public static final int mine_feedback_icon;

    public static final int bbjc_close_icon = 2130837506;

    public static final int bbjc_top_logo = 2130837508;

    public static final int bbjc_notification_icon;

    /**
     * The field named data holds the inline constant 2130837509, between bbjc_top_logo
     * (2130837508) and financial_item_background_1 (2130837510).
     */
    public static final int data = 2130837509;

    public static final int mine_message_trans_icon;

    public static final int mine_message_reminder_icon;

    public static final int white_bg_x = 2130837742;

    public static final int homepage_location_icon = 2130837528;

    /**
     * The eleven financial_item_background fields are set in the static block in lexical name
     * order. So _10 and _11 get 2130837511 and 2130837512, while _2 gets 2130837513. Computing an
     * ID as _1 plus the index minus one is right only for index 1: for index 2 it yields
     * 2130837511, which is _10.
     */
    public static final int financial_item_background_1;

    public static final int financial_item_background_2;

    public static final int financial_item_background_3;

    public static final int financial_item_background_4;

    public static final int financial_item_background_5;

    public static final int financial_item_background_6;

    public static final int financial_item_background_7;

    public static final int financial_item_background_8;

    public static final int financial_item_background_9;

    public static final int financial_item_background_10;

    public static final int financial_item_background_11;

    public static final int financial_market_icon=2130837521;

    public static final int financial_none_item_icon=2130837522;

    public static final int portal_main_ads_bg;

    public static final int banner_xian_focus;

    public static final int banner_xian_blur;

    /**
     * gndh_1 to gndh_5 are blank finals, set in the static block to the five consecutive values
     * 2130837523 through 2130837527.
     */
    public static final int gndh_1;

    public static final int gndh_2;

    public static final int gndh_3;

    public static final int gndh_4;

    public static final int gndh_5;

    /**
     * Border images 1 to 4 are consecutive constants from 2130837530 to 2130837533. The shotcut
     * images below are likewise consecutive, from 2130837551 to 2130837554.
     */
    public static final int life_portal_border_image_1=2130837530;

    public static final int life_portal_border_image_2=2130837531;

    public static final int life_portal_border_image_3=2130837532;

    public static final int life_portal_border_image_4=2130837533;

    public static final int life_portal_shotcut_image_1=2130837551;

    public static final int life_portal_shotcut_image_2=2130837552;

    public static final int life_portal_shotcut_image_3=2130837553;

    public static final int life_portal_shotcut_image_4=2130837554;

    public static final int life_portal_food_background=2130837535;

    public static final int life_portal_service_background=2130837549;

    public static final int life_portal_shopping_background=2130837550;

    public static final int life_portal_entertainment_background=2130837534;

    public static final int life_portal_search_icon=2130837548;

    public static final int life_portal_none_item_image=2130837543;

    public static final int life_portal_user_location_icon=2130837555;

    /**
     * The radio button is 2130837545, checked 2130837546 and normal 2130837547.
     */
    public static final int life_portal_radio_button=2130837545;

    public static final int life_portal_radio_button_normal=2130837547;

    public static final int life_portal_radio_button_checked=2130837546;

    public static final int neighbor_portal_top_backgroud=2130837622;

    public static final int neighbor_portal_name_text_arrow_icon=2130837614;

    /**
     * Among these neighbor portal service icons, only neighbor_portal_water_power_payment_icon has
     * an inline value (2130837625). The others are blank finals filled in by the static block, so
     * only that one is a compile-time constant.
     */
    public static final int neighbor_portal_visitor_traffic_icon;

    public static final int neighbor_portal_water_power_payment_icon=2130837625;

    public static final int neighbor_portal_elec_payment_icon;

    public static final int neighbor_portal_property_payment_icon;

    public static final int neighbor_portal_gas_payment_icon;

    public static final int neighbor_portal_property_repair_icon;

    public static final int neighbor_portal_yellow_page_icon;

    public static final int neighbor_portal_water_payment_icon;

    public static final int neighbor_portal_contact_property_icon;

    public static final int neighbor_portal_complaints_praise_icon;

    public static final int neighbor_portal_express_delivery_icon;

    public static final int neighbor_portal_owners_forum_icon;

    public static final int neighbor_portal_forum_image=2130837607;

    public static final int neighbor_portal_hot_icon=2130837609;

    public static final int neighbor_portal_notice_icon=2130837616;

    public static final int neighbor_portal_notice_more_icon=2130837617;

    public static final int neighbor_portal_notice_top_icon=2130837618;

    public static final int neighbor_portal_notice_deatial_icon=2130837615;

    public static final int neighbor_portal_house_lease_icon;

    /**
     * The menu page is 2130837611, checked 2130837612 and normal 2130837613, the same ordering as
     * the life portal radio button trio.
     */
    public static final int neighbor_portal_menu_page=2130837611;

    public static final int neighbor_portal_menu_page_checked=2130837612;

    public static final int neighbor_portal_menu_page_normal=2130837613;

    public static final int neighbor_portal_activity_loading_backgroud;

    public static final int neighbor_portal_activities_none_background;

    /**
     * Of the three order state backgrounds, only abnormal (2130837598) is inline. Normal and
     * waiting get 2130837599 and 2130837600 in the static block.
     */
    public static final int my_order_state_normal_background;

    public static final int my_order_state_waiting_background;

    public static final int my_order_state_abnormal_background=2130837598;

    /**
     * The process icons are blank finals except agree_cancel (2130837581) and refused_cancel
     * (2130837595), which are constants. The static block fills the rest with values from
     * 2130837582 to 2130837597, skipping 2130837595.
     */
    public static final int my_order_process_commit_icon;

    public static final int my_order_process_payment_success_icon;

    public static final int my_order_process_deliver_icon;

    public static final int my_order_process_cash_on_delivery_icon;

    public static final int my_order_process_receiving_icon;

    public static final int my_order_process_deliver_complete_icon;
    public static final int my_order_process_apply_cancel_icon;

    public static final int my_order_process_agree_cancel_icon=2130837581;

    public static final int my_order_process_refused_cancel_icon=2130837595;

    public static final int my_order_process_canceled_icon;

    public static final int my_order_process_apply_refund_icon;

    public static final int my_order_process_agree_refund_icon;

    public static final int my_order_process_refused_refund_icon;

    public static final int my_order_process_refunding_icon;

    public static final int my_order_process_refund_complete_icon;

    public static final int my_order_process_refused_icon;

    public static final int my_order_process_refund_fail_icon;

    /**
     * The mine_ menu icons are blank finals assigned in name order, from mine_about_icon at
     * 2130837565 to mine_red_envelope_icon at 2130837580. Inline constants such as
     * mine_arrow_to_right at 2130837567 fall between them.
     */
    public static final int mine_activity_icon;

    public static final int mine_about_icon;
    public static final int mine_complaints_praise_icon;

    public static final int mine_red_envelope_icon;

    public static final int mine_owners_forum_icon;

    public static final int mine_receipt_address_icon;

    public static final int mine_orders_icon;

    public static final int ic_launcher = 2130837529;

    public static final int mine_about_app_icon = 2130837564;

    public static final int palm_loan_icon = 2130837648;

    public static final int rt_homepage_shortcut_background = 2130837677;

    /**
     * Last field. A new ID needs either an inline value or an assignment in the static block,
     * since a blank final left unassigned is a compile error.
     */
    public static final int wx_sdk_launcher_icon = 2130837743;

    // These IDs are assigned at class initialization rather than as compile-time constants
    static {
        // Each blank final above is assigned exactly once here, and the compiler rejects a second
        // assignment or a missing one. Every line stores a literal and reads no other field, so
        // the order of the lines changes no result.
        banner_xian_blur = 2130837504;
        banner_xian_focus = 2130837505;
        bbjc_notification_icon = 2130837507;
        financial_item_background_1 = 2130837510;
        financial_item_background_10 = 2130837511;
        financial_item_background_11 = 2130837512;
        financial_item_background_2 = 2130837513;
        financial_item_background_3 = 2130837514;
        financial_item_background_4 = 2130837515;
        financial_item_background_5 = 2130837516;
        financial_item_background_6 = 2130837517;
        financial_item_background_7 = 2130837518;
        financial_item_background_8 = 2130837519;
        financial_item_background_9 = 2130837520;
        gndh_1 = 2130837523;
        gndh_2 = 2130837524;
        gndh_3 = 2130837525;
        gndh_4 = 2130837526;
        gndh_5 = 2130837527;
        life_portal_merchant_default_icon = 2130837536;
        life_portal_merchant_status_in_business = 2130837540;
        life_portal_merchant_status_rest = 2130837541;
        life_portal_merchant_vip_icon = 2130837542;
        life_portal_normal_location_icon = 2130837544;
        life_portal_vip_location_icon = 2130837556;
        mine_about_icon = 2130837565;
        mine_activity_icon = 2130837566;
        mine_complaints_praise_icon = 2130837568;
        mine_contact_service_icon = 2130837569;
        mine_feedback_icon = 2130837570;
        mine_message_reminder_icon = 2130837573;
        mine_message_trans_icon = 2130837574;
        mine_orders_icon = 2130837577;
        mine_owners_forum_icon = 2130837578;
        mine_receipt_address_icon = 2130837579;
        mine_red_envelope_icon = 2130837580;
        // Takes 2130837582, right after the inline agree_cancel constant at 2130837581.
        my_order_process_agree_refund_icon = 2130837582;
        my_order_process_apply_cancel_icon = 2130837583;
        my_order_process_apply_refund_icon = 2130837584;
        my_order_process_canceled_icon = 2130837585;
        my_order_process_cash_on_delivery_icon = 2130837586;
        my_order_process_commit_icon = 2130837587;
        my_order_process_deliver_complete_icon = 2130837588;
        my_order_process_deliver_icon = 2130837589;
        my_order_process_payment_success_icon = 2130837590;
        my_order_process_receiving_icon = 2130837591;
        my_order_process_refund_complete_icon = 2130837592;
        my_order_process_refund_fail_icon = 2130837593;
        my_order_process_refunding_icon = 2130837594;
        my_order_process_refused_icon = 2130837596;
        my_order_process_refused_refund_icon = 2130837597;
        my_order_state_normal_background = 2130837599;
        my_order_state_waiting_background = 2130837600;
        neighbor_portal_activities_none_background = 2130837601;
        neighbor_portal_activity_loading_backgroud = 2130837602;
        neighbor_portal_complaints_praise_icon = 2130837603;
        neighbor_portal_contact_property_icon = 2130837604;
        neighbor_portal_elec_payment_icon = 2130837605;
        neighbor_portal_express_delivery_icon = 2130837606;
        neighbor_portal_gas_payment_icon = 2130837608;
        neighbor_portal_house_lease_icon = 2130837610;
        neighbor_portal_owners_forum_icon = 2130837619;
        neighbor_portal_property_payment_icon = 2130837620;
        neighbor_portal_property_repair_icon = 2130837621;
        neighbor_portal_visitor_traffic_icon = 2130837623;
        neighbor_portal_water_payment_icon = 2130837624;
        neighbor_portal_yellow_page_icon = 2130837626;
        // Fail is set to 2130837636 on the next line, one below success at 2130837637 on the line
        // after.
        order_default_icon = 2130837628;
        order_pay_result_fail_icon = 2130837636;
        order_pay_result_success_icon = 2130837637;
        portal_main_ads_bg = 2130837649;
        rt_homepage_info_financial_right_background_none = 2130837658;
        rt_homepage_info_location_fail_icon = 2130837659;
        rt_homepage_info_merchant_none_icon = 2130837662;
        rt_homepage_info_merchant_right_background_1 = 2130837663;
        rt_homepage_info_merchant_right_background_2 = 2130837664;
        temp_10_13 = 2130837697;
        temp_13_18 = 2130837698;
        temp_18_6 = 2130837699;
        temp_6_10 = 2130837700;
        ui_custom_button = 2130837703;
        ui_custom_gray_button = 2130837713;
        ui_default_shortcut_icon = 2130837730;
        // The last assignment, 2130837739, falls between the inline ui_shortcut_button_normal
        // (2130837738) and ui_waiting_progress (2130837740).
        ui_user_header_icon = 2130837739;
    }
}
