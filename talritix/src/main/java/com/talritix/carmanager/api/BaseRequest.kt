/*
 * Builds signed form fields for AppService calls. Values added with dataAdd are serialized to JSON
 * as a single "data" field, signed into "sign", and sent next to fixed identity fields.
 */
package com.talritix.carmanager.api

import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.base.BaseApplication
import com.talritix.carmanager.common.Constants
import com.talritix.carmanager.utils.GsonUtils
import com.talritix.carmanager.utils.SignUtil
import java.util.LinkedHashMap

class BaseRequest {
    private val paramBuilder = ParameterBuilder()

    val queryMap: Map<String, String>
        get() {
            return paramBuilder.get()
        }

    fun dataAdd(key: String, value: String) {
        paramBuilder.map[key] = value
    }

    fun dataAdd(key: String, value: List<*>) {
        paramBuilder.map[key] = value
    }

    inner class ParameterBuilder {
        /**
         * Fixed fields are filled once at construction, so their token and user id are the values
         * current when this BaseRequest was created.
         */
        var params: MutableMap<String, String> = LinkedHashMap()
        /**
         * Payload that becomes the JSON "data" field. Adding an existing key replaces its value.
         */
        var map: MutableMap<String, Any> = LinkedHashMap()

        init {
            params["partner"] = Constants.PARTNER
            params["loginUserId"] = AppApplication.userId
            params["clientVersion"] = BaseApplication.appVersion
            params["token"] = AppApplication.token
            params["deviceNo"] = AppApplication.getMyDeviceId()
        }

        /**
         * Each call refreshes the user fields, then serializes and signs the payload again. It
         * overwrites "data" and "sign" in the same params map it returns.
         */
        fun get(): Map<String, String> {
            // These keys overwrite any caller value stored under the same names.
            map["loginUserId"] = AppApplication.userId
            map["userId"] = AppApplication.userId
            map["clientType"] = "2"  //客户端类型(1：pc端，2:安卓，3：ios)

            val data = GsonUtils.toJson(map)

            val sign = SignUtil.dataDealWith(data)
            params["data"] = data
            params["sign"] = sign
            return params
        }
    }
}
