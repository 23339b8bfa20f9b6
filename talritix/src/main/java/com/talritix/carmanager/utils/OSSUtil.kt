package com.talritix.carmanager.utils

import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.talritix.carmanager.base.BaseApplication
import com.talritix.carmanager.common.Constants

object OSSUtil {
    /** The Shenzhen endpoint of the bucket the videos go to. */
    const val ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com"

    /** That bucket (WebViewFragment's uploads). */
    const val BUCKET = "gxqc-bucket"

    /**
     * A client signing with the temporary STS credentials, sending to ENDPOINT, or to the server the
     * carmanager.server setting names (Constants.SERVER) when it is set. The SDK sends a request to an
     * IP endpoint to "/" + key, naming the bucket only in the Host header (ipWithHeader): here the
     * bucket's own host, as a request to ENDPOINT would carry it.
     */
    fun createOSSClient(accessKeyId: String, accessKeySecret: String, securityToken: String): OSSClient {
        val provider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        val conf = ClientConfiguration()
        if (Constants.SERVER != null) {
            conf.ipWithHeader = BUCKET + "." + Uri.parse(ENDPOINT).host
        }
        return OSSClient(BaseApplication.instance, Constants.SERVER ?: ENDPOINT, provider, conf)
    }
}
