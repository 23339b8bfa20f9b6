/*
 * Outcome for a failed call, carrying its message or null.
 */
package com.talritix.carmanager.api

data class ApiErrorResponse<T>(val errorMessage: String?) : ApiResponse<T>()
