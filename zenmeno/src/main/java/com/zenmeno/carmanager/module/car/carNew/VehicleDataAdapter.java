/*
 * Renders one labelled row per string and picks the label by the row's adapter position, not from
 * the item. The list must therefore be built in a fixed order: brand, model, year, displacement,
 * gear box, power type, seats, doors, fuel, hybrid, import and convertible. Coded values are
 * turned into display text, and unknown codes show as blank.
 */
package com.zenmeno.carmanager.module.car.carNew;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;

import java.util.List;

public class VehicleDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VehicleDataAdapter(List<String> data) {
        super(R.layout.layout_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String name = "";
        String value = item;
        // Positions 0 to 3 show the string unchanged. A row past position 11 gets no label and
        // keeps its raw value.
        switch (helper.getAdapterPosition()) {
            case 0://车辆品牌
                name = "车辆品牌";
                break;
            case 1://车型
                name = "车型";
                break;
            case 2://年款
                name = "年款";
                break;
            case 3://排量
                name = "排量";
                break;
            case 4://变速箱
                name = "变速箱";
                // Gear box code: "2", for example, becomes 自动挡, and null or any other string
                // becomes blank.
                if ("1".equals(value)) {
                    value = "手动挡";
                } else if ("2".equals(value)) {
                    value = "自动挡";
                } else {
                    value = "";
                }
                break;
            case 5://动力类型

                name = "动力类型";
                // Power type accepts only "1", "3" and "4". Any other code shows as blank.
                if ("1".equals(value)) {
                    value = "燃油";
                } else if ("3".equals(value)) {
                    value = "纯电动";
                } else if ("4".equals(value)) {
                    value = "混动";
                } else {
                    value = "";
                }
                break;
            case 6://座位数
                name = "座位数";
                // TextUtils.isEmpty covers both null and "", and both are shown blank. A value of
                // "5" becomes 5座.
                if (TextUtils.isEmpty(value)) {
                    value = "";
                } else {
                    value += "座";
                }
                break;
            case 7://车门数
                name = "车门数";
                if (TextUtils.isEmpty(value)) {
                    value = "";
                } else {
                    value += "门";
                }
                break;
            case 8://油型
                name = "油型";
                // The fuel codes 1 to 5 match those listed on VehicleData's fuel field. For
                // example, "4" shows as 柴油.
                if ("1".equals(value)) {
                    value = "92(93)号汽油";
                } else if ("2".equals(value)) {
                    value = "95(97)号汽油";
                } else if ("3".equals(value)) {
                    value = "98号汽油";
                } else if ("4".equals(value)) {
                    value = "柴油";
                } else if ("5".equals(value)) {
                    value = "纯电动";
                } else {
                    value = "";
                }
                break;
            case 9://是否混动
                name = "是否混动";
                // Rows 9 to 11 share one yes/no scheme: "1" is 是, "0" is 否, and anything else is
                // blank.
                if ("1".equals(value)) {
                    value = "是";
                } else if ("0".equals(value)) {
                    value = "否";
                } else {
                    value = "";
                }
                break;
            case 10://是否进口
                name = "是否进口";
                if ("1".equals(value)) {
                    value = "是";
                } else if ("0".equals(value)) {
                    value = "否";
                } else {
                    value = "";
                }
                break;
            case 11://是否敞篷
                name = "是否敞篷";
                if ("1".equals(value)) {
                    value = "是";
                } else if ("0".equals(value)) {
                    value = "否";
                } else {
                    value = "";
                }
                break;
        }
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // label or value.
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_option, value);

    }
}
