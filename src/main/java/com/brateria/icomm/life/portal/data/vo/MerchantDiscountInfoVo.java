package com.brateria.icomm.life.portal.data.vo;

/**
 * 商家优惠：type 0、1、2 各对应一个优惠图标
 */
public class MerchantDiscountInfoVo {

	/** 优惠类型 **/
	private String type;

	public String getType() {
		return type;
	}
}
