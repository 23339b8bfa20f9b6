/*
 * Shows plate-region choices in an expandable list and returns the chosen plate as the activity
 * result. onCreate binds the views, wires the side letter bar and child clicks, and then asks
 * VehicleLogic to load the data while a progress dialog is shown. VehicleLogic answers through
 * loadSuccess or loadFail, and both switch to the UI thread before touching any view. The adapter
 * shows one group per region from the sorted CarPlate list, with that region's plates as children.
 * Touching a letter on the side bar scrolls to the first group whose sortKey matches it.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.widget.SideBar;

import java.util.List;

/**
 * 车牌选择
 */
public class CarPlateActivity extends BaseActivity implements VehicleLogic.LoadDataInterface {

    /**
     * Filled by ButterKnife.bind in initUI and null until then.
     */
    ExpandableListView expandlistview;
    TextView dialog;
    SideBar sidrbar;

    /**
     * The adapter receives this same list reference.
     */
    List<CarPlate> carPlates;
    private CarPlateAdapter myAdapter;
    private VehicleLogic vehicleLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    void initUI() {
        setContentView(R.layout.activity_car_brand);
        ButterKnife.bind(this);
        mTitleBar.setTitle("车牌选择");
        /**
         * 这语句必须放在控件初始化语句的后面，否则报NullPointerException
         */
        sidrbar.setTextView(dialog);
        // Created after binding; this activity is the LoadDataInterface that receives the loaded
        // list.
        vehicleLogic = new VehicleLogic(this);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // The letter's char code is matched against each group's sortKey. A result of -1
                // means no region starts with that letter, and the list stays where it is.
                int index = myAdapter.getPositionForSection(s.charAt(0));
                if (index != -1) {
                    expandlistview.setSelection(index);
                }

            }
        });
        expandlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // Children are plate strings, so the cast is to String; the caller reads the value
                // from the "data" extra.
                intent.putExtra("data", (String) myAdapter.getChild(groupPosition, childPosition));
                // setResult comes before finish so that the caller receives RESULT_OK together
                // with the chosen plate.
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });

    }

    void initData() {
        showProgressDialog("");
        vehicleLogic.getCarPlate(this);
    }

    @Override
    public void loadSuccess(final List<CarPlate> data) {
        // VehicleLogic may call this from its worker thread, so the list and the adapter are
        // touched only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                carPlates = data;
                // The adapter is built only on the first success and holds the list that was
                // passed to it then.
                if (myAdapter == null) {
                    myAdapter = new CarPlateAdapter(carPlates);
                    expandlistview.setAdapter(myAdapter);
                }
                dismissProgressDialog();
            }
        });

    }

    @Override
    public void loadFail() {
        // Called from the loading thread, like loadSuccess.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                toast("加载失败请重试");
            }
        });
    }

    @Override
    public void onFailure(String tag, int code, String msg) {

    }

    /**
     * Stored on each group row through setTag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView sort_key;
        TextView groupName;
        ImageView groupview;
    }

    static class ViewChildHolder {
        TextView childName;
    }

    /**
     * Groups are the CarPlate entries in list order, and each group's children are that entry's
     * plate strings.
     */
    public class CarPlateAdapter extends BaseExpandableListAdapter {
        private List<CarPlate> carPlates;

        public CarPlateAdapter(List<CarPlate> carPlates) {
            this.carPlates = carPlates;

        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions (see getGroupId and getChildId), which stay valid as long as
            // the list keeps its order.
            return true;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // A group with no plates yields null instead of an index error.
            if (getChildrenCount(groupPosition) == 0)
                return null;
            return ((CarPlate) getGroup(groupPosition)).plates.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean arg2, View convertView, ViewGroup parent) {
            ViewChildHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewChildHolder();
                convertView = LayoutInflater.from(CarPlateActivity.this).inflate(R.layout.vehicle_brand_item, null);
                viewHolder.childName = (TextView) convertView.findViewById(R.id.childName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewChildHolder) convertView.getTag();
            }
            String text = (String) getChild(groupPosition, childPosition);
            viewHolder.childName.setText(text);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            CarPlate carPlate = (CarPlate) getGroup(groupPosition);
            // A null group, null plates and an empty plate list all count as zero children.
            if (carPlate != null && carPlate.plates != null && !carPlate.plates.isEmpty()) {
                return carPlate.plates.size();
            }
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // An empty list or an out-of-range position returns null, which getChildrenCount
            // treats as zero children.
            if (carPlates != null && !carPlates.isEmpty() && groupPosition >= 0 && groupPosition < getGroupCount()) {
                return carPlates.get(groupPosition);
            }
            return null;
        }

        @Override
        public int getGroupCount() {
            return carPlates == null ? 0 : carPlates.size();

        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            CarPlate groupValue = (CarPlate) getGroup(groupPosition);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(CarPlateActivity.this).inflate(R.layout.brand_item, null);
                viewHolder.sort_key = (TextView) convertView.findViewById(R.id.sort_key);
                viewHolder.groupName = (TextView) convertView.findViewById(R.id.groupName);
                viewHolder.groupview = (ImageView) convertView.findViewById(R.id.groupview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The letter header shows only on the first group of each initial. Because the list is
            // sorted by sortKey, groups with the same letter sit together. For sortKeys A, B, B
            // the second row shows its header and the third hides it.
            if (groupPosition > 0) {
                CarPlate nextValue = carPlates.get(groupPosition - 1);
                if (groupValue.sortKey == nextValue.sortKey) {
                    viewHolder.sort_key.setVisibility(View.GONE);
                } else {
                    viewHolder.sort_key.setVisibility(View.VISIBLE);
                }

            } else {
                viewHolder.sort_key.setVisibility(View.VISIBLE);
            }

            // Appending an empty string turns the char into a one-letter string.
            viewHolder.sort_key.setText(groupValue.sortKey + "");

            // The open/close icon is hidden for regions that have no plates.
            if (getChildrenCount(groupPosition) > 0) {
                viewHolder.groupview.setVisibility(View.VISIBLE);
            } else {
                viewHolder.groupview.setVisibility(View.GONE);
            }

            // Collapsed rows show the open icon and expanded rows show the close icon.
            if (!isExpanded) {
                viewHolder.groupview.setBackgroundResource(R.mipmap.icon_item_open);
            } else {
                viewHolder.groupview.setBackgroundResource(R.mipmap.icon_item_close);
            }
            viewHolder.groupName.setText(groupValue.area);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * A linear scan that returns the first group with the given sortKey, so a letter jumps to
         * the top of its run; it returns -1 when no group matches.
         */
        public int getPositionForSection(int sectionIndex) {
            for (int i = 0; i < getGroupCount(); i++) {
                if (carPlates.get(i).sortKey == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

    }
}
