/*
 * Binds the one image view of a vehicle-sales list row and later releases it. VSViewHolder's
 * constructor creates this binding through ButterKnife.bind, and unbind undoes it a single time.
 */
package com.zenmeno.carmanager.module.colleague.vehicleSales;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class VehicleSalesAdapter$VSViewHolder_ViewBinding implements Unbinder {
    private VehicleSalesAdapter.VSViewHolder target;

    @UiThread
    public VehicleSalesAdapter$VSViewHolder_ViewBinding(VehicleSalesAdapter.VSViewHolder vSViewHolder, View view) {
        this.target = vSViewHolder;
        // Finds ivVehicleSale in the row view and casts it to ImageView; findRequiredViewAsType
        // fails if the id is missing or the view has another type.
        vSViewHolder.ivVehicleSale = (ImageView) Utils.findRequiredViewAsType(view, R.id.ivVehicleSale, "field 'ivVehicleSale'", ImageView.class);
    }

    @Override
    public void unbind() {
        VehicleSalesAdapter.VSViewHolder vSViewHolder = this.target;
        // After the first unbind, target is null, so a second call throws instead of passing
        // silently.
        if (vSViewHolder != null) {
            this.target = null;
            vSViewHolder.ivVehicleSale = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
