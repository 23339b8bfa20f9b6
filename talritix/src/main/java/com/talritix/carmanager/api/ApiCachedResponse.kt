/*
 * Outcome for a slow-network failure, carrying its message text.
 */
package com.talritix.carmanager.api

data class ApiCachedResponse<T>(val errorMessage: String?) : ApiResponse<T>()
