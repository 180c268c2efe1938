package com.brateria.icomm.common.widget.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.GeolocationPermissions;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brateria.android.sdk.util.ImageUtil;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.common.widget.webview.client.ChromeClient;
import com.brateria.icomm.common.widget.webview.client.PageClient;
import com.brateria.icomm.common.widget.webview.handlers.LoadingView;
import com.brateria.icomm.common.widget.webview.handlers.WebViewJsBridge;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WebPageTest extends AppTest {
    private static final String OFFLINE_PAGE = "file:///android_asset/www/fail/nowifi.html";

    private ICommApplication app;
    private ICommMainActivity activity;
    private LoadingView page;
    private ShadowWebView webView;
    private WebViewJsBridge bridge;

    /** The home page's search box opens the shop search page. */
    @Before
    public void openSearchPage() {
        app = (ICommApplication) ICommApplication.getInstance();
        activity = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().findFragmentByTag("portal").getView()
                .findViewById(ViewIds.rt_homepage_search_edit).performClick();
        ShadowLooper.idleMainLooper();
        page = (LoadingView) activity.getSupportFragmentManager().findFragmentByTag("merchantSearch1");
        webView = shadowOf(page.webView);
        bridge = (WebViewJsBridge) webView.getJavascriptInterface("android");
    }

    private void call(String action, String data, String callback) {
        bridge.callHandler(action, data, callback);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPageEntryOpensTheWebPageWhichShowsTheOfflinePageOnFailureAndBackLeavesIt() {
        String url = server.secondaryBaseUrl() + "/searchShop.html";
        assertEquals(url, webView.getLastLoadedUrl());
        assertTrue(webView.getWebChromeClient() instanceof ChromeClient);
        PageClient client = (PageClient) webView.getWebViewClient();

        client.onPageStarted(page.webView, url, null);
        assertTrue(page.dialog().isShowing());
        client.onReceivedError(page.webView, -2, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals(OFFLINE_PAGE, webView.getLastLoadedUrl());
        client.onPageFinished(page.webView, OFFLINE_PAGE);
        assertEquals("javascript:window.setRelaodUrl('" + url + "')", webView.getLastLoadedUrl());
        assertTrue(!page.dialog().isShowing());

        // the offline page's retry goes back to the failed page
        webView.setCanGoBack(true);
        call("backFromFail", url, "");
        assertEquals(1, webView.getGoBackInvocations());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("merchantSearch1"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("portal").isVisible());
    }

    @Test
    public void theOfflinePageGetsTheFailedAddressAsItWas() {
        String url = server.secondaryBaseUrl() + "/neighbor.html#getProperty/7/St%20John's%20Court";
        PageClient client = (PageClient) webView.getWebViewClient();
        client.onReceivedError(page.webView, -2, "net::ERR_CONNECTION_REFUSED", url);
        client.onPageFinished(page.webView, OFFLINE_PAGE);
        // the web view percent-decodes a javascript: address before it runs it as script
        assertEquals("javascript:window.setRelaodUrl('" + url.replace("'", "\\'") + "')",
                Uri.decode(webView.getLastLoadedUrl()));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheDeviceLocation() {
        Map<String, Boolean> granted = new HashMap<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> granted.put(origin, allow);
        String own = server.secondaryBaseUrl().replaceFirst("/h5$", "/");
        ((ChromeClient) webView.getWebChromeClient()).onGeolocationPermissionsShowPrompt(own, callback);
        // a page of another site, such as an advert's link
        ((ChromeClient) webView.getWebChromeClient()).onGeolocationPermissionsShowPrompt("https://www.example.com/", callback);
        assertEquals(true, granted.get(own));
        assertEquals(false, granted.get("https://www.example.com/"));
    }

    @Test
    public void aPageThatNeverFinishesLoadingShowsTheOfflinePageAfterTheTimeout() {
        String url = webView.getLastLoadedUrl();
        ((PageClient) webView.getWebViewClient()).onPageStarted(page.webView, url, null);
        assertTrue(page.dialog().isShowing());
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(url, webView.getLastLoadedUrl());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(OFFLINE_PAGE, webView.getLastLoadedUrl());
        assertTrue(!page.dialog().isShowing());
        ((PageClient) webView.getWebViewClient()).onPageFinished(page.webView, OFFLINE_PAGE);
        assertEquals("javascript:window.setRelaodUrl('" + url + "')", webView.getLastLoadedUrl());

        // after a page has finished, the next page's own load is timed too
        ((PageClient) webView.getWebViewClient()).onPageStarted(page.webView, url, null);
        assertTrue(page.dialog().isShowing());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(OFFLINE_PAGE, webView.getLastLoadedUrl());
        assertTrue(!page.dialog().isShowing());
    }

    @Test
    public void theBridgeCallsReachTheirNativeActions() throws Exception {
        logIn(10001);
        call("getUserId", "", "onUserId");
        assertEquals("javascript:onUserId('10001')", webView.getLastLoadedUrl());

        call("proxyRequest", "{\"path\":\"/recommend/queryLoopList\",\"body\":{\"positionId\":1}}", "onAdverts");
        waitFor(() -> webView.getLastLoadedUrl().startsWith("javascript:onAdverts({"));
        assertTrue(webView.getLastLoadedUrl().contains("\"succ\":true"));
        assertEquals(1, server.lastRequest("/recommend/queryLoopList").entity().get("positionId").getAsInt());
        assertEquals("10001", server.lastRequest("/recommend/queryLoopList").header("userId"));

        call("callPhone", "4008001234", "");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        call("requestLogin", "", "onLogin");
        call("reLogin", "", "");
        for (int i = 0; i < 2; i++) {
            assertEquals("com.brateria.icomm.login.activity.ICommLoginActivity",
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        bridge.updateHeadIcon("1", "/avatar/10001.png");
        assertEquals("/avatar/10001.png", app.loadUserInfo().getAvatarPath());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int saved = pictures.exists() ? pictures.list().length : 0;
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==", Base64.DEFAULT);
        bridge.downFile("base64", "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP));
        ShadowLooper.idleMainLooper();
        assertEquals(saved + 1, pictures.list().length);

        // a picture saved by its URL goes to the same folder and is scanned into the gallery
        Path dot = Files.createDirectories(server.filesDir().resolve("files/pictures")).resolve("dot.png");
        Files.write(dot, png);
        bridge.downFile("url", "http://127.0.0.1:" + server.httpPort() + "/files/pictures/dot.png");
        waitFor(() -> pictures.list().length == saved + 2);
        assertEquals(2, ShadowMediaScannerConnection.getSavedPaths().stream().filter(p -> new File(p).exists()).count());

        // picUpload posts the picture (as JPEG) to the server, and the page gets the stored file's URL
        File picture = new File(activity.getExternalCacheDir(), "upload.png");
        Files.write(picture.toPath(), png);
        call("picUpload", "{\"path\":\"/pic/upload\",\"files\":[\"" + picture + "\"]}", "onUpload");
        waitFor(() -> webView.getLastLoadedUrl().startsWith("javascript:onUpload({"));
        String reply = webView.getLastLoadedUrl().replaceFirst("^javascript:onUpload\\((.*)\\)$", "$1");
        JsonObject stored = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("entity")
                .getAsJsonArray("file").get(0).getAsJsonObject();
        byte[] sent = ImageUtil.toJpegStream(picture.getPath()).readAllBytes();
        assertTrue(sent.length > 0);
        assertArrayEquals(sent, Files.readAllBytes(server.filesDir().resolve(
                URI.create(stored.get("url").getAsString()).getPath().substring(1))));

        bridge.logout();
        ShadowLooper.idleMainLooper();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(app.userInfo);
    }

    @Test
    public void aProxiedRequestWithAnExpiredSessionShowsTheMessageAndLogsOut() throws Exception {
        logIn(10001);
        app.userInfo.setAccessToken("expired");
        call("proxyRequest", "{\"path\":\"/user/logout\",\"body\":{}}", "onLogout");
        waitFor(() -> ConfirmDialog.dialog != null);
        assertEquals("登录已失效，请重新登录",
                dialogMessage());
        assertTrue(!webView.getLastLoadedUrl().startsWith("javascript:onLogout"));

        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(app.userInfo);
    }

    @Test
    public void callMapOffersTheInstalledMapAppsOrSaysThereAreNone() {
        String place = "{\"latitude\":\"39.9\",\"longitude\":\"116.4\",\"title\":\"物业\",\"content\":\"中心\"}";
        call("callMap", place, "");
        assertEquals("不好意思，没有检测到地图软件！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());

        ResolveInfo baidu = new ResolveInfo();
        baidu.activityInfo = new ActivityInfo();
        baidu.activityInfo.packageName = "com.baidu.BaiduMap";
        baidu.activityInfo.name = "com.baidu.BaiduMap.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.baidu.BaiduMap"), baidu);
        call("callMap", place, "");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LinearLayout buttons = (LinearLayout) popup.getContentView().findViewById(ViewIds.ui_popup_window_map_buttons_layout);
        assertEquals(1, buttons.getChildCount());
        TextView button = (TextView) buttons.getChildAt(0);
        assertEquals("百度地图", button.getText().toString());

        button.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertTrue(map.getDataString().startsWith("bdapp://map/marker?location=39.9,116.4&title=" + Uri.encode("物业")));
        assertTrue(!popup.isShowing());
    }
}
