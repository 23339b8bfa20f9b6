package com.talritix.carmanager.ui

import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseActivity
import com.talritix.carmanager.databinding.ActivityMainBinding

/**
 * The launcher: hosts nav_host_fragment_activity_main (graph mobile_navigation), which starts on
 * the welcome screen.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
    }
}
