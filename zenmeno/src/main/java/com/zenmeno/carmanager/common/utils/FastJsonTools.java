/*
 * Wraps fastjson parsing and serialization so that parse failures never reach the caller. Each
 * parse method returns null when JSON throws, for example on malformed text. toJSONString returns
 * null for a null object instead of serializing it.
 */
package com.zenmeno.carmanager.common.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fastjson 解析json 工具 ，封装一下，捕获异常
 */

public class FastJsonTools {

    /**
     * @param obj   json字符串数据
     * @param clazz 对应的实体类型
     **/
    public static <T> T parseObject(String obj, Class<T> clazz) {
        T data = null;
        try {
            data = JSON.parseObject(obj, clazz);
        } catch (Exception e) {

        }
        return data;
    }

    /**
     * The Type overload lets callers pass generic types, such as a parameterized List, that a
     * Class object cannot express.
     */
    public static <T> T parseObject(String data, Type type) {

        T t = null;
        try {
            t = JSON.parseObject(data, type);
        } catch (Exception e) {

        }
        return t;

    }

    /**
     * 解析json数据为数据list
     *
     */
    public static <T> List<T> parseArray(String obj, Class<T> clazz) {

        List<T> ts = null;
        try {
            ts = JSON.parseArray(obj, clazz);
        } catch (Exception e) {

        }
        return ts;
    }

    public static <T> String toJSONString(T data) {

        String ret = null;
        if (data != null) {
            ret = JSON.toJSONString(data);
        }
        return ret;
    }
}
