/*
 * Declares one static native method that takes three path strings and returns an int.
 */
package com.brateria.android.toolkit.natives.patch;

public class PatchUtil {
	public static native int patch(String srcApkPath, String destApkPath, String bspatchPath);
}
