/*
 * Gives each subclass a binding b of its own type VB, ready before initView runs.
 */
package com.talritix.carmanager.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates [getLayoutResId] through its binding, shows it, then calls [initView].
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var b: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = DataBindingUtil.inflate(layoutInflater, getLayoutResId(), null, false)
        setContentView(b.root)
        // initView runs last, so it can use b and the views already shown.
        initView()
    }

    abstract fun getLayoutResId(): Int

    abstract fun initView()
}
