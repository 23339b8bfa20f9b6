/*
 * Shows flaw points in a RecyclerView, one item per entry of a FlawPont array. An item always
 * shows the point name. When the point has images, it also shows their count, the selected icon
 * and darker text; otherwise the count is hidden and the plain icon and gray text are used.
 * Tapping an icon passes its position to the PointInterface given to the constructor.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.ResourceUtils;

public class ImgPointAdapter extends RecyclerView.Adapter<ImgPointAdapter.PViewHolder> {

    /**
     * The array is kept as passed, not copied, so edits to its entries appear on the next bind,
     * and its length is the item count.
     */
    FlawPont[] list;
    Context mContext;
    PointInterface mInterface;

    public ImgPointAdapter(FlawPont[] list, Context mContext, PointInterface mInterface) {
        this.list = list;
        this.mContext = mContext;
        this.mInterface = mInterface;
    }

    @Override
    public PViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the layout params of the item's XML root
        // are not resolved against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pickup_carflaw,null);
        return new PViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PViewHolder holder, final int position) {
        FlawPont pont = list[position];
        holder.tvFlawName.setText(pont.getPointName());
        // For example, a point with 3 images shows "3", while one with 0 hides the count view.
        // Each branch sets the count visibility, icon and text color, so a recycled holder keeps
        // none of the previous item's look.
        if(pont.getImgsCount() > 0){
            holder.tvCount.setText(""+pont.getImgsCount());
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.ivFlawIcon.setImageDrawable(pont.getIconSelected(mContext));
            holder.tvFlawName.setTextColor(ResourceUtils.getColor(R.color.text_dark_gray));
        }else{
            holder.tvCount.setVisibility(View.GONE);
            holder.ivFlawIcon.setImageDrawable(pont.getIcon());
            holder.tvFlawName.setTextColor(ResourceUtils.getColor(R.color.text_gray));
        }
        holder.ivFlawIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInterface.onPointClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    interface PointInterface{
        void onPointClick(int position);
    }

    class PViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_flawIcon)
        ImageView ivFlawIcon;
        @BindView(R.id.tv_flawName)
        TextView tvFlawName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        PViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
