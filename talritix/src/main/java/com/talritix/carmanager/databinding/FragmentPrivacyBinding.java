/*
 * Maps four view ids of fragment_privacy to slots 1 to 4: a RelativeLayout, an ImageView, a
 * TextView and a WebView. Each cast slot is kept as a final field. The public constructor fills a
 * five-slot array with mapBindings from the inflated tree, and the private constructor reads it in
 * the order of the static map.
 */
package com.talritix.carmanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talritix.carmanager.R;

/**
 * The binding of layout fragment_privacy, written by hand in the form the databinding compiler gives: the
 * views with ids, found once when the layout is inflated.
 */
public class FragmentPrivacyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_bar, 1);
        sViewsWithIds.put(R.id.btn_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        // The WebView takes slot 4, the last one, which sets the array size to 5 below.
        sViewsWithIds.put(R.id.web_view, 4);
    }

    public final RelativeLayout vBar;
    public final ImageView btnLeft;
    public final TextView tvTitle;
    public final WebView webView;

    public FragmentPrivacyBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentPrivacyBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vBar = (RelativeLayout) bindings[1];
        this.btnLeft = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        // android.webkit.WebView is the expected type; another web view class in the layout would
        // fail this cast.
        this.webView = (WebView) bindings[4];
        // Tags the root so this binding can be found from its view.
        setRootTag(root);
    }

    public static FragmentPrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, null);
    }

    public static FragmentPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPrivacyBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
