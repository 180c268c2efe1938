/*
 * Keeps one login string under a single key in a private SharedPreferences file and reads it back.
 * On save, both the key and the value go through SWCommonNative.d4; on load, c3 is applied to the
 * stored value, and a missing or empty entry becomes null.
 */
package com.brateria.android.sdk.qq.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.natives.common.SWCommonNative;

public class QQLoginStorage {

	public static void saveLoginInfo(Context context, String loginInfo) {
		SharedPreferences sp = context.getSharedPreferences("QQ_SDK_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(SWCommonNative.d4("QQ_SDK_LOGIN_INFO"), SWCommonNative.d4(loginInfo));
		// commit writes synchronously, so a loadLoginInfo call right after this one sees the new
		// value.
		editor.commit();
	}
	
	public static String loadLoginInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("QQ_SDK_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		String loginInfo = sp.getString(SWCommonNative.d4("QQ_SDK_LOGIN_INFO"), null);
		if (!SWVerificationUtil.isEmpty(loginInfo)) {
			loginInfo = SWCommonNative.c3(loginInfo);
		} else {
			loginInfo = null;
		}
		return loginInfo;
	}
}
