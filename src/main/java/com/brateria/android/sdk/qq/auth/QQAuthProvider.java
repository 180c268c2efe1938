/*
 * Lazily creates one shared QQAuthProvider and uses it to build a Tencent SDK client from the app
 * id returned by SWCommonNative.c3 and the application context held by SWApplication.
 */
package com.brateria.android.sdk.qq.auth;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.tencent.tauth.Tencent;

public class QQAuthProvider {

	private static QQAuthProvider instance;

	private QQAuthProvider() {}
	
	public static QQAuthProvider getInstance() {
		if (instance == null) {
			instance = new QQAuthProvider();
		}
		return instance;
	}
	
	public Tencent createTencent() {
		String id = SWCommonNative.c3("3637373C40413B3F3E42");
		Logger.debug("id is : " + id);
		return Tencent.createInstance(id, SWApplication.getInstance());
	}
}
