/*
 * Shows a list of CarInfoData as rows inflated from item_car_confirm, filling in the plate, a
 * model line and the shop name. Taps on each row's change button are reported to a ClickInterface
 * by adapter position. A row shows either a tip or a change area with an amount to pay or refund.
 * Because getItemViewType returns TYPE_CHANGE for every position, every row takes the change
 * branch.
 */
package com.zenmeno.carmanager.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.module.car.CarInfoData;

import java.text.MessageFormat;
import java.util.List;

public class CarConfirmAdapter extends RecyclerView.Adapter<CarConfirmAdapter.CViewHolder> {
    final int TYPE_DEFAULT = 0;
    final int TYPE_CHANGE = 1;
    /**
     * Held as passed; getItemCount and onBindViewHolder read it on each call.
     */
    private List<CarInfoData> list;
    private ClickInterface mInterface;

    public CarConfirmAdapter(List<CarInfoData> list, ClickInterface clickInterface) {
        this.list = list;
        mInterface = clickInterface;
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_confirm, parent, false);
        return new CViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CViewHolder holder, final int position) {
        CarInfoData data = list.get(position);
        holder.tvNumber.setText(data.getVehNo());
        // Joins brand, model, producing year and displacement with runs of two or three spaces
        // into one line.
        holder.tvModel.setText(MessageFormat.format(
                "{0}  {1}   {2}  {3}", data.getVehicleBrand(),
                data.getVehicleModel(), data.getCarProducingYear(), data.getCarDisplacement()));
        holder.tv_shop.setText(data.getShopName());
        // A fresh listener is set on every bind, and it reads getAdapterPosition at click time
        // instead of the captured position, so the index reported stays right after rows move.
        holder.bnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterface != null) {
                    mInterface.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        // With getItemViewType as it stands this test is always false, so the tip branch is never
        // taken.
        if (getItemViewType(position) == TYPE_DEFAULT) {
            holder.rlChange.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.VISIBLE);
        } else {
            holder.rlChange.setVisibility(View.VISIBLE);
            holder.tvTip.setVisibility(View.GONE);
            // A negative difference is an amount still owed: -30 shows 补交30元, while 0 or 20 shows
            // 退回0元 or 退回20元 as a refund.
            if (data.getDifferencePrice() < 0) {
                holder.tvMoney.setText("补交" + data.getDifferencePrice() * -1 + "元");
            } else {
                holder.tvMoney.setText("退回" + data.getDifferencePrice() + "元");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One type for all positions, which puts every row in the change layout.
        return TYPE_CHANGE;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching generated binding class.
     */
    static class CViewHolder extends RecyclerView.ViewHolder {

        TextView tvNumber;
        TextView tvTip;
        TextView tvModel;
        TextView tv_shop;
        TextView tvMoney;
        RelativeLayout rlChange;
        TextView bnChange;

        public CViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the adapter's owner to learn which row's change button was tapped.
     */
    interface ClickInterface {
        void onItemClick(int position);
    }
}
