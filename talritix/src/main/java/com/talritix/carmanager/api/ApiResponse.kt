/*
 * Turns Retrofit responses and thrown errors into one sealed set of outcomes: success with a body,
 * empty, error, expired login, and cached. Callers branch on the subtype instead of checking HTTP
 * codes or exception messages.
 */
package com.talritix.carmanager.api

import android.text.TextUtils
import retrofit2.Response

/**
 * Common class used by API responses.
 *
 * @param <T> the type of the response object
 */
sealed class ApiResponse<T> {
    companion object {
        /**
         * Sorts a failure by its exact message text. Two specific messages become ApiTokenResponse
         * with a fixed re-login prompt, one slow-network message becomes ApiCachedResponse, and
         * anything else becomes ApiErrorResponse.
         */
        fun <T> create(error: Throwable): ApiResponse<T> {
            val message = error.message
            if ("访问令牌不合法" == message) {
                return ApiTokenResponse("用户登录信息已失效，请重新登录")
            }
            if ("Unauthorized" == message) {
                return ApiTokenResponse("用户登录信息已失效，请重新登录")
            }
            if ("网络缓慢，请检查网络后再次尝试" == message) {
                return ApiCachedResponse("网络缓慢，请检查网络后再次尝试")
            }
            // A null, empty or literal "null" message is passed on as null.
            return ApiErrorResponse(if (TextUtils.isEmpty(message) || TextUtils.equals(
                    message,
                    "null"
                )
            ) null else message)
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {

            return if (response.isSuccessful) {
                val body = response.body()
                // A 2xx with a null body, or any 204, counts as empty; any other successful
                // response wraps its non-null body.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body = body)
                }
            } else {
                var errorMsg: String? = null
                // Reading the error body consumes it. If that text is null or empty, the HTTP
                // status message is used instead, so an empty body with status message "Not Found"
                // yields ApiErrorResponse("Not Found").
                errorMsg = response.errorBody()?.string()
                if (errorMsg.isNullOrEmpty()) {
                    errorMsg = response.message()
                }
                ApiErrorResponse(if (TextUtils.isEmpty(errorMsg) || TextUtils.equals(
                        errorMsg,
                        "null"
                    )
                ) null else errorMsg)
            }
        }
    }
}
