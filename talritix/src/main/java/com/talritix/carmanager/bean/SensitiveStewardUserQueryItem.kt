/*
 * Requests steward users of one business type by their ids.
 */
package com.talritix.carmanager.bean

data class SensitiveStewardUserQueryItem(
    val businessType: String,
    val ids: List<Long>
)
