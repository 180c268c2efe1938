package com.brateria.icomm.common.data.param;

/**
 * 分页查询参数：page 从 1 开始，size 为每页条数
 */
public class SysReqPageParam extends SysReqParam {
    private int page = 1;
    private int size = 10;

    public SysReqPageParam() {
    }

    public SysReqPageParam(int page, int size) {
        this.page = page;
        this.size = size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
