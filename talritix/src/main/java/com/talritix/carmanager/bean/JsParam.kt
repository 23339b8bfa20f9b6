package com.talritix.carmanager.bean

/**
 * One call of the H5 page through the JS bridge: the function name and its argument text.
 */
data class JsParam(val type: String, val data: String)
