package com.brateria.icomm.life.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

/**
 * 周边商家列表
 *
 */
public class QueryLifeRecommMerchantListVo extends SysResPageVo{

	/** 商家列表 **/
	private List<MerchantInfoVo> records;

	/**
	 * @return the records
	 */
	public List<MerchantInfoVo> getRecords() {
		// Holds only the current page's records. The total used for paging comes from the
		// SysResPageVo base.
		return records;
	}

	/**
	 * @param records the records to set
	 */
	public void setRecords(List<MerchantInfoVo> records) {
		this.records = records;
	}
}
