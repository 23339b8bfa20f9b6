/*
 * Shows one row per message type, filled from the MessageViewModel's messageTypeContent stream. A
 * tap on a row navigates to MessageFragment with that type id. onResume asks the view model for
 * the types again each time the fragment comes back into view. Each result is split by
 * messageBusiTypeId onto that row's four text views. Both the system back press and btnLeft finish
 * the whole activity instead of leaving the fragment.
 */
package com.talritix.carmanager.ui

import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.bean.MsgTypeBean
import com.talritix.carmanager.databinding.FragmentMessageTypeBinding
import com.talritix.carmanager.utils.StatusBarUtils
import com.talritix.carmanager.utils.toast
import com.talritix.carmanager.viewmodels.MessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The message types (violations "1", orders "2", approvals "3"), each with its unread count and
 * latest message; a tap opens that type's messages.
 */
class MessageTypeFragment : BaseFragment<FragmentMessageTypeBinding>(R.layout.fragment_message_type) {
    private val vm: MessageViewModel by viewModel()

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun initView() {
        b.vBar.setPadding(0, StatusBarUtils.getHeight(mContext), 0, 0)
        // Registered with viewLifecycleOwner, the callback is removed when the view is destroyed,
        // so a recreated view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        b.btnLeft.setOnClickListener { requireActivity().finish() }
        b.clViolation.setOnClickListener { open("1") }
        b.clOrder.setOnClickListener { open("2") }
        b.clApprove.setOnClickListener { open("3") }
    }

    private fun open(type: String) {
        // The type id reaches MessageFragment under MESSAGE_TYPE in the arguments of
        // action_message_type_to_message.
        findNavController().navigate(R.id.action_message_type_to_message, bundleOf(MessageFragment.MESSAGE_TYPE to type))
    }

    override fun initData() {
        // Bound to the view's lifecycle, the observer goes away with the view, and only one
        // observer exists per view.
        vm.messageTypeContent.observe(viewLifecycleOwner) { state ->
            state.isSuccess()?.forEach { show(it) }
            // Data and error are checked on their own, so a state carrying neither changes
            // nothing.
            state.isError()?.let { toast(this, it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Counts change once a type's messages were read, so they are asked again on return.
        vm.getStewardMessageTypes()
    }

    private fun show(type: MsgTypeBean) {
        // A type id other than "1", "2" or "3" has no row and is skipped.
        when (type.messageBusiTypeId) {
            "1" -> show(type, b.itemTitle1, b.itemTextViolation, b.tvDateViolation, b.itemNumberViolation)
            "2" -> show(type, b.itemTitle2, b.itemTextOrder, b.tvDateOrder, b.itemNumberOrder)
            "3" -> show(type, b.tvTitleApprove, b.itemTextApprove, b.tvDateApprove, b.itemNumberApprove)
        }
    }

    private fun show(type: MsgTypeBean, title: TextView, text: TextView, date: TextView, number: TextView) {
        title.text = type.messageBusiTypeTitle
        // A type with no latest message shows the placeholder text and an empty date.
        text.text = type.messageBusiTypeContent?.messageContent ?: "暂无消息"
        date.text = type.messageBusiTypeContent?.messagePushTime ?: ""
        // Null or non-integer count text, such as "" or "abc", counts as 0.
        val count = type.messageBusiTypeNotReadCount?.toIntOrNull() ?: 0
        // For example, "150" shows 99+ and "7" shows 7.
        number.text = if (count > 99) "99+" else count.toString()
        // A count of 0 hides the number.
        number.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
