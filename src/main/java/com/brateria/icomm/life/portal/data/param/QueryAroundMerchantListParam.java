/*
 * Request parameters for the nearby-merchant list query: paging values go to SysReqPageParam, and
 * categoryId limits results to one merchant type.
 */
package com.brateria.icomm.life.portal.data.param;

import com.brateria.icomm.common.data.param.SysReqPageParam;

public class QueryAroundMerchantListParam extends SysReqPageParam{

	/** 商家分类ID **/
	private String categoryId;

	/**
	 * 构造函数
	 */
	public QueryAroundMerchantListParam() {
		
	}

	/**
	 * 构造函数
	 * @param page
	 * @param pageSize
	 */
	public QueryAroundMerchantListParam(int page, int pageSize) {
		super(page, pageSize);
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
