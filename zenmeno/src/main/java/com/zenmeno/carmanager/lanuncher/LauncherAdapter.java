/*
 * Supplies the launcher's five pages and their tab titles to a ViewPager. The constructor creates
 * the five fragments once and keeps them in baseFragments. Titles come from TITLE_IDS by the same
 * index, and getCount follows the title array, so both arrays must keep the same length and order.
 * A page is shown when it is instantiated, and when the pager releases it, it is hidden rather
 * than removed.
 */
package com.zenmeno.carmanager.lanuncher;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.module.car.CarsFragment;
import com.zenmeno.carmanager.module.colleague.CarSourceFragment;
import com.zenmeno.carmanager.module.home.HomeFragment;
import com.zenmeno.carmanager.module.mine.MineFragment;
import com.zenmeno.carmanager.module.order.OrderFragment;

public class LauncherAdapter extends FragmentPagerAdapter {
    /**
     * Index i holds the title for baseFragments[i]; for example, position 3 maps to car_source_tab
     * and CarSourceFragment.
     */
    private final int[] TITLE_IDS = {R.string.tab_task, R.string.tab_order, R.string.tab_cars, R.string.car_source_tab, R.string.tab_mine};

    public BaseFragment[] baseFragments;

    private Context context;

    LauncherAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        baseFragments = new BaseFragment[]{
                HomeFragment.newInstance(),
                OrderFragment.newInstance(),
                CarsFragment.newInstance(),
                CarSourceFragment.newInstance(),
                MineFragment.newInstance()
        };
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return baseFragments[0];
            case 1:
                return baseFragments[1];
            case 2:
                return baseFragments[2];
            case 3:
                return baseFragments[3];
            case 4:
                return baseFragments[4];
        }
        // Positions outside 0 to 4 return null; the pager does not request them while getCount is
        // 5.
        return null;
    }

    @Override
    public int getCount() {
        return TITLE_IDS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLE_IDS directly, so a position past 4 throws ArrayIndexOutOfBoundsException.
        return ResourceUtils.getString(context, TITLE_IDS[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the manager already holds for this position, or else the one
        // from getItem; showing it undoes an earlier hide from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragment.getFragmentManager().beginTransaction().show(fragment).commit();
        return fragment;
    }

    // Fragments are hidden rather than destroyed so they keep their state
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the passed object, which is the fragment the pager actually attached. A null
        // manager means it was never added, so there is nothing to hide.
        Fragment fragment = (Fragment) object;
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

}
