/*
 * Shows each comment label as a grid cell, using the pressed state of tv_labels to mark checked
 * labels. It works on the same list that CommentActivity fills and toggles.
 */
package com.zenmeno.carmanager.module.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;

import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<CommentLabelsBean, BaseViewHolder> {
    public CommentAdapter(ArrayList<CommentLabelsBean> list) {
        super(R.layout.item_comment_labels,list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommentLabelsBean item) {
        helper.getView(R.id.tv_labels).setPressed(item.checked);
        helper.setText(R.id.tv_labels, item.label);
    }
}
