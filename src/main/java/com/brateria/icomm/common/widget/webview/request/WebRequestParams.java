/*
 * Mutable holder for one web POST: the caller sets the URL parts, body, message type and handler,
 * and AsyncRequestTask later fills in result and success.
 */
package com.brateria.icomm.common.widget.webview.request;

import android.os.Handler;

/**
 * Mobile bank post request data model
 */
public class WebRequestParams {

    public boolean success = true;		//请求的结果
    /**
     * Joined with path as plain string concatenation with nothing added between them, and its
     * https prefix picks the secure request.
     */
    public String baseUrl;
    public String path;
    public String serviceName;
    public String body;
    public String result;				//请求返回的结果

    public int messageType;
    public Handler handler;

    public WebRequestParams(int messageType, Handler handler) {
        this.messageType = messageType;
        this.handler = handler;
    }

}
