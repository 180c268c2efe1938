/*
 * Exposes native functions to page JavaScript through @JavascriptInterface. Most calls build a
 * Message and send it to WebViewHandler, so fragment work runs on that handler's looper instead of
 * the thread that calls into the bridge. A few methods act directly: payChannel starts a payment
 * activity, updateHeadIcon rewrites the stored user info, logout notifies the application
 * observable, and downFile hands saving to SaveImageCallback or SaveBitmapTask. The fragment field
 * is package-visible so those helpers can reach the fragment through the bridge.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.webview.constants.WebViewConstants;
import com.brateria.icomm.common.widget.webview.data.vo.UIWebViewRequestVo;

public class WebViewJsBridge {

    /**
     * Read by SaveBitmapTask and SaveImageCallback for saveBitmap and the activity.
     */
    final LoadingView fragment;

    /**
     * Target of every message this bridge sends; its handleMessage does the dispatch.
     */
    private WebViewHandler handler;

    public WebViewJsBridge(LoadingView fragment, WebViewHandler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }


    @JavascriptInterface
    public void init() {
        Logger.debug("init execute");
    }

    @JavascriptInterface
    public void payChannel(String orderId, String messageFlow, String payType, String businessType) {
        Logger.debug("orderId is : " + orderId);
        Logger.debug("messageFlow is : " + messageFlow);
        Logger.debug("payType is : " + payType);
        try {
            // The payment activity is loaded by class name; if the class is absent the
            // ClassNotFoundException is only printed and nothing starts.
            Intent intent = new Intent(fragment.getActivity(), Class.forName("com.brateria.icomm.mine.order.pay.activity.ICommUnionPayActivity"));
            intent.putExtra("messageFlow", messageFlow);
            intent.putExtra("orderId", orderId);
            intent.putExtra("businessType",businessType);
            // Request code 0x1003 (4099) is what the fragment's activity-result handling receives
            // back for this payment.
            fragment.startActivityForResult(intent, 0x1003);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callPhoto(int index) {
        Message message = Message.obtain();
        message.what = WebViewConstants.CALL_PHOTO;
        // The int is autoboxed to an Integer; the handler later calls toString on it, so index 3
        // arrives as "3".
        message.obj = index;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void callCamera(int index) {
        Message message = Message.obtain();
        message.what = WebViewConstants.CALL_CAMERA;
        // Same boxing as callPhoto: the handler's CALL_CAMERA branch receives the number's string
        // form.
        message.obj = index;
        handler.sendMessage(message);
    }


    @JavascriptInterface
    public void updateHeadIcon(String currentTime, String avatarPath) {
        Logger.verbose("头像编号：" + currentTime);
        Logger.verbose("头像地址：" + avatarPath);
        // Only a logged-in session with user info is updated; otherwise the avatar path is
        // discarded. currentTime is only logged.
        if (fragment.userSession.loggedIn && fragment.userSession.userInfo != null) {
            fragment.userSession.userInfo.setAvatarPath(avatarPath);
            // The whole userInfo object is serialized with Gson and stored, not just the avatar
            // field.
            fragment.userSession.saveUserInfo(new Gson().toJson(fragment.userSession.userInfo));
        }
    }

    @JavascriptInterface
    public void logout() {
        // Same notification LogoutClickListener sends, but without any confirmation dialog.
        ICommApplication.getInstance().eventObservable.notifyEvent();
    }

    @JavascriptInterface
    public boolean downFile(String imageType, String url) {
        Logger.info("type is : " + imageType);
        Logger.info("source is : " + url);
        // imageType decides how url is read: "url" downloads it with ImageLoader, "base64" treats
        // the string as encoded image data for SaveBitmapTask; any other type does nothing.
        if ("url".equals(imageType)) {
            ImageLoader.getInstance().loadImage(url, new SaveImageCallback(this));
        } else if ("base64".equals(imageType)) {
            fragment.getActivity().runOnUiThread(new SaveBitmapTask(this, url));
        }
        // true is returned for every type, before any save has finished or even started.
        return true;
    }


    @android.webkit.JavascriptInterface
    public void callHandler(String action, String data, String callback) {
        Logger.debug("callHandler方法是否在主线程执行 ? " + (Looper.myLooper() == Looper.getMainLooper()));
        Logger.debug("requestType is : " + action);
        Logger.debug("params is : " + data);
        Logger.debug("callback is : " + callback);
        // 代理请求
        if ("proxyRequest".equals(action)) {
            UIWebViewRequestVo vo = new UIWebViewRequestVo(data, callback);
            Message message = Message.obtain();
            message.what = WebViewConstants.PROXY_REQUEST;
            message.obj = vo;
            handler.sendMessage(message);
        }
        // 本地跳转
        else if ("goNative".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.GO_NATIVE;
            message.obj = data;
            handler.sendMessage(message);
        }
        // 退出该页面
        else if ("backGoNative".equals(action)) {
            // No obj is set: backGoNative, reLogin and backFromFail carry no payload, and their
            // handler branches read none.
            Message message = Message.obtain();
            message.what = WebViewConstants.BACK_GO_NATIVE;
            handler.sendMessage(message);
        }
        // 获取用户ID
        else if ("getUserId".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.GET_USER_ID;
            message.obj = callback;
            handler.sendMessage(message);
        }
        // 拨打电话
        else if ("callPhone".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.CALL_PHONE;
            message.obj = data;
            handler.sendMessage(message);
        }
        // 重新登录
        else if ("reLogin".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.RE_LOGIN;
            handler.sendMessage(message);
        }
        // 登录
        else if ("requestLogin".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.REQUEST_LOGIN;
            message.obj = callback;
            handler.sendMessage(message);
        }
        // 区域选择控件
        else if ("areaSelector".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.AREA_SELECTOR;
            message.obj = callback;
            handler.sendMessage(message);
        }
        else if ("backFromFail".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.BACK_FROM_FAIL;
            handler.sendMessage(message);
        }
        //调用拍照
        else if ("callCamera".equals(action)) {
            // Unlike callCamera(int), this sends the callback string, so the handler gets a name
            // rather than an index.
            Message message = Message.obtain();
            message.what = WebViewConstants.CALL_CAMERA;
            message.obj = callback;
            handler.sendMessage(message);
        }
        //调用相册
        else if ("callPhoto".equals(action)) {

            Logger.verbose("调用相册的callback");
            Logger.verbose(callback);
            Message message = Message.obtain();
            message.what = WebViewConstants.CALL_PHOTO;
            message.obj = callback;
            handler.sendMessage(message);
        }
        // 图片上传
        else if ("picUpload".equals(action)) {
            UIWebViewRequestVo vo = new UIWebViewRequestVo(data, callback);
            Message message = Message.obtain();
            message.what = WebViewConstants.PIC_UPLOAD;
            message.obj = vo;
            handler.sendMessage(message);
        }
        else if ("callbackNative".equals(action)) {
            Message message = Message.obtain();
            message.what = WebViewConstants.CALLBACK_NATIVE;
            message.obj = data;
            handler.sendMessage(message);
        }
        // 显示地图APP选择框
        else if ("callMap".equals(action)) {
            // The raw data string is passed on unchanged; the handler's CALL_MAP branch forwards
            // its toString to the fragment's callMap.
            Message message = Message.obtain();
            message.what = WebViewConstants.CALL_MAP;
            message.obj = data;
            handler.sendMessage(message);
        }
    }
}
