/*
 * Turns a list of RevenueStreanBean earnings entries into rows showing the type text, an icon, the
 * amount, the time, the order number and the vehicle number. setData replaces the list as a whole
 * and redraws every row. Each holder remembers the position it was last bound to, so its row click
 * can report that position to the listener set through setOnItemClickListener.
 */
package com.zenmeno.carmanager.module.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;

import java.util.List;

public class RevenueStreanAdapter extends RecyclerView.Adapter<RevenueStreanAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null the same as an empty list.
     */
    private List<RevenueStreanBean> mList;

    private OnItemViewClickListener mOnItemClickListener;

    /**
     * Receives the row's bound position and the id of the clicked view, which in this adapter is
     * always R.id.rll_item.
     */
    public interface OnItemViewClickListener {
        void onClick(int position, int id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout params set on the item's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revenue_strean_list, parent, false);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored on every bind because holders are recycled across rows.
        holder.setPosition(position);
        holder.tv_title.setText(mList.get(position).getProfitTypeDesc());
        String remark = mList.get(position).getWaterRemark();
        // Type 1 gets icon_profit, and type 9 gets icon_first_order only when the remark equals
        // the fixed text exactly; everything else, including type 9 with any other remark, gets
        // icon_profit_normal.
        if (1 == mList.get(position).getProfitType()) {
            Glide.with(holder.context).load(R.mipmap.icon_profit).into(holder.imageCircle);
        } else if (9 == mList.get(position).getProfitType()
                && remark != null && TextUtils.equals("邀请有礼首单奖励", remark)) {
            Glide.with(holder.context).load(R.mipmap.icon_first_order).into(holder.imageCircle);
        } else {
            Glide.with(holder.context).load(R.mipmap.icon_profit_normal).into(holder.imageCircle);
        }
        // The amount is shown as received, with a plus prefix and a currency suffix; e.g. 12.5
        // becomes "+ 12.5元".
        holder.tv_money.setText("+ " + mList.get(position).getTotalAmount() + "元");
        holder.tv_time.setText(mList.get(position).getCreateTime());
        holder.tv_order_number.setText(mList.get(position).getOrderNo());
        // Concatenating with an empty string turns the value into text, whatever its type.
        holder.tvVehNo.setText(mList.get(position).getVehNo() + "");
    }

    @Override
    public int getItemCount() {

        if (null == mList || mList.size() <= 0)
            return 0;
        else
            return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private int position;

        TextView tv_title;
        TextView tv_time;
        TextView tv_money;
        TextView tv_order_number;
        RelativeLayout rll_item;
        TextView tvVehNo;
        ImageView imageCircle;
        private Context context;

        public ViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
            // The listener is attached once per holder and reads mOnItemClickListener only at
            // click time, so a listener set after rows exist still receives clicks.
            rll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position, R.id.rll_item);
                    }
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Stores the caller's list reference as given and redraws every row; later changes the caller
     * makes to that list appear only after another notify.
     */
    public void setData(List<RevenueStreanBean> list, int page) {
        mList = list;
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
