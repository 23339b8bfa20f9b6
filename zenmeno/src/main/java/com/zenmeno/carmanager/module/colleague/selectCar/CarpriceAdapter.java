/*
 * Shows a list of price strings in a BaseAdapter. The row whose position equals
 * SelectCarFragment's static selectposeltion is coloured prim_blue, and every other row
 * text_black. updateListView swaps the list and notifies the view so rows re-render. Recycled rows
 * reuse a ViewHolder stored in the view's tag.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

import java.util.List;

/**
 * 适配器
 */

public class CarpriceAdapter extends BaseAdapter {
    /**
     * Replaced, not copied, by updateListView; it must not be null, because getCount calls size on
     * it.
     */
    private List<String> prices;
    private Context mContext;
    
    public CarpriceAdapter (List<String> prices, Context context) {

        this.mContext = context;

        this.prices = prices;

    }


    /**
     * This is also the way to refresh the highlight after selectposeltion changes, since getView
     * reads that static field only when a row is drawn.
     */
    public void updateListView (List<String> prices) {

        this.prices = prices;

        notifyDataSetChanged();

    }


    @Override
    
    public int getCount () {

        return prices.size();

    }


    @Override
    
    public Object getItem (int position) {

        return prices.get(position);
    
    }


    @Override
    
    public long getItemId (int position) {

        // The position serves as the id, so ids follow the current list order and change when
        // updateListView swaps the list.
        return position;
    }


    @Override

    public View getView (int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // New rows inflate the layout and cache the text view in the tag; recycled rows read it
        // back, which avoids a findViewById on every bind.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_price, null);

            holder.tv_car_price = (TextView) convertView.findViewById(R.id.tv_car_price);

            convertView.setTag(holder);

        }
        else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour because a recycled row may still carry the highlight colour
        // from another position.
        if(SelectCarFragment.selectposeltion == position){
            holder.tv_car_price.setTextColor(mContext.getResources().getColor(R.color.prim_blue));
        }else {
            holder.tv_car_price.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        holder.tv_car_price.setText(prices.get(position));

        return convertView;
    }


    static class ViewHolder {

        TextView tv_car_price;
    }

}
