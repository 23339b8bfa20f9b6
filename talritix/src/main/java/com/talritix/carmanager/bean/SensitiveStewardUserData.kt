/*
 * Holds nullable steward user records grouped under one business type.
 */
package com.talritix.carmanager.bean

data class SensitiveStewardUserData(
    val businessType: String,
    val records: List<SensitiveStewardUserRecord>?
)
