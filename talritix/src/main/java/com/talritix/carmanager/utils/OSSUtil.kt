package com.talritix.carmanager.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.talritix.carmanager.base.BaseApplication

object OSSUtil {
    /** The Shenzhen endpoint of the bucket the videos go to. */
    const val ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com"

    /** A client signing with the temporary STS credentials. */
    fun createOSSClient(accessKeyId: String, accessKeySecret: String, securityToken: String): OSSClient {
        val provider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        return OSSClient(BaseApplication.instance, ENDPOINT, provider, ClientConfiguration())
    }
}
