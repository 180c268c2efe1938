/*
 * Saves and loads the raw advert JSON for one position id on the AsyncTask thread pool. Both
 * methods build the same key and pass it through SWCommonNative.d4. Reads report back through a
 * ResultCallback.
 */
package com.brateria.icomm.advert.cache;

import android.content.Context;
import android.os.AsyncTask;

import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.common.cache.CacheReadTask;
import com.brateria.icomm.common.cache.CacheWriteTask;
import com.brateria.icomm.common.callback.ResultCallback;

/**
 * <br>类功能描述:广告缓存工具类
 */
public class AdvertCache {

	public static void writeCache(Context context,int positionId,String advertJson){
		CacheWriteTask writeTask = new CacheWriteTask(context, null);
		// The key is the fixed prefix followed by the decimal id, so positionId 7 gives
		// advertInfo_v27; readCache builds the same string so both address one entry.
		String cacheKey = "advertInfo_v2" + positionId;
		writeTask.setParams(SWCommonNative.d4(cacheKey), advertJson);
		// THREAD_POOL_EXECUTOR runs tasks concurrently, so a write and a later read for the same
		// key are not ordered against each other.
		writeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public static void readCache(Context context,int positionId,ResultCallback callback){
		CacheReadTask readTask = new CacheReadTask(callback, context);
		String cacheKey = "advertInfo_v2" + positionId;
		readTask.setParams(SWCommonNative.d4(cacheKey), positionId);
		readTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
