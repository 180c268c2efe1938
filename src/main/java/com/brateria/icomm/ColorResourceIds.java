/*
 * Holds 137 fixed int ids for color resources as static final constants, grouped by name and
 * screen rather than by value. Together they use every value from 2131099648 to 2131099784 exactly
 * once, so no two names share an id. Each is a compile-time constant, so callers copy the value in
 * when they compile; changing one means recompiling every caller, and each value must match the id
 * the resource build assigns, or a lookup reaches a different color.
 */
package com.brateria.icomm;

public final class ColorResourceIds {
    /**
     * Declaration order does not follow value order: black is 2131099681, while blue, two lines
     * down, is 2131099692. Find an id by searching for its value, not by counting positions.
     */
    public static final int black = 2131099681;
    public static final int black_txt = 2131099708;
    public static final int blue = 2131099692;
    public static final int blue_txt = 2131099702;
    public static final int bl = 2131099693;
    public static final int background_gray = 2131099694;
    
    /**
     * These color_ names hold values from 2131099652 to 2131099667, except color_c2e4f0, which
     * sits far above them at 2131099764.
     */
    public static final int color_e4f6fc = 2131099666;
    public static final int color_4fc1e9 = 2131099661;
    public static final int color_d5d5d5 = 2131099662;
    public static final int color_008f2f = 2131099663;
    public static final int color_008d03 = 2131099665;
    public static final int color_c2e4f0 = 2131099764;
    public static final int color_878787 = 2131099667;
    public static final int color_aaaaaa = 2131099658;
    public static final int color_c88930 = 2131099660;
    public static final int color_dd3232 = 2131099653;
    public static final int color_ececec = 2131099657;
    public static final int color_f3f3f3 = 2131099652;
    public static final int color_ff0000 = 2131099664;
    
    /**
     * The two title ids are declared together but are far apart in value, 2131099695 and
     * 2131099757.
     */
    public static final int dialog_title_color = 2131099695;
    public static final int content_title_color = 2131099757;
    
    /**
     * The green ids are not consecutive: 2131099683, then 2131099703 and 2131099704, then
     * 2131099711.
     */
    public static final int green = 2131099683;
    public static final int green_txt = 2131099703;
    public static final int green_txt2 = 2131099704;
    public static final int green_bg = 2131099711;
    
    

    /**
     * Only grey and grey_txt are adjacent here (2131099684 and 2131099685); the rest of this block
     * jumps between 2131099687 and 2131099759.
     */
    public static final int grey = 2131099684;
    public static final int grey_txt = 2131099685;
    public static final int half_transparent = 2131099759;
    public static final int hideColor = 2131099687;
    public static final int hint_grey = 2131099709;
    public static final int lineColor2 = 2131099689;
    public static final int line_grey = 2131099713;
    
    /**
     * This run is ordered by name, so its values interleave with every other block; white
     * (2131099680) and yellow (2131099679) are one apart in reverse order.
     */
    public static final int login_title_Color = 2131099698;
    public static final int lzcd = 2131099707;
    public static final int mainColor = 2131099699;
    public static final int marquBackgroundColor = 2131099648;
    public static final int noneColor = 2131099686;
    public static final int org = 2131099690;
    public static final int red = 2131099682;
    public static final int selected = 2131099691;
    public static final int sub_tabwidget_text_un_focus = 2131099696;
    public static final int text_color_hint = 2131099758;
    public static final int text_left_color = 2131099753;
    public static final int text_right_color = 2131099754;
    public static final int title_blue = 2131099705;
    public static final int trans_item_date_color = 2131099697;
    public static final int update_txt = 2131099752;
    public static final int warm_prompt_text_color = 2131099756;
    public static final int warm_prompt_title_color = 2131099755;
    public static final int welcomeTitleColor = 2131099700;
    public static final int welcomeTxtColor = 2131099701;
    public static final int white = 2131099680;
    public static final int yel = 2131099688;
    public static final int yellow = 2131099679;

