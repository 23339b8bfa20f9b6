/*
 * Binds the fragment_welcome layout, which has no id'd view the binding keeps. Its static table
 * stays empty, so the binding carries only the root view. Callers reach the layout through inflate
 * or bind.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talritix.carmanager.R;

/**
 * The binding of layout fragment_welcome, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentWelcomeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }


    public FragmentWelcomeBinding(Object bindingComponent, View root) {
        // A count of 1 gives an array holding just slot 0, and nothing is read from it since the
        // table has no entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentWelcomeBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Tagging the root still matters with no fields, so the library can find this binding from
        // that view.
        setRootTag(root);
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, null);
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWelcomeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
