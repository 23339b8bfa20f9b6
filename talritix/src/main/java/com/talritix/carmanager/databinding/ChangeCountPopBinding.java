/*
 * Maps seven view ids to slots 1 to 7. mapBindings fills an eight-slot array from the inflated
 * tree, and each slot is cast into a final field. The static map is built once and shared by every
 * instance. The casts in the private constructor must follow the same slot numbers as the map.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talritix.carmanager.R;

/**
 * The binding of layout change_count_pop, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class ChangeCountPopBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is an array slot, not a view id. Slot 0 is not mapped, so the highest slot,
        // 7, sets the array size of 8 passed below.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_phone_number, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_second, 5);
        sViewsWithIds.put(R.id.tv_resend, 6);
        sViewsWithIds.put(R.id.bncodecommit, 7);
    }

    public final TextView tvTitle;
    public final ImageView ivClose;
    public final TextView tvPhoneNumber;
    public final EditText etCode;
    public final TextView tvSecond;
    public final TextView tvResend;
    public final TextView bncodecommit;

    public ChangeCountPopBinding(Object bindingComponent, View root) {
        // Must stay one above the highest slot in the map, or reading bindings[7] would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ChangeCountPopBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.tvPhoneNumber = (TextView) bindings[3];
        // etCode is the only EditText here; a view of another type under et_code in the layout
        // would fail this cast.
        this.etCode = (EditText) bindings[4];
        this.tvSecond = (TextView) bindings[5];
        this.tvResend = (TextView) bindings[6];
        this.bncodecommit = (TextView) bindings[7];
        setRootTag(root);
    }

    public static ChangeCountPopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.change_count_pop, root, attachToRoot, null);
    }

    public static ChangeCountPopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangeCountPopBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
