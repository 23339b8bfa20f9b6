/*
 * Shows CompanyInfo entries as text rows, each with the company's steward name, and reports taps
 * through an optional listener. Each holder attaches its click listener once, when it is created.
 * Because the listener field is read only at click time, setOnItemClickListener works whether it
 * is called before or after rows exist.
 */
package com.zenmeno.carmanager.module.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.data.bean.CompanyInfo;

import java.util.List;

public class ComAdapter extends RecyclerView.Adapter<ComAdapter.PViewHolder> {
    Context mContext;
    List<CompanyInfo> list;

    public ComAdapter(Context context, List<CompanyInfo> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root view gets no layout params from the
        // RecyclerView.
        View v = View.inflate(mContext, R.layout.item_pop_tasktype, null);
        PViewHolder holder = new PViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PViewHolder holder, int position) {
        // Uses the row's position to read the company from the list and show its steward name.
        holder.type.setText(list.get(position).getStewardComName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PViewHolder extends RecyclerView.ViewHolder {
        TextView type;

        public PViewHolder(View view) {
            super(view);
            type = (TextView) itemView.findViewById(R.id.tv_type);
            // The listener is set once here, not in onBindViewHolder, so recycled rows do not get
            // a new listener on every bind.
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens, so it gives the row's
                    // current position.
                    if (listener != null)
                        listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; until then, clicks do nothing.
     */
    OnItemViewClickListener listener;

    public void setOnItemClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewClickListener {
        void onItemClick(View view, int position);
    }
}
