/*
 * Feeds a list of strings into a RecyclerView, one row per string. Each row's text view reports
 * taps to an optional listener, together with the row's current adapter position. The adapter
 * holds the caller's list rather than a copy, so the caller must notify the adapter after changing
 * it.
 */
package com.zenmeno.carmanager.module.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

import java.util.List;

public class PopTaskTypeAdapter extends RecyclerView.Adapter<PopTaskTypeAdapter.PViewHolder> {
    Context mContext;
    List<String> list;

    public PopTaskTypeAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public PViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row root's layout width and height attributes are not
        // applied.
        View v = View.inflate(mContext, R.layout.item_pop_tasktype, null);
        return new PViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PViewHolder holder, int position) {
        // The position comes straight from RecyclerView and indexes the shared list. It is valid
        // only while the list and the adapter's count agree.
        holder.type.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static inner class, so its click handler reads the adapter's current listener at tap
     * time.
     */
    class PViewHolder extends RecyclerView.ViewHolder {

        TextView type;

        public PViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_type);
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is
                        // being removed. Listeners should check for it before indexing the list.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }


    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    OnItemViewClickListener listener;

    public void setOnItemClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemViewClickListener {
        void onItemClick(View view, int postion);
    }

}
