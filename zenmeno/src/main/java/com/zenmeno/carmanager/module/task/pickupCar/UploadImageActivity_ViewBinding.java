/*
 * Connects UploadImageActivity to its layout. It looks up the image grid and the upload button
 * under a root view, stores them in the activity's fields, and sends button clicks through a
 * debouncing listener to onViewClicked. unbind clears those fields and the listener, and calling
 * it a second time throws IllegalStateException.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class UploadImageActivity_ViewBinding implements Unbinder {
    private UploadImageActivity target;

    private View viewUpload;

    public UploadImageActivity_ViewBinding(UploadImageActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UploadImageActivity_ViewBinding(final UploadImageActivity target, View source) {
        this.target = target;

        target.rvTakeCar = Utils.findRequiredViewAsType(source, R.id.carimagelist, "field 'rvTakeCar'", RecyclerView.class);
        // A layout without R.id.upload makes this lookup fail, with a message naming both the
        // field and the method.
        View view = Utils.findRequiredView(source, R.id.upload, "field 'bnUpload' and method 'onViewClicked'");
        target.bnUpload = Utils.castView(view, R.id.upload, "field 'bnUpload'", Button.class);
        viewUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UploadImageActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTakeCar = null;
        target.bnUpload = null;

        viewUpload.setOnClickListener(null);
        viewUpload = null;
    }
}
