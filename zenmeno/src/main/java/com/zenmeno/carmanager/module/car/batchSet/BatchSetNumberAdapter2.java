/*
 * Shows a list of vehicles, each row with plate text, brand plus model and a check box, and keeps
 * a flag for whether every vehicle is checked. A click on a row's box flips that vehicle's checked
 * state in the shared list, then rescans the list and reports the all-checked result through the
 * callback. checkAll sets every entry at once and redraws. The constructor scans once, so the
 * callback hears the initial state.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;

import java.util.List;

public class BatchSetNumberAdapter2 extends RecyclerView.Adapter<BatchSetNumberAdapter2.SViewHolder> {
    List<BatchSetCarsData.CarsNumber> list;
    CheckAllChangedInterface mInterface;
    RecyclerView recyclerView;
    /**
     * True only when no entry in list was unchecked at the last scan; checkAll does not update it.
     */
    boolean allCheck;


    public BatchSetNumberAdapter2( List<BatchSetCarsData.CarsNumber> list,CheckAllChangedInterface mInterface ) {
        this.list = list;
        this.mInterface = mInterface;
        searchAll();
    }

    @NonNull
    @Override
    public SViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup , int i ) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_batchset_number , null , false);
        return new SViewHolder(view);
    }

    /**
     * Stops at the first unchecked entry and reports false, while an empty list reports true; for
     * example, states true, false, true report false after checking two entries.
     */
    private void searchAll(){
        for (BatchSetCarsData.CarsNumber carsNumber : list){
            if (!carsNumber.isChecked()){
                allCheck = false;
                if (mInterface != null)
                    mInterface.changed(false);
                return;
            }
        }
        allCheck = true;
        if (mInterface != null)
            mInterface.changed(true);
    }

    @Override
    public void onBindViewHolder( @NonNull SViewHolder sViewHolder , int i ) {
        // The lookup uses the holder's current adapter position rather than the passed i.
        int index = sViewHolder.getAdapterPosition();
        BatchSetCarsData.CarsNumber carsItem = list.get(index);
        sViewHolder.tvModel.setText(carsItem.getVehicleBrand()+carsItem.getVehicleModel());
        sViewHolder.tvNumber.setText(carsItem.getVehNo());
        sViewHolder.cbCheck.setChecked(carsItem.isChecked());
        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // each bind.
        sViewHolder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if (carsItem.isChecked()){//如果当前选中则设置为false
                    carsItem.setChecked(false);
                    sViewHolder.cbCheck.setChecked(false);
                }else {
                    carsItem.setChecked(true);
                    sViewHolder.cbCheck.setChecked(true);
                }
                searchAll();
            }
        });
    }

    public void checkAll(boolean allCheck){
        if (list == null)
            return;
        for (BatchSetCarsData.CarsNumber carsNumber : list){
            carsNumber.setChecked(allCheck);
        }
        // Redraws every row but runs no scan, so the callback is not told of this change.
        notifyDataSetChanged();
    }
    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView ) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        public SViewHolder( @NonNull View itemView ) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }
    }

    interface CheckAllChangedInterface{
        void changed(boolean allCheck);
    }
}
