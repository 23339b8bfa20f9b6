/*
 * Binds MsgBean items to message list rows that show push time, name and content. A status marker
 * appears only for one status value. Load-more is switched on when the adapter is built.
 */
package com.talritix.carmanager.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talritix.carmanager.R
import com.talritix.carmanager.bean.MsgBean
import com.talritix.carmanager.databinding.ItemHomeMsgBinding

class MsgAdapter : BaseQuickAdapter<MsgBean, BaseDataBindingHolder<ItemHomeMsgBinding>>(
    R.layout.item_home_msg) ,LoadMoreModule{
    init {
        loadMoreModule.isEnableLoadMore = true
    }
    override fun convert(holder: BaseDataBindingHolder<ItemHomeMsgBinding>, item: MsgBean) {

        holder.dataBinding!!.tvPushTime.text = item.messagePushTime
        holder.dataBinding!!.tvName.text = item.messageName
        holder.dataBinding!!.tvContent.text = item.messageContent
        var messageStatus:String? = ""
        // messageStatus takes priority over stewardReadType, and when both are null the value is
        // empty. Example: if messageStatus is null and stewardReadType is "1", the marker is
        // shown.
        messageStatus = if (item.messageStatus!=null){
            item.messageStatus
        }else if (item.stewardReadType!=null){
            item.stewardReadType
        } else{
            ""
        }
        // Every branch sets visibility, so a recycled row never keeps the marker from an earlier
        // item. Only "1" makes the marker visible.
        when(messageStatus){
            "1" ->  holder.dataBinding!!.tvStatus.visibility = View.VISIBLE
            "2" ->  holder.dataBinding!!.tvStatus.visibility = View.GONE
            "3" ->  holder.dataBinding!!.tvStatus.visibility = View.GONE
            "4" -> holder.dataBinding!!.tvStatus.visibility = View.GONE
            else ->  holder.dataBinding!!.tvStatus.visibility = View.GONE
        }

    }

}
