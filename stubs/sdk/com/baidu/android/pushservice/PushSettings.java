// Stand-in for the Baidu Push SDK's PushSettings: the debug-mode switch, recorded through PushManager.calls().
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    private PushSettings() {
    }

    public static void enableDebugMode(Context context, boolean debugEnabled) {
        PushManager.record("enableDebugMode(" + debugEnabled + ")");
    }
}
