package com.zenmeno.carmanager.module.colleague;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.module.colleague.selectCar.SelectCarFragment;
import com.zenmeno.carmanager.module.colleague.vehicleSales.VehicleSalesFragment;

/**
 * 车源集合
 */

public class CarSourceAdapter extends FragmentPagerAdapter {
    /**
     * Only one title is listed, so getCount() reports one page and only position 0 is ever shown,
     * though two fragments are built below. getPageTitle() also indexes this array, so a position
     * beyond it throws.
     */
    private final int[]                TITLE_IDS      = new int[]{
            R.string.car_source_tab_two
    };
    private Context                    context;
    private BaseFragment[]             baseFragments;

    public CarSourceAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);

        this.context = context;
        baseFragments = new BaseFragment[]{
                VehicleSalesFragment.newInstance(),
                SelectCarFragment.newInstance()
        };
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return baseFragments[0];
            case 1:
                return baseFragments[1];
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return TITLE_IDS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ResourceUtils.getString(context, TITLE_IDS[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base call reuses a fragment this manager already holds for the position, or else
        // adds the one from getItem(). The show() undoes the hide() done in destroyItem().
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragment.getFragmentManager().beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This hides the page instead of removing it and does not call super, so the fragment and
        // its state stay in the manager. It uses the passed object, which is the fragment the pager
        // actually attached. A fragment that was never added has no manager, hence the null check.
        BaseFragment baseFragment = (BaseFragment) object;
        if (baseFragment.getFragmentManager() != null) {
            baseFragment.getFragmentManager().beginTransaction().hide(baseFragment).commit();
        }
    }
}
