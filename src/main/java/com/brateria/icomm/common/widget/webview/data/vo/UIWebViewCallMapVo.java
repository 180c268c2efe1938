package com.brateria.icomm.common.widget.webview.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * (webview )调起地图的位置信息
 */
public class UIWebViewCallMapVo extends SysResVo {
    private String latitude;
    private String longitude;
    private String title;
    private String content;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
