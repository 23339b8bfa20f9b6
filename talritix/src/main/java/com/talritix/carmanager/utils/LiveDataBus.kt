package com.talritix.carmanager.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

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
        return bus.getOrPut(key) { EventLiveData() }
    }
}

/**
 * Hands each value set to the observers there when it is set, once: a new observer skips the value
 * already held, and an owner observing again (a fragment whose view is created anew) replaces its
 * earlier observer.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        removeObservers(owner)
        val since = version
        super.observe(owner) { if (version > since) observer.onChanged(it) }
    }
}
