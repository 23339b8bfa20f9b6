/*
 * Maps four TextView ids of dialog_permission to slots 1 to 4 and fills a five-slot array with
 * mapBindings over the inflated tree. Each slot is then stored in a final field. The id map is
 * static and shared, and the private constructor depends on its numbers matching the casts.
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
 * The binding of layout dialog_permission, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class DialogPermissionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // btn_no and btn_yes are TextViews in this layout, as the casts below assume.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.btn_no, 3);
        sViewsWithIds.put(R.id.btn_yes, 4);
    }

    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView btnNo;
    public final TextView btnYes;

    public DialogPermissionBinding(Object bindingComponent, View root) {
        // Five is one more than the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogPermissionBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvContent = (TextView) bindings[2];
        this.btnNo = (TextView) bindings[3];
        this.btnYes = (TextView) bindings[4];
        // Tagging the root ties this binding to its view so it can be found later.
        setRootTag(root);
    }

    public static DialogPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, null);
    }

    public static DialogPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPermissionBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
