package com.talritix.carmanager.bean

/**
 * getNewVersion.do for the H5 pages (operatorSystem "C").
 */
data class H5VersionInfo(
    val version: String?,
    val comment: String?,
    val isUpdate: Int
)
