/*
 * List adapter that shows one row per install item. Each row is titled by device type and shows
 * either the item's status text or its device ID, split into groups by StringUtil.insertSpace with
 * 4 as the group argument.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.StringUtil;

import java.util.List;

public class InstallDeviceAdapter extends BaseQuickAdapter<InstallDeviceItem, BaseViewHolder> {
    /**
     * This is the same list given to the superclass, and getItemCount counts it.
     */
    List<InstallDeviceItem> data;

    public InstallDeviceAdapter(int layoutResId, List<InstallDeviceItem> list) {
        super(layoutResId, list);
        this.data = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InstallDeviceItem item) {
        String str;
        // A null item returns early and leaves the recycled row's views as they were.
        if(item ==null) return;
        ((TextView) helper.getView(R.id.tv_detail)).setText(item.getStatus());
        // The arrow shows as in the layout unless the golo branch below hides it.
        helper.getView(R.id.image_right).setVisibility(View.VISIBLE);
        // Type 1 replaces the status with the spaced ID only for one exact status string. Type 2
        // does so for every status except its own pending string, and also hides the arrow. Any
        // other type keeps the status text and sets no title.
        switch (item.getDeviceType()) {
            case 1:
                ((TextView) helper.getView(R.id.title)).setText("安装gps设备");
                if ("已完成".equals(item.getStatus())){
                    String deviceId = item.getDeviceId();
                    str = StringUtil.insertSpace(deviceId,4);
                    ((TextView) helper.getView(R.id.tv_detail)).setText(str);
                }
                break;
            case 2:
                ((TextView) helper.getView(R.id.title)).setText("安装golo设备");
                if ("待完善".equals(item.getStatus())) {
                    helper.getView(R.id.image_right).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_detail)).setText("待完善");
                } else {
                    helper.getView(R.id.image_right).setVisibility(View.GONE);
                    String deviceId = item.getDeviceId();
                    str = StringUtil.insertSpace(deviceId,4);
                    ((TextView) helper.getView(R.id.tv_detail)).setText(str);

                }

                break;
        }

    }
    @Override
    public int getItemCount() {
        // The count comes from the list passed in at construction.
        return data.size();

    }


}
