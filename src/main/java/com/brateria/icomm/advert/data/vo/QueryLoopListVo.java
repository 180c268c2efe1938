/*
 * Paged response holding the advert records that AdvertFragment parses from server or cached JSON.
 */
package com.brateria.icomm.advert.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

/**
 * <br>类功能描述:循环播放列表Vo
 */
public class QueryLoopListVo extends SysResPageVo {

	private List<AdvertVo> records;

	public List<AdvertVo> getRecords() {
		return records;
	}

	public void setRecords(List<AdvertVo> records) {
		this.records = records;
	}
	
}
