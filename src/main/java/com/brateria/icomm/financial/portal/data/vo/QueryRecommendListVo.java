/*
 * Paged response carrying a list of RecommendVo records, into which FinancialPortalFragment parses
 * both cached and server JSON.
 */
package com.brateria.icomm.financial.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

public class QueryRecommendListVo extends SysResPageVo {
    private List<RecommendVo> records;

    public List<RecommendVo> getRecords() {
        return records;
    }

    public void setRecords(List<RecommendVo> records) {
        this.records = records;
    }
}
