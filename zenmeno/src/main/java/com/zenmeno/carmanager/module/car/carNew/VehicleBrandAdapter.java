/*
 * Presents the brand list as a flat ExpandableListView with one group per brand and no children.
 * Each row shows the brand name, and the first brand of each initial also gets a letter header.
 * The headers rely on the list already being sorted by sortKey, as VehicleBrandPresenter does.
 * getPositionForSection lets the side bar map a letter to a row.
 */
package com.zenmeno.carmanager.module.car.carNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

import java.util.List;

public class VehicleBrandAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private List<VehicleBrand> data;
    private final Context context;

    public VehicleBrandAdapter(Context context, List<VehicleBrand> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    /**
     * Keeps the passed list itself, not a copy, and then redraws all rows.
     */
    public void update(List<VehicleBrand> prod) {
        this.data = prod;
        notifyDataSetChanged();
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        // A null list displays as an empty list.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (data == null) ? 0 : data.get(groupPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No brand ever has children. This keeps the expand arrow hidden and makes the activity
        // treat each group tap as a selection.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    static class ViewHolder {
        TextView sortKey;
        TextView groupName;
        ImageView groupView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Reads the list directly. It is only reached while getGroupCount is above zero, which
        // means data is non-null.
        VehicleBrand prod = data.get(groupPosition);

        ViewHolder viewHolder;
        // Reuses a recycled row and its cached ViewHolder, which avoids repeating the findViewById
        // lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.brand_item, null);
            viewHolder.sortKey = (TextView) convertView.findViewById(R.id.sort_key);
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            viewHolder.groupView = (ImageView) convertView.findViewById(R.id.groupview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The header shows only when the initial differs from the previous row's. With keys A, A,
        // B it is shown at 0, hidden at 1 and shown at 2.
        if (groupPosition > 0) {
            VehicleBrand pre = (VehicleBrand) getGroup(groupPosition - 1);
            char preCh = pre.getSortKey();
            char currentChar = prod.getSortKey();
            if (preCh == currentChar) {
                viewHolder.sortKey.setVisibility(View.GONE);
            } else {
                viewHolder.sortKey.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.sortKey.setVisibility(View.VISIBLE);
        }

        // Appending "" turns the char into a one-letter string for setText.
        viewHolder.sortKey.setText(prod.getSortKey() + "" );
        viewHolder.groupName.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
        viewHolder.groupName.setText(prod.getVehicleBrandName());

        if (getChildrenCount(groupPosition) != 0) {
            viewHolder.groupView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.groupView.setVisibility(View.GONE);
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Scans linearly for the first brand whose sortKey equals the given char code. Passing 'B'
     * (66) returns the index of the first B brand, and -1 comes back when there is none.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int j = 0; j < getGroupCount(); j++) {
            VehicleBrand prod = data.get(j);
            if (prod.getSortKey() == sectionIndex) {
                return j;
            }
        }
        return -1;
    }
}
