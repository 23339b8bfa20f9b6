/*
 * Shows a three-page image pager: each page is a center-cropped ImageView of a guide drawable,
 * handed to GuideAdapter on the binding's viewP pager. Only the last image navigates onward, to
 * the web-view destination, and setup clears AppApplication.new_user.
 */
package com.talritix.carmanager.ui

import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.databinding.FragmentGuideBinding
import com.talritix.carmanager.ui.adapter.GuideAdapter

class GuideFragment : BaseFragment<FragmentGuideBinding>(R.layout.fragment_guide)  {
    /**
     * Pages in display order; the adapter is given this list itself.
     */
    private val imageViewList = ArrayList<ImageView>()

    override fun initView() {
        val image1 = ImageView(requireActivity())
        image1.scaleType = ImageView.ScaleType.CENTER_CROP
        image1.setImageResource(R.drawable.guide_1)
        imageViewList.add(image1)
        val image2 = ImageView(requireActivity())
        image2.scaleType = ImageView.ScaleType.CENTER_CROP
        image2.setImageResource(R.drawable.guide_2)
        imageViewList.add(image2)
        val image3 = ImageView(requireActivity())
        image3.scaleType = ImageView.ScaleType.CENTER_CROP
        image3.setImageResource(R.drawable.guide_3)
        imageViewList.add(image3)
        // Only the third page is clickable, so leaving the guide requires reaching its last image.
        image3.setOnClickListener {
            findNavController().navigate(R.id.action_guide_to_web_view)
        }
        val adapter = GuideAdapter(imageViewList)
        b.viewP.adapter = adapter
        // Reset once the pager is attached.
        AppApplication.new_user=false
    }
}
