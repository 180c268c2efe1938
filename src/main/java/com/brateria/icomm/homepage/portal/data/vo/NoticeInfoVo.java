package com.brateria.icomm.homepage.portal.data.vo;

/**
 * 首页物业公告 Vo<br>
 * 
 */
public class NoticeInfoVo {

	/** 公告内容 */
	private String content;

	/** 小区（物业）ID */
	private String propertyId;

	/** 小区（物业）名称 */
	private String propertyName;

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the propertyId
	 */
	public String getPropertyId() {
		return propertyId;
	}

	/**
	 * @return the propertyName
	 */
	public String getPropertyName() {
		return propertyName;
	}
}
