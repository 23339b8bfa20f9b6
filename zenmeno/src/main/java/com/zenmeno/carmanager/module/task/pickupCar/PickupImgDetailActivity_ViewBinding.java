/*
 * Looks up the image-detail screen's views by id under one root and assigns them to fields of
 * PickupImgDetailActivity; unbind nulls them again. No listeners are attached here, because the
 * activity sets its photo click handlers itself once data arrives. A missing id, or a view of
 * another class, makes the constructor throw. Unbinding twice throws IllegalStateException.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class PickupImgDetailActivity_ViewBinding implements Unbinder {
    private PickupImgDetailActivity target;

    public PickupImgDetailActivity_ViewBinding(PickupImgDetailActivity target) {
        // Searches the whole window through the decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PickupImgDetailActivity_ViewBinding(PickupImgDetailActivity target, View source) {
        this.target = target;

        target.ll_flawimgs = Utils.findRequiredViewAsType(source, R.id.ll_flawimgs, "field 'll_flawimgs'", LinearLayout.class);
        // image1 to image4 become the four photo slots that resolvingData puts into ivList, in
        // that order.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
        target.tv1Empty = Utils.findRequiredViewAsType(source, R.id.tv1_empty, "field 'tv1Empty'", TextView.class);
        target.rl4img = Utils.findRequiredViewAsType(source, R.id.rl_4img, "field 'rl4img'", RelativeLayout.class);
        target.rlTitleAll = Utils.findRequiredViewAsType(source, R.id.rl_title_all, "field 'rlTitleAll'", RelativeLayout.class);
        target.tlTitleFlaw = Utils.findRequiredViewAsType(source, R.id.tl_title_flaw, "field 'tlTitleFlaw'", RelativeLayout.class);
        target.sv_imgs = Utils.findRequiredViewAsType(source, R.id.sv_imgs, "field 'sv_imgs'", ScrollView.class);
    }

    @Override
    public void unbind() {
        PickupImgDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call fails at the guard above instead of nulling the fields
        // again.
        this.target = null;

        target.ll_flawimgs = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.image4 = null;
        target.tv1Empty = null;
        target.rl4img = null;
        target.rlTitleAll = null;
        target.tlTitleFlaw = null;
        target.sv_imgs = null;
    }
}
