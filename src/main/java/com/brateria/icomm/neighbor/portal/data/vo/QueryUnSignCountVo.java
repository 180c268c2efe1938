/*
 * Response carrying one unSignCount, which MenuPageFragment hands to its menu adapter as the
 * express delivery count.
 */
package com.brateria.icomm.neighbor.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

public class QueryUnSignCountVo extends SysResVo {
    private long unSignCount;

    public long getUnSignCount() {
        return unSignCount;
    }

    public void setUnSignCount(long unSignCount) {
        this.unSignCount = unSignCount;
    }
}
