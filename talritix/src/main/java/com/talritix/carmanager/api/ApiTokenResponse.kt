/*
 * Outcome when login is no longer valid, carrying its message text.
 */
package com.talritix.carmanager.api

data class ApiTokenResponse<T>(val errorMessage: String?) : ApiResponse<T>()
