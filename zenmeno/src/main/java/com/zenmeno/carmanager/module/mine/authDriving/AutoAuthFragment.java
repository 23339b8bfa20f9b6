/*
 * Collects a name and a driving-licence number, keeps the auth button's look and clickability in
 * step with whether both fields hold non-blank text, and on a click checks the fields, submits the
 * licence number with the stored steward user id through the presenter, and passes both values to
 * the hosting AuthDrivingActivity. The fragment takes the presenter owned by that activity instead
 * of building one, so it has to be hosted by an AuthDrivingActivity. ButterKnife.bind in
 * onCreateView fills the view fields and routes clicks to onViewClicked, and onDestroyView
 * releases them; initEdit has to run after binding because its watchers read those fields.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.data.PrefserHelper;

public class AutoAuthFragment extends BaseFragment<AuthPresenter> {
    /**
     * These view fields are filled by AutoAuthFragment_ViewBinding and set back to null by its
     * unbind, so they can only be used between onCreateView and onDestroyView.
     */
    EditText editName;
    ImageView ivDeleteName;
    RelativeLayout rlName;
    EditText editLicence;
    ImageView ivDeleteLicence;
    RelativeLayout rlLicence;
    Button bnAuth;
    /**
     * Holds the binding created in onCreateView; onDestroyView unbinds it, and a second unbind on
     * the same object throws IllegalStateException.
     */
    Unbinder unbinder;

    public static AutoAuthFragment newInstance() {
        AutoAuthFragment fragment = new AutoAuthFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_auth_driving_auto, null);
        // Binding has to come before initEdit, which attaches watchers to editName and editLicence
        // and would otherwise find them null.
        unbinder = ButterKnife.bind(this, view);
        initEdit();
        return view;
    }

    @Override
    protected AuthPresenter newPresenter() {
        // Shares the activity's presenter so this fragment and the activity call the same object;
        // before the fragment is added there is no activity, so null is returned, and the cast
        // fails if the host is another activity type.
        if (isAdded()) {
            AuthDrivingActivity activity = (AuthDrivingActivity) getActivity();
            return activity.mPresenter;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields and removes the click listeners; the text watchers added in
        // initEdit stay attached to the views.
        unbinder.unbind();
    }

    /**
     * One handler for the two delete icons and the auth button, chosen by view id; clearing a
     * field through a delete icon also fires that field's watcher, which hides the icon and
     * deactivates the button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_name:
                editName.setText("");
                break;
            case R.id.iv_delete_licence:
                editLicence.setText("");
                break;
            case R.id.bn_auth:
                // checkEdit shows a toast for the first empty field it finds, licence before name,
                // and the click then ends with nothing submitted.
                if (!checkEdit()) {
                    return;
                }
                // Only the licence number and the stored user id go to the presenter; the name is
                // handed to the activity alone, after the commit call has returned.
                presenter.commitAutoAuth(editLicence.getText().toString(), PrefserHelper.getStewardUserId());
                ((AuthDrivingActivity) getActivity()).setStewardName(editName.getText().toString());
                ((AuthDrivingActivity) getActivity()).setLienceNo(editLicence.getText().toString());
                break;
            default:
                break;
        }
    }

    // 设置button状态
    private void switchButton(boolean clickable) {
        // Clickability and background are always changed together, so the button's look shows
        // whether a tap will reach onViewClicked.
        if (clickable) {
            bnAuth.setClickable(true);
            bnAuth.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.prim_fill_button));
        } else {
            bnAuth.setClickable(false);
            bnAuth.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
        }
    }

    //设置edittext监听
    private void initEdit() {
        //设置editText监听
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher rechecks both fields after every edit, so the button turns active
                // only when both trimmed texts are non-blank; for example, a name of "A" with a
                // blank licence keeps it inactive. Input made only of spaces counts as empty and
                // also hides the delete icon.
                if (editName.getText().toString().trim().length() > 0) {
                    //显示删除按钮
                    ivDeleteName.setVisibility(View.VISIBLE);
                    //判断驾驶证号是否也有数据,如果也满足条件,则修改认证button的状态
                    if (editLicence.getText().toString().trim().length() > 0) {
                        switchButton(true);
                    } else {
                        switchButton(false);
                    }
                } else {
                    ivDeleteName.setVisibility(View.GONE);
                    switchButton(false);
                }
            }
        });
        // Same logic as the name watcher with the two fields swapped, so an edit to either field
        // leads to the same button state.
        editLicence.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editLicence.getText().toString().trim().length() > 0) {
                    //显示删除按钮
                    ivDeleteLicence.setVisibility(View.VISIBLE);
                    //判断name是否也有数据,如果也满足条件,则修改认证button的状态
                    if (editName.getText().toString().trim().length() > 0) {
                        switchButton(true);
                    } else {
                        switchButton(false);
                    }
                } else {
                    ivDeleteLicence.setVisibility(View.GONE);
                    switchButton(false);
                }
            }
        });
    }

    /**
     * Checks again at click time because the watchers only set the button's state; it returns
     * false at the first trimmed field that is empty.
     */
    private boolean checkEdit() {
        if (editLicence.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("驾驶证号不能为空");
            return false;
        }
        if (editName.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("姓名不能为空");
            return false;
        }
        return true;
    }
}
