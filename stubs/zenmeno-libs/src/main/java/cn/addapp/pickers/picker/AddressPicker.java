/* Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: only the members this app calls. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

/**
 * Picks a province (list android:id/text1) and one of its cities (list android:id/text2); 确定 reports
 * both. The entities here carry no counties, so the county column never shows and the county
 * reported is null.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private OnLinkageListener onLinkageListener;
    private Column provinceColumn;
    private Column cityColumn;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /**
     * The argument is ignored in this stub, which never builds a county column; in the library,
     * false shows a county column.
     */
    public void setHideCounty(boolean hideCounty) {
    }

    /** Preselects the province and the city with these names, where they exist. */
    public void setSelectedItem(String province, String city) {
        for (int i = 0; i < provinces.size(); i++) {
            if (province != null && province.equals(provinces.get(i).getAreaName())) {
                provinceIndex = i;
                cityIndex = 0;
                List<City> cities = provinces.get(i).getCities();
                for (int k = 0; k < cities.size(); k++) {
                    if (city != null && city.equals(cities.get(k).getAreaName())) {
                        cityIndex = k;
                    }
                }
            }
        }
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.onLinkageListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        provinceColumn = new Column(android.R.id.text1, new Runnable() {
            @Override
            public void run() {
                cityColumn.setLabels(cityNames(provinceColumn.selected), 0);
            }
        });
        cityColumn = new Column(android.R.id.text2, null);
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getAreaName());
        }
        provinceColumn.setLabels(names, provinceIndex);
        cityColumn.setLabels(cityNames(provinceIndex), cityIndex);
        layout.addView(provinceColumn.list, provinceColumn.params(0));
        layout.addView(cityColumn.list, cityColumn.params(0));
        return layout;
    }

    private List<String> cityNames(int province) {
        List<String> names = new ArrayList<>();
        if (province < provinces.size()) {
            for (City c : provinces.get(province).getCities()) {
                names.add(c.getAreaName());
            }
        }
        return names;
    }

    @Override
    protected void onSubmit() {
        if (onLinkageListener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(provinceColumn.selected);
        List<City> cities = province.getCities();
        City city = cities.isEmpty() ? null : cities.get(cityColumn.selected);
        onLinkageListener.onAddressPicked(province, city, null);
    }
}
