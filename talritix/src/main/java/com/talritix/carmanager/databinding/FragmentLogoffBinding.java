/*
 * Maps eleven view ids of fragment_logoff to slots 1 to 11: three RelativeLayouts, three
 * ImageViews and five TextViews. Each is cast and kept as a final field. The public constructor
 * has mapBindings fill a twelve-slot array from the inflated tree. The private constructor then
 * reads slots 1 to 11 in the same order as the static map, which is built once at class load and
 * shared by every instance.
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
 * The binding of layout fragment_logoff, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentLogoffBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // v_bar maps to a RelativeLayout and btn_left to an ImageView; each cast below follows the
        // view type in the layout, not the id's name.
        sViewsWithIds.put(R.id.v_bar, 1);
        sViewsWithIds.put(R.id.btn_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_apply, 4);
        sViewsWithIds.put(R.id.v1, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.bn_commit, 7);
        sViewsWithIds.put(R.id.rl_result, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.tv_msg, 10);
        sViewsWithIds.put(R.id.bn_exit, 11);
    }

    public final RelativeLayout vBar;
    public final ImageView btnLeft;
    public final TextView tvTitle;
    public final RelativeLayout rlApply;
    public final ImageView v1;
    public final TextView tvHint;
    public final TextView bnCommit;
    public final RelativeLayout rlResult;
    public final ImageView icon;
    public final TextView tvMsg;
    public final TextView bnExit;

    public FragmentLogoffBinding(Object bindingComponent, View root) {
        // Twelve slots: the highest mapped slot, 11, plus one. Adding an id means raising this
        // number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentLogoffBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vBar = (RelativeLayout) bindings[1];
        this.btnLeft = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.rlApply = (RelativeLayout) bindings[4];
        this.v1 = (ImageView) bindings[5];
        this.tvHint = (TextView) bindings[6];
        this.bnCommit = (TextView) bindings[7];
        this.rlResult = (RelativeLayout) bindings[8];
        this.icon = (ImageView) bindings[9];
        this.tvMsg = (TextView) bindings[10];
        this.bnExit = (TextView) bindings[11];
        // Tags the root so this binding can be found from the fragment's view.
        setRootTag(root);
    }

    /**
     * Passes attachToRoot on to inflation; with true, the new tree is added to root.
     */
    public static FragmentLogoffBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logoff, root, attachToRoot, null);
    }

    public static FragmentLogoffBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLogoffBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
