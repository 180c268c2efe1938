/*
 * Exposes the app's style and theme resource ids from R.style under named constants, for code that
 * applies a style or theme by id. Each field copies the generated id; the style definitions live
 * in the resource files, and a field stops compiling if its style is removed.
 */
package com.brateria.icomm;

/**
 * Holds only constants and needs no instance. Theme and dialog style ids are passed as plain ints
 * wherever Android accepts a style resource.
 */
public final class StyleResourceIds {

	// 通用TextLayout风格
	public static final int ui_custom_text_layout_style = R.style.ui_custom_text_layout_style;
	// 通用EditTextLayout风格
	public static final int ui_custom_edit_text_layout_style = R.style.ui_custom_edit_text_layout_style;
	// 通用TextArea风格
	public static final int ui_custom_text_area_style = R.style.ui_custom_text_area_style;
	// 通用表格左侧Text风格
	public static final int ui_custom_left_text_style = R.style.ui_custom_left_text_style;
	// 通用表格Divider风格
	public static final int ui_custom_splite_line_style = R.style.ui_custom_splite_line_style;
	// 通用ListView风格
	public static final int ui_custom_list_view_style = R.style.ui_custom_list_view_style;
	// 通用表格右侧Text风格
	public static final int ui_custom_right_text_style = R.style.ui_custom_right_text_style;
	// 通用Content子标题风格
	public static final int ui_custom_content_sub_title_style = R.style.ui_custom_content_sub_title_style;
	// 通用EditText风格
	public static final int ui_custom_edit_text_style = R.style.ui_custom_edit_text_style;

	// 通用底部按钮风格
	public static final int ui_custom_bottom_button_style = R.style.ui_custom_bottom_button_style;
	// 通用Dialog按钮风格
	public static final int ui_custom_dialog_button_style = R.style.ui_custom_dialog_button_style;
	// 通用成功页面标题风格
	public static final int ui_custom_success_title_text_style = R.style.ui_custom_success_title_text_style;
	// 通用CheckBox风格
	public static final int ui_custom_check_box_style = R.style.ui_custom_check_box_style;
	// 通用列表项无数据风格
	public static final int ui_custom_none_item_text_style = R.style.ui_custom_none_item_text_style;
	// App风格
	public static final int ICommAppTheme = R.style.ICommAppTheme;
	//应用启动默认风格
	public static final int LaunchActivityTheme = R.style.LaunchActivityTheme;
	// Bank专用 Button风格
	public static final int MobileBankCustomButton = R.style.MobileBankCustomButton;
	// Bank通用 等待对话框风格
	public static final int UIDefaultWaitingDialog = R.style.UIDefaultWaitingDialog;
	// Bank通用 等待进度对话框风格
	public static final int UIDefaultWaitingProgressDialog = R.style.UIDefaultWaitingProgressDialog;
	// Bank通用 Confirm对话框风格
	public static final int UIDefaultConfirmDialogTheme = R.style.UIDefaultConfirmDialogTheme;
	// 版本更新对话框风格
	public static final int bbjc_dialog_theme = R.style.bbjc_dialog_theme;

	// 登陆背景风格
    public static final int login_activity_backgroudn_style = R.style.login_activity_backgroudn_style;
    
	/**
	 * These two copy the ids of AppBaseTheme and AppTheme, which are separate styles from
	 * ICommAppTheme above. The theme an activity actually gets is decided where an id is applied,
	 * not here.
	 */
	public static final int AppBaseTheme = R.style.AppBaseTheme;
	public static final int AppTheme = R.style.AppTheme;

}
