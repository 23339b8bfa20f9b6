/*
 * Runs a two-step account deregistration screen. The commit button first asks the view model to
 * validate. On success it stores the returned phone string, sets logOffCan and opens a
 * verification-code dialog. A "success" from the dialog's resend starts a 60-second countdown that
 * drives the dialog's resend text. Submitting a code calls postLogOff, and on success the apply
 * panel is swapped for the result panel and isPostLogOff is set. From then on, both back paths
 * finish the activity instead of popping the navigation stack. Dismissing the dialog or destroying
 * the view stops the countdown.
 */
package com.talritix.carmanager.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.databinding.ChangeCountPopBinding
import com.talritix.carmanager.databinding.FragmentLogoffBinding
import com.talritix.carmanager.utils.CoroutineCountdown
import com.talritix.carmanager.utils.DialogUtils
import com.talritix.carmanager.utils.StatusBarUtils
import com.talritix.carmanager.utils.setStatusBar
import com.talritix.carmanager.utils.toast
import com.talritix.carmanager.viewmodels.LogoffVIewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.system.exitProcess

class LogOffFragment : BaseFragment<FragmentLogoffBinding>(R.layout.fragment_logoff) {
    private val vm by viewModel<LogoffVIewModel>()
    /**
     * Phone string from a successful validation, kept so the dialog can be reopened without asking
     * again.
     */
    private var phonePlain: String = ""
    /**
     * Once true, the commit button skips the validation request and reopens the dialog directly.
     */
    private var logOffCan = false
    /**
     * Built lazily on the first sendDialog call and reused afterwards. sendBinding is initialised
     * in the same step, so it may only be touched after sendDialog has run once.
     */
    private var dialog: Dialog? = null
    private lateinit var sendBinding: ChangeCountPopBinding

    // 协程倒计时工具类（唯一计时来源）
    private val countdown = CoroutineCountdown()

    override fun initView() {
        requireActivity().setStatusBar(true, true, b.root)
        b.vBar.setPadding(0, StatusBarUtils.getHeight(mContext), 0, 0)

        b.btnLeft.setOnClickListener {
            // Mirrors backPressCallback so the toolbar button and system back behave the same.
            if (isPostLogOff) {
                requireActivity().finish()
            } else {
                findNavController().popBackStack()
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed together with the
        // fragment's view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
        b.bnCommit.setOnClickListener {
            if (!logOffCan) {
                showLoading()
                vm.userLogoutValid()
            } else {
                // 后续完成提交流程
                sendDialog(phonePlain)
            }
        }
        b.bnExit.setOnClickListener {
            // Clears the in-memory session fields on AppApplication, then ends the process with
            // status 0.
            AppApplication.token = ""
            AppApplication.userId = ""
            AppApplication.stewardcomId = ""
            AppApplication.stewardMobilePhone = ""
            AppApplication.j_user_id = ""
            AppApplication.storage = ""
            AppApplication.setStorageBean(null)

            exitProcess(0)
        }
    }

    override fun initData() {
        vm.logoutValidState.observe(this) { state ->
            state?.let { uiState ->
                uiState.isSuccess()?.let { data ->
                    phonePlain = data
                    // Set before showing the dialog, so later commit taps bypass validation.
                    logOffCan = true
                    sendDialog(phonePlain)
                }
                uiState.isError()?.let { errorMsg ->
                    toast(this, errorMsg)
                }
                // Runs after both the success and error branches, so the loading state set by the
                // commit tap is always cleared.
                hiddenLoading()
            }
        }

        vm.sendCodeState.observe(this) { state ->
            state.isSuccess()?.takeIf { it == "success" }?.let {
                // Stays unclickable until onFinish or onCancel restores it, so no resend is possible
                // while the countdown runs.
                sendBinding.tvResend.isClickable = false
                // 倒计时结束或取消：恢复按钮状态
                val restoreResend = {
                    sendBinding.tvSecond.text = ""
                    sendBinding.tvResend.text = "重新获取"
                    sendBinding.tvResend.isClickable = true
                    sendBinding.tvResend.setTextColor(
                        ContextCompat.getColor(
                            mContext, R.color.text_green
                        )
                    )
                }

                // 启动协程倒计时（60秒）
                countdown.start(
                    totalSeconds = 60,
                    scope = CoroutineScope(Dispatchers.Main), // 主线程作用域（更新UI）
                    onTick = { remaining ->
                        // 每秒回调：更新剩余时间
                        sendBinding.tvSecond.text = "${remaining}s"
                        sendBinding.tvResend.text = "后重新获取"
                        sendBinding.tvResend.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.text_black
                            )
                        )
                    },
                    onFinish = restoreResend,
                    onCancel = restoreResend
                )

            }
            // Only errors are reported here; a success value other than "success" is ignored
            // silently, and loading is still hidden.
            state.isError()?.let { errorMsg ->
                toast(this, errorMsg)
            }
            hiddenLoading()
        }
        vm.postLogOffState.observe(this) { state ->
            state?.let { uiState ->
                uiState.isSuccess()?.let { data ->
                    dialog!!.dismiss()
                    // Shows the result panel. The isPostLogOff flag set below makes the back
                    // button and left button close the activity.
                    b.rlApply.visibility = View.GONE
                    b.rlResult.visibility = View.VISIBLE
                    isPostLogOff = true
                }
                uiState.isError()?.let { errorMsg ->
                    toast(this, "注销失败,${errorMsg}")
                }
                hiddenLoading()
            }
        }


    }

