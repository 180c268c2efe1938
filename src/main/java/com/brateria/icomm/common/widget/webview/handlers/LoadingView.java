package com.brateria.icomm.common.widget.webview.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.brateria.android.sdk.baidu.storage.LocationStorage;
import com.brateria.android.sdk.util.ParamMapBuilder;
import com.brateria.android.sdk.util.TaskLauncher;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.common.widget.dialog.LoadingDialog;
import com.brateria.icomm.common.widget.webview.client.ChromeClient;
import com.brateria.icomm.common.widget.webview.client.PageClient;
import com.brateria.icomm.common.widget.webview.constants.WebViewConstants;
import com.brateria.icomm.common.widget.webview.data.vo.UIWebViewCallMapVo;
import com.brateria.icomm.common.widget.webview.data.vo.UIWebViewRequestVo;
import com.brateria.icomm.common.widget.webview.request.AsyncRequestTask;
import com.brateria.icomm.common.widget.webview.request.WebRequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * H5页面：WebView加载参数url指定的页面，页面通过JS桥（window.android）调用本地功能
 */
public class LoadingView extends BaseFragment {
    public WebView webView;
    volatile boolean paused;                // 页面不在前台（onPause至onResume之间）
    WebViewHandler mainHandler;
    Dialog loadingDialog;                   // 查找地图APP时的加载框
    ICommApplication userSession;
    public String url;
    public boolean loading;

