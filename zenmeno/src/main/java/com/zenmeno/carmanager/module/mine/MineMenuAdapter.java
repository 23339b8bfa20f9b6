/*
 * Binds each MineMenu cell of a grid row to its view: Glide loads iconLink into the icon, and
 * menuName fills the name text.
 */
package com.zenmeno.carmanager.module.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;

import java.util.List;

/**
 * Cells of a grid row of the mine menu: icon and name.
 */
public class MineMenuAdapter extends BaseQuickAdapter<MineMenu, BaseViewHolder> {

    /**
     * layoutResId is the cell layout, and it must hold img_icon and name so that convert can find
     * them.
     */
    public MineMenuAdapter(int layoutResId, List<MineMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenu item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        // The launcher-foreground placeholder fills the icon while the image loads.
        Glide.with(mContext)
                .load(item.iconLink)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_foreground))
                .into(imgIcon);
        helper.setText(R.id.name, item.menuName);
    }
}
