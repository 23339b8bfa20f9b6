package com.talritix.carmanager.bean

/**
 * getNewVersion.do: isUpdate 1 = current, 2 = a newer version is offered, 3 = the update is forced;
 * server is the APK address, comment what the version brings.
 */
data class UpdateUrlBean(
    val version: String?,
    val server: String?,
    val comment: String?,
    val isUpdate: Int
)
