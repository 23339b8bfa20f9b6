/*
 * Maps five view ids of fragment_message to slots 1 to 5: a RelativeLayout, an ImageView, a
 * TextView, a SwipeRefreshLayout and a RecyclerView. Each is kept as a final field. The public
 * constructor has mapBindings fill a six-slot array from the inflated tree. The private
 * constructor casts each slot in the order of the static map.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.talritix.carmanager.R;

/**
 * The binding of layout fragment_message, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentMessageBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_bar, 1);
        sViewsWithIds.put(R.id.btn_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        // The refresh layout and the list take slots 4 and 5; the casts to the androidx types
        // below depend on that.
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    public final RelativeLayout vBar;
    public final ImageView btnLeft;
    public final TextView tvTitle;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvList;

    public FragmentMessageBinding(Object bindingComponent, View root) {
        // Six slots: the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentMessageBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vBar = (RelativeLayout) bindings[1];
        this.btnLeft = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        // A list view of another class under rv_list would fail this cast.
        this.rvList = (RecyclerView) bindings[5];
        setRootTag(root);
    }

    public static FragmentMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, null);
    }

    public static FragmentMessageBinding inflate(LayoutInflater inflater) {
        // With no parent, the tree is inflated without being attached to anything.
        return inflate(inflater, null, false);
    }

    public static FragmentMessageBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
