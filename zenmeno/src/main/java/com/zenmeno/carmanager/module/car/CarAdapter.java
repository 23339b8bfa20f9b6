/*
 * Feeds a list of CarInfoData into a RecyclerView, one item_car row per entry, and routes taps on
 * each row's buttons to one shared callback. Binding a row groups cars by brand by comparing each
 * entry with its neighbours and fills the text lines. It then sets status, buttons and prices from
 * two string codes, the rent status and the verify state. state resets the shared views and calls
 * rentState before applying the verify state, so the verify state wins wherever both touch the
 * same view. Views are set on every bind because holders are reused for other cars.
 */
package com.zenmeno.carmanager.module.car;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;

import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.CarViewHolder> {

    /**
     * This is the caller's list object itself, not a copy, so changes made to it are picked up on
     * the next bind, and the row count follows its current size.
     */
    private List<CarInfoData> carInfoDataList;
    private Context mContext;
    /**
     * colorWhite and colorBlue are resolved once here so rentState can set button text colors
     * without a resource lookup per bind.
     */
    private int colorWhite;
    private int colorBlue;
    /**
     * Shared by every holder this adapter creates; each tap arrives here with the tapped view's
     * id.
     */
    private OnClickItemInterface onClickItemInterface;

    public CarAdapter(Context mContext, List<CarInfoData> carInfoDataList, OnClickItemInterface onClickItemInterface) {
        this.carInfoDataList = carInfoDataList;
        this.mContext = mContext;
        this.onClickItemInterface = onClickItemInterface;
        colorWhite = ContextCompat.getColor(mContext, R.color.white);
        colorBlue = ContextCompat.getColor(mContext, R.color.prim_blue);
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's root parameters apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car, viewGroup, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder carViewHolder, int position) {
        CarInfoData carInfoData = carInfoDataList.get(position);
        // A null entry returns before any view is touched, so a reused holder keeps what it showed
        // for an earlier car.
        if (carInfoData == null) return;
        // The brand header row is shown on the first row and wherever the brand differs from the
        // row above, and it is hidden inside a run. Brands A, A, B, B give headers at 0 and 2
        // only. Rows of one brand must therefore sit next to each other in the list for each brand
        // to get a single header.
        if (position == 0) {
            carViewHolder.rl_number.setVisibility(View.VISIBLE);
            carViewHolder.tv_car_name.setText(carInfoData.getVehicleBrand());
            // The header shows the count carried by this entry, not one counted from the list.
            carViewHolder.tv_car_number.setText(carInfoData.vehicleBrandCount + "台");
        } else {
            if (carInfoDataList.get(position - 1).getVehicleBrand().equals(carInfoData.getVehicleBrand())) {
                carViewHolder.rl_number.setVisibility(View.GONE);
            } else {
                carViewHolder.rl_number.setVisibility(View.VISIBLE);
                carViewHolder.tv_car_name.setText(carInfoData.getVehicleBrand());
                carViewHolder.tv_car_number.setText(carInfoData.vehicleBrandCount + "台");
            }
        }
        // vv is shown only when the next row has the same brand. The last row (position ==
        // size - 1) has no next row and hides it; with size 4, rows 0, 1 and 2 look ahead and row
        // 3 does not.
        if (position <= carInfoDataList.size() - 2) {
            CarInfoData carInfoData1 = carInfoDataList.get(position + 1);
            if (carInfoData.getVehicleBrand().equals(carInfoData1.getVehicleBrand())) {
                carViewHolder.vv.setVisibility(View.VISIBLE);
            } else {
                carViewHolder.vv.setVisibility(View.GONE);
            }
        } else {
            carViewHolder.vv.setVisibility(View.GONE);
        }
        carViewHolder.carNumber.setText(carInfoData.getVehNo());
        // The type line reads brand・model・year and drops the model when it is empty; it is blanked
        // when the brand is empty. Brand B with no model and year Y gives B・Y.
        if (!TextUtils.isEmpty(carInfoData.getVehicleBrand())) {
            if (!TextUtils.isEmpty(carInfoData.getVehicleModel())) {
                carViewHolder.carType.setText(carInfoData.getVehicleBrand() + "・" + carInfoData.getVehicleModel() + "・" + carInfoData.getCarProducingYear());
            } else {
                carViewHolder.carType.setText(carInfoData.getVehicleBrand() + "・" + carInfoData.getCarProducingYear());
            }
        } else {
            carViewHolder.carType.setText("");
        }
        // This uses plain string concatenation, so a null part prints as the word null between the
        // dots.
        carViewHolder.tv_car_disposition.setText(carInfoData.getCarDisplacement() + "・" + carInfoData.getVehicleGearboxModelStr() + "・" + carInfoData.getVehicleSeatNumStr());
        // Names under 15 characters show in full; longer ones keep their first 15 characters plus
        // an ellipsis. A 20-character name shows 15 characters and "...", and a name of exactly 15
        // also gains the ellipsis.
        if (carInfoData.getShopName().length() < 15) {
            carViewHolder.tv_shop_name.setText(carInfoData.getShopName());
        } else {
            carViewHolder.tv_shop_name.setText(carInfoData.getShopName().substring(0, 15) + "...");
        }
        // state must run on each bind. It resets the buttons, tip and share areas and applies the
        // rent status before the price block below decides which prices to show.
        state(carInfoData, carViewHolder);
        // A suspended or unpublished car shows the start hint and hides both price lines, whatever
        // its verify state.
        if (carInfoData.getVehRentStatus().equals("SUSPEND") || (carInfoData.getVehRentStatus().equals("UNPUB"))) {
            carViewHolder.tv_start_hint.setVisibility(View.VISIBLE);
            carViewHolder.tv101.setVisibility(View.GONE);
            carViewHolder.tvDayPrice.setVisibility(View.GONE);
            carViewHolder.tv102.setVisibility(View.GONE);
            carViewHolder.tvHolidayPrice.setVisibility(View.GONE);
        } else {
            carViewHolder.tv_start_hint.setVisibility(View.GONE);
            // Prices appear only for verify state "3", and each line is shown on its own when its
            // string is non-empty. A lease price of 200 with no holiday price shows ¥200/天 on the
            // day line and hides the holiday pair.
            if ("3".equals(carInfoData.getVehVerifyState())) {
                if (!TextUtils.isEmpty(carInfoData.getLeasePrice())) {
                    carViewHolder.tv101.setVisibility(View.VISIBLE);
                    carViewHolder.tvDayPrice.setVisibility(View.VISIBLE);
                    carViewHolder.tvDayPrice.setText("¥" + carInfoData.getLeasePrice() + "/天");
                } else {
                    carViewHolder.tv101.setVisibility(View.GONE);
                    carViewHolder.tvDayPrice.setVisibility(View.GONE);
                }


                if (!TextUtils.isEmpty(carInfoData.getHolidaySetPrice())) {
                    carViewHolder.tv102.setVisibility(View.VISIBLE);
                    carViewHolder.tvHolidayPrice.setVisibility(View.VISIBLE);
                    carViewHolder.tvHolidayPrice.setText("¥" + carInfoData.getHolidaySetPrice() + "/天");
                } else {
                    carViewHolder.tv102.setVisibility(View.GONE);
                    carViewHolder.tvHolidayPrice.setVisibility(View.GONE);
                }
            } else {
                carViewHolder.tv101.setVisibility(View.GONE);
                carViewHolder.tvDayPrice.setVisibility(View.GONE);
                carViewHolder.tv102.setVisibility(View.GONE);
                carViewHolder.tvHolidayPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 按车辆审核状态（"1" 至 "6"）设置提示和分享区域，并先套用出租状态
     *
     * @param carInfoData
     * @param viewHolder
     */

    private void state(CarInfoData carInfoData, CarViewHolder viewHolder) {
        // These defaults are restored on every bind because a reused holder may carry the
        // visibility set for a previous car.
        viewHolder.bnStartStopRent.setVisibility(View.VISIBLE);
        viewHolder.rlAfterShare.setVisibility(View.GONE);
        viewHolder.rlBeforeShare.setVisibility(View.VISIBLE);
        viewHolder.tip_before.setVisibility(View.VISIBLE);

        // rentState runs before the switch so that verify state "4" can hide the start/stop button
        // after rentState has styled it.
        rentState(carInfoData, viewHolder);

        // An empty verify state, or one outside "1" to "6", leaves the defaults above: the tip
        // stays visible with its previous text and the before-share area stays shown.
        if (!TextUtils.isEmpty(carInfoData.getVehVerifyState())) {
            switch (carInfoData.getVehVerifyState()) {
                case "1":
                case "5":
                    viewHolder.tip_before.setText("完善资料，可更快开始接单");
                    break;
                case "2":
                    viewHolder.tip_before.setText("审核中，加速审核请联系客服");
                    break;
                // Verify state "3" is the only case that hides the tip and swaps the before-share
                // area for the after-share area.
                case "3":
                    viewHolder.tip_before.setVisibility(View.GONE);
                    viewHolder.rlAfterShare.setVisibility(View.VISIBLE);
                    viewHolder.rlBeforeShare.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.bnStartStopRent.setVisibility(View.GONE);
                    viewHolder.tip_before.setText("完善资料，可更快开始接单");
                    break;
                case "6":
                    viewHolder.tip_before.setText("完善资料，可更快开始接单");
                    break;
            }
        }

    }


    /**
     * 出租状态  READY:  "在库待租", RENT:"已出租", SUSPEND:"暂停出租",UNPUB  未发布, INVACART 已下架
     *
     * @param carInfoData
     * @param carViewHolder
     */
    private void rentState(CarInfoData carInfoData, CarViewHolder carViewHolder) {
        // bnPlaceOrder starts hidden on each bind; only READY and RENT make it visible again.
        carViewHolder.bnPlaceOrder.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(carInfoData.getVehRentStatus())) {
            switch (carInfoData.getVehRentStatus()) {
                case "READY":
                    carViewHolder.tvCarStatus.setText("在库待租");
                    carViewHolder.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.car_status_green));
                    carViewHolder.bnStartStopRent.setText(mContext.getResources().getString(R.string.pause_renting));
                    carViewHolder.bnStartStopRent.setTextColor(colorBlue);
                    carViewHolder.bnStartStopRent.setBackgroundResource(R.drawable.button_blue_round_no_back);
                    carViewHolder.bnStartStopRent.setVisibility(View.GONE);
                    carViewHolder.bnManage.setVisibility(View.VISIBLE);
                    carViewHolder.bnPlaceOrder.setVisibility(View.VISIBLE);
                    break;
                case "RENT":
                    carViewHolder.tvCarStatus.setText("已出租");
                    carViewHolder.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.car_status_green));
                    carViewHolder.bnStartStopRent.setText(mContext.getResources().getString(R.string.pause_renting));
                    carViewHolder.bnStartStopRent.setTextColor(colorBlue);
                    carViewHolder.bnStartStopRent.setBackgroundResource(R.drawable.button_blue_round_no_back);
                    carViewHolder.bnStartStopRent.setVisibility(View.GONE);
                    carViewHolder.bnManage.setVisibility(View.VISIBLE);
                    carViewHolder.bnPlaceOrder.setVisibility(View.VISIBLE);
                    break;
                // SUSPEND and UNPUB leave the start/stop button visible as state set it, with the
                // start_renting label, white text and a filled background.
                case "SUSPEND":
                    carViewHolder.tvCarStatus.setText("暂停出租");
                    carViewHolder.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.car_status_red));
                    carViewHolder.bnStartStopRent.setText(mContext.getResources().getString(R.string.start_renting));
                    carViewHolder.bnStartStopRent.setTextColor(colorWhite);
                    carViewHolder.bnStartStopRent.setBackgroundResource(R.drawable.prim_fill_round);
                    carViewHolder.bnManage.setVisibility(View.GONE);
                    break;
                case "UNPUB":
                    carViewHolder.tvCarStatus.setText("未发布");
                    carViewHolder.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.car_status_red));
                    carViewHolder.bnStartStopRent.setText(mContext.getResources().getString(R.string.start_renting));
                    carViewHolder.bnStartStopRent.setTextColor(colorWhite);
                    carViewHolder.bnStartStopRent.setBackgroundResource(R.drawable.prim_fill_round);
                    carViewHolder.bnManage.setVisibility(View.GONE);
                    break;
                // INVACART changes only the status text and hides bnManage, so the start/stop
                // button keeps the label and style of whatever car the holder last showed. Any
                // status outside these five changes nothing.
                case "INVACART":
                    carViewHolder.tvCarStatus.setText("已下架");
                    carViewHolder.tvCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.car_status_red));
                    carViewHolder.bnManage.setVisibility(View.GONE);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // This count includes null entries, which onBindViewHolder skips.
        return carInfoDataList.size();
    }

    /**
     * Replaces the list reference and redraws every row, which also recomputes the brand headers
     * that depend on neighbouring entries.
     */
    public void setData(List<CarInfoData> carInfoDataList) {
        this.carInfoDataList = carInfoDataList;
        notifyDataSetChanged();
    }

    /**
     * Not static, so its listeners can reach the adapter's onClickItemInterface.
     */
    public class CarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_number)
        RelativeLayout rl_number;
        @BindView(R.id.tv_car_name)
        TextView tv_car_name;
        @BindView(R.id.tv_car_number)
        TextView tv_car_number;
        @BindView(R.id.tv_car_status)
        TextView tvCarStatus;
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.tv_car_disposition)
        TextView tv_car_disposition;
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.car_number)
        TextView carNumber;
        @BindView(R.id.tv_dayPrice)
        TextView tvDayPrice;
        @BindView(R.id.tv_holidayPrice)
        TextView tvHolidayPrice;
        @BindView(R.id.rl_rentPrice)
        RelativeLayout rlRentPrice;
        @BindView(R.id.ll_car_detail)
        LinearLayout llCarDetail;
        @BindView(R.id.bn_start_pause)
        Button bnStartStopRent;
        @BindView(R.id.bn_manage)
        Button bnManage;
        @BindView(R.id.bn_set2)
        Button bnSet2;
        @BindView(R.id.bn_set1)
        Button bnSet1;
        @BindView(R.id.tv101)
        TextView tv101;
        @BindView(R.id.tv102)
        TextView tv102;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rl_beforeShare)
        RelativeLayout rlBeforeShare;
        @BindView(R.id.tv_archive)
        TextView tvArchive;
        @BindView(R.id.rl_afterShare)
        LinearLayout rlAfterShare;
        @BindView(R.id.tip_before)
        TextView tip_before;
        @BindView(R.id.bn_place_order)
        Button bnPlaceOrder;
        @BindView(R.id.tv_start_hint)
        TextView tv_start_hint;
        @BindView(R.id.vv)
        View vv;

        public CarViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must come before the listeners below, because the button and text fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            // Every listener passes its own view id, so one callback can tell the seven tappable
            // views apart, along with this holder for direct view access.
            bnSet1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition() - 1;
                    onClickItemInterface.onClick(R.id.bn_set1, adapterPosition, CarViewHolder.this);
                }
            });

            bnSet2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition() - 1;
                    onClickItemInterface.onClick(R.id.bn_set2, adapterPosition, CarViewHolder.this);
                }
            });

            bnManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition() - 1;
                    onClickItemInterface.onClick(R.id.bn_manage, adapterPosition, CarViewHolder.this);
                }
            });
            bnPlaceOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition() - 1;
                    onClickItemInterface.onClick(R.id.bn_place_order, adapterPosition, CarViewHolder.this);
                }
            });
            bnStartStopRent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition() - 1;
                    onClickItemInterface.onClick(R.id.bn_start_pause, adapterPosition, CarViewHolder.this);
                }
            });

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition() - 1;
                    onClickItemInterface.onClick(R.id.tv_more, adapterPosition, CarViewHolder.this);
                }
            });
            tvArchive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getAdapterPosition() - 1;
                    onClickItemInterface.onClick(R.id.tv_archive, adapterPosition, CarViewHolder.this);
                }
            });
        }
    }

    /**
     * Receives every tap from the rows; id is one of the seven view ids registered in
     * CarViewHolder's constructor.
     */
    public interface OnClickItemInterface {
        void onClick(int id, int position, CarAdapter.CarViewHolder holder);
    }
}
