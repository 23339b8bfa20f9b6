package com.talritix.carmanager.utils

import androidx.lifecycle.MutableLiveData

/**
 * One MutableLiveData per key, shared by everyone who asks for that key.
 */
class LiveDataBus private constructor() {

    companion object {
        private val instance = LiveDataBus()

        fun getInstance(): LiveDataBus = instance
    }

    private val bus = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return with(key) as MutableLiveData<T>
    }

    fun with(key: String): MutableLiveData<Any?> {
        return bus.getOrPut(key) { MutableLiveData() }
    }
}
