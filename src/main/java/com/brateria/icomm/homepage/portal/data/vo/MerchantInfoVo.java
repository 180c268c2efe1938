package com.brateria.icomm.homepage.portal.data.vo;

import java.util.List;

/**
 * 首页商家信息 Vo<br>
 * 
 */
public class MerchantInfoVo {

	/** 商家ID */
	private String merchantId;

	/** 商家名称 */
	private String name;

	/** 商家优惠信息集合 */
	private List<MerchantDiscountInfoVo> merchantDiscountList;

	/**
	 * @return the merchantId
	 */
	public String getMerchantId() {
		return merchantId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the merchantDiscountList
	 */
	public List<MerchantDiscountInfoVo> getMerchantDiscountList() {
		return merchantDiscountList;
	}
}
