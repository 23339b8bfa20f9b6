/*
 * Shows the outcome of an automatic licence check. newInstance stores isSuccess and failReason in
 * the argument bundle, onCreate reads them back, and initView shows one of two panels. The success
 * panel shows the name and licence number held by AuthDrivingActivity, and the failure panel shows
 * the reason. The buttons use the activity's shared presenter to open manual entry or retry auto
 * entry, or they finish the activity. When its view is destroyed, the fragment reports "1" or "2"
 * to the presenter as the state.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseFragment;

public class AuthResultFragment extends BaseFragment<AuthPresenter> {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.bn_tomanual)
    Button bnTomanual;
    @BindView(R.id.tv_redo)
    TextView tvRedo;
    @BindView(R.id.ll_authdriving_fail)
    ConstraintLayout llAuthdrivingFail;
    @BindView(R.id.tv_licenseNo)
    TextView tvLicenseNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bn_back)
    Button bnBack;
    @BindView(R.id.ll_authdriving_success)
    LinearLayout llAuthdrivingSuccess;
    Unbinder unbinder;
    @BindView(R.id.t0)
    TextView t0;
    private static final String ARG_PARAM1 = "failReason";
    private static final String ARG_PARAM2 = "isSuccess";

    private String failReason;
    private boolean isSuccess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the layout's root layout parameters are not applied from a
        // container.
        View v = inflater.inflate(R.layout.frag_auth_result, null);
        unbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    protected AuthPresenter newPresenter() {
        // Reuses the host activity's presenter so that the fragment and the activity act on one
        // instance. It returns null when not attached.
        if (isAdded()) {
            return ((AuthDrivingActivity) getActivity()).mPresenter;
        }
        return null;
    }

    private void initView() {
        if (isSuccess) {
            llAuthdrivingSuccess.setVisibility(View.VISIBLE);
            llAuthdrivingFail.setVisibility(View.GONE);
            // The host must be AuthDrivingActivity; these casts fail with any other activity.
            tvName.setText(((AuthDrivingActivity) getActivity()).getStewardName());
            tvLicenseNo.setText(((AuthDrivingActivity) getActivity()).getLienceNo());
        } else {
            llAuthdrivingSuccess.setVisibility(View.GONE);
            llAuthdrivingFail.setVisibility(View.VISIBLE);
            tvFailReason.setText(failReason);
        }
    }

    /**
     * Empty public constructor, needed so the framework can recreate the fragment; the state
     * travels in the arguments.
     */
    public AuthResultFragment() {
    }

    public static AuthResultFragment newInstance(boolean isSuccess, String failReason) {
        AuthResultFragment fragment = new AuthResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, failReason);
        args.putBoolean(ARG_PARAM2, isSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isSuccess stays false and failReason stays null, so the failure panel
        // shows with empty text.
        if (getArguments() != null) {
            isSuccess = getArguments().getBoolean(ARG_PARAM2);
            failReason = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds first, then reports the state. For example, a success result leaving the screen
        // sets the activity's drivingState to "1".
        unbinder.unbind();
        if (isSuccess) {
            presenter.setState("1");
        } else {
            presenter.setState("2");
        }
    }


    @OnClick({R.id.bn_tomanual, R.id.tv_redo, R.id.bn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_tomanual:
                // Opens the manual form in place of this fragment through the presenter and the
                // activity's showManualAuth.
                presenter.toManual();
                break;
            case R.id.tv_redo:
                presenter.backToAutoAuth();
                break;
            case R.id.bn_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
