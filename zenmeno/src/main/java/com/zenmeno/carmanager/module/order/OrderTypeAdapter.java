/*
 * Shows a row of order-type tabs built from the parallel types and counts arrays. The selected
 * position is drawn in blue with a bar beneath it, and every other tab in black. Tapping a tab
 * stores its position, reports it through OnClickInterface and redraws every row, and setType
 * changes the selection from outside. getItemCount uses types.length, so counts must be at least
 * that long.
 */
package com.zenmeno.carmanager.module.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OViewHolder> {
    private OnClickInterface mInterface;
    /**
     * This is the selected tab position, and it starts at 0, so the first tab is highlighted until
     * a tap or setType changes it.
     */
    private int type;
    private int colorBlue;
    private int colorBlack;
    private String[] counts;
    private String[] types;

    public OrderTypeAdapter(Context context, OnClickInterface onClickInterface, String[] types, String[] counts) {
        this.mInterface = onClickInterface;
        colorBlue = ContextCompat.getColor(context, R.color.prim_blue);
        colorBlack = ContextCompat.getColor(context, R.color.text_black);
        this.counts = counts;
        this.types = types;
    }

    @Override
    public OViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type, null, false);
        return new OViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OViewHolder holder, final int position) {
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterface != null) {
                    // The position is read at click time, not taken from the bound position, so it
                    // stays correct if rows have moved since binding.
                    type = holder.getAdapterPosition();
                    mInterface.onTypeClick(type);
                    // Rebinding every row is what clears the previous tab's highlight, since each
                    // row's color is decided only in onBindViewHolder.
                    notifyDataSetChanged();
                }
            }
        });

        holder.tvName.setText(types[position]);
        if (type == position) {
            holder.tvName.setTextColor(colorBlue);
            holder.viewbar.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(colorBlack);
            holder.viewbar.setVisibility(View.GONE);
        }
        // A count of "0" hides the badge. A count longer than two characters is shown as "99+", so
        // "120" displays "99+" while "45" displays "45".
        if ("0".equals(counts[position])) {
            holder.tvCountNew.setVisibility(View.GONE);
        } else {
            holder.tvCountNew.setVisibility(View.VISIBLE);
            holder.tvCountNew.setText(counts[position].length() > 2 ? "99+" : counts[position]);
        }
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.length;
    }

    class OViewHolder extends RecyclerView.ViewHolder {

        TextView tvCountNew;
        TextView tvName;
        View viewbar;
        RelativeLayout rlItem;

        public OViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four fields through the holder's binding class, so the
            // row layout must contain all four ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickInterface {
        void onTypeClick(int position);
    }
}
