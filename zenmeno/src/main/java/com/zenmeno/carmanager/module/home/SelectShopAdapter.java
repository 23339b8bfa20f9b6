package com.zenmeno.carmanager.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

import java.util.List;

/**
 * Lists stores with a checkbox mirroring StoreInfo.isSelect. Selection lives in the list items, so
 * whoever changes isSelect must refresh the adapter.
 */
public class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.PViewHolder> {
    Context mContext;
    List<StoreInfo> list;

    public SelectShopAdapter(Context context, List<StoreInfo> list) {
        mContext=context;
        this.list=list;
    }

    @Override
    public PViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the item XML root are not applied.
        View view=View.inflate(mContext,R.layout.item_sleect_shop,null);
        PViewHolder viewHolder = new PViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PViewHolder holder, int position) {
        StoreInfo info = list.get(position);
        holder.tvName.setText(info.shopName);
        // Both branches set the checkbox, so a recycled view never keeps the previous row's
        // checked state.
        if(info.isSelect){
            holder.check_box.setChecked(true);
        }else {
            holder.check_box.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout clItem= (RelativeLayout) itemView.findViewById(R.id.cl_item);
        TextView tvName= (TextView) itemView.findViewById(R.id.tv_name);
        CheckBox check_box= (CheckBox) itemView.findViewById(R.id.check_box);
        public PViewHolder(View view) {
            super(view);
            // Taps on the row report getAdapterPosition, read at click time. That reflects moves
            // since the bind, and it is RecyclerView.NO_POSITION (-1) while an update is pending.
            clItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }


    OnItemViewClickListener listener;

    public  void setOnItemClickListener(OnItemViewClickListener listener){
        this.listener=listener;
    }

    public interface OnItemViewClickListener{
        void onItemClick(View v, int position);
    }

}
