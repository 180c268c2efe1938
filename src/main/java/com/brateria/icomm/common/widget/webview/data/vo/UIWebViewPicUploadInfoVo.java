package com.brateria.icomm.common.widget.webview.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * (webview )图片上传：单个文件的信息
 */
public class UIWebViewPicUploadInfoVo extends SysResVo {
}
