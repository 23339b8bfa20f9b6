/*
 * Maps five view ids of dialog_update to slots 1 to 5: three TextViews, an ImageView and a
 * ProgressBar. Each slot is cast and stored in a final field. The public constructor has
 * mapBindings fill a six-slot array from the inflated tree, and the private constructor reads it.
 * The static map is shared by every instance.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talritix.carmanager.R;

/**
 * The binding of layout dialog_update, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class DialogUpdateBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        // Slot 4 must stay a ProgressBar to match the cast of bindings[4].
        sViewsWithIds.put(R.id.pb, 4);
        sViewsWithIds.put(R.id.tv_download, 5);
    }

    public final TextView tvTitle;
    public final ImageView ivClose;
    public final TextView tvContent;
    public final ProgressBar pb;
    public final TextView tvDownload;

    public DialogUpdateBinding(Object bindingComponent, View root) {
        // Six slots: the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogUpdateBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.tvContent = (TextView) bindings[3];
        this.pb = (ProgressBar) bindings[4];
        this.tvDownload = (TextView) bindings[5];
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_update and returns its binding; with attachToRoot true, the new tree is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, null);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUpdateBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