    /**
     * 输入验证码弹窗
     */
    private fun sendDialog(phoneNumber: String) {
        // The first call builds the binding, dialog and listeners once. Later calls only refresh
        // the masked phone text and show the dialog.
        if (dialog == null) {
            sendBinding = ChangeCountPopBinding.inflate(LayoutInflater.from(mContext))
            dialog = DialogUtils.getCenterDialog(mContext, sendBinding, 0.9, false)

            sendBinding.ivClose.setOnClickListener {
                dialog!!.dismiss()
            }
            sendBinding.tvResend.setOnClickListener {
                vm.sendCode()
            }

            sendBinding.bncodecommit.setOnClickListener {
                val code = sendBinding.etCode.text.toString()
                // Rejects codes shorter than four characters; the length check alone already
                // covers the empty case.
                if (code.isEmpty() || code.length < 4) {
                    toast(this, "请输入正确的验证码")
                    return@setOnClickListener
                }
                vm.postLogOff(code)
            }
            // Stops the countdown whenever the dialog closes, whether through the close icon or
            // after a successful postLogOff.
            dialog!!.setOnDismissListener {
                countdown.stop()
            }
        }
        sendBinding.tvPhoneNumber.text = phoneNumberEncryptionDisplay(phoneNumber)
        // Prevents a second show() while the dialog is already visible, for example on repeated
        // commit taps.
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    private fun phoneNumberEncryptionDisplay(phoneNumber: String?): String {
        // Masks the middle four digits of an 11-character number, e.g. "12345678901" gives "123" +
        // "****" + "8901". Null or any other length yields an empty string.
        return if (phoneNumber != null && phoneNumber.length == 11) {
            val prefix = phoneNumber.substring(0, 3)
            val suffix = phoneNumber.substring(7, 11)
            "$prefix****$suffix"
        } else {
            ""
        }
    }

    /**
     * 销毁
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its Main-dispatcher callbacks no longer write into the dialog
        // views after the fragment's view is gone.
        countdown.stop() // 释放资源
    }

    /**
     * Set only by a successful postLogOff; read by both the left button and backPressCallback.
     */
    private var isPostLogOff = false
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isPostLogOff) {
                requireActivity().finish()
            } else {
                findNavController().popBackStack()
            }
        }
    }

}
