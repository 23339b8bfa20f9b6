package com.zenmeno.carmanager.widget;

import android.view.View;

/**
 * The pages of a BannerView: how many, and the view of each (convertView is a view to reuse, or
 * null).
 */
public abstract class BannerAdapter {

    public abstract int getCount();

    public abstract View getView(int position, View convertView);
}
