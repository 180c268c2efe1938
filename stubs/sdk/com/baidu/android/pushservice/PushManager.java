// Stand-in for the Baidu Push SDK's PushManager: records each call (readable through calls()) instead of reaching the push service.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 百度推送（替身）。不连推送服务：按顺序记录每次调用（含 {@link PushSettings} 的调用），
 * 形如 {@code startWork(0, apiKey)}、{@code enableDebugMode(true)}、{@code setNotificationBuilder(1, CustomPushNotificationBuilder{...})}。
 */
public class PushManager {
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private PushManager() {
    }

    /** 以 API key 方式（loginType 0）启动推送服务。 */
    public static void startWork(Context context, int loginType, String apiKey) {
        record("startWork(" + loginType + ", " + apiKey + ")");
    }

    /** 以 notificationBuilderId 保存自定义通知样式。 */
    public static void setNotificationBuilder(Context context, int notificationBuilderId, CustomPushNotificationBuilder builder) {
        record("setNotificationBuilder(" + notificationBuilderId + ", " + builder + ")");
    }

    /** 至今记录的调用（副本，按调用顺序）。 */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<String>(CALLS);
        }
    }

    static void record(String call) {
        CALLS.add(call);
    }
}
