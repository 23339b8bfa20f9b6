/*
 * Renders the mixed list of the mine screen, choosing a layout by each MultiItem's type. Type 1 is
 * a menu row with icon and optional badge, type 2 a nested four-column grid of menus, type 4 a
 * title row, and type 3 a layout that convert leaves unfilled. Clicks from rows and grid cells go
 * to one OnMenuClick callback registered through setOnMenuClick. The callback receives the item
 * type, the row's adapter position and the grid cell position.
 */
package com.zenmeno.carmanager.module.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmeno.carmanager.R;

import java.util.List;

public class MineAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {


    private OnMenuClick click;

    public MineAdapter(List<MultiItem> data) {
        super(data);
        // These type numbers are the values convert switches on, each paired with its layout.
        addItemType(1, R.layout.item_mine);
        addItemType(2, R.layout.item_mine_rv);
        addItemType(3, R.layout.item_mine_l);
        addItemType(4, R.layout.item_mine_t);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView imgIcon = helper.getView(R.id.img_icon);
                // Glide shows the launcher icon as a placeholder while item.iconLink loads.
                Glide.with(mContext)
                        .load(item.iconLink)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_foreground))
                        .into(imgIcon);
                helper.setText(R.id.name, item.menuName);
                // A tips shape of "1" shows the text in the red badge; any other shape uses the
                // solid badge. With no tips both badges are hidden. Each branch sets both
                // visibilities, so a recycled view does not keep the previous row's badge.
                if (item.tips != null) {
                    if (item.tips.shape.equals("1")) {
                        helper.setVisible(R.id.tv_red, true);
                        helper.setText(R.id.tv_red, item.tips.text);
                        helper.setVisible(R.id.tv_solid, false);
                    } else {
                        helper.setVisible(R.id.tv_solid, true);
                        helper.setText(R.id.tv_solid, item.tips.text);
                        helper.setVisible(R.id.tv_red, false);
                    }
                } else {
                    helper.setVisible(R.id.tv_red, false);
                    helper.setVisible(R.id.tv_solid, false);
                }


                // The listener is set on every bind and reads the position at click time, so it
                // follows moved rows. It passes 0 as the grid position because a plain row has no
                // inner cell.
                helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (click != null) {
                            click.onMenuClick(1, helper.getAdapterPosition(), 0);
                        }
                    }
                });
                break;
            case 2:
                // A new grid adapter and a four-column layout manager over item.mineMenuList are
                // created on every bind of this row.
                MineMenuAdapter mAdapter = new MineMenuAdapter(R.layout.item_mine_h, item.mineMenuList);
                GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4);
                RecyclerView recyclerView = helper.getView(R.id.rv_menu);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {

                        if (click != null) {
                            // Reports type 2, this row's position in the outer list, and the
                            // tapped cell's position within the grid.
                            click.onMenuClick(2, helper.getAdapterPosition(), position);
                        }

                    }
                });
                break;
            // Type 3 has no case here, so its layout is shown exactly as inflated.
            case 4:
                helper.setText(R.id.tv_tt, item.titleName);
                break;
        }

    }


    public void setOnMenuClick(OnMenuClick click) {
        this.click = click;
    }

    interface OnMenuClick {
        /**
         * The arguments are the item type (1 or 2 from this adapter), the outer row position, and
         * the inner grid position (0 for plain rows).
         */
        void onMenuClick(int itemPostion, int pin, int hPosition);
    }

}
