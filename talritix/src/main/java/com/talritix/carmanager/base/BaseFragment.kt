/*
 * Base fragment that inflates its layout as a data binding in onCreateView, keeps the context it
 * attaches to, and shows or hides one reused, non-cancelable loading dialog. Subclasses supply the
 * layout id and must implement initView.
 */
package com.talritix.carmanager.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.talritix.carmanager.R

/**
 * Inflates the layout through its binding [b]; once the view exists, [initView] then [initData].
 */
abstract class BaseFragment<VB : ViewDataBinding>(private val layoutId: Int) : Fragment() {

    lateinit var b: VB
    lateinit var mContext: Context
    /**
     * Created on the first showLoading and reused after that; cleared in onDestroyView so a new
     * view gets a fresh dialog.
     */
    private var loadingDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        b = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    abstract fun initView()

    open fun initData() {}

    fun showLoading() {
        if (loadingDialog == null) {
            // Builds the dialog from mContext, so showLoading must come after onAttach.
            loadingDialog = Dialog(mContext, R.style.dialog_loading).apply {
                setContentView(R.layout.layout_loading)
                setCancelable(false)
            }
        }
        loadingDialog?.show()
    }

    fun hiddenLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        // Dismissed before it is nulled, so no dialog stays on screen once the view is gone.
        loadingDialog = null
        super.onDestroyView()
    }
}
