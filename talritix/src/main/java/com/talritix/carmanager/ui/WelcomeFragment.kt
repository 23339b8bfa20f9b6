/*
 * Holds the welcome screen for one second and then navigates to one of two destinations, chosen by
 * AppApplication.new_user. If the timer ends after the fragment's state has been saved, the
 * navigation is recorded in a flag. It then runs on the next onResume.
 */
package com.talritix.carmanager.ui

import androidx.navigation.fragment.findNavController
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.databinding.FragmentWelcomeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeFragment: BaseFragment<FragmentWelcomeBinding>(R.layout.fragment_welcome) {

    //创建一个作用在Dispatchers.Main调度器上的CoroutineScope ， 创建Job用于在组件被销毁时候能够同时取消正在执行的协程
    private val job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    private var pendingNavigation = false

    override fun initView() {
        coroutineScope.launch {
            delay(1000L)
            // Navigating after state is saved would commit a fragment transaction too late, so the
            // move is deferred to onResume.
            if (isStateSaved) {
                pendingNavigation = true
            } else {
                navigateNext()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingNavigation) {
            pendingNavigation = false
            navigateNext()
        }
    }

    private fun navigateNext() {
        if (AppApplication.new_user){
            findNavController().navigate(R.id.action_navigation_welcome_to_require)
        }else{
            findNavController().navigate(R.id.action_navigation_welcome_to_web_view)
        }
    }

    /**
     * Cancelling the job also stops a delay that is still running, so no navigation fires after
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消在协程作用域中的所有任务
        job.cancel()
    }
}
