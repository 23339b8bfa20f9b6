/*
 * Pairs a phone number's cipher form with its plain form.
 */
package com.talritix.carmanager.bean

data class SensitivePhone(
    val cipher: String,
    val plain: String
)
