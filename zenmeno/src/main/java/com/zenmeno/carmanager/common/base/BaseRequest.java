/*
 * Builds the parameter map for a signed request. Fixed top-level fields are set once when the
 * request object is constructed, and caller fields gathered through dataAdd or add go into a
 * separate map. get() adds user and client fields to that map, serializes it to JSON, and stores
 * the JSON as data together with its sign before returning the top-level map.
 */
package com.zenmeno.carmanager.common.base;

import com.blankj.utilcode.util.GsonUtils;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.utils.SignUtil;
import com.zenmeno.carmanager.data.PrefserHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BaseRequest {
    protected final ParameterBuilder paramBuilder = new ParameterBuilder();

    public Map<String, Object> getQueryMap() {
        return paramBuilder.get();
    }

    public BaseRequest dataAdd(String key, String value) {
        paramBuilder.map.put(key, value);
        return this;
    }


    public final class ParameterBuilder {

        private Map<String, Object> map = new HashMap<>();

        private Map<String, Object> params;

        public Map<String, Object> getParams() {
            return params;
        }

        public void setParams(Map<String, Object> params) {
            this.params = params;
        }

        ParameterBuilder() {
            params = new HashMap<>();
            params.put("partner", "3000001");
            // These values are read from Constants when the request is constructed, so later
            // changes to them do not reach this object.
            params.put("loginUserId", Constants.USER_ID);
            params.put("clientVersion", AppConfigInfo.app_version);
            params.put("token", Constants.TOKEN);
            params.put("deviceNo", Constants.DEVICE_NU);
        }

        /**
         * 清空参数
         */
        public ParameterBuilder clear() {
            // Clears the added data fields; the fixed top-level fields stay.
            map.clear();
            return this;
        }

        public ParameterBuilder add(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public Map<String, Object> get() {
            // Each call rewrites these fields and the data and sign entries in the same params
            // map, so repeated calls return one object that reflects the latest map.
            map.put("loginUserId", PrefserHelper.getStewardUserId());
            map.put("userId", PrefserHelper.getStewardUserId());
            map.put("clientType", "2");
            String dataStr = GsonUtils.toJson(map);
            //对data签名
            String sing = SignUtil.dataDealWith(dataStr);
            params.put("data", dataStr);
            params.put("sign", sing);
            return params;
        }

        public ParameterBuilder put(String key, RequestBody value) {
            params.put(key, value);
            return this;
        }


    }
}
