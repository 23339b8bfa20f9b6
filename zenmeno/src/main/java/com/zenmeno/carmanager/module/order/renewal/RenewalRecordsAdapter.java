/*
 * Shows each VehicleOrderRenewalPrice as one read-only row of the renewal records list. convert
 * formats the time range and derives a daily rate from the order fee and duration. It then copies
 * the fees and deposits into the row's text views, disables the rent field and hides its
 * underline.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.DisplayUtils;
import com.zenmeno.carmanager.common.utils.NumberUtils;
import com.zenmeno.carmanager.common.utils.TimeUtils;

public class RenewalRecordsAdapter extends BaseQuickAdapter<VehicleOrderRenewalPrice, BaseViewHolder> {
    public RenewalRecordsAdapter() {
        // Starts with no data. The activity supplies the list later through setNewData.
        super(R.layout.renewal_records_item, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleOrderRenewalPrice item) {

        // The time fields are blanked first because rows are reused, so if parsing below throws,
        // the previous item's text does not remain.
        helper.setText(R.id.tvStartTime, "");
        helper.setText(R.id.tvEndTime, "");
        helper.setText(R.id.tvTotalTime, "");
        try {
            helper.setText(R.id.tvStartTime, TimeUtils.getMDHMStringToString(item.getBeginTime()));
            helper.setText(R.id.tvEndTime, TimeUtils.getMDHMStringToString(item.getEndTime()));
            helper.setText(R.id.tvTotalTime, TimeUtils.getTimeDistance(item.getBeginTime(), item.getEndTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        RelativeLayout rlRent = helper.getView(R.id.rlRent);
        LinearLayout.LayoutParams rentParams = (LinearLayout.LayoutParams) rlRent.getLayoutParams();
        // Sets a 1dp top margin, converted to pixels for the current screen.
        rentParams.topMargin = DisplayUtils.dip2px(mContext, 1.0f);
        rlRent.setLayoutParams(rentParams);

        // The duration in days, with hours counted as fractions of a day. For example, days "2"
        // and hours "6" give 2 + 6/24 = 2.25.
        float totalTime = Integer.parseInt(item.getDays()) + (1.0f * Integer.parseInt(item.getHours()) / 24);
        // The daily rate is the order fee divided by the duration. For example, orderFee "450"
        // over 2.25 days gives 200, passed through NumberUtils.format with 2 and followed by the
        // duration.
        helper.setText(R.id.tvTotalDay, NumberUtils.format(1.0f * Float.parseFloat(item.getOrderFee()) / totalTime, 2) +
                "元/天*" + NumberUtils.format(totalTime, 2) + "天");
        // The rent field is disabled so it cannot be edited in a record.
        helper.setText(R.id.tvRent, NumberUtils.format(Float.parseFloat(item.getOrderFee()), 0));
        helper.getView(R.id.tvRent).setEnabled(false);
        helper.getView(R.id.rentLine).setVisibility(View.GONE);
        helper.setText(R.id.tvRentUnit, "元");
        // The remark and fee values are shown as the item returns them, with only a unit appended
        // and no parsing.
        helper.setText(R.id.tvPlatformGuaranteeDaily, item.getBasicRemark());
        helper.setText(R.id.tvPlatformGuarantee, item.getBasicFee() + "元");
        helper.setText(R.id.tvAllGuaranteeDaily, item.getAllRemark());
        helper.setText(R.id.tvAllGuarantee, item.getAllFee() + "元");
        helper.setText(R.id.tvNightFee, item.getNightFee() + "元");
        helper.setText(R.id.tvTotalFee, NumberUtils.format(Float.parseFloat(item.getOrderFeeTotal()), 0));
        helper.setText(R.id.tvValidDepose, item.getViolationDeposit() + "元");
        helper.setText(R.id.tvValidDeposeTime, item.getViolationDepositTime());
        helper.setText(R.id.tvCarDepose, item.getVehicleDeposit() + "元");
        helper.setText(R.id.tvCarDeposeTime, item.getVehicleDepositTime());
    }

}
