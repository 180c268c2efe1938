/*
 * Decodes a base64 image and stores it in the device gallery; WebViewJsBridge.downFile posts it to
 * the UI thread. From API 19 the fragment's saveBitmap writes the file and the media scanner
 * indexes the returned path. Earlier versions insert the bitmap through MediaStore and broadcast
 * ACTION_MEDIA_MOUNTED for the resulting path.
 */
package com.brateria.icomm.common.widget.webview.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.brateria.android.toolkit.bitmap.BitmapDecoder;
import com.brateria.android.toolkit.log.Logger;

class SaveBitmapTask implements Runnable {

    private final String base64;

    final WebViewJsBridge bridge;

    SaveBitmapTask(WebViewJsBridge bridge, String base64) {
        this.bridge = bridge;
        this.base64 = base64;
    }

    @Override
    public void run() {
        Bitmap b = BitmapDecoder.decodeBase64(base64);
        if (Build.VERSION.SDK_INT >= 19) {
            Logger.debug("扫描图册");
            String fileName = bridge.fragment.saveBitmap(b);
            Logger.debug("fileName is : " + fileName);
            MediaScannerConnection.scanFile(bridge.fragment.getActivity(), new String[] { fileName },
                    null, null);
        } else {
            String path = MediaStore.Images.Media.insertImage(
                    bridge.fragment.getActivity().getContentResolver(), b, "image",
                    "image");
            // The broadcast URI joins the external storage directory with the string insertImage
            // returned.
            bridge.fragment.getActivity().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                            + Environment.getExternalStorageDirectory() + path)));
        }
        // Recycling is the last step, after either branch has finished with the pixels; the bitmap
        // cannot be drawn afterwards.
        b.recycle();
    }
}
