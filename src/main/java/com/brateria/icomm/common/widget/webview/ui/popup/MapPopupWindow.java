/*
 * Full-screen popup that offers one button per installed map app and, on a tap, opens that app at
 * the location held in mapInfo. The constructor sets up the window and initView builds a button
 * for each entry of mapApps. onClick tells the buttons apart by their tag, since they all share
 * one id, launches the matching app through an Intent and then dismisses. dismiss empties and
 * drops the app list, so the list is gone after the first dismiss.
 */
package com.brateria.icomm.common.widget.webview.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.icomm.ColorResourceIds;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.widget.popup.BasePopupWindow;
import com.brateria.icomm.common.widget.webview.data.vo.UIWebViewCallMapVo;
import com.brateria.icomm.common.widget.webview.map.MapApp;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 调起第三方地图POP窗口
 */
public class MapPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private UIWebViewCallMapVo mapInfo;

    private List<MapApp> mapApps;

    public MapPopupWindow(Context context, UIWebViewCallMapVo mapInfo, List<MapApp> mapApps) {
        super(context);
        this.context = context;
        this.mapInfo = mapInfo;
        this.mapApps = mapApps;

        // Fills the whole screen and takes focus; the fully transparent background leaves the
        // inflated layout to draw everything visible.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(LayoutResources.ui_popup_window_maps, null);

        root.findViewById(ViewIds.ui_popup_window_cancel_button).setOnClickListener(this);
        LinearLayout buttonsContainer = (LinearLayout) root.findViewById(ViewIds.ui_popup_window_map_buttons_layout);

        // A null list leaves only the cancel button; the last app gets no divider after it, so two
        // apps give button, line, button.
        if (mapApps != null) {
            for (int i=0; i<mapApps.size(); i++) {
                addMapButton(buttonsContainer, mapApps.get(i), i == mapApps.size() - 1);
            }
        }
        setContentView(root);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ui_popup_window_cancel_button) {
            dismiss();
        }
        else if (v.getId() == map_button_id) {
            // The intent: URI is parsed into an intent with the bdapp scheme and the package named
            // inside it; title and content are URI-encoded so spaces or & in them cannot break the
            // query.
            if ("baidu".equals(v.getTag())) {
                try {
                    Intent intent = Intent.getIntent("intent://map/marker?location="
                            + mapInfo.getLatitude() + "," + mapInfo.getLongitude() + "&title=" + Uri.encode(mapInfo.getTitle())
                            + "&content=" + Uri.encode(mapInfo.getContent()) + "&src=We社区#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    context.startActivity(intent); //启动调用
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            else if ("gaode".equals(v.getTag())) {
                // A VIEW intent limited by setPackage to the minimap package, carrying the
                // coordinates and the encoded title; the content field is not passed to this app.
                Intent mapIntent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("androidamap://viewMap?sourceApplication=We社区&poiid=BGVIS1&lat="
                                +mapInfo.getLatitude()+"&lon="
                                +mapInfo.getLongitude()+"&level=10&dev=1&poiname="+Uri.encode(mapInfo.getTitle())));
                mapIntent.setPackage("com.autonavi.minimap");
                context.startActivity(mapIntent);
            }
            // Runs after either launch, and also when the tag matches neither key.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clears the very list handed to the constructor, so the caller's list is emptied as well;
        // the null check lets dismiss run more than once.
        if (mapApps != null) {
            mapApps.clear();
            mapApps = null;
        }
        super.dismiss();
    }

    /**
     * Every map button gets this same id; onClick tells them apart by the tag that holds
     * MapApp.getName().
     */
    private static final int map_button_id = 0x891;
    /**
     * Adds a full-width text button 40 units high, converted to pixels by AppUtils.toPixels, and,
     * unless lastOne is set, a one-pixel divider under it.
     */
    private void addMapButton(LinearLayout container, MapApp mapApp, boolean lastOne) {
        TextView mapButton = new TextView(context);
        mapButton.setId(map_button_id);
        mapButton.setGravity(Gravity.CENTER);
        mapButton.setBackgroundColor(0x00000000);
        mapButton.setText(mapApp.getLabel());
        mapButton.setTextSize(16f);
        mapButton.setTextColor(context.getResources().getColor(ColorResourceIds.color_666666));
        mapButton.setTag(mapApp.getName());
        mapButton.setOnClickListener(this);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.toPixels(context, 40));
        mapButton.setLayoutParams(buttonParams);
        container.addView(mapButton, buttonParams);

        if (!lastOne) {
            View splitLine = new View(context);
            splitLine.setBackgroundColor(context.getResources().getColor(ColorResourceIds.ui_default_splite_line_color));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            container.addView(splitLine, lineParams);
        }
    }
}
