/*
 * RecyclerView adapter that lists car labels, each with a name and a lowest daily price, and
 * allows a single selection. Each bind styles the row as selected or not from the label's own
 * flag, and sets a click listener. A click clears the flag on every label, sets it on the clicked
 * one, redraws all rows and then reports the position to the optional callback. The adapter shares
 * its list with the caller, so selection changes are visible in the caller's labels.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;

import java.util.List;

import javax.annotation.Nonnull;

public class SelectLabelAdapter extends RecyclerView.Adapter<SelectLabelAdapter.LViewHolder> {

  /**
   * Used directly, not copied; selection flags are written into these objects.
   */
  List<LabelBean.Label> list;
  Context context;
  /**
   * Colors are resolved once in the constructor instead of on every bind.
   */
  int blue;
  int gray;
  int black;
  OnClickInterface mInterface;

  public SelectLabelAdapter(Context context, List<LabelBean.Label> list,OnClickInterface onClickInterface) {
    this.list = list;
    this.context = context;
    this.mInterface = onClickInterface;
    blue = ContextCompat.getColor(context, R.color.prim_blue);
    black = ContextCompat.getColor(context, R.color.text_black);
    gray = ContextCompat.getColor(context, R.color.text_gray);
  }

  @Override
  public LViewHolder onCreateViewHolder(@Nonnull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_selectcar_label, parent, false);
    return new LViewHolder(view);
  }

  @Override
  public void onBindViewHolder(LViewHolder holder, int position) {
    // The click listener below captures this value, so a click reports the position the row had at
    // its last bind.
    int adapterPosition = position;
    holder.name.setText(list.get(adapterPosition).getName());

    // An empty or null price shows 暂无车辆 ("no vehicles"); otherwise the price gets 元起 ("from …
    // yuan"), so "199" shows as 199元起.
    if (TextUtils.isEmpty(list.get(adapterPosition).getLowestDayRent())){
      holder.price.setText("暂无车辆");
    }else {
      holder.price.setText(list.get(adapterPosition).getLowestDayRent() + "元起");
    }


    // Selected rows get a white background, a visible v1 marker and blue text; the rest lose the
    // background, hide v1 and use gray and black text.
    if (list.get(adapterPosition).isSelected()) {
      holder.root.setBackgroundColor(Color.WHITE);
      holder.v1.setVisibility(View.VISIBLE);
      holder.price.setTextColor(blue);
      holder.name.setTextColor(blue);
    } else {
      holder.root.setBackground(null);
      holder.v1.setVisibility(View.GONE);
      holder.price.setTextColor(gray);
      holder.name.setTextColor(black);
    }

    holder.root.setOnClickListener(new View.OnClickListener(){

      @Override
      public void onClick(View view) {
        // Clearing every flag before setting one keeps at most one label selected.
        for (LabelBean.Label label:list){
          label.setSelected(false);
        }
        list.get(adapterPosition).setSelected(true);
        // A full refresh is needed because the previously selected row, wherever it is, must be
        // redrawn as unselected.
        notifyDataSetChanged();
        // The callback is optional; without it, clicks only change the selection.
        if (mInterface != null){
          mInterface.onClick(adapterPosition);
        }
      }
    });


  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  /**
   * The four fields are filled by ButterKnife.bind through the generated LViewHolder binding
   * class.
   */
  class LViewHolder extends RecyclerView.ViewHolder {

    View v1;

    TextView name;

    TextView price;

    ConstraintLayout root;

    public LViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  /**
   * Receives the position of the label just selected, after the rows have been refreshed.
   */
  interface OnClickInterface{
    void onClick(int position);
  }
}
