/*
 * Shows a list of BaiduPoiAddrInfo results as rows with name and address, and reports each tap by
 * position to the listener given to the constructor. The first row gets a green icon and, unless
 * formSearchResult is set, a tip label; every later row gets a black icon with the tip hidden. The
 * list is kept by reference, so changes to it show only after the usual RecyclerView notify calls.
 */
package com.zenmeno.carmanager.common.map;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;

import java.util.List;

public class AddressResultAdapter extends RecyclerView.Adapter<AddressResultAdapter.AViewHolder> {

    private Context mContext;
    private List<BaiduPoiAddrInfo> poiItems;
    private AddressResultAdapter.OnClickListener mOnclick;
    /**
     * True when the rows come from a search, which hides the tip on the first row; a change
     * applies on the next bind.
     */
    private boolean  formSearchResult;

    public boolean isFormSearchResult() {
        return formSearchResult;
    }

    public void setFormSearchResult(boolean formSearchResult) {
        this.formSearchResult = formSearchResult;
    }

    public AddressResultAdapter(Context context,List<BaiduPoiAddrInfo> val, OnClickListener onClickListener) {
        this.mContext = context;
        this.poiItems = val;
        this.mOnclick = onClickListener;
    }


    @Override

    public AViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_map_location,parent,false);
        return  new AViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AViewHolder holder, final int position) {
        holder.tvLocDetail.setText(poiItems.get(position).getAddress());
        holder.tvLocTitle.setText(poiItems.get(position).getName());

        // Both branches set the icon and the tip visibility because a recycled holder keeps the
        // state of the row it showed before.
        if (position==0){
            holder.ivIconLoc.setImageResource(R.mipmap.item_locate_green);
            if (formSearchResult){
                holder.tvTipStr.setVisibility(View.GONE);
            }else {
                holder.tvTipStr.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivIconLoc.setImageResource(R.mipmap.item_locate_black);
            holder.tvTipStr.setVisibility(View.GONE);

        }
        // A new click listener is set on each bind and captures that row's position; a null
        // listener makes taps do nothing.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnclick !=null){
                  mOnclick.onClickItem(position);
              }
            }
        });
    }

    @Override
    public int getItemCount() {
        // poiItems must not be null; the count follows the list's current size.
        return poiItems.size();
    }

    class AViewHolder extends RecyclerView.ViewHolder{
        ImageView ivIconLoc;
        TextView tvTipStr;
        TextView tvLocTitle;
        TextView tvLocDetail;
        ConstraintLayout itemRoot;
        /**
         * ButterKnife.bind fills the five view fields from the inflated item_map_location row.
         */
        public AViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    interface OnClickListener{
        void onClickItem(int position);
    }
}
