/*
 * Dispatches web view messages: each message's what code selects one fragment method. The fragment
 * is held weakly so a queued message cannot keep it alive, and each message is dropped unless the
 * fragment still exists, its activity is attached and not finishing, and its web view is set.
 * Payloads travel in obj, either as a request object cast back to its type or as a string obtained
 * with toString.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.os.Handler;
import android.os.Message;

import com.brateria.icomm.common.widget.webview.constants.WebViewConstants;
import com.brateria.icomm.common.widget.webview.data.vo.UIWebViewRequestVo;
import com.brateria.icomm.common.widget.webview.request.WebRequestParams;

import java.lang.ref.WeakReference;

class WebViewHandler extends Handler {

    /**
     * Weak reference; it may yield null at any later message once the fragment is collected.
     */
    WeakReference<LoadingView> fragmentRef;

    public WebViewHandler(LoadingView fragment) {
        fragmentRef = new WeakReference<LoadingView>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        // A null here, like a detached or finishing activity, makes the whole message a no-op.
        LoadingView fragment = fragmentRef.get();
        if (fragment != null
                && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()
                && fragment.webView != null) {
            if (614697 == msg.what) {
                return;
            }
            if (msg.what == WebViewConstants.PROXY_REQUEST) {
                fragment.proxyRequest((UIWebViewRequestVo) msg.obj);
            } else if (msg.what == WebViewConstants.WEB_REQUEST_RESULT) {
                // WebViewJsBridge never sends WEB_REQUEST_RESULT, SET_TITLE, SET_RESULT,
                // ACTIVITY_RESULT or MSG_LOAD_TIMEOUT; they reach this handler from other senders.
                fragment.handleWebResult((WebRequestParams) msg.obj);
            }
            // 本地跳转
            else if (msg.what == WebViewConstants.GO_NATIVE) {
                // GO_NATIVE alone maps a null obj to an empty string; the other string branches
                // call toString on obj directly and so require it to be non-null.
                fragment.goNative(msg.obj == null ? "" : msg.obj.toString());
            }
            else if (msg.what == WebViewConstants.BACK_GO_NATIVE) {
                fragment.backGoNative();
            }
            // 获取用户ID
            else if (msg.what == WebViewConstants.GET_USER_ID) {
                // For this code the bridge puts the JavaScript callback name in obj, not the data
                // argument.
                fragment.getUserId(msg.obj.toString());
            }
            // 拨打电话
            else if (msg.what == WebViewConstants.CALL_PHONE) {
                fragment.callPhone(msg.obj.toString());
            }
            // 设置标题
            else if (msg.what == WebViewConstants.SET_TITLE) {
                fragment.setTitle(msg.obj.toString());
            }
            // 重新登录
            else if (msg.what == WebViewConstants.RE_LOGIN) {
                fragment.reLogin();
            }
            // 登录
            else if (msg.what == WebViewConstants.REQUEST_LOGIN) {
                fragment.requestLogin(msg.obj.toString());
            }
            // 区域选择控件
            else if (msg.what == WebViewConstants.AREA_SELECTOR) {
                fragment.showAreaSelector(msg.obj.toString());
            }
            else if (msg.what == WebViewConstants.BACK_FROM_FAIL) {
                fragment.backFromFail();
            }
            else if (msg.what == WebViewConstants.CALL_CAMERA) {
                // obj may be an Integer from the bridge's callCamera(int) or the callback string
                // from callHandler; toString turns either into a string, so index 2 arrives as
                // "2".
                fragment.callCamera(msg.obj.toString());
            }
            else if (msg.what == WebViewConstants.CALL_PHOTO) {
                fragment.callPhoto(msg.obj.toString());
            }
            // 图片上传
            else if (msg.what == WebViewConstants.PIC_UPLOAD) {
                fragment.picUpload((UIWebViewRequestVo) msg.obj);
            }
            else if (msg.what == WebViewConstants.CALLBACK_NATIVE) {
                fragment.callbackNative(msg.obj.toString());
            }
            else if (msg.what == WebViewConstants.SET_RESULT) {
                fragment.setResult(msg.obj.toString());
            }
            else if (msg.what == WebViewConstants.ACTIVITY_RESULT) {
                // ACTIVITY_RESULT uses the arguments rather than obj alone: request code in arg1,
                // result code in arg2, Intent in obj.
                fragment.handleActivityResult(msg.arg1, msg.arg2, msg.obj);
            }
            else if (msg.what == WebViewConstants.CALL_MAP) {
                fragment.callMap(msg.obj.toString());
            }
            // 页面加载超时
            else if (msg.what == WebViewConstants.MSG_LOAD_TIMEOUT) {
                fragment.loadTimeout(msg.obj.toString());
            }
        }
    }
}
