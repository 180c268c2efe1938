/*
 * Gathers the app's string resource ids under readable constant names so other code can refer to
 * them through one class. Each field copies the id that the Android build generated for the string
 * resource of the same name in R.string. No text is held here, so the text itself must be fetched
 * through a Context or Resources at run time. Fields are grouped by screen or feature: shared UI
 * texts first, then the update dialog, life portal, home page, login, neighbourhood, finance,
 * orders, payment and the personal area. There are no methods and no state beyond these constants.
 */
package com.brateria.icomm;

/**
 * Holds only static constants and is used through the class name. Because each value is read from
 * R.string, deleting or renaming a resource breaks the build at that field instead of failing at
 * run time.
 */
public final class StringResourceIds {

	// 应用名称
	public static final int app_name = R.string.app_name;
	// 统一导航栏Logo图标描述
	public static final int ui_navigation_bar_logo_desc = R.string.ui_navigation_bar_logo_desc;
	// 默认Confirm对话框顶部图标描述
	public static final int ui_default_confirm_dialog_top_icon_desc = R.string.ui_default_confirm_dialog_top_icon_desc;
	// 蓝色虚线格式说明
	public static final int ui_blue_dotted_line_desc = R.string.ui_blue_dotted_line_desc;
	// 默认图片描述
	public static final int ui_default_image_content_desc = R.string.ui_default_image_content_desc;
	// 默认等待消息
	public static final int ui_default_waiting_message = R.string.ui_default_waiting_message;
	// 提醒标题文本
	public static final int ui_reminder_title = R.string.ui_reminder_title;
	// 标准标题None数据状态
	public static final int ui_common_title_none_data = R.string.ui_common_title_none_data;
	// 标准Save按钮文本
	public static final int ui_save_button_text = R.string.ui_save_button_text;
	// 标准Confirm按钮文本
	public static final int ui_confirm_button_text = R.string.ui_confirm_button_text;
	// 标准Cancel按钮文本
	public static final int ui_cancel_button_text = R.string.ui_cancel_button_text;
	// 标准Commit按钮文本
	public static final int ui_commit_button_text = R.string.ui_commit_button_text;

	// 通用提示信息
	public static final int ui_tips_1000 = R.string.ui_tips_1000;
	/**
	 * A suffix is part of the resource name, not an offset. This group runs 1000, 1003, 1008,
	 * 1009, 1010, and the generated ids are unrelated numbers, so code cannot reach ui_tips_1003
	 * by adding 3 to ui_tips_1000.
	 */
	public static final int ui_tips_1003 = R.string.ui_tips_1003;
	public static final int ui_tips_1008 = R.string.ui_tips_1008;
	public static final int ui_tips_1009 = R.string.ui_tips_1009;
	/**
	 * Resource ids are assigned by the resource build and may differ from one build to the next.
	 * Store the constant's name or the resolved text across app versions, never the int itself.
	 */
	public static final int ui_tips_1010 = R.string.ui_tips_1010;
	// 通用错误信息
	public static final int ui_error_1008 = R.string.ui_error_1008;
	/**
	 * The error group keeps its own suffix series. ui_error_1008 and ui_tips_1008 share a number
	 * but are separate resources with separate ids, so code that picks a message by code must also
	 * pick the right group.
	 */
	public static final int ui_error_1009 = R.string.ui_error_1009;
	public static final int ui_error_1010 = R.string.ui_error_1010;
	public static final int ui_error_1012 = R.string.ui_error_1012;
	public static final int ui_error_1018 = R.string.ui_error_1018;
	public static final int ui_error_1021 = R.string.ui_error_1021;
	public static final int ui_error_1022 = R.string.ui_error_1022;
	/**
	 * From here the suffixes jump to a 2000 series. Each constant stands alone, so adding a code
	 * in either series means adding both the string resource and a matching field.
	 */
	public static final int ui_error_2001 = R.string.ui_error_2001;
	public static final int ui_error_2002 = R.string.ui_error_2002;
	/**
	 * The type does not separate a string id from a style or other resource id. Passing the wrong
	 * constant still compiles, and the mistake only shows up at run time.
	 */
	public static final int ui_error_2003 = R.string.ui_error_2003;
	public static final int ui_error_2004 = R.string.ui_error_2004;
	public static final int ui_error_2005 = R.string.ui_error_2005;

