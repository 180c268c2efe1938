/*
 * Builds the list of supported map apps installed on the device by asking the package manager for
 * each package's launch intent; the list is empty when none is found.
 */
package com.brateria.icomm.common.widget.webview.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于查找用户已安装地图的集合
 */
public class MapAppFinder {
	public static List<MapApp> getAvailableMapApps(Context ctx) {
		List<MapApp> apps = new ArrayList<MapApp>();
		if (isAppInstalled(ctx, "com.baidu.BaiduMap")) apps.add(new MapApp("baidu", "百度地图"));
		if (isAppInstalled(ctx, "com.autonavi.minimap")) apps.add(new MapApp("gaode", "高德地图"));
		return apps;
	}
	
	/**
	 * A null launch intent counts as not installed, so a package that is present but has no
	 * launchable activity is also left out.
	 */
	private static boolean isAppInstalled(Context ctx, String packageName) {
		return ctx.getPackageManager().getLaunchIntentForPackage(packageName) != null;
	}
}
