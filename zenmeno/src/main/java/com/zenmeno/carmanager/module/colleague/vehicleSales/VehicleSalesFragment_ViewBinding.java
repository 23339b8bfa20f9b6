/*
 * Links the fragment's two fields to views in its inflated layout and clears them again.
 * VehicleSalesFragment creates this binding through ButterKnife.bind in onCreateView.
 */
package com.zenmeno.carmanager.module.colleague.vehicleSales;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.carmanager.R;

public class VehicleSalesFragment_ViewBinding implements Unbinder {
    private VehicleSalesFragment target;

    @UiThread
    public VehicleSalesFragment_ViewBinding(VehicleSalesFragment vehicleSalesFragment, View view) {
        this.target = vehicleSalesFragment;
        vehicleSalesFragment.ivVehicleSale = (ImageView) Utils.findRequiredViewAsType(view, R.id.ivVehicleSale, "field 'ivVehicleSale'", ImageView.class);
        // Both lookups must succeed. A missing id or a wrong view type makes
        // findRequiredViewAsType throw, so the layout must contain both ids.
        vehicleSalesFragment.rvVehicleSales = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rvVehicleSales, "field 'rvVehicleSales'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VehicleSalesFragment vehicleSalesFragment = this.target;
        // The first call sets target to null, so unbinding twice throws.
        if (vehicleSalesFragment != null) {
            this.target = null;
            vehicleSalesFragment.ivVehicleSale = null;
            vehicleSalesFragment.rvVehicleSales = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
