package com.talritix.carmanager.bean

/**
 * The unread message count, as numeric text.
 */
data class MsgCountBean(val messageCount: String)
