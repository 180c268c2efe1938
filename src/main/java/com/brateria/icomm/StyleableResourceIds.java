/*
 * Pairs each custom view's attribute set with index constants, in the shape the Android build
 * gives R.styleable. Each set is an int array of attribute ids, plus one int per attribute giving
 * its position in that array. A view can pass the array to Context.obtainStyledAttributes and read
 * the returned TypedArray at these indices, so each index must equal its attribute's position.
 * Reordering an array without renumbering its indices silently reads the wrong attribute.
 */
package com.brateria.icomm;

public final class StyleableResourceIds {

	// ViewPager 圆点指示器 =============================
	public static final int[] CircleViewPager = { R.attr.circlePadding,
			R.attr.radius, R.attr.pageColor, R.attr.fillColor,
			R.attr.strokeColor, R.attr.strokeWidth };
	/**
	 * R.attr.radius is the second element of CircleViewPager, so CircleViewPager_radius is 1 and
	 * TypedArray index 1 holds the radius.
	 */
	public static final int CircleViewPager_circlePadding = 0;
	public static final int CircleViewPager_radius = 1;
	public static final int CircleViewPager_pageColor = 2;
	public static final int CircleViewPager_fillColor = 3;
	public static final int CircleViewPager_strokeColor = 4;
	/**
	 * strokeWidth is the sixth and last element, at index 5. A new attribute appended to the array
	 * takes index 6; one inserted earlier shifts every later index.
	 */
	public static final int CircleViewPager_strokeWidth = 5;
	// ==========================================

	// Gif图展示 =============================
	public static final int[] GifTextureView = { R.attr.gifSource,
			R.attr.isOpaque };
	public static final int GifTextureView_gifSource = 0;
	public static final int GifTextureView_isOpaque = 1;

	/**
	 * GifView is its own one-element array, so its index 0 means freezesAnimation even though
	 * GifTextureView_gifSource is also 0. An index only has meaning alongside its own array.
	 */
	public static final int[] GifView = { R.attr.freezesAnimation };
	public static final int GifView_freezesAnimation = 0;
	// ==========================================

	// 卫星菜单 =============================
	public static final int[] SatelliteMenu = { R.attr.expandDuration,
			R.attr.closeOnClick, R.attr.totalSpacingDegree,
			R.attr.satelliteDistance, R.attr.mainImage };
	public static final int SatelliteMenu_expandDuration = 0;
	public static final int SatelliteMenu_closeOnClick = 1;
	public static final int SatelliteMenu_totalSpacingDegree = 2;
	public static final int SatelliteMenu_satelliteDistance = 3;
	/**
	 * mainImage is the fifth element, so its index is 4.
	 */
	public static final int SatelliteMenu_mainImage = 4;
	// ==========================================

	// 密码输入控件 =============================
	public static final int[] SecurityView = { R.attr.passwdPadding,
			R.attr.passwdLeftWidth };
	public static final int SecurityView_passwdPadding = 0;
	public static final int SecurityView_passwdLeftWidth = 1;
	// ==========================================

	// 带链接文本的CheckBox =============================
	public static final int[] ui_checkboxWithLinkText = { R.attr.checked,
			R.attr.enabled, R.attr.linkers, R.attr.linkersTxt };
	/**
	 * The checked and enabled entries here are custom attrs taken from R.attr, indexed 0 and 1 in
	 * this array only.
	 */
	public static final int ui_checkboxWithLinkText_checked = 0;
	public static final int ui_checkboxWithLinkText_enabled = 1;
	public static final int ui_checkboxWithLinkText_linkers = 2;
	public static final int ui_checkboxWithLinkText_linkersTxt = 3;
	// ==========================================

	// UI通用导航栏 =============================
	public static final int[] ui_navigationBar = { R.attr.title, R.attr.logo,
			R.attr.leftButtnText, R.attr.leftButtonImage,
			R.attr.showBackButton, R.attr.rightButtonText,
			R.attr.rightButtonImage };
	/**
	 * The navigation bar array has seven attributes at indices 0 to 6. leftButtnText keeps its
	 * spelling in both the attr and the index name.
	 */
	public static final int ui_navigationBar_title = 0;
	public static final int ui_navigationBar_logo = 1;
	public static final int ui_navigationBar_leftButtnText = 2;
	public static final int ui_navigationBar_leftButtonImage = 3;
	public static final int ui_navigationBar_showBackButton = 4;
	public static final int ui_navigationBar_rightButtonText = 5;
	public static final int ui_navigationBar_rightButtonImage = 6;
	// ==========================================

	// 获取验证码按钮 =============================
	public static final int[] ui_button_sms_count_down_style = { R.attr.background, };
	/**
	 * The trailing comma still leaves a one-element array, so background is at index 0.
	 */
	public static final int ui_button_sms_count_down_style_background = 0;
	// ==========================================

	// 选择框 =============================
	public static final int[] ui_selection_box = { R.attr.hint, R.attr.text,
			R.attr.entries, R.attr.values };
	/**
	 * The hint, text, entries and values attrs map to indices 0 to 3, in the order they appear in
	 * ui_selection_box.
	 */
	public static final int ui_selection_box_hint = 0;
	public static final int ui_selection_box_text = 1;
	public static final int ui_selection_box_entries = 2;
	public static final int ui_selection_box_values = 3;
	// ==========================================

}
