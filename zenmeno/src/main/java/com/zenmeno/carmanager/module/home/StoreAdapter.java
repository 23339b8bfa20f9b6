package com.zenmeno.carmanager.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

import java.util.List;

/**
 * A one-line list of store names. Taps reach the caller through OnItemViewClickListener.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.PViewHolder>{

    Context mContext;
    List<StoreInfo> list;

    public StoreAdapter(Context context, List<StoreInfo> list) {
        mContext=context;
        this.list=list;
    }


    @Override
    public PViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the item XML root are not applied.
        View view=View.inflate(mContext,R.layout.item_pop_tasktype,null);
         PViewHolder viewHolder = new PViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PViewHolder holder, int position) {
        StoreInfo info = list.get(position);
        holder.type.setText(info.shopName);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class PViewHolder extends  RecyclerView.ViewHolder{
        TextView type;
        public PViewHolder(View view) {
            super(view);
            type = (TextView) itemView.findViewById(R.id.tv_type);
            // Only the text view takes taps. The position is read at click time and can be
            // RecyclerView.NO_POSITION (-1) during a pending update.
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null)
                        listener.onItemClick(view,getAdapterPosition());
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
