/*
 * Activity that only runs the base class's creation and leaves the failure callback it must
 * implement empty.
 */
package com.zenmeno.carmanager.module.order;

import android.os.Bundle;

import com.zenmeno.carmanager.common.base.BaseActivity;

public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFailure(String url, int statusCode, String loggingMessage) {

    }
}
