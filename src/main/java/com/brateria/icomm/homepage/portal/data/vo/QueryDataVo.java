package com.brateria.icomm.homepage.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

/**
 * 首页商家优惠信息、公告、金融管理产品 Vo<br>
 * 
 */
public class QueryDataVo extends SysResVo {
	
	/** 商家优惠信息集合 */
	private List<MerchantInfoVo> merchantList;
	
	/** 公告 */
	private List<NoticeInfoVo> noticeList;
	
	/** 金融管理产品 */
	private List<FinancialInfoVo> financialList;

	/**
	 * @return the merchantList
	 */
	public List<MerchantInfoVo> getMerchantList() {
		return merchantList;
	}

	/**
	 * @param merchantList the merchantList to set
	 */
	public void setMerchantList(List<MerchantInfoVo> merchantList) {
		// Stores the list reference as given, without copying, so later changes to the caller's
		// list show through here; null is kept as null.
		this.merchantList = merchantList;
	}

	/**
	 * @return the noticeList
	 */
	public List<NoticeInfoVo> getNoticeList() {
		return noticeList;
	}

	/**
	 * @param noticeList the noticeList to set
	 */
	public void setNoticeList(List<NoticeInfoVo> noticeList) {
		this.noticeList = noticeList;
	}

	/**
	 * @return the financialList
	 */
	public List<FinancialInfoVo> getFinancialList() {
		return financialList;
	}

	/**
	 * @param financialList the financialList to set
	 */
	public void setFinancialList(List<FinancialInfoVo> financialList) {
		this.financialList = financialList;
	}
}
