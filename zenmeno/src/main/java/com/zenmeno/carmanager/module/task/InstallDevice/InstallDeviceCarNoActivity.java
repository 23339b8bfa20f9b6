/*
 * Checks a plate number before moving on to InstallDeviceStep2Activity: the user retypes the car's
 * plate, and it must match the carNumber extra. A watcher enables the next button and shows the
 * clear icon while the field holds non-blank text. onViewClicked serves both the next button and
 * the clear icon. It compares the plates and forwards the extras that onCreate read from the
 * incoming intent.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.ResourceUtils;

import java.util.Locale;

public class InstallDeviceCarNoActivity extends BaseActivity {
    TextView title;
    EditText editCarNo;
    Button buttonNext;
    ImageView ivDelete;
    RelativeLayout rlInput;
    /**
     * These extras are copied from the incoming intent in onCreate and passed on unchanged to the
     * next screen.
     */
    private String carNumber;
    private String missionStatus;
    private String missionEndTime;
    int gpsCount;
    int goloCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_car_no_layout);
        ButterKnife.bind(this);
        mTitleBar.setTitle(R.string.bind_devices);
        mTitleBar.setVisibility(View.VISIBLE);
        // The button starts unclickable, and only the watcher below turns it on.
        buttonNext.setClickable(false);
        editCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces counts as empty and keeps
                // the button disabled.
                if (editCarNo.getText().toString().trim().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                    buttonNext.setClickable(true);

                    buttonNext.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.prim_fill_button));

                } else {
                    ivDelete.setVisibility(View.GONE);
                    buttonNext.setClickable(false);

                    buttonNext.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
                }

            }
        });
        carNumber = getIntent().getStringExtra("carNumber");
        missionStatus = getIntent().getStringExtra("missionStatus");
        missionEndTime = getIntent().getStringExtra("missionEndTime");
                // A missing count extra defaults to 0.
                gpsCount=getIntent().getIntExtra("gpsCount",0);
        goloCount=getIntent().getIntExtra("goloCount",0);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.button_next:
                // Only the input is trimmed, and both sides are upper-cased with Locale.US. For
                // example, input " ab123 " and carNumber "Ab123" both become "AB123" and match.
                String carNo=editCarNo.getText().toString().trim().toUpperCase(Locale.US);
                // An empty or missing carNumber never matches, so the user gets the alert whatever
                // is typed.
                if (!TextUtils.isEmpty(carNumber) && TextUtils.equals(carNumber.toUpperCase(Locale.US),carNo )){
                    Intent intent=new Intent();
                    intent.setClass(InstallDeviceCarNoActivity.this,InstallDeviceStep2Activity.class);
                    intent.putExtra("carNumber",carNumber);
                    intent.putExtra("missionStatus", missionStatus);
                    intent.putExtra("missionEndTime",missionEndTime);
                    intent.putExtra("goloCount",goloCount);
                    intent.putExtra("gpsCount",gpsCount);
                    startActivity(intent);
                    // finish removes this screen, so pressing back on the next screen does not
                    // return here.
                    finish();
                }else {
                    alert("请输入正确的车牌号");
                }
                break;
            case R.id.iv_delete:
                // Clearing the text also fires the watcher, which hides the icon and makes the
                // button unclickable.
                editCarNo.setText("");
                ivDelete.setVisibility(View.GONE);

                buttonNext.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String title, int code, String msg) {


    }
}
