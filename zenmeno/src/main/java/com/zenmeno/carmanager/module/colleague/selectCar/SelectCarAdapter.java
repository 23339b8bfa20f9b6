/*
 * Lists cars in a RecyclerView, one row per SelectCarBean, and nests in each row a second list of
 * the stewards offering that car. onBindViewHolder fills the row's text and image, then builds a
 * new SelectStewardAdapter for that row. The nested adapter receives the shared click interface
 * and the row's adapter position, so steward clicks can be tied to their car.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;

import java.util.List;

public class SelectCarAdapter extends RecyclerView.Adapter<SelectCarAdapter.SViewHolder>{
    Context context;
    List<SelectCarBean> list;
    /**
     * Passed unchanged to every nested steward adapter, making it the single callback for steward
     * clicks in any row.
     */
    SelectStewardAdapter.OnClickInterface selectStewardInterface;

    public SelectCarAdapter(Context context, List<SelectCarBean> list, SelectStewardAdapter.OnClickInterface selectStewardInterface) {
        this.context = context;
        this.list = list;
        this.selectStewardInterface = selectStewardInterface;
    }

    @Override
    public SViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectcar,parent,false);
        return new SViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SViewHolder holder, int position) {
        SelectCarBean selectCarBean = list.get(position);
        // Brand and model are joined with no separator, and a null part prints as "null".
        holder.tvBrand.setText(selectCarBean.getVehicleBrand() + selectCarBean.getVehicleModel());
        // For example, gearbox code "2", 5 seats and displacement "1.6L" give "自动挡 • 5座 • 1.6L".
        holder.tvGear.setText(selectCarBean.getVehicleGearboxModelStr() + " • " +
                selectCarBean.getVehicleSeatNum() + "座"+ " • " +
        selectCarBean.getCarDisplacement());
        Glide.with(context).load(selectCarBean.getPicPath()).into(holder.img);
        // A new layout manager and adapter are made on every bind, so a recycled row never keeps
        // the previous car's stewards.
        holder.rvStewards.setLayoutManager(new LinearLayoutManager(context));
        // The car's index comes from holder.getAdapterPosition(), which reads -1 (NO_POSITION)
        // while adapter changes are pending.
        SelectStewardAdapter selectStewardAdapter = new SelectStewardAdapter(context,selectCarBean.getStewardVehList(), selectStewardInterface,holder.getAdapterPosition());
        holder.rvStewards.setAdapter(selectStewardAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. ButterKnife.bind fills the
     * annotated fields through the matching _ViewBinding class.
     */
    class SViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @BindView(R.id.tv_gear)
        TextView tvGear;
        @BindView(R.id.rv_stewards)
        RecyclerView rvStewards;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
