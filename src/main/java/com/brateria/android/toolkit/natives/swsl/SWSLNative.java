/*
 * Loads the SWSL native library when the class is initialized, before the native method s4 can be
 * called.
 */
package com.brateria.android.toolkit.natives.swsl;

public class SWSLNative {
    static {
        System.loadLibrary("SWSL");
    }

    public native static String s4(String text,int encrypt);
}
