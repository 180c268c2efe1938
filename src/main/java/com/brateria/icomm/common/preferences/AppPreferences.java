/*
 * Reads and writes app settings in one private SharedPreferences file named
 * ICOMM_SHARED_PREFERENCES. For string entries, both the key and the value pass through
 * SWCommonNative.d4 before storing. Getters look the key up the same way and pass a found value
 * through c3, returning an empty string when nothing usable is stored. Writes use commit, which
 * saves synchronously and reports success. The index and flag entries store their values unchanged
 * and transform only the key.
 */
package com.brateria.icomm.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.natives.common.SWCommonNative;

public class AppPreferences {

    public static boolean saveDeviceUuid(Context context, String uuid) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit();
        // A getter must build its key with the same d4 call, or it will not find this entry.
        editor.putString(SWCommonNative.d4("deviceUUID"), SWCommonNative.d4(uuid));
        return editor.commit();
    }

    public static String getDeviceUuid(Context context) {
        String value = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString(SWCommonNative.d4("deviceUUID"), null);

        // A missing or empty stored value returns "" without calling c3, so callers never get
        // null.
        return SWVerificationUtil.isEmpty(value) ? "" : SWCommonNative.c3(value);
    }

    public static boolean saveVersionNameIdentifier(Context context, String identifier) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit();
        editor.putString(SWCommonNative.d4("gndhVersionNameIdentifier"), SWCommonNative.d4(identifier));
        return editor.commit();
    }

    public static String getVersionNameIdentifier(Context context) {
        String value = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString(SWCommonNative.d4("gndhVersionNameIdentifier"), null);

        return SWVerificationUtil.isEmpty(value) ? "" : SWCommonNative.c3(value);
    }

    public static void setOutputFlag(Context context, boolean outputFlag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(SWCommonNative.d4("output1"), outputFlag);
        // The boolean is stored as is, and the commit result is not returned to the caller.
        editor.commit();
    }

    public static boolean savePushIds(Context context, String channelID, String userID) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit();
        // Both ids go into one edit, so a single commit stores them together.
        editor.putString(SWCommonNative.d4("baiduPushChannelID"), SWCommonNative.d4(channelID));
        editor.putString(SWCommonNative.d4("baiduPushUserID"), SWCommonNative.d4(userID));
        return editor.commit();
    }

    public static String getPushChannelId(Context context) {
        String value = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString(SWCommonNative.d4("baiduPushChannelID"), null);

        return SWVerificationUtil.isEmpty(value) ? "" : SWCommonNative.c3(value);
    }

    public static boolean saveLoginUserInfo(Context context, String userInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit();

        // A null or empty value removes the entry, so getLoginUserInfo then returns "".
        if (SWVerificationUtil.isEmpty(userInfo)) {
            editor.remove(SWCommonNative.d4("loginUserInfo"));
        } else {
            editor.putString(SWCommonNative.d4("loginUserInfo"), SWCommonNative.d4(userInfo));
        }

        return editor.commit();
    }

    public static String getLoginUserInfo(Context context) {
        String value = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString(SWCommonNative.d4("loginUserInfo"), null);

        return SWVerificationUtil.isEmpty(value) ? "" : SWCommonNative.c3(value);
    }

    public static boolean saveSelectedPropertyIndex(Context context, long userId, int selectedIndex) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit();
        // The user id is appended before d4, giving each user a separate entry: user 42 uses the
        // key built from selectedPropertyIndex42.
        editor.putInt(SWCommonNative.d4("selectedPropertyIndex" + userId), selectedIndex);
        return editor.commit();
    }

    public static int getSelectedPropertyIndex(Context context, long userId) {
        // Returns -1 when no index has been saved for that user.
        return context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getInt(SWCommonNative.d4("selectedPropertyIndex" + userId), -1);
    }
}
