package com.brateria.android.java.toolkit;

import java.util.regex.Pattern;

/**
 * 常用校验工具
 */
public class SWVerificationUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean validateIsMobile(String value) {
        return !isEmpty(value) && MOBILE.matcher(value).matches();
    }

    public static boolean validateIsEmail(String value) {
        return !isEmpty(value) && EMAIL.matcher(value).matches();
    }

    public static boolean validateIsLongString(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean validateIsDoubleString(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
