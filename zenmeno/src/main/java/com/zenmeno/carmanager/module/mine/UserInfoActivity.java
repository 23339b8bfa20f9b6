/*
 * Shows the user's detail info. Every onResume opens a progress dialog and asks UserInfoPresenter
 * to fetch the details, and the presenter calls back into initUserInfoSuccess or onFailure, both
 * of which close the dialog. Only success fills the text views, through setView.
 */
package com.zenmeno.carmanager.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements
    UserInfoContract.View {
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_taxation_no)
    TextView tvTaxationNo;
    @BindView(R.id.tv_service_city)
    TextView tvServiceCity;
    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account)
    TextView tvAccount;


    @Override
    protected UserInfoPresenter newPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_layout);
        ButterKnife.bind(this);
        mTitleBar.setTitle("详细资料");


    }

    @Override
    protected void onResume() {
        // Fetching in onResume rather than onCreate reloads the details each time the screen comes
        // back to the front.
        super.onResume();
        showProgressDialog("加载中");
        mPresenter.initUserInfo();
    }

    @Override
    public void onFailure(String requestId, int code, String msg) {
        // A failure only closes the dialog and leaves any text from an earlier load in place.
        dismissProgressDialog();
    }

    @Override
    public void initUserInfoSuccess(UserDetailInfoBean bean) {
        dismissProgressDialog();
        setView(bean);
    }



    /**
     * Each text field falls back to "暂无" only when its value is null, so an empty string is shown
     * as empty. The account type is set only for "1" (Alipay); any other value leaves the view's
     * current text, and tvAccountTitle is never written.
     */
    private void setView(UserDetailInfoBean bean) {
        if (TextUtils.equals("1", bean.getStewardTradeAccountType())) {
            tvAccountType.setText("支付宝");
        }

        if (bean.getStewardComName() != null) {
            tvCompanyName.setText(bean.getStewardComName());
        } else {
            tvCompanyName.setText("暂无");
        }
        if (bean.getStewardComTaxCode() != null) {
            tvTaxationNo.setText(bean.getStewardComTaxCode());
        } else {
            tvTaxationNo.setText("暂无");
        }

        if (bean.getStewardServicerArea() != null) {
            tvServiceCity.setText(bean.getStewardServicerArea());
        } else {
            tvServiceCity.setText("暂无");
        }
        if (bean.getStewardAlipayUserName() != null) {
            tvAccountName.setText(bean.getStewardAlipayUserName());
        } else {
            tvAccountName.setText("暂无");
        }
        if (bean.getStewardAlipayAccount() != null) {
            tvAccount.setText(bean.getStewardAlipayAccount());
        } else {
            tvAccount.setText("暂无");
        }

    }
}
