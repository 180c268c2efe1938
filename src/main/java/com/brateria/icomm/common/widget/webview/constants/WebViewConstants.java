package com.brateria.icomm.common.widget.webview.constants;

/**
 * H5页面与本地交互的消息类型（也用作startActivityForResult的请求码）
 */
public class WebViewConstants {
    public static final int PROXY_REQUEST = 0x2001;        // 代理请求
    public static final int WEB_REQUEST_RESULT = 0x2002;   // 代理请求的结果
    public static final int GO_NATIVE = 0x2003;            // 本地跳转
    public static final int BACK_GO_NATIVE = 0x2004;       // 退出该页面
    public static final int GET_USER_ID = 0x2005;          // 获取用户ID
    public static final int CALL_PHONE = 0x2006;           // 拨打电话
    public static final int SET_TITLE = 0x2007;            // 设置标题
    public static final int RE_LOGIN = 0x2008;             // 重新登录
    public static final int REQUEST_LOGIN = 0x2009;        // 登录
    public static final int AREA_SELECTOR = 0x200A;        // 区域选择
    public static final int BACK_FROM_FAIL = 0x200B;       // 从加载失败页返回
    public static final int CALL_CAMERA = 0x200C;          // 调用拍照
    public static final int CALL_PHOTO = 0x200D;           // 调用相册
    public static final int PIC_UPLOAD = 0x200E;           // 图片上传
    public static final int CALLBACK_NATIVE = 0x200F;      // 页面回传数据给本地
    public static final int SET_RESULT = 0x2010;           // 图片上传的结果
    public static final int ACTIVITY_RESULT = 0x2011;      // onActivityResult
    public static final int CALL_MAP = 0x2012;             // 显示地图APP选择框
    public static final int MSG_LOAD_TIMEOUT = 0x2013;     // 页面加载超时
}
