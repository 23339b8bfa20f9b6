/*
 * Shows a vehicle's registration details as label and value rows. Each value comes from the list,
 * and each label is chosen from the row's adapter position.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;

import java.util.List;

public class VehicleInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The list must be ordered as plate number, frame number, engine number, owner, use type,
     * registration date, expiry date, colour to line up with the labels.
     */
    public VehicleInfoAdapter(List<String> list) {
        super(R.layout.layout_info_item2,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String str = "";
        // Any position outside 0–7 matches no case and keeps the empty label, so the row shows
        // only its value.
        switch (helper.getAdapterPosition()){
            case 0:
                str ="车牌号";
                break;
            case 1:
                str = "车架号";
                break;
            case 2:
                str ="发动机号";
                break;
            case 3:
                str ="所有人";
                break;
            case 4:
                str ="使用性质";
                break;
            case 5:
                str = "注册日期";
                break;
            case 6:
                str ="到期日期";
                break;
            case 7:
                str ="颜色";
                break;
        }
        helper.setText(R.id.tv_name,str);
        helper.setText(R.id.tv_option,item);
    }
}
