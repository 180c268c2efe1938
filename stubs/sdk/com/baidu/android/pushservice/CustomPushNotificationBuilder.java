// Stand-in for the Baidu Push SDK's CustomPushNotificationBuilder: holds the custom notification style the app sets.
package com.baidu.android.pushservice;

/**
 * 自定义通知样式：布局及其图标、标题、正文控件的资源 id，以及通知标志、默认效果、状态栏图标、下拉图标与铃声。
 */
public class CustomPushNotificationBuilder {
    private final int layoutId;
    private final int layoutIconId;
    private final int layoutTitleId;
    private final int layoutTextId;
    private int notificationFlags;
    private int notificationDefaults;
    private int statusbarIcon;
    private int layoutDrawable;
    private String notificationSound;

    public CustomPushNotificationBuilder(int layoutId, int layoutIconId, int layoutTitleId, int layoutTextId) {
        this.layoutId = layoutId;
        this.layoutIconId = layoutIconId;
        this.layoutTitleId = layoutTitleId;
        this.layoutTextId = layoutTextId;
    }

    public void setNotificationFlags(int flags) {
        this.notificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        this.notificationDefaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        this.statusbarIcon = icon;
    }

    public void setLayoutDrawable(int drawable) {
        this.layoutDrawable = drawable;
    }

    public void setNotificationSound(String sound) {
        this.notificationSound = sound;
    }

    @Override
    public String toString() {
        return "CustomPushNotificationBuilder{layoutId=" + layoutId + ", layoutIconId=" + layoutIconId
                + ", layoutTitleId=" + layoutTitleId + ", layoutTextId=" + layoutTextId
                + ", notificationFlags=" + notificationFlags + ", notificationDefaults=" + notificationDefaults
                + ", statusbarIcon=" + statusbarIcon + ", layoutDrawable=" + layoutDrawable
                + ", notificationSound=" + notificationSound + "}";
    }
}
