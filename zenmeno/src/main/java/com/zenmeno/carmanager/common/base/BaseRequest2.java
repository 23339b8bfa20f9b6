/*
 * Variant of BaseRequest whose fields are all text/plain RequestBody parts, so that files or other
 * bodies can be added with put next to the signed data. Caller fields are serialized to JSON in
 * get() and signed, and both results are stored as parts. Unlike BaseRequest, it adds no user or
 * client fields to the data.
 */
package com.zenmeno.carmanager.common.base;

import com.blankj.utilcode.util.GsonUtils;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.utils.SignUtil;
import com.zenmeno.carmanager.data.PrefserHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRequest2 {

    protected final ParameterBuilder paramBuilder = new ParameterBuilder();

    public Map<String, okhttp3.RequestBody> getQueryMap() {
        return paramBuilder.get();
    }

    public final class ParameterBuilder {
        static final String TYPE_TP = "text/plain";
        private Map<String, Object> map = new HashMap<>();

        private Map<String, okhttp3.RequestBody> params = new HashMap<>();

        ParameterBuilder() {
            params.put("partner", RequestBody.create(MediaType.parse(TYPE_TP), "3000001"));
            // The user id and token come from PrefserHelper when the request object is built, not
            // when get() runs.
            params.put("loginUserId", RequestBody.create(MediaType.parse(TYPE_TP), PrefserHelper.getStewardUserId()));
            params.put("clientVersion", RequestBody.create(MediaType.parse(TYPE_TP), AppConfigInfo.app_version));
            params.put("token",RequestBody.create(MediaType.parse(TYPE_TP), PrefserHelper.getStewardUserToken()));
        }

        /**
         * 清空参数
         */
        public ParameterBuilder clear() {
            map.clear();
            return this;
        }

        public ParameterBuilder add(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public Map<String, okhttp3.RequestBody> get() {
            String dataStr = GsonUtils.toJson(map);
            //对data签名
            String sing = SignUtil.dataDealWith(dataStr);
            // The same params map is returned on every call. Data and sign are overwritten each
            // time, while parts added with put stay until they are replaced.
            params.put("data", RequestBody.create(MediaType.parse(TYPE_TP), dataStr));
            params.put("sign", RequestBody.create(MediaType.parse(TYPE_TP), sing));
            return params;
        }

        public ParameterBuilder put(String key, okhttp3.RequestBody value) {
            params.put(key, value);
            return this;
        }

    }
}