    private Dialog pageDialog;              // 页面加载框
    private PageClient pageClient;
    private final Map<WebRequestParams, String> requestCallbacks = new HashMap<WebRequestParams, String>();
    private String loginCallback;
    private String photoCallback;
    private String uploadCallback;
    private File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSession = (ICommApplication) ICommApplication.getInstance();
        mainHandler = new WebViewHandler(this);
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.ui_fragment_webview, container, false);
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebViewJsBridge(this, mainHandler), "android");
        webView.setWebChromeClient(new ChromeClient(getActivity()));
        pageClient = new PageClient(this, mainHandler);
        webView.setWebViewClient(pageClient);
        ((FrameLayout) view.findViewById(ViewIds.ui_webview_frame_layout)).addView(webView);
        loading = true;
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        pageClient.release();
        if (pageDialog != null && pageDialog.isShowing()) {
            pageDialog.dismiss();
        }
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new Thread(new SendMessageTask(this, requestCode, resultCode, data)).start();
    }

    /**
     * 页面加载框，取消时返回上一页
     */
    public Dialog dialog() {
        if (pageDialog == null && getActivity() != null) {
            pageDialog = new LoadingDialog(getActivity());
            pageDialog.setOnCancelListener(new BackOnCancelListener(this));
        }
        return pageDialog;
    }

    /**
     * 保存图片到相册目录，返回文件路径
     */
    String saveBitmap(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "iComm_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Logger.error("save bitmap failed", e);
        }
        return file.getAbsolutePath();
    }

    /** 以字符串参数调用页面的回调函数 */
    private void answer(String callback, String value) {
        webView.loadUrl("javascript:" + callback + "('" + value.replace("\\", "\\\\").replace("'", "\\'") + "')");
    }

    /**
     * 代理请求：data 为 {"path":接口路径,"body":请求实体}
     */
    void proxyRequest(UIWebViewRequestVo vo) {
        try {
            JSONObject request = new JSONObject(vo.getData());
            WebRequestParams params = new WebRequestParams(WebViewConstants.WEB_REQUEST_RESULT, mainHandler);
            params.baseUrl = ServerUrls.getApiBaseUrl();
            params.path = request.optString("path");
            params.body = request.optString("body", "{}");
            requestCallbacks.put(params, vo.getCallback());
            new AsyncRequestTask(params).execute();
        } catch (JSONException e) {
            Logger.error("proxyRequest data is not json", e);
        }
    }

    void handleWebResult(WebRequestParams params) {
        String callback = requestCallbacks.remove(params);
        if (!params.success) {
            // 登录失效或账号状态异常：提示后退出登录
            ConfirmDialog.show(getActivity(), params.result, new LogoutClickListener(this));
        } else {
            webView.loadUrl("javascript:" + callback + "(" + params.result + ")");
        }
    }

    /**
     * 本地跳转：打开支付页面，data 为订单信息
     */
    void goNative(String data) {
        try {
            BaseFragment fragment = (BaseFragment) Class.forName(
                    "com.brateria.icomm.mine.order.pay.checkout.OrderPayFragment").newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("param", data);
            fragment.setArguments(bundle);
            pushFragment(fragment, getTag(), "orderPay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void backGoNative() {
        fragmentManager.popBackStack();
    }

    void getUserId(String callback) {
        boolean loggedIn = userSession.loggedIn && userSession.userInfo != null;
        answer(callback, loggedIn ? "" + userSession.userInfo.getUserId() : "");
    }

    void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    void setTitle(String title) {
        if (navigationBar != null) {
            navigationBar.getTitleTextView().setText(title);
        }
    }

    void reLogin() {
        startLogin(WebViewConstants.RE_LOGIN);
    }

    void requestLogin(String callback) {
        loginCallback = callback;
        startLogin(WebViewConstants.REQUEST_LOGIN);
    }

    private void startLogin(int requestCode) {
        startActivityForResult(new Intent().setClassName(getActivity(),
                "com.brateria.icomm.login.activity.ICommLoginActivity"), requestCode);
    }

    /**
     * 区域：回传定位得到的省、市、区（JSON）
     */
    void showAreaSelector(String callback) {
        answer(callback, LocationStorage.loadLocationInfo(getActivity()));
    }

    /**
     * 加载失败页的“重新加载”：回到失败的页面
     */
    void backFromFail() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * 页面加载超时：与加载失败相同，显示失败页（带上失败的地址），关闭加载框
     */
    void loadTimeout(String failingUrl) {
        pageClient.onReceivedError(webView, WebViewClient.ERROR_TIMEOUT, "load timeout", failingUrl);
        if (pageDialog != null && pageDialog.isShowing()) {
            pageDialog.dismiss();
        }
    }

    void callCamera(String callback) {
        photoCallback = callback;
        cameraFile = new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, WebViewConstants.CALL_CAMERA);
    }

    void callPhoto(String callback) {
        photoCallback = callback;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                WebViewConstants.CALL_PHOTO);
    }

    /**
     * 图片上传：data 为 {"path":接口路径,"files":[本地图片路径]}，结果交给 setResult
     */
    void picUpload(UIWebViewRequestVo vo) {
        try {
            JSONObject request = new JSONObject(vo.getData());
            JSONArray files = request.getJSONArray("files");
            String[] paths = new String[files.length()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = files.getString(i);
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("url", ServerUrls.getApiBaseUrl() + request.optString("path"));
            uploadCallback = vo.getCallback();
            TaskLauncher.launchRequest(mainHandler, params, ParamMapBuilder.buildMap(paths), WebViewConstants.SET_RESULT);
        } catch (JSONException e) {
            Logger.error("picUpload data is not json", e);
        }
    }

    void setResult(String result) {
        webView.loadUrl("javascript:" + uploadCallback + "(" + result + ")");
    }

    /**
     * 页面回传数据（如选择的小区 {"propertyId":...}）给本地页面，然后返回
     */
    void callbackNative(String data) {
        Map<String, String> value = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
        application.valueObservable.publish(value);
        fragmentManager.popBackStack();
    }

    void handleActivityResult(int requestCode, int resultCode, Object obj) {
        Intent data = (Intent) obj;
        if (requestCode == 0x1003 || (requestCode == WebViewConstants.RE_LOGIN && resultCode == Activity.RESULT_OK)) {
            // 支付或重新登录后刷新页面
            webView.reload();
        } else if (requestCode == WebViewConstants.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            getUserId(loginCallback);
        } else if (requestCode == WebViewConstants.CALL_CAMERA && resultCode == Activity.RESULT_OK) {
            answer(photoCallback, cameraFile.getAbsolutePath());
        } else if (requestCode == WebViewConstants.CALL_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                    new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    answer(photoCallback, cursor.getString(0));
                }
                cursor.close();
            }
        }
    }

    /**
     * 显示已安装的地图APP
     */
    void callMap(String data) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        mainHandler.post(new ShowMapAppsTask(this, JsonVoParser.getJsonObject(data, UIWebViewCallMapVo.class)));
    }
}
