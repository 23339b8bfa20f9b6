/*
 * Fills a RecyclerView with one header row, then one row per SystemFile, then one footer row.
 * getItemViewType picks a row type from the position and the content size, and onCreateViewHolder
 * inflates the layout for that type. onBindViewHolder loads images with Glide only for content
 * rows, shifting the position back by one for the header. The constructor keeps a reference to the
 * list, so getItemCount and getItemViewType read its current size on every call.
 */
package com.zenmeno.carmanager.module.colleague.vehicleSales;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.data.bean.SystemFiles;

import java.util.List;

public class VehicleSalesAdapter extends RecyclerView.Adapter {
    private static final int FOOT_COUNT = 1;
    private static final int HEAD_COUNT = 1;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEAD = 0;
    private Activity activity;
    private int screenWidth;
    private List<SystemFiles.SystemFile> systemFiles;

    public int getContentSize() {
        return systemFiles.size();
    }

    public boolean isFoot(int i) {
        // The footer comes right after the last content row. For example, with three files the
        // header is at 0, content at 1 to 3 and the footer at 4.
        return i == getContentSize() + HEAD_COUNT;
    }

    private class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View view) {
            super(view);
        }
    }

    protected class VSViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVehicleSale;

        public VSViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View view) {
            super(view);
        }
    }

    public VehicleSalesAdapter(Activity activity, List<SystemFiles.SystemFile> systemFiles) {
        this.activity = activity;
        this.screenWidth = CommonUtils.getDeviceScreenWidth(activity);
        this.systemFiles = systemFiles;
    }

    @Override
    public int getItemViewType(int i) {
        int contentSize = getContentSize();
        if (i == 0) {
            return 0;
        }
        if (i == contentSize + HEAD_COUNT) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            // The header and the footer use the same layout but get different holder classes.
            return new HeadHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicle_sales_head_or_foot, viewGroup, false));
        }
        if (i == 1) {
            return new VSViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicle_sales, viewGroup, false));
        }
        return new FootHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicle_sales_head_or_foot, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Header and footer positions are skipped, and the instanceof check guards the cast below.
        if (!isHead(i) && !isFoot(i) && (viewHolder instanceof VSViewHolder)) {
            VSViewHolder vsViewHolder = (VSViewHolder) viewHolder;
            // position 0 is the header, so content starts one later
            SystemFiles.SystemFile systemFile = systemFiles.get(i - 1);
            RequestOptions requestOptions = new RequestOptions();
            // fitCenter scales the image to fit inside the ImageView and keeps its aspect ratio.
            requestOptions.fitCenter();
            // Glide.with(activity) ties the image load to the activity's lifecycle.
            Glide.with(activity).load(systemFile.getFileFullPath()).apply(requestOptions).into(vsViewHolder.ivVehicleSale);
        }
    }

    @Override
    public int getItemCount() {
        // The content count plus one header and one footer, so an empty list still gives two rows.
        return systemFiles.size() + 1 + 1;
    }

    public boolean isHead(int i) {
        return i == 0;
    }
}
