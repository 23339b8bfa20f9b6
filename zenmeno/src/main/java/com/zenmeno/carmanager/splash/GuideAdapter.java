package com.zenmeno.carmanager.splash;

import android.widget.ImageView;

import com.zenmeno.carmanager.module.home.BannerAdapter;

import java.util.List;

/**
 * The guide pages: the home banner's pager adapter over a list of image views.
 */
public class GuideAdapter extends BannerAdapter {

    public GuideAdapter(List<ImageView> list) {
        super(list);
    }
}