    /**
     * transparent, at 2131099737, falls inside the scanner ids declared further down, between
     * status_text at 2131099736 and viewfinder_frame at 2131099738.
     */
    public static final int transparent = 2131099737;
    public static final int slidingmenu_select = 2131099741;
    public static final int slidingmenu_line_color = 2131099760;
    public static final int orange_txt = 2131099710;
   
    public static final int color_333333 = 2131099677;
    
    public static final int color_d9d9d9 = 2131099676;
    public static final int color_b6ecff = 2131099659;
    
    /**
     * These six hold the consecutive ids 2131099669 to 2131099674, but not in line order;
     * color_659fc4 (2131099674) comes before color_00639b (2131099673).
     */
    public static final int color_1577b3 = 2131099671;
    public static final int color_e7f4ff = 2131099669;
    public static final int color_f2f2f2 = 2131099670;
    public static final int color_c0c0c0 = 2131099672;
    public static final int color_659fc4 = 2131099674;
    public static final int color_00639b = 2131099673;
    
    public static final int color_000000 = 2131099668;
    public static final int color_005598 = 2131099675;
    /**
     * From here to viewfinder_mask, the ids mostly climb by one per line, from 2131099712 to
     * 2131099740. line_grey (2131099713), declared further up, fills the gap after link_blue.
     */
    public static final int link_blue = 2131099712;//头部提示，蓝色
    public static final int success_txt_color = 2131099714;
    public static final int image_txt_bg = 2131099715;
    public static final int poster_detail_bg = 2131099716;
    public static final int contents_text = 2131099717;// 二维码下面的提示文字
    public static final int encode_view = 2131099718;// 二维码Encode颜色
    public static final int help_button_view = 2131099719;// 帮助按钮颜色
    public static final int help_view = 2131099720;// 二维码帮助页面屏幕字体颜色
    public static final int possible_result_points = 2131099721;// 扫描结果界面关闭按钮颜色
    public static final int result_image_border = 2131099722;// 扫描结果界面图片边框
    public static final int result_minor_text = 2131099723;// 扫描结果界面非URL二维码提示字体颜色
    public static final int result_points = 2131099724;// 扫描结果界面各种提示颜色
    public static final int result_text = 2131099725;// 扫描结果界面二维码数值颜色
    public static final int result_view = 2131099726;// 扫描结果界面二维码大背景色颜色
    public static final int sbc_header_text = 2131099727;// AlphaViewpageIndicator标题颜色
    public static final int sbc_header_view = 2131099728;// AlphaViewpageIndicatorheader颜色
    public static final int sbc_list_item = 2131099729;// AlphaViewpageIndicator内容颜色
    public static final int sbc_layout_view = 2131099730;// AlphaViewpageIndicatorheader文字颜色
    public static final int sbc_page_number_text = 2131099731;// AlphaViewpageIndicator页面序号颜色
    public static final int sbc_snippet_text = 2131099732;// AlphaViewpageIndicator内容文字颜色
    public static final int share_text = 2131099733;// 分享提示颜色
    public static final int share_view = 2131099734;// 二维码分享界面屏幕字体颜色
    public static final int status_text = 2131099736;// 二维码扫描 界面下方文字颜色
    /**
     * status_view is one below status_text (2131099735 against 2131099736), even though it is
     * declared after it.
     */
    public static final int status_view = 2131099735;// 二维码扫描 界面下方状态栏颜色
    public static final int viewfinder_frame =2131099738;// 二维码扫描框颜色
    public static final int viewfinder_laser = 2131099739;// 二维码扫描线颜色
    public static final int  viewfinder_mask= 2131099740;// 二维码扫描 扫描框外遮罩颜色
    /**
     * color_cccccc (2131099678) breaks the climbing run between viewfinder_mask (2131099740) and
     * the calendar block.
     */
    public static final int color_cccccc = 2131099678;
    /**
     * The calendar ids span 2131099742 to 2131099751 with none skipped. However,
     * calendar_text_inactive (2131099748) is one below calendar_text_active (2131099749), even
     * though it is declared after it.
     */
    public static final int calendar_active_month_bg =2131099742;    // 日历 当前月份的颜色
    public static final int calendar_bg =2131099743;    // 日历 日历底色
    public static final int calendar_divider =2131099744;    // 日历 行分隔线
    public static final int calendar_inactive_month_bg =2131099745;    // 日历 非当前月份的颜色
    public static final int calendar_selected_day_bg =2131099746;    // 日历 选中日期的颜色
    public static final int calendar_selected_range_bg =2131099747;    // 日历 选中范围的颜色
    public static final int calendar_text_active =2131099749;    // 日历 当前月份日期文字颜色
    public static final int calendar_text_inactive =2131099748;    // 日历 非当前月份日期文字颜色
    public static final int calendar_text_selected =2131099750;    // 日历 选中的日子颜色
    public static final int calendar_text_unselectable =2131099751;    // 日历 不可选日期颜色
    
    
    //以下自定义界面颜色
    public static final int ui_naviagtaion_bar_background_color= 2131099649;// 导航栏背景色
    public static final int ui_default_background_color= 2131099650;// 默认界面背景色 
    public static final int ui_default_confirm_dialog_button_text_color= 2131099651;// 对话框按钮中确认按钮字体颜色
    public static final int ui_default_splite_line_color = 2131099654;// 默认界面分隔线颜色
    public static final int dqcd_blue = 2131099706;// 电子采单标题颜色
    /**finance_portal*/
    public static final int default_circle_indecator_stroke_color = 2131099762;// 进度条圆点边框颜色
    public static final int default_circle_indicator_fill_color = 2131099763;// 进度条圆点中心颜色
    public static final int default_circle_indicator_page_color = 2131099761;// 进度条圆点外环颜色
    public static final int financial_portal_splite_line_color = 2131099765;// 分割线颜色
    /**login_portal*/
    public static final int login_third_party_login_title_color = 2131099773;// 第三方登录的标题颜色
    public static final int login_transparent_background = 2131099772;// 登录界面透明背景
    public static final int login_regist_success_title_color = 2131099774;// 提示注册成功的文字颜色
    
