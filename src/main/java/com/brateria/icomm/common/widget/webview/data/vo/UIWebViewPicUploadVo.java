/*
 * Response value object that adds, on top of the fields it inherits from SysResVo, a list of
 * uploaded picture entries held under the name file.
 */
package com.brateria.icomm.common.widget.webview.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

/**
 * (webview )图片上传
 */
public class UIWebViewPicUploadVo extends SysResVo {
    private List<UIWebViewPicUploadInfoVo> file;

    public List<UIWebViewPicUploadInfoVo> getFile() {
        return file;
    }

    public void setFile(List<UIWebViewPicUploadInfoVo> file) {
        this.file = file;
    }
}
