package com.brateria.icomm.advert.data.vo;

/**
 * <br>类功能描述:广告（快捷菜单）信息Vo
 */
public class AdvertVo {

	/** 标题 */
	private String title;

	/** 图片地址 */
	private String imagePathName;

	/** 点击后打开的页面地址 */
	private String url;

	public String getTitle() {
		return title;
	}

	public String getImagePathName() {
		return imagePathName;
	}

	public String getUrl() {
		return url;
	}
}
