/*
 * Binds a CarConfirmActivity's views to its fields by looking up layout ids under a root view. It
 * also gives the update button a debounced click handler that forwards to the activity's onClick.
 * The constructor does every lookup at once. unbind clears the fields and the listener and can run
 * only once, because a second call throws.
 */
package com.zenmeno.carmanager.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class CarConfirmActivity_ViewBinding implements Unbinder {
    private CarConfirmActivity target;
    
    /**
     * Kept apart from the activity's field so unbind can still detach the click listener after the
     * target fields are nulled.
     */
    private View updateVehOrderView;
    
    public CarConfirmActivity_ViewBinding(CarConfirmActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }
    
    public CarConfirmActivity_ViewBinding(final CarConfirmActivity target, View source) {
        this.target = target;
    
        View view;
        target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rvCars'", RecyclerView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvVehNoNew = Utils.findRequiredViewAsType(source, R.id.tvVehNoNew, "field 'tvVehNoNew'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);

        // Fetched once as a plain View so it can carry both the listener and the cast field; the
        // description names both uses for any error message.
        view = Utils.findRequiredView(source, R.id.btnUpdateVehOrder, "field 'btnUpdateVehOrder' and method 'onClick'");
        target.btnUpdateVehOrder = Utils.castView(view, R.id.btnUpdateVehOrder, "field 'btnUpdateVehOrder'", Button.class);
        updateVehOrderView = view;
        // The debouncing listener drops rapid repeat taps before doClick, so onClick is not run
        // twice for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
    
    @Override
    public void unbind() {
        CarConfirmActivity target = this.target;
        // A null target is what marks the binding as cleared, so this turns a second unbind into
        // an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    
        target.etSearchKey = null;
        target.ivDelete = null;
        target.rvCars = null;
        target.tvNumber = null;
        target.tvVehNoNew = null;
        target.tvModel = null;
        target.tvShop = null;
        target.btnUpdateVehOrder = null;
    
        // Detaching the listener drops the anonymous class's hold on the activity.
        updateVehOrderView.setOnClickListener(null);
        updateVehOrderView = null;
    }
}
