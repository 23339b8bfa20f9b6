/*
 * One steward user: its id and a possibly null mobile phone.
 */
package com.talritix.carmanager.bean

data class SensitiveStewardUserRecord(
    val suId: Long,
    val mobilePhone: String?
)
