package com.brateria.icomm.common.widget.webview.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

class SaveImageCallback extends com.a.a.b.f.c {

    final WebViewJsBridge bridge;

    SaveImageCallback(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void a(String url, View view, Bitmap loadedBitmap) {
        String path = MediaStore.Images.Media.insertImage(
                bridge.fragment.getActivity().getContentResolver(), loadedBitmap, "image",
                "image");
        bridge.fragment.getActivity().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                        + Environment.getExternalStorageDirectory() + path)));
    }

    @Override
    public void a(String url, View view, com.a.a.b.a.b failReason) {}
}
