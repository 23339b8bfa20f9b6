/*
 * Binds one car model's list of steward companies. Each row shows the company name, vehicle count,
 * composite score with its label count, and daily rent. Each nested adapter is built with its
 * parent row's index. One OnClickInterface can then serve all models and learn both which model
 * and which company was tapped.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

import java.util.List;

/**
 * The steward companies offering one car model, nested in a row of SelectCarAdapter. A tap reports
 * the model row and the company row.
 */
public class SelectStewardAdapter extends RecyclerView.Adapter<SelectStewardAdapter.StewardViewHolder> {
    private Context context;
    private List<SelectCarBean.StewardData> list;
    private OnClickInterface onClickInterface;
    /**
     * Index of the outer model row, fixed when the adapter is created. If the outer list is
     * reordered, the value stays as given until a new adapter is built.
     */
    private int parentPos;

    public interface OnClickInterface {
        void onClickStewardCom(int pos1, int pos2);
    }

    public SelectStewardAdapter(Context context, List<SelectCarBean.StewardData> list, OnClickInterface onClickInterface, int parentPos) {
        this.context = context;
        this.list = list;
        this.onClickInterface = onClickInterface;
        this.parentPos = parentPos;
    }

    @Override
    public StewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StewardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_steward, parent, false));
    }

    @Override
    public void onBindViewHolder(StewardViewHolder holder, final int position) {
        SelectCarBean.StewardData data = list.get(position);
        holder.tvName.setText(data.getStewardComName());
        // Values are shown as given. A count of 3 reads "3辆", a score of 4.5 with 6 labels reads
        // "综合评分 4.5（6个标签）", and a rent of 200 reads "¥200/天".
        holder.tvCount.setText(data.getVehCount() + "辆");
        holder.tvScore.setText("综合评分 " + data.getCompositeScore() + "（" + data.getLabelCounts() + "个标签）");
        holder.tvRent.setText("¥" + data.getVehDayRent() + "/天");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickInterface != null) {
                    // Reports (parentPos, position), so tapping the third company under the second
                    // model gives (1, 2). The position is the one captured when the row was bound.
                    onClickInterface.onClickStewardCom(parentPos, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class StewardViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCount;
        TextView tvScore;
        TextView tvRent;

        StewardViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_steward_com_name);
            tvCount = itemView.findViewById(R.id.tv_veh_count);
            tvScore = itemView.findViewById(R.id.tv_composite_score);
            tvRent = itemView.findViewById(R.id.tv_veh_day_rent);
        }
    }
}
