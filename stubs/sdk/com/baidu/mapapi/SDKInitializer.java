// Stand-in for the Baidu Map SDK initialiser: checks the context and the manifest's API key, as the SDK does at start.
package com.baidu.mapapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 百度地图SDK初始化（替身）：SDK 各组件使用前调用一次；从应用清单的 meta-data {@code com.baidu.lbsapi.API_KEY}
 * 读取开发者 key。缺少 key 时与真 SDK 一样只记录错误（真 SDK 以广播通知鉴权失败），不抛异常。
 */
public class SDKInitializer {
    private static final String TAG = "SDKInitializer";
    private static final String API_KEY_META = "com.baidu.lbsapi.API_KEY";

    private SDKInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String key = null;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            key = info.metaData == null ? null : info.metaData.getString(API_KEY_META);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package not found: " + app.getPackageName());
        }
        if (key == null || key.isEmpty()) {
            Log.e(TAG, "no " + API_KEY_META + " meta-data in the manifest: the key check fails");
        } else {
            Log.i(TAG, "initialized with key " + key);
        }
    }
}
