/*
 * Lists brand and model entries, each with a checkbox, and keeps an allCheck flag telling whether
 * every entry is checked. A checkbox click flips that entry's checked flag and reruns searchAll,
 * which recomputes allCheck and reports it through the callback. checkAll sets every entry at once
 * and redraws without firing the callback. The list must not be null, since searchAll and
 * getItemCount read it directly.
 */
package com.zenmeno.carmanager.module.car.batchSet;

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

public class BatchSetModelAdapter2 extends RecyclerView.Adapter<BatchSetModelAdapter2.SViewHolder> {


    final int TYPE_HEAD = -1;
    final int TYPE_NORMAL = 0;


    /**
     * Entries are shared with the caller; checked flags are changed in place.
     */
    List<BatchSetCarsData.CarsModel> list;

    boolean allCheck;
    boolean allNotCheck;
    interface CheckAllChangedInterface{
        void changed(boolean isAllCheck);
    }
    /**
     * Notified from searchAll, including once during construction.
     */
    CheckAllChangedInterface mInterface;

    public BatchSetModelAdapter2(List<BatchSetCarsData.CarsModel> list,CheckAllChangedInterface mInterface) {
        // The callback is stored before searchAll runs, so the caller hears the initial state.
        this.list = list;
        this.mInterface=mInterface;
        searchAll();
    }

    @Override
    public SViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batchset_model, null, false);
        return new SViewHolder(view);
    }

    /**
     * Stops at the first unchecked entry. For [checked, unchecked, checked] it reports false at
     * index 1. An empty list reports true.
     */
    private void searchAll(){
        for (BatchSetCarsData.CarsModel item : list) {
            if(!item.isChecked()){
                allCheck=false;
                if(mInterface!=null){
                    mInterface.changed(false);
                }
                return;
            }
        }
        allCheck=true;
        if(mInterface!=null){
            mInterface.changed(true);
        }
    }

    @Override
    public void onBindViewHolder(SViewHolder holder, int position) {
        // Uses the holder's current adapter position instead of the position argument.
        position = holder.getAdapterPosition();
        final BatchSetCarsData.CarsModel carsItem = list.get(position);

        holder.tvName.setText(carsItem.getVehicleBrand()+carsItem.getVehicleModel());
        holder.cbCheck.setChecked(carsItem.isChecked());

        // Replaced on every bind, so each listener toggles only the entry this row currently
        // shows.
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carsItem.isChecked()) {
                    carsItem.setChecked(false);
                    holder.cbCheck.setChecked(false);
                } else {
                    carsItem.setChecked(true);
                    holder.cbCheck.setChecked(true);
                }
                // Recomputes the all-checked state after every toggle so the callback stays in
                // step.
                searchAll();
            }
        });
    }

    /**
     * Does not call searchAll or the callback; the caller already knows the state it asked for.
     */
    public void checkAll(boolean isCheck) {
        if (list == null) {
            return;
        }
        for (BatchSetCarsData.CarsModel carsItem : list) {
            carsItem.setChecked(isCheck);
        }
        // Redraws every row, since all of the flags may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
