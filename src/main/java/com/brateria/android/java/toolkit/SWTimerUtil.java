package com.brateria.android.java.toolkit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式工具
 */
public class SWTimerUtil {

    /** 把 inPattern 格式的时间串转换为 outPattern 格式；为空或无法解析时返回 "" */
    public static String formatDateString(String value, String inPattern, String outPattern) {
        if (SWVerificationUtil.isEmpty(value)) {
            return "";
        }
        try {
            return new SimpleDateFormat(outPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(inPattern, Locale.CHINA).parse(value));
        } catch (ParseException e) {
            return "";
        }
    }
}
