/*
 * Feeds a ListView-style widget with company names and reuses each row view through a holder kept
 * in its tag. Row ids are simply positions.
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
 * The steward company names of the company filter pop-up, one text row each.
 */
public class StewardComAdapter extends BaseAdapter {
    private List<String> names;
    private Context mContext;

    public StewardComAdapter(List<String> names, Context context) {
        this.mContext = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        // names must be non-null, since size() is called on it directly.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its TextView looked up once. A recycled row gets its holder
        // back from the tag, so findViewById runs only on first use.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_price, null);
            holder.tv_car_price = (TextView) convertView.findViewById(R.id.tv_car_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call, new or recycled, so a reused row never keeps the old name.
        holder.tv_car_price.setText(names.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_car_price;
    }
}
