package com.talritix.carmanager.bean

/**
 * The outcome of executeResponse: the data, or the error carrying the answer's message.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
