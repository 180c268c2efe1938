/*
 * Persists and reloads two cached JSON payloads, the homepage info and the shortcut info, each
 * through a CacheWriteTask or CacheReadTask started on AsyncTask's thread pool executor. Every
 * method returns at once, and reads report back through the given ResultCallback. Saving and
 * fetching one payload pass the same d4 result built from its "_v2" literal, and reads also pass
 * the matching int key, which is that literal's hashCode.
 */
package com.brateria.icomm.homepage.portal.cache;

import android.content.Context;
import android.os.AsyncTask;

import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.common.cache.CacheReadTask;
import com.brateria.icomm.common.cache.CacheWriteTask;
import com.brateria.icomm.common.callback.ResultCallback;

/**
 * 首页服务接口缓存管理类<br>
 */
public class HomePageInfoCache {

	/** 首页信息缓存Key */
	public static final int homepageInfoKey = "homepageInfo_v2".hashCode();

	/** 快捷方式缓存Key */
	public static final int shortcutInfoKey = "shortcutInfo_v2".hashCode();

	/**
	 * 保存首页信息
	 * @param context 上下文环境
	 * @param json	     json报文
	 */
	public static void saveHomepageInfo(Context context, String json) {
		CacheWriteTask task = new CacheWriteTask(context, null);
		task.setParams(SWCommonNative.d4("homepageInfo_v2"), json);
		// On the thread pool executor tasks may run in parallel, so a fetch started right after a
		// save is not guaranteed to see the saved JSON.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}



	/**
	 * 加载首页信息
	 * @param context			  上下文环境
	 * @param fetchDataCallback 获取数据回调对象
	 */
	public static void fetchHomepageInfo(Context context, ResultCallback fetchDataCallback) {
		CacheReadTask task = new CacheReadTask(fetchDataCallback, context);
		// This uses the same d4 argument as saveHomepageInfo, so the read targets what that method
		// wrote.
		task.setParams(SWCommonNative.d4("homepageInfo_v2"), homepageInfoKey);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 保存首页快捷方式
	 * @param context 上下文环境
	 * @param json	     json报文
	 */
	public static void saveShortcutInfo(Context context, String json) {
		CacheWriteTask task = new CacheWriteTask(context, null);
		task.setParams(SWCommonNative.d4("shortcutInfo_v2"), json);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 获取首页快捷方式
	 * @param context			  上下文环境
	 * @param fetchDataCallback 获取数据回调对象
	 */
	public static void fetchShortcutInfo(Context context, ResultCallback fetchDataCallback) {
		CacheReadTask task = new CacheReadTask(fetchDataCallback, context);
		// This pairs with saveShortcutInfo in the same way, using the shortcut literal and its
		// hashCode key.
		task.setParams(SWCommonNative.d4("shortcutInfo_v2"), shortcutInfoKey);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
