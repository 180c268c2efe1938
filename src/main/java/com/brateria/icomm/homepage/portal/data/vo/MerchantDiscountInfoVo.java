package com.brateria.icomm.homepage.portal.data.vo;

/**
 * 首页商家优惠信息 Vo<br>
 * 
 */
public class MerchantDiscountInfoVo {

	/** 优惠类型，0：折扣（value1 为折数），1：满减（name 如"满100减20"） */
	private String type;

	/** 优惠值1 */
	private String value1;

	/** 优惠名称 */
	private String name;

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the value1
	 */
	public String getValue1() {
		return value1;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
}
