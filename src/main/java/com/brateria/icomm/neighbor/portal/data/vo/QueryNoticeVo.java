/*
 * Paged response whose NoticeVo records list stays null until set; paging fields come from
 * SysResPageVo.
 */
package com.brateria.icomm.neighbor.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

public class QueryNoticeVo extends SysResPageVo {

    private List<NoticeVo> records;

    public List<NoticeVo> getRecords() {
        return records;
    }

    public void setRecords(List<NoticeVo> records) {
        this.records = records;
    }
}
