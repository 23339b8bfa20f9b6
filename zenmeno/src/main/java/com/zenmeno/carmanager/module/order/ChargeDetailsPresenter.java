package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BasePresenter;

/**
 * Holds the view that was given at construction, for getDetail to report to.
 */
public class ChargeDetailsPresenter extends BasePresenter<ChargeDetailsContract.View> implements ChargeDetailsContract.Presenter {

    public ChargeDetailsPresenter(ChargeDetailsContract.View view) {
        super(view);
    }

    @Override
    public void getDetail(String orderNo) {

    }
}
