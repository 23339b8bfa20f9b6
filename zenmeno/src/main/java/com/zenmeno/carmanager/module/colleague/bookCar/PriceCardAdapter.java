/*
 * Shows price cards in a RecyclerView, one per PriceBean, building each card's layout in code
 * rather than inflating it. onCreateViewHolder makes a fixed-size vertical card with a price text
 * above a name text and tags each text so the holder can find it. onBindViewHolder fills both
 * texts and colors the first price differently from the rest. PriceCardDecoration adds the gap
 * after each card.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.ScreenUtils;

import java.util.List;

public class PriceCardAdapter extends RecyclerView.Adapter<PriceCardAdapter.PViewHolder> {

    /**
     * The caller's list is kept as it is. getItemCount reads its size, so the list must not be
     * null, and changes to it need a RecyclerView notify call before they show.
     */
    private List<PriceBean> list;
    private Activity context;

    public PriceCardAdapter(List<PriceBean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public PViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Width and height both come from ScreenUtils.trans with 75, so each card is square.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.trans(context,75),ScreenUtils.trans(context,75)));

        TextView name = new TextView(context);
        // The tags are the only link to PViewHolder's findViewWithTag lookups. Renaming one here
        // without the other leaves that holder field null.
        name.setTag("name");
        name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        name.setGravity(Gravity.CENTER);
        name.setTextColor(context.getResources().getColor(R.color.text_black));
        name.setTextSize(12);
        LinearLayout.LayoutParams nameParam = (LinearLayout.LayoutParams) name.getLayoutParams();
        nameParam.setMargins(0,ScreenUtils.trans(context,5),0,0);
        name.setLayoutParams(nameParam);

        TextView numb = new TextView(context);
        numb.setTag("price");
        numb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        numb.setGravity(Gravity.CENTER);
        // This blue is always replaced, because onBindViewHolder sets the price color for every
        // position.
        numb.setTextColor(context.getResources().getColor(R.color.prim_blue));
        numb.setTextSize(14);
        LinearLayout.LayoutParams numbParam = (LinearLayout.LayoutParams) numb.getLayoutParams();
        numbParam.setMargins(0,ScreenUtils.trans(context,15),0,0);
        numb.setLayoutParams(numbParam);

        // The price is added first, so it sits above the name.
        linearLayout.addView(numb);
        linearLayout.addView(name);

        linearLayout.setElevation(1);

        linearLayout.setBackground(context.getResources().getDrawable(R.drawable.square_white));
        return new PViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull PViewHolder holder, int position) {
        // Both branches are needed because holders are recycled. Without the else branch, a card
        // first bound at position 0 would keep its red color when reused for another position.
        if(position==0){
            holder.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.red));
        }else {
            holder.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.text_black));
        }
        holder.tvName.setText(list.get(position).getName());
        holder.tvPrice.setText(list.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvPrice;

        PViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewWithTag("name");
            tvPrice = (TextView) itemView.findViewWithTag("price");
        }
    }

    public static class PriceCardDecoration extends  RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets 30 pixels on its right, including the last one, and none on the
            // other sides.
            outRect.set(0,0,30,0);
        }
    }

}
