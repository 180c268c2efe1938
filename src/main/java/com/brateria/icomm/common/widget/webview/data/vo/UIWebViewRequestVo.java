package com.brateria.icomm.common.widget.webview.data.vo;

/**
 * (webview )页面发起的请求：请求数据和回调函数名
 */
public class UIWebViewRequestVo {
    private String data;
    private String callback;

    public UIWebViewRequestVo(String data, String callback) {
        this.data = data;
        this.callback = callback;
    }

    public String getData() {
        return data;
    }

    public String getCallback() {
        return callback;
    }
}
