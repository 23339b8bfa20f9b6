package com.talritix.carmanager.repositories

import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.api.AppService
import com.talritix.carmanager.api.BaseRequest
import com.talritix.carmanager.bean.SensitivePhone
import com.talritix.carmanager.bean.SensitiveStewardUserQueryItem
import com.talritix.carmanager.utils.AesCipher

suspend fun AppService.querySensitivePhone(): SensitivePhone {
    // Prefers j_user_id; falls back to the stored user info when it is not a number, and fails if
    // neither parses.
    val userId = AppApplication.j_user_id.toLongOrNull()
        ?: AppApplication.storageBean?.userInfo?.userId?.toLongOrNull()
        ?: throw IllegalStateException("用户信息无效，请重新登录")

    val requestBody = BaseRequest().apply {
        dataAdd(
            "requests",
            listOf(
                SensitiveStewardUserQueryItem("stewardAppUser", listOf(userId))
            )
        )
    }
    val response = querySensitiveStewardUser(requestBody.queryMap)
    // Both codes must be zero; either one nonzero counts as a failed query.
    if (response.retcode != 0 || response.errcode != 0) {

        throw IllegalStateException(response.message ?: "查询手机号失败")
    }

    val stewardUsers = response.data
        ?.filter { data -> data.businessType == "stewardAppUser" }
        ?.flatMap { data -> data.records.orEmpty() }

    val mobilePhone = stewardUsers
        ?.firstOrNull { user -> user.suId == userId }
        ?.mobilePhone
        ?.takeIf { phone -> phone.isNotEmpty() }
        ?: throw IllegalStateException("未查询到当前用户手机号")
    // A null decrypt result becomes empty, so it fails the 11-digit check below.
    val phone = AesCipher.decrypt(mobilePhone).orEmpty()

    if (phone.length != 11 || phone.any { it !in '0'..'9' }) {
        throw IllegalStateException("查询返回的手机号格式错误")
    }
    return SensitivePhone(mobilePhone, phone)
}
