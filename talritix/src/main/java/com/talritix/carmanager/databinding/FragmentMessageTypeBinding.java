/*
 * Maps twenty-one view ids of fragment_message_type to slots 1 to 21 and keeps each, cast to its
 * view type, as a final field. Slots 1 to 3 hold a RelativeLayout, an ImageView and a TextView.
 * Then come three groups of six slots each (4 to 9, 10 to 15 and 16 to 21), and each group is a
 * RelativeLayout, an ImageView and four TextViews. mapBindings fills a twenty-two-slot array from
 * the inflated tree, and the private constructor reads it in the static map's order.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talritix.carmanager.R;

/**
 * The binding of layout fragment_message_type, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentMessageTypeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_bar, 1);
        sViewsWithIds.put(R.id.btn_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        // First group: slots 4 to 9, in the pattern RelativeLayout, ImageView, then four
        // TextViews.
        sViewsWithIds.put(R.id.cl_violation, 4);
        sViewsWithIds.put(R.id.item_head_image_violation, 5);
        sViewsWithIds.put(R.id.item_number_violation, 6);
        sViewsWithIds.put(R.id.item_title1, 7);
        sViewsWithIds.put(R.id.tv_date_violation, 8);
        sViewsWithIds.put(R.id.item_text_violation, 9);
        // Second group, slots 10 to 15. Its image id, item_head_image_alarm, does not follow the
        // naming of the other two groups but maps the same way.
        sViewsWithIds.put(R.id.cl_order, 10);
        sViewsWithIds.put(R.id.item_head_image_alarm, 11);
        sViewsWithIds.put(R.id.item_number_order, 12);
        sViewsWithIds.put(R.id.item_title2, 13);
        sViewsWithIds.put(R.id.tv_date_order, 14);
        sViewsWithIds.put(R.id.item_text_order, 15);
        // Third group, slots 16 to 21. Its title id is tv_title_approve, where the other groups
        // use item_title1 and item_title2.
        sViewsWithIds.put(R.id.cl_approve, 16);
        sViewsWithIds.put(R.id.item_head_image_approve, 17);
        sViewsWithIds.put(R.id.item_number_approve, 18);
        sViewsWithIds.put(R.id.tv_title_approve, 19);
        sViewsWithIds.put(R.id.tv_date_approve, 20);
        sViewsWithIds.put(R.id.item_text_approve, 21);
    }

    public final RelativeLayout vBar;
    public final ImageView btnLeft;
    public final TextView tvTitle;
    public final RelativeLayout clViolation;
    public final ImageView itemHeadImageViolation;
    public final TextView itemNumberViolation;
    public final TextView itemTitle1;
    public final TextView tvDateViolation;
    public final TextView itemTextViolation;
    public final RelativeLayout clOrder;
    public final ImageView itemHeadImageAlarm;
    public final TextView itemNumberOrder;
    public final TextView itemTitle2;
    public final TextView tvDateOrder;
    public final TextView itemTextOrder;
    public final RelativeLayout clApprove;
    public final ImageView itemHeadImageApprove;
    public final TextView itemNumberApprove;
    public final TextView tvTitleApprove;
    public final TextView tvDateApprove;
    public final TextView itemTextApprove;

    public FragmentMessageTypeBinding(Object bindingComponent, View root) {
        // Twenty-two slots: the highest slot, 21, plus one. Adding another group would mean
        // raising this by six.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private FragmentMessageTypeBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vBar = (RelativeLayout) bindings[1];
        this.btnLeft = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        // cl_violation, like cl_order and cl_approve, is cast to RelativeLayout; a different
        // container in the layout would fail here.
        this.clViolation = (RelativeLayout) bindings[4];
        this.itemHeadImageViolation = (ImageView) bindings[5];
        this.itemNumberViolation = (TextView) bindings[6];
        this.itemTitle1 = (TextView) bindings[7];
        this.tvDateViolation = (TextView) bindings[8];
        this.itemTextViolation = (TextView) bindings[9];
        this.clOrder = (RelativeLayout) bindings[10];
        this.itemHeadImageAlarm = (ImageView) bindings[11];
        this.itemNumberOrder = (TextView) bindings[12];
        this.itemTitle2 = (TextView) bindings[13];
        this.tvDateOrder = (TextView) bindings[14];
        this.itemTextOrder = (TextView) bindings[15];
        this.clApprove = (RelativeLayout) bindings[16];
        this.itemHeadImageApprove = (ImageView) bindings[17];
        this.itemNumberApprove = (TextView) bindings[18];
        this.tvTitleApprove = (TextView) bindings[19];
        this.tvDateApprove = (TextView) bindings[20];
        this.itemTextApprove = (TextView) bindings[21];
        // Tags the root so this binding can be found again from the view.
        setRootTag(root);
    }

    public static FragmentMessageTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_type, root, attachToRoot, null);
    }

    public static FragmentMessageTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If the view's binding belongs to another layout, the cast to this return type fails.
     */
    public static FragmentMessageTypeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
