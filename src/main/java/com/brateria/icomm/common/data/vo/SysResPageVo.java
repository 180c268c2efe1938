package com.brateria.icomm.common.data.vo;

/**
 * 分页查询结果：total 为记录总数，子类提供 records
 */
public class SysResPageVo extends SysResVo {
    private long total;

    public long getTotal() {
        return total;
    }
}
