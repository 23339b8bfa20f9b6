/*
 * Shows a paged list of push messages of one type, fetched through MessageViewModel and shown by
 * MsgAdapter. initView sets up pull-to-refresh, load-more and back navigation. initData reads the
 * type from the arguments, requests the first page and observes messageList. Every request passes
 * the shared pageIndex, which refresh resets to 0 and each successful response advances, so the
 * observer can tell whether to replace or append rows.
 */
package com.talritix.carmanager.ui

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.bean.MsgBean
import com.talritix.carmanager.common.Constants
import com.talritix.carmanager.databinding.FragmentMessageBinding
import com.talritix.carmanager.ui.adapter.MsgAdapter
import com.talritix.carmanager.utils.LiveDataBus
import com.talritix.carmanager.utils.StatusBarUtils
import com.talritix.carmanager.viewmodels.MessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageFragment : BaseFragment<FragmentMessageBinding>(R.layout.fragment_message) {
    /**
     * Next page to request: reset to 0 by refresh and raised by one after every successful
     * response, even an empty one.
     */
    private var pageIndex = 0
    private var msgType = ""
    private val vm:MessageViewModel by viewModel()
    private val mAdapter = MsgAdapter()
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }
    override fun initView() {
        b.vBar.setPadding(0, StatusBarUtils.getHeight(mContext),0,0)
        // Registered against the view lifecycle, so the callback is removed when the fragment's
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        b.btnLeft.setOnClickListener { findNavController().popBackStack() }
        b.refreshLayout.setOnRefreshListener {
            pageIndex = 0
            vm.getMsgPushList(pageIndex, msgType)
        }
        b.rvList.layoutManager = LinearLayoutManager(mContext)
        initAdapter()
    }

    private fun initAdapter() {
        b.rvList.adapter = mAdapter
        // Reuses pageIndex as already advanced by the observer, so once page 0 has arrived this
        // asks for page 1.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            vm.getMsgPushList(pageIndex, msgType)
        }
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val bean = adapter.getItem(i) as MsgBean
            // Only a message whose extra JSON text contains findCar reacts to a tap; it posts that
            // action on the bus and closes the activity.
            if(bean.messageExtJson != null){
                if(bean.messageExtJson!!.contains("findCar")){
                    LiveDataBus.getInstance().with(Constants.ACTION).value = "findCar"
                    requireActivity().finish()
                }
            }
        }
    }

    override fun initData() {
        // If the argument is missing, toString on the null value gives the text "null" as the
        // type.
        msgType = arguments?.getString(MESSAGE_TYPE).toString()
        vm.getMsgPushList(pageIndex, msgType)
        vm.updateMessagePushForNotDetail(msgType)
        vm.messageList.observe(this) {
            it?.run {
                // Runs only when isSuccess returns non-null data; otherwise pageIndex is left
                // unchanged.
                isSuccess()?.run {
                    if(isEmpty()){
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }else{
                        // pageIndex 0 means a first load or a refresh, so the list is replaced;
                        // later pages are appended.
                        if (pageIndex == 0) {
                            mAdapter.setList(this)
                        } else mAdapter.addData(this)
                        // A page with fewer than 10 items is the last one
                        if (this.size < 10) {
                            mAdapter.loadMoreModule.loadMoreEnd(false)
                        } else mAdapter.loadMoreModule.loadMoreComplete()
                    }
                    pageIndex++
                }
                // Runs for every response, successful or not, so load-more is re-enabled and the
                // refresh spinner always stops.
                mAdapter.loadMoreModule.isEnableLoadMore = true
                b.refreshLayout.isRefreshing = false
            }
        }
    }
    companion object{
        const val MESSAGE_TYPE = "messageType"
    }
}
