/*
 * Shows steward users as rows that let only one be selected. getView inflates item_steward_user,
 * caches the row's views in a StewardUserViewHolder kept as the view tag, and shows each phone
 * number with a checkbox that mirrors isSelect. Tapping an unselected row clears every flag, marks
 * that user, informs the StewardUserCheckedListener and redraws the list.
 */
package com.zenmeno.carmanager.module.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

import java.util.List;

public class StewardUserAdapter extends BaseAdapter {

    Context mContext;

    /**
     * The caller's list is kept, not copied, so selection changes also change the caller's
     * StewardUserInfo objects; it must not be null, since getCount calls size() on it.
     */
    List<StewardUserInfo> list;

    public StewardUserAdapter(Context context, List<StewardUserInfo> stewardUserList){
        this.mContext = context;
        this.list = stewardUserList;
    }

    @Override
    public int getCount() {
        return list.size() ;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StewardUserViewHolder viewHolder = null;

        if(convertView == null) {
            viewHolder = new StewardUserViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_steward_user, null);
            viewHolder.flItem = (LinearLayout) convertView.findViewById(R.id.fl_item);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.check_box);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (StewardUserViewHolder) convertView.getTag();
        }
        final StewardUserInfo info = list.get(position);
        viewHolder.phone.setText(info.getStewardMobilePhone());
        viewHolder.checkBox.setChecked(info.isSelect());
        // The checkbox only displays state; making it unclickable lets the row's listener handle
        // every tap.
        viewHolder.checkBox.setClickable(false);
        viewHolder.flItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener fires
                // only when the choice changes.
                if(!info.isSelect()) {
                    for(int t = 0 ; t<list.size(); t++) {
                        StewardUserInfo userInfo = list.get(t);
                        userInfo.setSelect(false);
                    }
                    info.setSelect(true);
                    // setStewardUserCheckedListener must have been called before the first tap,
                    // because this call has no null check.
                    listener.checkedStewardUser(info);
                    // Redrawing updates every checkbox, including the one that was just cleared.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class StewardUserViewHolder {
        LinearLayout flItem;
        TextView phone;
        CheckBox checkBox;
    }

    interface StewardUserCheckedListener {
        void checkedStewardUser(StewardUserInfo stewardUserInfo);
    }

    private StewardUserCheckedListener listener;

    public void setStewardUserCheckedListener(StewardUserCheckedListener listener){
        this.listener = listener;
    }
}
