package com.brateria.icomm.homepage.portal.data.vo;

/**
 * 首页金融理财产品 Vo<br>
 * 
 */
public class FinancialInfoVo {

	/** 产品ID */
	private String productId;

	/** 产品名称 */
	private String productName;

	/** 产品类型，0：理财（预期年化收益），其他：贷款（贷款利率） */
	private int dataType;

	/** 收益率（贷款利率）上限，显示用 */
	private String profitEndName;

	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @return the dataType
	 */
	public int getDataType() {
		return dataType;
	}

	/**
	 * @return the profitEndName
	 */
	public String getProfitEndName() {
		return profitEndName;
	}
}
