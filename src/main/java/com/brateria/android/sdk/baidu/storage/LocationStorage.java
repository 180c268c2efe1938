package com.brateria.android.sdk.baidu.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationStorage {
    public static void saveLocationInfo(Context context, String locationInfo) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BD_SDK_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("BD_SDK_LOCATION_INFO", locationInfo);
        editor.commit();
    }

    public static String loadLocationInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BD_SDK_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        return sharedPreferences.getString("BD_SDK_LOCATION_INFO", "");
    }
}
