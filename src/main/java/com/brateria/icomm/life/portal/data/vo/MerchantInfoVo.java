package com.brateria.icomm.life.portal.data.vo;

import java.util.List;

/**
 * 周边商家
 */
public class MerchantInfoVo {

	/** 商家ID **/
	private String merchantId;
	/** 商家名称 **/
	private String name;
	/** 商家类型：0 普通，其他 VIP **/
	private String type;
	/** 商家图片 **/
	private String imagePathFirst;
	/** 地址及类型 **/
	private String detail;
	/** 距离（米） **/
	private String distance;
	/** 营业状态：0 营业中 **/
	private String businessStatus;
	/** 优惠列表 **/
	private List<MerchantDiscountInfoVo> merchantDiscountList;

	public String getMerchantId() {
		return merchantId;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getImagePathFirst() {
		return imagePathFirst;
	}

	public String getDetail() {
		return detail;
	}

	public String getDistance() {
		return distance;
	}

	public String getBusinessStatus() {
		return businessStatus;
	}

	public List<MerchantDiscountInfoVo> getMerchantDiscountList() {
		return merchantDiscountList;
	}
}
