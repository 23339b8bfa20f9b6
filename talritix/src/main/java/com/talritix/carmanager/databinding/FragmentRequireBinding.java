/*
 * Gives typed, final references to the six id'd views of the fragment_require layout. The static
 * table tells mapBindings which array index each view id goes to. mapBindings walks the inflated
 * tree once and fills a seven-slot array. The private constructor then casts slots 1 to 6 into the
 * fields, leaving slot 0 unread.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talritix.carmanager.R;

/**
 * The binding of layout fragment_require, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentRequireBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tip1, 2);
        sViewsWithIds.put(R.id.rl_pers, 3);
        sViewsWithIds.put(R.id.tv_aggree_pri, 4);
        sViewsWithIds.put(R.id.btn_no, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
    }

    public final TextView title;
    public final TextView tip1;
    public final RecyclerView rlPers;
    public final TextView tvAggreePri;
    public final TextView btnNo;
    public final TextView tvOk;

    public FragmentRequireBinding(Object bindingComponent, View root) {
        // The count 7 sizes the array, so it must stay above the largest index in sViewsWithIds,
        // which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentRequireBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match that view's class in the layout, or building the binding fails with
        // a ClassCastException.
        this.title = (TextView) bindings[1];
        this.tip1 = (TextView) bindings[2];
        this.rlPers = (RecyclerView) bindings[3];
        this.tvAggreePri = (TextView) bindings[4];
        this.btnNo = (TextView) bindings[5];
        this.tvOk = (TextView) bindings[6];
        // Tags the root view with this binding so the library can find the binding again from that
        // view.
        setRootTag(root);
    }

    public static FragmentRequireBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_require, root, attachToRoot, null);
    }

    public static FragmentRequireBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned view is unattached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentRequireBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
