/*
 * Image loader listener that writes a bitmap downloaded from a URL into the gallery, mirroring
 * SaveBitmapTask: saveBitmap plus a media scan from API 19, MediaStore insertion plus a
 * media-mounted broadcast below it. The loaded bitmap is not recycled here.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SaveImageCallback extends SimpleImageLoadingListener {

    final WebViewJsBridge bridge;

    SaveImageCallback(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
        // API 19起不允许应用发送MEDIA_MOUNTED广播：与SaveBitmapTask相同，保存文件后扫描该文件
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(bridge.fragment.getActivity(),
                    new String[] { bridge.fragment.saveBitmap(loadedBitmap) }, null, null);
            // Returning here keeps the pre-19 insertion from also running on newer devices.
            return;
        }
        String path = MediaStore.Images.Media.insertImage(
                bridge.fragment.getActivity().getContentResolver(), loadedBitmap, "image",
                "image");
        bridge.fragment.getActivity().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                        + Environment.getExternalStorageDirectory() + path)));
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {}
}
