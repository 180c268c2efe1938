package com.brateria.android.sdk.util;

import java.util.HashMap;

/**
 * 构造参数Map
 *
 */
public class ParamMapBuilder {
    public static HashMap<String, String> buildMap(String[] values) {
        if (values == null || values.length == 0) {
            return null;
        }

        HashMap<String, String> map = new HashMap<String, String>(values.length);
        for (int i = 0; i < values.length; i++) {
            map.put("" + values[i].hashCode(), values[i]);
        }

        return map;
    }
}
