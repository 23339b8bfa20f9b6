/*
 * Outcome for a successful call that returned no body or a 204.
 */
package com.talritix.carmanager.api

class ApiEmptyResponse<T> : ApiResponse<T>()
