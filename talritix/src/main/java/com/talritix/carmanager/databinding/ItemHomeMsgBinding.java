/*
 * Gives typed, final references to the tvPushTime, tvName, tvStatus and tvContent views of the
 * item_home_msg layout. mapBindings looks the views up by id in one pass over the inflated tree.
 * The private constructor copies array slots 1 to 4 into the four TextView fields.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talritix.carmanager.R;

/**
 * The binding of layout item_home_msg, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class ItemHomeMsgBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are array indices, not view ids, so each must be unique and below the count
        // passed to mapBindings.
        sViewsWithIds.put(R.id.tvPushTime, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
    }

    public final TextView tvPushTime;
    public final TextView tvName;
    public final TextView tvStatus;
    public final TextView tvContent;

    public ItemHomeMsgBinding(Object bindingComponent, View root) {
        // The count 5 covers slot 0 plus the four indices 1 to 4 in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemHomeMsgBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All four views must be TextViews in the layout, or the cast fails when the binding is
        // built.
        this.tvPushTime = (TextView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvStatus = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[4];
        setRootTag(root);
    }

    public static ItemHomeMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the row gets layout params from that parent but is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_msg, root, attachToRoot, null);
    }

    public static ItemHomeMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeMsgBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