    /**life_portal*/
    public static final int life_portal_discount_text_background_color = 2131099766;//折扣信息背景颜色
    public static final int life_portal_radio_button_text_color = 2131099783;//单选按钮文字颜色
    /**neighbor_portal*/
    public static final int neighbor_portal_neighborhood_name_text_background_color =2131099775;//大厦名字文本背景颜色
    public static final int neighbor_portal_property_fee_background_color =2131099776;//物业费背景颜色
    public static final int neighbor_portal_my_repair_background_color =2131099777;//我的报修背景颜色
    public static final int neighbor_portal_gas_payment_background_color =2131099778;//燃气缴费背景颜色
    /**order_portal*/
    public static final int order_amount_color =2131099779;//订单金额颜色
    public static final int order_pay_tipe_color =2131099780;//支付方式颜色
    public static final int order_state_background_color =2131099781;//订单状态背景颜色
    public static final int order_group_purchase_mark_color =2131099782;//订单团购颜色
    /**rt_portal*/
    public static final int rt_homepage_info_fina_background_color=2131099770;//约定还款背景
    public static final int rt_homepage_info_merchant_background_color=2131099769;//约定消息背景
    public static final int rt_homepage_info_property_background_color=2131099771;//约定待缴背景
    public static final int rt_homepage_info_sub_content_text_color=2131099768;//内容文本颜色

    public static final int rt_homepage_shorcut_menu_layout_background_color=2131099767;//快捷菜单背景
    /**ui_custom*/
    public static final int ui_custom_menu_tab_text_color = 2131099784;// 自定义选项卡文字
    /**
     * color_666666 and color_999999 are declared last, but their values (2131099655 and
     * 2131099656) sit near the bottom of the range, just after ui_default_splite_line_color at
     * 2131099654.
     */
    public static final int color_666666	=2131099655;
    public static final int color_999999	=2131099656;
}
