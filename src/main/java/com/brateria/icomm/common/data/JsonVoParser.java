/*
 * Static Gson helpers that turn a JSON string into one SysResVo subtype or into a list of them.
 */
package com.brateria.icomm.common.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brateria.icomm.common.data.vo.SysResVo;

import java.lang.reflect.Type;
import java.util.List;

public class JsonVoParser {
    public static <T extends SysResVo> T getJsonObject(String json,Class<T> class_){
        Gson gson=new Gson();
        return gson.fromJson(json, class_);
    };
    public static <T extends SysResVo> List<T> getArrayObject(String json,Class<T> class_){
        // The parameterized List<T> type keeps the element class at runtime, so Gson builds T
        // objects rather than generic maps.
        Type type=TypeToken.getParameterized(List.class, class_).getType();
        Gson gson=new Gson();
        return gson.fromJson(json,type);
    };
}
