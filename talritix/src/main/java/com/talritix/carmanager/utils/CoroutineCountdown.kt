package com.talritix.carmanager.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down once a second in a coroutine: onTick(n) for n = total..1, then onFinish; stop() ends
 * it early and calls onCancel. Starting again replaces a running countdown.
 */
class CoroutineCountdown {
    private var job: Job? = null

    fun start(
        totalSeconds: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        onCancel: () -> Unit
    ) {
        stop()
        job = scope.launch {
            try {
                for (remaining in totalSeconds downTo 1) {
                    onTick(remaining)
                    delay(1000L)
                }
                onFinish()
            } catch (e: CancellationException) {
                onCancel()
                throw e
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
