/*
 * Declares three static native String methods, bound only after a library that provides them has
 * been loaded.
 */
package com.brateria.android.toolkit.natives.common;

/**
 * jni类
 * 
 */
public class SWCommonNative {

	public static native String b2(int urlIndex);

	public native static String c3(String encoded);

	public native static String d4(String text);
}
