/*
 * Wraps a Tencent client for QQ login. The client is built through QQAuthProvider when the manager
 * is constructed and again after logout, while login details are saved and read back through
 * QQLoginStorage. A login counts as already done only when the SDK session is valid and the stored
 * info parses; otherwise the SDK login flow starts and its outcome goes to the caller's listener.
 */
package com.brateria.android.sdk.qq.login;

import android.support.v4.app.Fragment;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.qq.auth.QQAuthProvider;
import com.brateria.android.sdk.qq.login.vo.QQSdkLoginVo;
import com.brateria.android.sdk.qq.storage.QQLoginStorage;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.common.data.JsonVoParser;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public final class QQLoginManager {

	private Tencent tencent;
	
	public QQLoginManager() {
		tencent = QQAuthProvider.getInstance().createTencent();
	}
	
	/**
	 * Returns true only in the already-logged-in case; false means the SDK flow was launched and
	 * the result arrives later through listener.
	 */
	public boolean login(Fragment fragment, String scope, IUiListener listener) {
		boolean loginSuccess = false;
		if (tencent == null) {
			tencent = QQAuthProvider.getInstance().createTencent();
		}
		if (tencent.isSessionValid() && getLoginInfo() != null) {
			loginSuccess = true;
		} else {
			tencent.login(fragment, scope, listener);
		}
		return loginSuccess;
	}

	public void saveLoginInfo(String loginInfo) {
		QQLoginStorage.saveLoginInfo(SWApplication.getInstance(), loginInfo);
	}
	
	public QQSdkLoginVo getLoginInfo() {
		String loginInfo = QQLoginStorage.loadLoginInfo(SWApplication.getInstance());
		if (SWVerificationUtil.isEmpty(loginInfo)) return null;
		return JsonVoParser.getJsonObject(loginInfo, QQSdkLoginVo.class);
	}
	
	/**
	 * Drops only the local client reference and keeps the stored login info, so the next login
	 * call builds a fresh client.
	 */
	public void logout() {
		tencent = null;
	}
}
