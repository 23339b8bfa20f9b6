/*
 * Shows the vehicle-sales images in a vertical list. onCreateView inflates the layout and binds
 * the views, and onViewCreated gives the RecyclerView a layout manager. Each onStart asks the
 * presenter for the files, and the success callback then installs a new VehicleSalesAdapter.
 */
package com.zenmeno.carmanager.module.colleague.vehicleSales;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.data.bean.SystemFiles;
import com.zenmeno.carmanager.network.dto.SystemFileDto;

public class VehicleSalesFragment extends BaseFragment<VehicleSalesPresenter> implements VehicleSalesContract.View {
    ImageView ivVehicleSale;
    RecyclerView rvVehicleSales;

    public static VehicleSalesFragment newInstance() {
        // The arguments Bundle stays empty; no values are passed in.
        Bundle args = new Bundle();
        VehicleSalesFragment fragment = new VehicleSalesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected VehicleSalesPresenter newPresenter() {
        return new VehicleSalesPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vehicle_sales, container, false);
        // The binding is stored in the inherited unbinder field so the views can be released
        // later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so rvVehicleSales is already bound here.
        rvVehicleSales.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the request is sent in onStart, it is sent again each time the fragment is
        // started.
        presenter.getSystemFiles(new SystemFileDto.GetSystemFilesRequest("vehicle", "\u8f66\u8f86\u9500\u552e"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void getSystemFilesSuc(SystemFiles systemFiles) {
        // A null response, null data or an empty list leaves the current adapter in place, so the
        // list keeps what it already showed, or stays empty.
        if (systemFiles != null && systemFiles.getData() != null && systemFiles.getData().size() > 0) {
            rvVehicleSales.setAdapter(new VehicleSalesAdapter(requireActivity(), systemFiles.getData()));
        }
    }
}
