/*
 * Binds each VehicleModelPrice to a row from item_select_price, showing its weekday price in yuan
 * and a checkbox that mirrors isSelect.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;

import java.util.List;

public class SelectPriceAdapter extends BaseQuickAdapter<VehicleModelPrice,BaseViewHolder> {

    public SelectPriceAdapter(List<VehicleModelPrice> data) {
        super(R.layout.item_select_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleModelPrice item) {
        helper.setText(R.id.tv_price, "平日价格：" + item.normalPrice + "元");
        helper.setChecked(R.id.check_box, item.isSelect);
        // Registers the details text as a child view, so taps on it reach the adapter's item-child
        // click listener instead of the row click.
        helper.addOnClickListener(R.id.tv_price_details);
    }
}
