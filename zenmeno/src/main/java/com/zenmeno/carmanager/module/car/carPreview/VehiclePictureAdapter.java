/*
 * A pager adapter over a fixed list of ImageViews. When a page is created, Glide loads into its
 * view the picture path of the image bean at the same index.
 */
package com.zenmeno.carmanager.module.car.carPreview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.module.car.CarInfoData;

import java.util.List;

public class VehiclePictureAdapter extends PagerAdapter {
    private List<ImageView> data;
    private List<CarInfoData.CarIMGBean> carIMGBeanList;
    private Context context;

    public VehiclePictureAdapter(List<ImageView> data, List<CarInfoData.CarIMGBean> carIMGBean, Context c){
        this.data = data;
        this.carIMGBeanList = carIMGBean;
        this.context = c;
    }

    /**
     * Replaces only the picture list. The page count still comes from the image views, so the new
     * list needs at least as many entries as there are views.
     */
    public void setNewData(List<CarInfoData.CarIMGBean> list){
        this.carIMGBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty view list gives zero pages.
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = position % data.size();
        ImageView img = data.get(position);
        // the page view may still be attached to a previous parent
        ViewGroup parent = (ViewGroup) img.getParent();
        if (parent != null) {
            parent.removeView(img);
        }
        // The load runs each time a page is instantiated, so a page that is shown again loads its
        // path again.
        Glide.with(context).load(carIMGBeanList.get(position).getPicPath()).into(img);
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // page views are reused, so nothing is removed here
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }
}
