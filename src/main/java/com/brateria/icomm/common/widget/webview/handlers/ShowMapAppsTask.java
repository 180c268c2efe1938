/*
 * Offers the user a choice of installed map apps for the location held in mapVo. It queries
 * MapAppFinder with the fragment's activity; with no apps found it shows an alert, otherwise it
 * opens a MapPopupWindow at the bottom of the fragment's view.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.view.Gravity;

import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.common.widget.webview.data.vo.UIWebViewCallMapVo;
import com.brateria.icomm.common.widget.webview.map.MapApp;
import com.brateria.icomm.common.widget.webview.map.MapAppFinder;
import com.brateria.icomm.common.widget.webview.ui.popup.MapPopupWindow;

import java.util.List;

class ShowMapAppsTask implements Runnable {

    private final UIWebViewCallMapVo mapVo;

    final LoadingView fragment;


    ShowMapAppsTask(LoadingView fragment, UIWebViewCallMapVo mapVo) {
        this.fragment = fragment;
        this.mapVo = mapVo;
    }

    @Override
    public void run() {
        final List<MapApp> mapApps = MapAppFinder.getAvailableMapApps(fragment.getActivity());
        // A null result and an empty list are treated the same way.
        if (mapApps == null || mapApps.size() == 0) {
            AlertHelper.show(fragment.getActivity(), "不好意思，没有检测到地图软件！");
            // Both branches dismiss and clear the loading dialog, so loadingDialog must be
            // non-null when this task runs.
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        } else {
            final MapPopupWindow popupWindow = new MapPopupWindow(
                    fragment.getActivity(), mapVo, mapApps);
            popupWindow.showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
    }
}
