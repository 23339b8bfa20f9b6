/*
 * Shows a grid of uploaded image URLs capped at six cells. While fewer than six images exist, one
 * extra trailing cell acts as an "add" button. getItemCount and getItemViewType together decide
 * which cell is which, and convert then fills each cell by its view type.
 */
package com.zenmeno.carmanager.module.order;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;

import java.util.List;

public class DepositImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DepositImgAdapter(List<String> data) {
        super(R.layout.item_deposit_img, data);
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell (type 1) sits at index equal to the list size, and only while the list has
        // fewer than six entries. For example, with 3 images, position 3 is the add cell and
        // positions 0–2 are images.
        int mCount = getData().size();
        if (mCount < 6) {
            if (position == mCount) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int mCount = getData().size();
        LogUtils.d("getItemCount:" + mCount);
        // With 6 or more images no add cell is counted, and any entries past the sixth are not
        // shown.
        if (mCount < 6) {
            return mCount + 1;
        } else {
            return 6;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int type = helper.getItemViewType();
        LogUtils.d("convert:" + type);
        // The add cell hides its delete button. An image cell hides the add icon and registers the
        // delete button for child clicks. It then loads the URL with a center crop and rounded
        // corners of radius 6.
        if (1 == type) {
            helper.getView(R.id.ibDeleteImage).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ivAdd).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.ibDeleteImage);
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(6));
            Glide.with(mContext)
                    .asDrawable()
                    .load(item)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.ivImg));
        }
    }
}
