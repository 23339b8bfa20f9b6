/*
 * Holds the single ViewPager of fragment_guide. It is found by id through mapBindings into a
 * two-slot array and kept as a final field. The static map, built once, gives it slot 1.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.talritix.carmanager.R;

/**
 * The binding of layout fragment_guide, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentGuideBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This is the only entry, so the highest slot is 1 and the array size is 2.
        sViewsWithIds.put(R.id.view_p, 1);
    }

    public final ViewPager viewP;

    public FragmentGuideBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentGuideBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under view_p would fail this cast.
        this.viewP = (ViewPager) bindings[1];
        setRootTag(root);
    }

    public static FragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, null);
    }

    public static FragmentGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If the view's binding belongs to another layout, the cast to this return type fails.
     */
    public static FragmentGuideBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
