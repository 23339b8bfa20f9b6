/*
 * Shows a list of model name strings, one text row each, and reports a tap as the row's index. It
 * reuses the item_car_price row layout, the same single text line the company filter list uses.
 * The layout is inflated with the context given at construction, and a null list shows no rows.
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
 * The model column of the brand/model pop-up: the models of the chosen brand.
 */
public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHolder> {
    private Context context;
    private List<String> models;
    private OnItemClickInterface onItemClickInterface;

    public interface OnItemClickInterface {
        void onClick(int idx);
    }

    public ModelAdapter(Context context, List<String> models) {
        this.context = context;
        this.models = models;
    }

    public void setOnItemClickInterface(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_price, parent, false));
    }

    @Override
    public void onBindViewHolder(final ModelViewHolder holder, int position) {
        holder.tvModel.setText(models.get(position));
        // A new listener is set on each bind, so a recycled row never reports the item it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickInterface != null) {
                    // getAdapterPosition is read when the row is tapped, so the index matches the
                    // current list even after rows have moved.
                    onItemClickInterface.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class ModelViewHolder extends RecyclerView.ViewHolder {
        TextView tvModel;

        ModelViewHolder(View itemView) {
            super(itemView);
            tvModel = itemView.findViewById(R.id.tv_car_price);
        }
    }
}
