/*
 * Screen for binding a golo device, where the user enters a serial number and an activation code.
 * The bind button turns active only when the serial number has 12 characters, spaces ignored, and
 * the code has at least one. Text watchers keep the ISSNSET and ISCODESET flags, the button's
 * background and its clickability in step with the input. onViewClicked handles the bind button
 * and two clear controls, and sends both values with IDs from GlobalTemp to
 * InstallDevicePresenter.bindDevice. The presenter answers with bindSuccess, which opens
 * DeviceSuccessActivity, or bindFailed, which shows a toast.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.data.bean.TaskDetailDesBean;

public class InstallDeviceActivity extends BaseActivity<InstallDevicePresenter> implements InstallDeviceContract.View {

    TextView title1;
    TextView title2;
    Button buttonBind;
    EditText etSnCode;
    EditText etActivationCode;
    ImageView ivDelete1;
    ImageView ivDelete2;
    LinearLayout llDelete1;
    LinearLayout llDelete2;

    /**
     * ISSNSET is true while the spaceless serial number is exactly 12 characters, and ISCODESET
     * while the code is non-empty; each watcher checks the other flag, so the button is enabled
     * only when both hold.
     */
    private boolean ISSNSET = false;
    private boolean ISCODESET = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_layout);
        mTitleBar.setTitle(R.string.bind_golo_device);
        mTitleBar.setVisibility(View.VISIBLE);
        // This must run after setContentView so the views exist to be bound, and before initView,
        // which uses these fields at once.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        buttonBind.setClickable(false);

        NumSpaceTextWatcher numSpaceTextWatcher1 = new NumSpaceTextWatcher(etSnCode, 4, 14, llDelete1);
        etSnCode.addTextChangedListener(numSpaceTextWatcher1);

        etSnCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads the whole field rather than s and removes spaces, so "1234
                // 5678 9012" counts as 12 characters and passes.
                String str = etSnCode.getText().toString().replaceAll(" ", "");

                // This watcher only shows the clear control; hiding it happens in the ll_delete1
                // branch of onViewClicked.
                if (str.length() > 0) {
                    llDelete1.setVisibility(View.VISIBLE);
                }
                // Any other length, such as 11 or 13, clears ISSNSET and disables the button
                // whatever the activation code holds.
                if (str.length() == 12) {
                        ISSNSET = true;
                        if (ISCODESET) {
                            buttonBind.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.prim_fill_button));
                            buttonBind.setClickable(true);
                        }


                } else {
                    ISSNSET = false;
                    buttonBind.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
                    buttonBind.setClickable(false);
                }
            }
        });
        etActivationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the serial watcher, this one also hides its clear control when the field
                // becomes empty.
                String str = etActivationCode.getText().toString().replaceAll(" ", "");
                if (str.length() > 0) {
                    llDelete2.setVisibility(View.VISIBLE);
                } else {
                    llDelete2.setVisibility(View.INVISIBLE);
                }
                if (str.length() > 0) {
                    ISCODESET = true;
                    if (ISSNSET) {
                        buttonBind.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.prim_fill_button));
                        buttonBind.setClickable(true);
                    }


                } else {
                    ISCODESET = false;
                    buttonBind.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
                    buttonBind.setClickable(false);

                }
            }
        });

    }

    /**
     * Both values are read with spaces removed before the switch: str holds the serial number and
     * snCode holds the activation code, passed as bindDevice's deviceId and confirmCode.
     */
    public void onViewClicked(View view) {
        String str = etSnCode.getText().toString().replaceAll(" ", "");
        String snCode = etActivationCode.getText().toString().replaceAll(" ", "");
        switch (view.getId()) {
            case R.id.button_bind:
                // The flags are checked again because the clear branches below reset them without
                // changing the button's clickability. The progress dialog shown here is dismissed
                // in bindSuccess or bindFailed.
                if (ISCODESET && ISSNSET) {
                    mPresenter.bindDevice(str, snCode, GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL, GlobalTemp.current_stewardMission_goloVehId);
                    showProgressDialog("加载中");
                }
                break;
            case R.id.ll_delete1:
                // Setting empty text also fires the serial watchers, which already clear ISSNSET
                // and disable the button before the lines below run.
                etSnCode.setText("");
                ISSNSET = false;
                llDelete1.setVisibility(View.INVISIBLE);
                buttonBind.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
                break;
            case R.id.ll_delete2:
                etActivationCode.setText("");
                ISCODESET = false;
                llDelete2.setVisibility(View.INVISIBLE);
                buttonBind.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
                break;
            default:
                break;
        }
    }

    @Override
    protected InstallDevicePresenter newPresenter() {
        return new InstallDevicePresenter(this);
    }

    @Override
    public void bindSuccess() {
        dismissProgressDialog();
        Intent intent = new Intent(this, DeviceSuccessActivity.class);
        // The serial number is read again from the field when the callback arrives, with spaces
        // removed.
        intent.putExtra("serialNo", etSnCode.getText().toString().replaceAll(" ", ""));
        startActivity(intent);
    }

    @Override
    public void getDetailSuccess(TaskDetailDesBean response) {

    }

    @Override
    public void bindFailed(String msg) {
        dismissProgressDialog();

        // The toast shows a fixed prefix followed by the message the presenter passed on.
        ToastUtils.showShort("安装失败:" + msg);
    }

    @Override
    public void onFailure(String title, int code, String msg) {

    }

    private void initData() {

    }
}
