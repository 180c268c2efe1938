/*
 * Base for the app's fragment activities. onCreate keeps the fragment manager and the application
 * singleton, and registers with the application's event observable; onDestroy unregisters. It also
 * restores the token id and coordinates from a saved bundle. onSaveInstanceState writes login
 * data, recent items and coordinates into the bundle. A back press goes first to triggerObservable
 * observers, then pops the fragment back stack, and finally needs a second press within two
 * seconds to finish.
 */
package com.brateria.icomm.common.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.config.BuildSettings;
import com.brateria.icomm.common.widget.alert.AlertHelper;

import java.util.Observer;

/**
 * 程序基础Activity
 */
public abstract class ICommBaseActivity extends FragmentActivity implements Observer {

	/**
	 * fragment管理者
	 */
	protected FragmentManager fragmentManager;
	/**
	 * fragment事务
	 */
	protected FragmentTransaction transaction;
	/**
	 * 上一次点击返回键的时间
	 */
	private long lastBackPressTime = 0l;
	/**
	 * 程序Application
	 */
	protected ICommApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		app = (ICommApplication) ICommApplication.getInstance();
		app.eventObservable.addObserver(this);
		if (savedInstanceState != null) {
			// A missing key returns the -1 default, and in that case BuildSettings.tokenId is left
			// unchanged.
			if (-1L != savedInstanceState.getLong("tokenId", -1L)) {
				BuildSettings.tokenId = savedInstanceState.getLong("tokenId");
			}
			if (savedInstanceState.getString("longitude") != null) {
				app.longitude = savedInstanceState.getString("longitude");
			}
			if (savedInstanceState.getString("latitude") != null) {
				app.latitude = savedInstanceState.getString("latitude");
			}
		}
	}

	/**
	 * 记录程序状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Login info, the login flag and the token id are written only while logged in.
		if (app.loggedIn) {
			outState.putSerializable("loginInfo", app.userInfo); // 缓存登录信息
			outState.putBoolean("hasLogin", app.loggedIn); // 缓存登录状态
			outState.putLong("tokenId", BuildSettings.tokenId);// 缓存tokenId
		}
		// recentItems is stored under the key "cookies", and only when it is non-empty.
		if (app.recentItems != null && app.recentItems.size() > 0) {
			outState.putStringArrayList("cookies", app.recentItems);
		}
		if (!SWVerificationUtil.isEmpty(app.longitude)) {
			outState.putString("longitude", app.longitude);
		}
		if (!SWVerificationUtil.isEmpty(app.latitude)) {
			outState.putString("latitude", app.latitude);
		}

	}

	/**
	 * 处理物理返回键-监听返回事件做相关处理
	 */
	@Override
	public void onBackPressed() {
		Logger.info("app.onBackPressedObservable.countObservers() is : " + app.triggerObservable.countObservers());
		// When any observer is registered, the press is handed to them and nothing else happens:
		// no back-stack pop and no exit prompt.
		if (app.triggerObservable.countObservers() > 0) {
			app.triggerObservable.trigger();
		} else {
			Logger.info("mFragmentManager.getBackStackEntryCount() is : " + fragmentManager.getBackStackEntryCount());
			// Only pops while more than one entry remains; for example, 3 entries become 2, but
			// with 1 entry the exit confirmation runs instead.
			if (fragmentManager.getBackStackEntryCount() > 1) {
				fragmentManager.popBackStack();
			} else {
				// lastBackPressTime starts at 0, so the first press always shows the prompt; a
				// second press within 2000 ms of it finishes the activity.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) // 连续点击，每次间隔小于2秒则视为连续点击
				{
					AlertHelper.show(ICommBaseActivity.this, "再按一次退出程序");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
		}

	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// A fresh default Configuration overwrites the resources' configuration on every call, so
		// values such as font scale return to defaults rather than following system settings.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so the application-wide observable stops referencing and
		// notifying this destroyed activity.
		app.eventObservable.deleteObserver(this);
		super.onDestroy();
	}
}
