/*
 * Looks up four TextView ids in the inflated dialog_open_map tree through mapBindings and keeps
 * them as final fields, one for each of slots 1 to 4. The static id map is fixed once at class
 * load and shared by every instance. The public constructor fills the array and passes it to the
 * private one, which casts each slot.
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
 * The binding of layout dialog_open_map, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class DialogOpenMapBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are slots in the bindings array, not view ids; slot 0 is not read here.
        sViewsWithIds.put(R.id.baidu_map, 1);
        sViewsWithIds.put(R.id.gaode_map, 2);
        sViewsWithIds.put(R.id.tenxvn_map, 3);
        sViewsWithIds.put(R.id.tv_clean, 4);
    }

    public final TextView baiduMap;
    public final TextView gaodeMap;
    public final TextView tenxvnMap;
    public final TextView tvClean;

    public DialogOpenMapBinding(Object bindingComponent, View root) {
        // Five slots: the highest mapped slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogOpenMapBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.baiduMap = (TextView) bindings[1];
        this.gaodeMap = (TextView) bindings[2];
        this.tenxvnMap = (TextView) bindings[3];
        this.tvClean = (TextView) bindings[4];
        // Lets the binding be looked up from the root view later.
        setRootTag(root);
    }

    public static DialogOpenMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_map, root, attachToRoot, null);
    }

    public static DialogOpenMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOpenMapBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