	// 数字输入允许的字符
	public static final int ui_custom_digits = R.string.ui_custom_digits;
	// 证件号码允许的字符
	public static final int ui_id_no_digits = R.string.ui_id_no_digits;

	// 版本更新对话框
	public static final int bbjc_update_dialog_icon_desc = R.string.bbjc_update_dialog_icon_desc;
	/**
	 * These update-dialog ids sit together so code building that dialog can find them in one
	 * place; the bbjc prefix is used exactly as the resource names spell it.
	 */
	public static final int bbjc_update_dialog_app_name = R.string.bbjc_update_dialog_app_name;
	/**
	 * Turning any of these ids into text needs a Context or Resources. Code with neither at hand
	 * can keep the int and resolve it later.
	 */
	public static final int bbjc_update_dialog_new_version_name = R.string.bbjc_update_dialog_new_version_name;
	public static final int bbjc_update_dialog_new_app_size = R.string.bbjc_update_dialog_new_app_size;
	public static final int bbjc_update_dialog_sub_title = R.string.bbjc_update_dialog_sub_title;
	public static final int bbjc_update_dialog_content_title = R.string.bbjc_update_dialog_content_title;
	/**
	 * Each button title is looked up on its own, so a dialog that shows fewer buttons leaves the
	 * other titles unaffected.
	 */
	public static final int bbjc_update_dialog_update_button_title = R.string.bbjc_update_dialog_update_button_title;
	public static final int bbjc_update_dialog_skip_button_title = R.string.bbjc_update_dialog_skip_button_title;
	public static final int bbjc_update_dialog_cancel_button_title = R.string.bbjc_update_dialog_cancel_button_title;
	public static final int bbjc_update_dialog_diff_update_button_title = R.string.bbjc_update_dialog_diff_update_button_title;

	/**
	 * The bbjc tips and error reuse the 1000-based numbering of the ui_ groups but point at
	 * different resources. The prefix, not the number, decides which text is shown.
	 */
	public static final int bbjc_tips_1000 = R.string.bbjc_tips_1000;
	public static final int bbjc_tips_1001 = R.string.bbjc_tips_1001;
	public static final int bbjc_tips_1002 = R.string.bbjc_tips_1002;
	public static final int bbjc_tips_1003 = R.string.bbjc_tips_1003;
	/**
	 * Only one bbjc error id is declared. Any other bbjc error code first needs both a string
	 * resource and a field here.
	 */
	public static final int bbjc_errors_1000 = R.string.bbjc_errors_1000;

	// 生活门户快捷入口
	// 快捷入口标题一
	public static final int life_portal_shotcut_title_1 = R.string.life_portal_shotcut_title_1;
	// 快捷入口副标题一
	public static final int life_portal_shotcut_sub_title_1 = R.string.life_portal_shotcut_sub_title_1;
	// 快捷入口标题二
	public static final int life_portal_shotcut_title_2 = R.string.life_portal_shotcut_title_2;
	// 快捷入口副标题二
	public static final int life_portal_shotcut_sub_title_2 = R.string.life_portal_shotcut_sub_title_2;
	// 快捷入口标题三
	public static final int life_portal_shotcut_title_3 = R.string.life_portal_shotcut_title_3;
	// 快捷入口副标题三
	public static final int life_portal_shotcut_sub_title_3 = R.string.life_portal_shotcut_sub_title_3;
	// 快捷入口标题四
	public static final int life_portal_shotcut_title_4 = R.string.life_portal_shotcut_title_4;
	// 快捷入口副标题四
	public static final int life_portal_shotcut_sub_title_4 = R.string.life_portal_shotcut_sub_title_4;
	// Life Portal 提示信息
	public static final int life_portal_tips_1000 = R.string.life_portal_tips_1000;
	/**
	 * Life portal tips stop at 1001. As elsewhere, the two entries are independent ids with no
	 * arithmetic relation.
	 */
	public static final int life_portal_tips_1001 = R.string.life_portal_tips_1001;
	
	
	// 首页
	// 统一导航栏 首页
	public static final int homepage_portal_navigation_bar_title = R.string.homepage_portal_navigation_bar_title;
	//扫一扫
    public static final int rt_homepage_shortcut_scan_title = R.string.rt_homepage_shortcut_scan_title;
    //物业
    public static final int rt_homepage_shortcut_property_title = R.string.rt_homepage_shortcut_property_title;
    //超市
    public static final int rt_homepage_shortcut_supermarket_title = R.string.rt_homepage_shortcut_supermarket_title;
    //理财
    public static final int rt_homepage_shortcut_financial_title =  R.string.rt_homepage_shortcut_financial_title;
    //首页提示信息
    public static final int rt_homepage_tips_1000 = R.string.rt_homepage_tips_1000;
	
