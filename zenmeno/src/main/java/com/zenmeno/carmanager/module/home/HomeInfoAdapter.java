package com.zenmeno.carmanager.module.home;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * One row per Bean, taken from either the order counts or the car-info counts. The constructor
 * picks the source once.
 */
public class HomeInfoAdapter extends RecyclerView.Adapter<HomeInfoAdapter.OViewHolder>{

    HomeDataBean data;
    List<Bean> list;
    boolean flag;
    /**
     * flag fixes the source: true uses genOrderBean, false uses genCarInfoBean. It also picks the
     * color scheme in onBindViewHolder for the adapter's whole life.
     */
    public HomeInfoAdapter(HomeDataBean data,boolean flag){
        this.flag=flag;
        if(flag) list=data.genOrderBean();
        else list=data.genCarInfoBean();

    }

    @Override
    public OViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_info,parent,false);
        return new OViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OViewHolder holder,final int position) {

        holder.tvName.setText(list.get(position).name);
        // The count goes through a BigDecimal before bdFormat; a figure the server left out shows as
        // 0. A value the BigDecimal constructor rejects throws here and fails the bind.
        String count = list.get(position).count;
        String countString = String.valueOf(CommonUtils.bdFormat(new BigDecimal(count == null ? "0" : count)));
        holder.tvNumber.setText(countString);
        // Order colors repeat every three positions: 0, 3, 6 share one color; 1, 4, 7 another; 2,
        // 5, 8 a third. Positions past 8 set no text color.
        if(flag){
            switch (position){
                case 0:
                case 3:
                case 6:
                    holder.tvNumber.setTextColor(Color.parseColor("#FCA70F"));
                    break;
                case 1:
                case 4:
                case 7:
                    holder.tvNumber.setTextColor(Color.parseColor("#FE524C"));
                    break;
                case 2:
                case 5:
                case 8:
                    holder.tvNumber.setTextColor(Color.parseColor("#2EB769"));
                    break;
            }

            // Position 4 of the order list is the only cell given a background color.
            if(position==4){
                holder.root.setBackgroundColor(Color.parseColor("#f59a23"));
            }else {
                holder.root.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }else {
            // Car-info colors go by exact position. Positions past 7 set no text color.
            switch (position){
                case 0:
                case 5:
                    holder.tvNumber.setTextColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    holder.tvNumber.setTextColor(Color.parseColor("#FCA70F"));
                    break;
                case 2:
                    holder.tvNumber.setTextColor(Color.parseColor("#2EB769"));
                    break;
                case 3:
                    holder.tvNumber.setTextColor(Color.parseColor("#FE524C"));
                    break;
                case 4:
                case 6:
                case 7:
                    holder.tvNumber.setTextColor(Color.parseColor("#666666"));
                    break;
            }
        }


        // The listener captures the position passed to this bind, so the callback reports the
        // index the row had when it was bound. Nothing fires until a Click is set.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null) click.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    Click click ;

    public void setClick(Click click) {
        this.click = click;
    }

    interface Click{
        void onItemClick(int position);
    }

    class OViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.root)
        ConstraintLayout root;
        public OViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
