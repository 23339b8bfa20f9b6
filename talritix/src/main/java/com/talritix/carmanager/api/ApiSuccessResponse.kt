/*
 * Outcome for a successful call, carrying the non-null parsed body.
 */
package com.talritix.carmanager.api

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
