/*
 * Wraps an API answer and lets callers branch on errcode: executeResponse turns it into a Result,
 * while doSuccess and doError run optional callbacks and return the same bean so they can be
 * chained.
 */
package com.talritix.carmanager.bean

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The envelope of every API answer: errcode 0 is success, message is shown otherwise.
 */
data class ResultBean<T>(val errcode: Int, val message: String, val data: T)

/**
 * Runs the matching callback inside coroutineScope, so the call returns only after that callback
 * and any children it launched finish.
 */
suspend inline fun <T> ResultBean<T>.executeResponse(noinline successBlock: (suspend CoroutineScope.() -> Unit)? = null,
                                           noinline errorBlock: (suspend CoroutineScope.() -> Unit)? = null): Result<T> {
    return coroutineScope {
        if (errcode == 0) {
            successBlock?.let {
                it()
            }
            Result.Success(data)
        } else {
            errorBlock?.let { it() }
            Result.Error(IOException(message))
        }
    }
}

suspend inline fun <T> ResultBean<T>.doSuccess(noinline successBlack: (suspend CoroutineScope.(T) -> Unit)? = null): ResultBean<T> {
    coroutineScope {
        if (errcode == 0) {
            successBlack?.let { it(data) }
        }
    }
    return this@doSuccess
}

suspend inline fun <T> ResultBean<T>.doError(noinline errorBlock: (suspend CoroutineScope.(String) -> Unit)? = null): ResultBean<T> {
    coroutineScope {
        // A nonzero code whose message equals this literal is not treated as an error, so
        // errorBlock is skipped.
        if (errcode != 0 && message != "成功!") {
            errorBlock?.let { it(message) }
        }
    }
    return this@doError
}
