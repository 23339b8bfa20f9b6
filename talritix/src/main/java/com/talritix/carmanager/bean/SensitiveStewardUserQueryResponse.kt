/*
 * Reply envelope: retcode, errcode, nullable message and per-business-type data list.
 */
package com.talritix.carmanager.bean

data class SensitiveStewardUserQueryResponse(
    val retcode: Int,
    val errcode: Int,
    val message: String?,
    val data: List<SensitiveStewardUserData>?
)