	//登陆
    //手机号
    public static final int login_mobile_no_hint = R.string.login_mobile_no_hint;
    //验证码
    public static final int login_sms_code_hint = R.string.login_sms_code_hint;
    //注册
    public static final int regist_button_title = R.string.regist_button_title;
    //注册成功
    public static final int regist_success_button = R.string.regist_success_button;
    //登陆
    public static final int login_button_title = R.string.login_button_title;
    //注册
    public static final int login_regist_button_title = R.string.login_regist_button_title;
    //登陆错误提示信息
    public static final int login_errors_1000 = R.string.login_errors_1000;
    /**
     * Login errors and the tips below each start at 1000, so login_errors_1000 and login_tips_1000
     * are distinct messages despite the shared number.
     */
    public static final int login_errors_1001 = R.string.login_errors_1001;
    //登陆提示信息
    public static final int login_tips_1000 = R.string.login_tips_1000;
    /**
     * The id is resolved against the current configuration when the text is fetched. Where
     * alternative string resources exist, the same constant yields the text matching the device
     * locale.
     */
    public static final int login_tips_1001 = R.string.login_tips_1001;
    //绑定手机
    public static final int login_bind_mobile_title = R.string.login_bind_mobile_title;
    
	//邻里生活
    //邻里生活 统一导航栏 首页
    public static final int neighbor_portal_navigation_bar_title = R.string.neighbor_portal_navigation_bar_title;
    //导航栏右侧按钮
    public static final int neighbor_portal_navigation_bar_right_button_title = R.string.neighbor_portal_navigation_bar_right_button_title;
    //暂无邻里
    public static final int neighbor_portal_none_neighbor_title = R.string.neighbor_portal_none_neighbor_title;
    //物业注册
    public static final int neighbor_portal_property_regist_title = R.string.neighbor_portal_property_regist_title;
    //物业缴费
    public static final int neighbor_portal_property_fee_title = R.string.neighbor_portal_property_fee_title;
    //物业报修
    public static final int neighbor_portal_property_repair_title = R.string.neighbor_portal_property_repair_title;
    //我的报修
    public static final int neighbor_protal_property_my_repair_title = R.string.neighbor_protal_property_my_repair_title;
    //缴纳燃气费
    public static final int neighbor_portal_gas_payment_title = R.string.neighbor_portal_gas_payment_title;
    //拨打
    public static final int neighbor_protal_call_title = R.string.neighbor_protal_call_title;
    //联系物业
    public static final int neighbor_protal_contact_property_title = R.string.neighbor_protal_contact_property_title;
    //访客通行
    public static final int neighbor_protal_visitor_traffic_title = R.string.neighbor_protal_visitor_traffic_title;
    //快递代收
    public static final int neighbor_protal_express_delivery_title = R.string.neighbor_protal_express_delivery_title;
    //社区活动
    public static final int neighbor_protal_community_activities_title = R.string.neighbor_protal_community_activities_title;
    //邻里生活提示信息
    public static final int neighbor_protal_tips_1000 = R.string.neighbor_protal_tips_1000;
    /**
     * Field names match the resource names character for character, protal spelling included.
     * Renaming a field alone is harmless, but renaming the resource requires changing the
     * right-hand side as well.
     */
    public static final int neighbor_protal_tips_1001 = R.string.neighbor_protal_tips_1001;
    
	//理财
    //理财统一导航栏 首页
    public static final int financial_portal_navigation_bar_title = R.string.financial_portal_navigation_bar_title;
    //掌上贷款
    public static final int financial_portal_palm_loan_title = R.string.financial_portal_palm_loan_title;
    //理财广场
    public static final int financial_portal_financial_market_title = R.string.financial_portal_financial_market_title;
    // 无数据提示文字
    public static final int financial_portal_none_item_tip_text = R.string .financial_portal_none_item_tip_text;
    
