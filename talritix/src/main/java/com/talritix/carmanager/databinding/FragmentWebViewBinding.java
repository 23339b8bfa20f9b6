/*
 * Gives typed, final references to the web_view, rlMsg, ivMsg and tvCount views of
 * fragment_web_view. During inflation, mapBindings uses the static id table to place each view at
 * its index in a five-slot array. The private constructor then copies slots 1 to 4 into the
 * fields, so each field is set once.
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
import com.talritix.carmanager.ui.webview.CustomWebView;

/**
 * The binding of layout fragment_web_view, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentWebViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.rlMsg, 2);
        sViewsWithIds.put(R.id.ivMsg, 3);
        sViewsWithIds.put(R.id.tvCount, 4);
    }

    public final CustomWebView webView;
    public final RelativeLayout rlMsg;
    public final ImageView ivMsg;
    public final TextView tvCount;

    public FragmentWebViewBinding(Object bindingComponent, View root) {
        // The count 5 must stay above the largest index in the table, which is 4, because it sizes
        // the array mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentWebViewBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // web_view has to be a CustomWebView in the layout, or this cast fails when the binding is
        // built.
        this.webView = (CustomWebView) bindings[1];
        this.rlMsg = (RelativeLayout) bindings[2];
        this.ivMsg = (ImageView) bindings[3];
        this.tvCount = (TextView) bindings[4];
        setRootTag(root);
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null binding component is passed, and the layout resource is fixed to
        // fragment_web_view whatever the caller inflates into.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, null);
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebViewBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
