package com.brateria.android.toolkit.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片解码
 */
public class BitmapDecoder {

    /**
     * Base64 图片（可带 data:image/...;base64, 前缀）解码为 Bitmap
     */
    public static Bitmap decodeBase64(String base64) {
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
