package com.brateria.icomm.common.data.param;

/**
 * 请求报文：{"entity": 参数}
 */
public class SysEntityParam<T> {
    private T entity;

    public SysEntityParam(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }
}
