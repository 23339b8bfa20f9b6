/*
 * Shows the message screen from layout activity_message. Because shouldConfirmExit is never set to
 * true in this class, the back callback always disables itself and passes the press on to the
 * default back handling.
 */
package com.talritix.carmanager.ui

import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseActivity
import com.talritix.carmanager.databinding.ActivityMessageBinding

class MessageActivity : BaseActivity<ActivityMessageBinding>() {

    /**
     * 标记是否需要二次确认退出
     */
    private var shouldConfirmExit = false


    override fun initView() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!shouldConfirmExit) {
                    // Must be disabled before re-dispatching; otherwise onBackPressed would route
                    // straight back into this callback. It stays disabled for later presses.
                    isEnabled = false // 临时关闭回调
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_message
    }
}
