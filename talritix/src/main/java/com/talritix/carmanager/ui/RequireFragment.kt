package com.talritix.carmanager.ui

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.bean.PermInfo
import com.talritix.carmanager.databinding.FragmentRequireBinding

/**
 * The consent screen a new user sees: the permissions the app asks for and the agreement and
 * privacy policy. Agreeing turns on JPush's collection and Bugly and goes on to the guide;
 * declining closes the app.
 */
class RequireFragment : BaseFragment<FragmentRequireBinding>(R.layout.fragment_require) {

    override fun initView() {
        b.rlPers.layoutManager = LinearLayoutManager(mContext)
        b.rlPers.adapter = PermAdapter().apply {
            setList(
                listOf(
                    PermInfo("相机", "拍摄车辆照片、视频，上传验车资料", R.drawable.ic_11),
                    PermInfo("存储", "保存图片到相册，选择照片和视频上传", R.drawable.ic_22),
                    PermInfo("电话", "一键拨打租客、车管家和客服电话", R.drawable.ic_33),
                    PermInfo("麦克风", "在页面中录制语音", R.drawable.ic_44),
                    PermInfo("通知", "及时接收订单状态和用车提醒", R.drawable.ic_55)
                )
            )
        }
        b.tvAggreePri.text = agreementText()
        b.tvAggreePri.movementMethod = LinkMovementMethod.getInstance()
        b.tvAggreePri.highlightColor = Color.TRANSPARENT
        b.btnNo.setOnClickListener { requireActivity().finish() }
        b.tvOk.setOnClickListener {
            AppApplication.privacy_policy_ok = true
            val app = requireActivity().application as AppApplication
            app.initJPush()
            AppApplication.initBuglyIfPrivacyGranted(app)
            findNavController().navigate(R.id.action_require_to_guide)
        }
    }

    /** privacy_pre, then the two links: agreement and privacy open the privacy page with their URL. */
    private fun agreementText(): CharSequence {
        val text = SpannableStringBuilder(getString(R.string.privacy_pre))
        link(text, getString(R.string.agreement), PrivacyFragment.PLATFORM_AGREEMENT_URL)
        text.append("和")
        link(text, getString(R.string.privacy), PrivacyFragment.PLATFORM_PRIVACY_URL)
        return text
    }

    private fun link(text: SpannableStringBuilder, title: String, url: String) {
        val start = text.length
        text.append(title)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(
                    R.id.action_require_to_privacy,
                    bundleOf(PrivacyFragment.TITLE to title, PrivacyFragment.WEB_VIEW_LOAD_URL to url)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(mContext, R.color.text_green)
                ds.isUnderlineText = false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private class PermAdapter : BaseQuickAdapter<PermInfo, BaseViewHolder>(R.layout.item_permission) {
        override fun convert(holder: BaseViewHolder, item: PermInfo) {
            holder.setImageResource(R.id.icon, item.imgRes)
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_msg, item.des)
        }
    }
}
