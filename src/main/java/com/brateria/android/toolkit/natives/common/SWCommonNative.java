package com.brateria.android.toolkit.natives.common;

/**
 * jni类
 * 
 */
public class SWCommonNative {

	public static native String b2(int a);

	public native static String c3(String a);

	public native static String d4(String a);
}
