/*
 * Request filter for paged notice queries: noticeType starts as "0" until set, referenceId starts
 * null, and paging fields come from SysReqPageParam.
 */
package com.brateria.icomm.neighbor.portal.data.param;

import com.brateria.icomm.common.data.param.SysReqPageParam;

public class QueryNoticeParam extends SysReqPageParam {
    private String noticeType="0";
    private String referenceId;

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
