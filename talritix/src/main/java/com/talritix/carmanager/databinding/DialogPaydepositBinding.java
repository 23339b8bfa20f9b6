/*
 * Finds one ImageView and two TextViews by id in the inflated dialog_paydeposit tree, mapped to
 * slots 1 to 3, and keeps them as final fields. The public constructor fills a four-slot array
 * with mapBindings and hands it to the private constructor, which casts each slot to its field
 * type.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talritix.carmanager.R;

/**
 * The binding of layout dialog_paydeposit, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class DialogPaydepositBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the only ImageView; the casts below depend on this order.
        sViewsWithIds.put(R.id.iv_cancel, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.confirm, 3);
    }

    public final ImageView ivCancel;
    public final TextView tvContent;
    public final TextView confirm;

    public DialogPaydepositBinding(Object bindingComponent, View root) {
        // Four slots: slots 1 to 3 plus slot 0, which is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogPaydepositBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under iv_cancel in the layout would fail this cast.
        this.ivCancel = (ImageView) bindings[1];
        this.tvContent = (TextView) bindings[2];
        this.confirm = (TextView) bindings[3];
        setRootTag(root);
    }

    public static DialogPaydepositBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_paydeposit, root, attachToRoot, null);
    }

    public static DialogPaydepositBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPaydepositBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
