package com.brateria.icomm.advert.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * <br>类功能描述:循环播放列表查询参数（广告位）
 */
public class QueryLoopListParam extends SysReqParam {

	/** 广告位ID：11 首页广告，12 首页快捷菜单，31 生活广告 */
	private int positionId;

	public QueryLoopListParam(int positionId) {
		this.positionId = positionId;
	}
}