    //订单Order
    //我的订单 统一导航栏 首页
    public static final int order_my_orders_navigation_bar_title = R.string.order_my_orders_navigation_bar_title;
    //商品名称
    public static final int order_my_order_detail_product_name_title = R.string.order_my_order_detail_product_name_title;
    //订单金额
    public static final int order_my_order_detail_order_amount_title = R.string.order_my_order_detail_order_amount_title;
    //订单编号
    public static final int order_my_order_detail_order_no_title = R.string.order_my_order_detail_order_no_title;
    //支付方式
    public static final int order_my_order_detail_pay_type_title = R.string.order_my_order_detail_pay_type_title;
    //创建时间
    public static final int order_my_order_detail_create_order_time_title = R.string.order_my_order_detail_create_order_time_title;
    //支付时间
    public static final int order_my_order_detail_pay_time_title = R.string.order_my_order_detail_pay_time_title;
    //交易流水号
    public static final int order_my_order_detail_trans_no_title = R.string.order_my_order_detail_trans_no_title;
    //优惠信息
    public static final int order_my_order_detail_discount_info_title = R.string.order_my_order_detail_discount_info_title;
    //团购优惠
    public static final int ordre_my_order_group_purchase_mark_title = R.string.ordre_my_order_group_purchase_mark_title;
    //订单金额
    public static final int order_my_order_detail_order_amt_title = R.string.order_my_order_detail_order_amt_title;
    //订单优惠金额
    public static final int order_my_order_detail_discount_amt_title = R.string.order_my_order_detail_discount_amt_title;
    //配送费用
    public static final int order_my_order_detail_distribution_fee_title = R.string.order_my_order_detail_distribution_fee_title;
    //订单时间
    public static final int order_my_order_detail_order_time_title = R.string.order_my_order_detail_order_time_title;
    //收货信息
    public static final int order_my_order_detail_receiving_information_title = R.string.order_my_order_detail_receiving_information_title;
    //联系人
    public static final int order_my_order_detail_contact_person_title = R.string.order_my_order_detail_contact_person_title;
    //联系电话
    public static final int order_my_order_detail_contact_phone_title = R.string.order_my_order_detail_contact_phone_title;
    //收货地址
    public static final int order_my_order_detail_address_title = R.string.order_my_order_detail_address_title;
    //订单备注
    public static final int order_my_order_detail_remark_title = R.string.order_my_order_detail_remark_title;
    //我的订单详情 统一导航栏 首页
    public static final int order_my_order_detail_navigation_bar_title = R.string.order_my_order_detail_navigation_bar_title;
    //商户名称
    public static final int order_my_order_detail_merchant_name = R.string.order_my_order_detail_merchant_name;
    //取消订单
    public static final int order_my_order_cancel_order_button_title = R.string.order_my_order_cancel_order_button_title;
    //去支付
    public static final int order_my_order_payment_button_title = R.string.order_my_order_payment_button_title;
    //申请退款
    public static final int order_my_order_refund_button_title = R.string.order_my_order_refund_button_title;
    //提交按钮
    public static final int order_my_order_commit_button_title = R.string.order_my_order_commit_button_title;
    //我的订单提示信息
    public static final int order_my_order_tips_1000 = R.string.order_my_order_tips_1000;
    /**
     * Order tips follow the same two-entry pattern as the other feature groups. The constant names
     * never encode the message, so finding what a code says means reading the string resource.
     */
    public static final int order_my_order_tips_1001 = R.string.order_my_order_tips_1001;
    
