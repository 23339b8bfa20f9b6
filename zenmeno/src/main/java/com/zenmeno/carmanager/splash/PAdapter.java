/*
 * Feeds RecyclerView a fixed list of five permission entries, each with a name, a reason text and
 * an icon resource, built once in the constructor. onCreateViewHolder inflates one row layout per
 * holder. onBindViewHolder copies the entry at the given position into that holder's icon and two
 * text views.
 */
package com.zenmeno.carmanager.splash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;

import java.util.ArrayList;
import java.util.List;

public class PAdapter extends RecyclerView.Adapter<PAdapter.PViewHolder> {

    /**
     * List order sets display order, and getItemCount reports the list's size.
     */
    List<PermInfo> list;
    Context context;

    public PAdapter(Context context) {

        list = new ArrayList<>();
        list.add(new PermInfo("定位", "基于当前位置为您匹配车辆", R.mipmap.ic_11));
        list.add(new PermInfo("电话", "用于联系车主或租客", R.mipmap.ic_22));
        list.add(new PermInfo("图片", "用于上传车辆证件照片", R.mipmap.ic_33));
        list.add(new PermInfo("拍照", "用于上传车辆证件照片", R.mipmap.ic_44));
        list.add(new PermInfo("安装APK", "用于应用内版本更新安装", R.mipmap.ic_55));

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(PViewHolder holder, int i) {

        holder.icon.setImageResource(list.get(i).imgRes);
        holder.tvName.setText(list.get(i).name);
        holder.tvContent.setText(list.get(i).des);

    }

    @Override
    public PViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row take its layout params from
        // RecyclerView without being attached, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission, parent, false);
        return new PViewHolder(view);
    }


    public class PViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView tvName;
        View v;
        TextView tvContent;

        public PViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
