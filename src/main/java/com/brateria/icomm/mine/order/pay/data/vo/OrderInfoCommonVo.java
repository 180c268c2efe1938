/*
 * Response wrapper that pairs a url string with an OrderInfoVo value; the setters store what they
 * are given and the getters return the same references, without validation or copying.
 */
package com.brateria.icomm.mine.order.pay.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 订单信息公共VO
 * 
 */
public class OrderInfoCommonVo extends SysResVo {
    private String url;

    private OrderInfoVo value;

    /**
     * @return 返回url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            设置url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return 返回value
     */
    public OrderInfoVo getValue() {
        return value;
    }

    /**
     * @param value
     *            设置value
     */
    public void setValue(OrderInfoVo value) {
        this.value = value;
    }

}