    //订单支付
    //订单支付
    public static final int order_pay_navigation_bar_title = R.string.order_pay_navigation_bar_title;
    //商户名称
    public static final int order_pay_merchant_name_title = R.string.order_pay_merchant_name_title;
    //支付金额
    public static final int order_pay_amount_title = R.string.order_pay_amount_title;
    //支付金额输入提示
    public static final int order_pay_amount_hint = R.string.order_pay_amount_hint;
    //优惠
    public static final int order_pay_discount_title = R.string.order_pay_discount_title;
    //实付金额
    public static final int order_pay_real_amount_title = R.string.order_pay_real_amount_title;
    //可优惠金额
    public static final int order_pay_discount_amount_title = R.string.order_pay_discount_amount_title;
    //支付方式
    public static final int order_pay_type_title = R.string.order_pay_type_title;
    //银联在线支付
    public static final int order_pay_type_union_title = R.string.order_pay_type_union_title;
    //优惠金额
    public static final int order_pay_discount_amt_title = R.string.order_pay_discount_amt_title;
    //支付完成时间
    public static final int order_pay_complete_time_title = R.string.order_pay_complete_time_title;
    //支付方式
    public static final int order_pay_pay_type_title = R.string.order_pay_pay_type_title;
    //支付所需功能
    public static final int order_pay_need_function_title = R.string.order_pay_need_function_title;
    //支付提示信息
    public static final int order_pay_tips_1000 = R.string.order_pay_tips_1000;
    //支付按钮
    public static final int order_pay_button_title = R.string.order_pay_button_title;
    //物流跟踪 统一导航栏
    public static final int order_my_order_track_navigation_bar_title = R.string.order_my_order_track_navigation_bar_title;

    
    //我的
    //我的统一导航栏 首页
    public static final int mine_navigation_bar_title = R.string.mine_navigation_bar_title;
    //退出登录
    public static final int mine_logout_button_title = R.string.mine_logout_button_title;
    //手机号修改统一导航栏 首页
    public static final int mine_mobile_modify_navigation_bar_title = R.string.mine_mobile_modify_navigation_bar_title;
    //原手机号码
    public static final int mine_mobile_modify_old_mobile_no_title = R.string.mine_mobile_modify_old_mobile_no_title;
    //新手机号码
    public static final int mine_mobile_modify_new_mobile_no_title = R.string.mine_mobile_modify_new_mobile_no_title;
    //验证码
    public static final int mine_mobile_modify_verify_code_title = R.string.mine_mobile_modify_verify_code_title;
    //手机号修改提示信息
    public static final int mine_mobile_modify_tips_1000 = R.string.mine_mobile_modify_tips_1000;
    //手机号修改错误提示信息
    public static final int mine_mobile_modify_errors_1000 = R.string.mine_mobile_modify_errors_1000;
    /**
     * Mobile-change errors 1000 and 1001 sit beside a single tip 1000. A number only has to be
     * unique within its own prefix, since the prefixes separate the namespaces.
     */
    public static final int mine_mobile_modify_errors_1001 = R.string.mine_mobile_modify_errors_1001;
    //意见反馈 统一导航栏 首页
    public static final int mine_feedback_navigation_bar_title = R.string.mine_feedback_navigation_bar_title;
    //意见反馈提示信息
    public static final int mine_feedback_tips_1000 = R.string.mine_feedback_tips_1000;
    public static final int mine_feedback_tips_1001 = R.string.mine_feedback_tips_1001;
    //意见反馈错误提示信息
    public static final int mine_feedback_errors_1000 = R.string.mine_feedback_errors_1000;
    /**
     * Feedback errors run 1000 to 1003, the longest error series among the feature groups; each
     * entry still needs its own resource.
     */
    public static final int mine_feedback_errors_1001 = R.string.mine_feedback_errors_1001;
    public static final int mine_feedback_errors_1002 = R.string.mine_feedback_errors_1002;
    public static final int mine_feedback_errors_1003 = R.string.mine_feedback_errors_1003;
    //关于 统一导航栏 首页
    public static final int mine_about_navigation_bar_title = R.string.mine_about_navigation_bar_title;
    //检查更新
    public static final int mine_about_update_version_menu_title = R.string.mine_about_update_version_menu_title;
    //欢迎页
    public static final int mine_about_welcome_menu_title = R.string.mine_about_welcome_menu_title;
    //我的消息 统一导航栏 首页
    public static final int mine_message_navigation_bar_title = R.string.mine_message_navigation_bar_title;
    //系统信息 统一导航栏 首页
    public static final int mine_message_system_navigation_bar_title = R.string.mine_message_system_navigation_bar_title;
    //交易消息 统一导航栏 首页
    public static final int mine_message_trans_navigation_bar_title = R.string.mine_message_trans_navigation_bar_title;
    //交易类型
    public static final int mine_message_trans_type_title = R.string.mine_message_trans_type_title;
    //交易时间
    public static final int mine_message_trans_time_title = R.string.mine_message_trans_time_title;
    //交易金额
    public static final int mine_message_trans_amount_title = R.string.mine_message_trans_amount_title;
    //流水号
    public static final int mine_message_trans_no_title = R.string.mine_message_trans_no_title;
    
    /**
     * Like every other field, these two compile only while string resources named hello_world and
     * action_settings exist. Removing either resource means removing its field too.
     */
    public static final int hello_world = R.string.hello_world;
    public static final int action_settings = R.string.action_settings;

}
