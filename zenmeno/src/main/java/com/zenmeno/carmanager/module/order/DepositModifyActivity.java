/*
 * Runs one screen that either adds a deduction against a vehicle or violation deposit, or changes
 * the vehicle deposit refund time, as chosen by intent extras. onCreate reads the extras, initView
 * sets labels and image lists for the mode, and initData asks the presenter for the deposit
 * detail. That detail gives the deductible total and the order end time, which serve as the hint
 * and as limits. Text watchers and image uploads set flags in requiredEdit, and isActionableBtn
 * turns the submit button on only when the required flags hold. Submitting sends one of two
 * presenter requests; their success callbacks finish the screen with RESULT_OK.
 */
package com.zenmeno.carmanager.module.order;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.widget.PicturePopupWindow;
import com.zenmeno.carmanager.data.bean.SystemFiles;
import com.zenmeno.carmanager.data.bean.VehicleDepositDetail;
import com.zenmeno.carmanager.module.task.pickupCar.LargeImageActivity;
import com.zenmeno.carmanager.network.dto.DepositDetail;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

public class DepositModifyActivity extends BaseActivity<DepositModifyPresenter> implements DepositModifyContract.View {

    /**
     * Deposit kind. It is sent as a string in both requests and matched against each pay detail's
     * deposit type when summing the deductible amount.
     */
    public static final int DEPOSIT_TYPE_VEHICLE = 1;
    public static final int DEPOSIT_TYPE_VIOLATION = 2;
    public static final String DEPOSIT_TYPE_EXTRA_NAME = "depositType";
    public static final String ORDER_NO_EXTRA_NAME = "orderNo";
    public static final String MODIFY_TYPE_EXTRA_NAME = "modifyType";
    //修改类型:1.添加车辆押金扣款 2.修改车辆押金退款时间 3.添加违章押金扣款
    public static final int MODIFY_TYPE_VEHICLE = 1;
    /**
     * Modify-type values read from MODIFY_TYPE_EXTRA_NAME. Any unknown value falls into the
     * vehicle deduction branch of initView.
     */
    public static final int MODIFY_TYPE_TIME = 2;
    public static final int MODIFY_TYPE_VIOLATION = 3;
    @BindView(R.id.etFirst)
    EditText etFirst;
    @BindView(R.id.etSecond)
    EditText etSecond;
    @BindView(R.id.etThird)
    EditText etThird;
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.groupFirst)
    Group groupFirst;
    @BindView(R.id.rvFirst)
    RecyclerView rvFirst;
    @BindView(R.id.rvSecond)
    RecyclerView rvSecond;
    @BindView(R.id.rvThird)
    RecyclerView rvThird;
    @BindView(R.id.rvForth)
    RecyclerView rvForth;
    @BindView(R.id.tvFirstLabel)
    TextView tvFirstLabel;
    @BindView(R.id.tvSecondLabel)
    TextView tvSecondLabel;
    @BindView(R.id.tvThirdLabel)
    TextView tvThirdLabel;
    @BindView(R.id.groupSecond)
    Group groupSecond;
    @BindView(R.id.tvFirstImageLabel)
    TextView tvFirstImageLabel;
    //押金扣退款类型
    private int depositType;
    /**
     * Index (0–3) of the image list that the next uploaded file is added to. It is set when an add
     * cell is tapped and read in uploadSystemFileSuc after the upload returns.
     */
    private int recyclerViewPosition;
    private int modifyType;
    private PictureProcessingUtil pictureProcessingUtil;
    private DepositImgAdapter depositImgAdapter1;
    private DepositImgAdapter depositImgAdapter2;
    private DepositImgAdapter depositImgAdapter3;
    private DepositImgAdapter depositImgAdapter4;
    private String orderNo;
    /**
     * Sum of paid amounts for depositType, added up in getVehicleDepositDetailSuc. It stays 0
     * until that callback runs, so any positive deduction entered before then exceeds the limit.
     */
    private float payAmounts = 0;
    /**
     * Four lists handed straight to the adapters, so adding or removing here and then notifying
     * refreshes the grid. Index 0 is rvFirst, 1 is rvSecond (Return), 2 is rvThird (Vehicle) and 3
     * is rvForth (Other).
     */
    private final List<String> imageUrlArr = new ArrayList<>();
    private final List<String> imageUrlArrReturn = new ArrayList<>();
    private final List<String> imageUrlArrVehicle = new ArrayList<>();
    private final List<String> imageUrlArrOther = new ArrayList<>();
    /**
     * Required-field flags: 0 for the first field, 1 for the second, 2 for the third, and 3 for
     * whether imageUrlArr is non-empty. In refund-time mode flag 3 is ignored by isActionableBtn.
     */
    private boolean[] requiredEdit = {false, false, false, false};
    /**
     * Holds the date and time picked in refund-time mode. Fields the pickers never set (seconds,
     * milliseconds) keep the values from when the activity was created.
     */
    private Calendar returnTime = Calendar.getInstance();
    //订单计划结束时间
    private String orderZkydycEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_modify);
        Intent intent = getIntent();
        depositType = intent.getIntExtra(DEPOSIT_TYPE_EXTRA_NAME, DEPOSIT_TYPE_VEHICLE);
        orderNo = intent.getStringExtra(ORDER_NO_EXTRA_NAME);
        modifyType = intent.getIntExtra(MODIFY_TYPE_EXTRA_NAME, MODIFY_TYPE_VEHICLE);
        // initView must run first: it creates the adapters and listeners that the detail callback
        // and uploads rely on.
        initView();
        initData();
    }

    private void initView() {
        switch (modifyType) {
            case MODIFY_TYPE_TIME:
                mTitleBar.setTitle("更改车辆押金退款时间");
                // Without focus the keyboard never opens. The field is filled only through the
                // date and time pickers opened from onViewClick.
                etFirst.setFocusable(false);
                tvFirstLabel.setText("*退款时间");
                tvSecondLabel.setText("*更改人姓名");
                tvThirdLabel.setText("*更改原因");
                groupFirst.setVisibility(View.GONE);
                groupSecond.setVisibility(View.GONE);
                break;
            case MODIFY_TYPE_VIOLATION: {
                mTitleBar.setTitle("添加违章押金扣款");
                tvFirstLabel.setText("*扣款押金");
                tvSecondLabel.setText("*扣款人姓名");
                tvThirdLabel.setText("*扣款原因");
                tvFirstImageLabel.setText("*违章记录");
                // Violation mode wires only rvFirst and rvForth. Adapters 2 and 3 stay null, but
                // no listener with index 1 or 2 exists, so recyclerViewPosition can only become 0
                // or 3 here.
                groupFirst.setVisibility(View.GONE);

                depositImgAdapter1 = new DepositImgAdapter(imageUrlArr);
                rvFirst.setAdapter(depositImgAdapter1);
                // One listener serves both item taps and delete taps. Its index selects which of
                // the four lists it works on.
                ItemClickListener itemClickListener1 = new ItemClickListener(0);
                depositImgAdapter1.setOnItemClickListener(itemClickListener1);
                depositImgAdapter1.setOnItemChildClickListener(itemClickListener1);

                depositImgAdapter4 = new DepositImgAdapter(imageUrlArrOther);
                rvForth.setAdapter(depositImgAdapter4);
                ItemClickListener itemClickListener4 = new ItemClickListener(3);
                depositImgAdapter4.setOnItemClickListener(itemClickListener4);
                depositImgAdapter4.setOnItemChildClickListener(itemClickListener4);
                // The picture helper is created only in image modes. In refund-time mode it stays
                // null, which onActivityResult checks before handling a result.
                initPictureUtil();
                break;
            }
            case MODIFY_TYPE_VEHICLE:
            default: {
                mTitleBar.setTitle("添加车辆押金扣款");
                tvFirstLabel.setText("*扣款押金");
                tvSecondLabel.setText("*扣款人姓名");
                tvThirdLabel.setText("*扣款原因");

                depositImgAdapter1 = new DepositImgAdapter(imageUrlArr);
                rvFirst.setAdapter(depositImgAdapter1);
                ItemClickListener itemClickListener1 = new ItemClickListener(0);
                depositImgAdapter1.setOnItemClickListener(itemClickListener1);
                depositImgAdapter1.setOnItemChildClickListener(itemClickListener1);

                depositImgAdapter2 = new DepositImgAdapter(imageUrlArrReturn);
                rvSecond.setAdapter(depositImgAdapter2);
                ItemClickListener itemClickListener2 = new ItemClickListener(1);
                depositImgAdapter2.setOnItemClickListener(itemClickListener2);
                depositImgAdapter2.setOnItemChildClickListener(itemClickListener2);

                depositImgAdapter3 = new DepositImgAdapter(imageUrlArrVehicle);
                rvThird.setAdapter(depositImgAdapter3);
                ItemClickListener itemClickListener3 = new ItemClickListener(2);
                depositImgAdapter3.setOnItemClickListener(itemClickListener3);
                depositImgAdapter3.setOnItemChildClickListener(itemClickListener3);

                depositImgAdapter4 = new DepositImgAdapter(imageUrlArrOther);
                rvForth.setAdapter(depositImgAdapter4);
                ItemClickListener itemClickListener4 = new ItemClickListener(3);
                depositImgAdapter4.setOnItemClickListener(itemClickListener4);
                depositImgAdapter4.setOnItemChildClickListener(itemClickListener4);
                initPictureUtil();
                break;
            }
        }

        //添加输入监听
        etFirst.addTextChangedListener(new TextChangeListener(0));
        etSecond.addTextChangedListener(new TextChangeListener(1));
        etThird.addTextChangedListener(new TextChangeListener(2));
        // All flags start false, so this first call shows the button as disabled.
        isActionableBtn();
    }

    private void initPictureUtil() {
        pictureProcessingUtil = PictureProcessingUtil.getInstance(this, true, new PictureProcessingUtil.PictureListener() {
            @Override
            public void onResults(int index, File file) {
                LogUtils.e("file path : " + file.getPath());
                mPresenter.uploadSystemFile(file);
                // The compression dialog shown in onActivityResult closes as soon as the upload is
                // requested, not when it finishes.
                dismissProgressDialog();
            }

            @Override
            public void getPicture(String picturePath, Bitmap bitmap) {
            }
        });

    }

    @OnClick({R.id.etFirst, R.id.btnModify})
    public void onViewClick(View view) {
        int vId = view.getId();
        // Only refund-time mode opens the picker on a field tap. In deduction modes a tap on
        // etFirst just edits the amount.
        if (MODIFY_TYPE_TIME == modifyType && R.id.etFirst == vId) {
            //退款时间选择
            showDataPickerDialog();
        }
        if (R.id.btnModify == vId) {
            if (modifyType == MODIFY_TYPE_TIME) {
                // validTime returns false when the picked time is earlier than the order end time,
                // and also when parsing fails, for example before the end time has loaded.
                if (!validTime()) {
                    ToastUtils.showShort("不能早于订单预定完成时间");
                    return;
                }
                // Argument order is the changer name (second field), the refund time text (first
                // field), the order number, the reason (third field) and the deposit type.
                mPresenter.modifyReturnDepositTime(new DepositDetail.ModifyReturnDepositTimeRequest(etSecond.getText().toString()
                        , etFirst.getText().toString()
                        , orderNo
                        , etThird.getText().toString()
                        , String.valueOf(depositType)
                ));
            } else {
                //校验金额
                float amount;
                // Empty or non-numeric text throws here, and the submit stops without a message.
                try {
                    amount = new BigDecimal(etFirst.getText().toString()).floatValue();
                } catch (NumberFormatException e) {
                    return;
                }
                // Float comparison against the summed limit. For example, with payAmounts 500, an
                // input of 500.01 is rejected while 500 passes.
                if (amount > payAmounts) {
                    ToastUtils.showShort("您输入的金额超出最大金额");
                    return;
                }
                // The amount is sent as the typed text, not the parsed float. The image arrays go
                // in the order first, other, return, vehicle.
                mPresenter.addDepositDeduct(new DepositDetail.AddDepositDeductRequest(orderNo
                        , etFirst.getText().toString()
                        , etSecond.getText().toString()
                        , etThird.getText().toString()
                        , String.valueOf(depositType)
                        , imageUrlArr.toArray()
                        , imageUrlArrOther.toArray()
                        , imageUrlArrReturn.toArray()
                        , imageUrlArrVehicle.toArray()
                ));
            }
        }
    }

    private void initData() {
        // The result arrives in getVehicleDepositDetailSuc, or in onFailure on error.
        mPresenter.getVehicleDepositDetail(orderNo, depositType);
    }

    @Override
    public void getVehicleDepositDetailSuc(VehicleDepositDetail data) {
        // With null data, payAmounts stays 0 and the hint is never set.
        if (null == data) {
            return;
        }
        List<VehicleDepositDetail.DepositPayDetail> detailList = data.getDepositPayDetail();
        //计算该订单可扣款的金额总和
        for (VehicleDepositDetail.DepositPayDetail depositPayDetail : detailList) {
            if (String.valueOf(depositType).equals(depositPayDetail.getDepositType())) {
                payAmounts += StringUtil.floatParse(depositPayDetail.getPayAmount());
            }
        }
        // The end time string is later parsed by validTime as yyyy-MM-dd HH:mm:ss.
        orderZkydycEndTime = data.getOrderInfo().getOrderZkydycEndTime();
        dataShow();
    }

    //数据展示
    private void dataShow() {
        if (modifyType != MODIFY_TYPE_TIME) {
            // Shows the float as Java prints it, e.g. 500.0.
            etFirst.setHint("最大可扣款金额剩余" + payAmounts + "元");
        } else {
            etFirst.setHint(orderZkydycEndTime);
        }
    }

    @Override
    protected DepositModifyPresenter newPresenter() {
        return new DepositModifyPresenter(this);
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        // Also closes a progress dialog left open by image compression or upload.
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * Walks the flags in order and stops at the first false one. In refund-time mode it stops with
     * true at index 3, once 0–2 have passed. For example, time mode with {true, true, true, false}
     * is active, while vehicle mode with {true, true, false, true} is inactive at index 2.
     */
    private void isActionableBtn() {
        boolean isActive = false;
        //必填项全部满足时按钮可用，修改退款时间时不校验图片
        for (int i = 0; i < requiredEdit.length; i++) {
            boolean flag = requiredEdit[i];
            if (3 == i && 2 == modifyType) {
                isActive = true;
                break;
            }
            if (flag) {
                isActive = true;
            } else {
                isActive = false;
                break;
            }
        }
        // Uses setClickable rather than setEnabled, so the background swap is the only visual sign
        // of the state.
        btnModify.setClickable(isActive);
        if (isActive) {
            btnModify.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.prim_fill_button));
        } else {
            btnModify.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.gradual_fill_button));
        }
    }

    private void pickImg(View view) {
        // The camera and gallery options each go through a permission check before the picture
        // helper is used.
        PicturePopupWindow popupWindow = new PicturePopupWindow(mContext, new PicturePopupWindow.OnOptionListener() {

            @Override
            public void onCamera() {
                checkPermissionCamera();
            }

            @Override
            public void onGallery() {
                checkPermissionPhotoAlbum();
            }

            @Override
            public void onCancel() {

            }
        });
        popupWindow.showPopup(view);
    }

    /**
     * 检查摄像头权限
     */
    private void checkPermissionCamera() {
        // Camera capture needs storage access as well. A missing permission triggers a request
        // with request code 1, and the capture is not started in this call.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            me.jessyan.autosize.utils.LogUtils.e("有权限");
            // The captured picture comes back through onActivityResult.
            pictureProcessingUtil.byCamera();
        } else {
            // Do not have permissions, request them now
            me.jessyan.autosize.utils.LogUtils.e("没权限");
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_pession),
                    1, perms);
        }
    }

    /**
     * 检查相册权限
     */
    private void checkPermissionPhotoAlbum() {
        // Picking from the gallery needs only the storage permissions.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pictureProcessingUtil.byGallery();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.need_request),
                    1, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the lists untouched. The dialog shown here is closed in
        // onResults or onFailure.
        if (resultCode == RESULT_OK) {
            if (pictureProcessingUtil != null) {
                showProgressDialog("图片压缩中");
                pictureProcessingUtil.dealWithResultNotCrop(requestCode, data, false);
            }
        }
    }

    @Override
    public void uploadSystemFileSuc(SystemFiles.SystemFile systemFile) {
        LogUtils.d("uploadSystemFileSuc" + " recyclerViewPosition:" + recyclerViewPosition);
        // Routes the uploaded URL to the list chosen when the add cell was tapped.
        switch (recyclerViewPosition) {
            case 0:
                imageUrlArr.add(systemFile.getFileFullPath());
                depositImgAdapter1.notifyDataSetChanged();
                //第三项默认设置为true，不需要判断
                requiredEdit[3] = true;
                isActionableBtn();
                break;
            case 1:
                imageUrlArrReturn.add(systemFile.getFileFullPath());
                depositImgAdapter2.notifyDataSetChanged();
                break;
            case 2:
                imageUrlArrVehicle.add(systemFile.getFileFullPath());
                depositImgAdapter3.notifyDataSetChanged();
                break;
            case 3:
                imageUrlArrOther.add(systemFile.getFileFullPath());
                depositImgAdapter4.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void addDepositDeductSuc() {
        ToastUtils.showShort("添加扣款成功");
        // RESULT_OK tells the calling screen that the deposit data changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyReturnDepositTimeSuc() {
        ToastUtils.showShort("更改退款时间成功");
        setResult(RESULT_OK);
        finish();
    }

    private void showDataPickerDialog() {
        // The date picker opens on today's date, and choosing a date chains straight into the time
        // picker.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        //选择日期后再弹出时间选择
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, the same as Calendar.MONTH, so they are copied
                // without adjustment.
                returnTime.set(Calendar.YEAR, year);
                returnTime.set(Calendar.MONTH, month);
                returnTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                showTimePickerDialog();
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    private void showTimePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, 3, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute are set here, so the seconds in the formatted text come
                // from returnTime's initial value.
                returnTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                returnTime.set(Calendar.MINUTE, minute);
                try {
                    // Setting etFirst's text fires TextChangeListener(0). In this mode that runs
                    // validTime, which updates flag 0 and may show the "too early" toast.
                    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String am = timestampFormat.format(returnTime.getTime());
                    //给UI赋值
                    etFirst.setText(am);
                } catch (Exception e) {
                    LogUtils.e("时间选择完成后转换出错：" + e.toString());
                }
            }
        }, hour, minute, DateFormat.is24HourFormat(this));
        timePickerDialog.show();
    }

    /**
     * 校验退款时间是否不早于订单预定完成时间
     */
    private boolean validTime() {
        // Compares returnTime, not the field text, with the parsed order end time. An equal time
        // counts as valid. Both outcomes update flag 0 and refresh the button.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date oDate = format.parse(orderZkydycEndTime);
            if (returnTime.getTime().compareTo(oDate) >= 0) {
                requiredEdit[0] = true;
                isActionableBtn();
                return true;
            } else {
                requiredEdit[0] = false;
                ToastUtils.showShort("不能早于订单预定完成时间");
                isActionableBtn();
            }
        } catch (Exception e) {
            // A parse failure, such as a null or differently formatted end time, leaves flag 0
            // unchanged and returns false.
            LogUtils.e("退款时间校验出错：" + e.toString());
        }
        return false;
    }

    /**
     * Bound to one list index (0–3). Tapping the add cell starts picking for that list, tapping an
     * image opens it full size, and tapping delete removes it.
     */
    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
        private int adapterPosition;

        public ItemClickListener(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            //点击图片
            int type = adapter.getItemViewType(position);
            LogUtils.d("ItemClick:" + type);
            // View type 1 is the trailing add cell defined by DepositImgAdapter.
            if (type == 1) {
                //添加图片
                recyclerViewPosition = adapterPosition;
                pickImg(view);
            } else {
                //展示图片
                String imagePath = "";
                // The add cell is always last, so an image cell's position equals its index in the
                // list.
                switch (adapterPosition) {
                    case 0:
                        imagePath = imageUrlArr.get(position);
                        break;
                    case 1:
                        imagePath = imageUrlArrReturn.get(position);
                        break;
                    case 2:
                        imagePath = imageUrlArrVehicle.get(position);
                        break;
                    case 3:
                        imagePath = imageUrlArrOther.get(position);
                        break;
                }
                // LargeImageActivity receives the image path under the "url" key.
                Intent intent = new Intent(DepositModifyActivity.this, LargeImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", imagePath);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        //删除图片
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The delete button is the only child view the adapter registers for clicks.
            if (view.getId() == R.id.ibDeleteImage) {
                switch (adapterPosition) {
                    case 0:
                        // remove(int) drops the entry at that index. For list 0, flag 3 then
                        // follows whether any images remain.
                        imageUrlArr.remove(position);
                        depositImgAdapter1.notifyDataSetChanged();
                        //第一组图片为空时第三项置为false
                        requiredEdit[3] = !imageUrlArr.isEmpty();
                        isActionableBtn();
                        break;
                    case 1:
                        imageUrlArrReturn.remove(position);
                        depositImgAdapter2.notifyDataSetChanged();
                        break;
                    case 2:
                        imageUrlArrVehicle.remove(position);
                        depositImgAdapter3.notifyDataSetChanged();
                        break;
                    case 3:
                        imageUrlArrOther.remove(position);
                        depositImgAdapter4.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Watches one of the three fields, chosen by index, and recomputes its required flag after
     * every edit.
     */
    private class TextChangeListener implements TextWatcher {
        private int editTextPosition;

        public TextChangeListener(int editTextPosition) {
            this.editTextPosition = editTextPosition;
        }

        /**
         * 在已修改Editor内字符文本后调用此方法。
         */
        @Override
        public void afterTextChanged(Editable editable) {
            switch (editTextPosition) {
                case 0:
                    // In refund-time mode the flag depends on returnTime through validTime, not on
                    // the typed text.
                    if (modifyType == MODIFY_TYPE_TIME) {
                        //退款时间验证
                        validTime();
                    } else {
                        if (TextUtils.isEmpty(editable.toString())) {
                            requiredEdit[0] = false;
                        } else {
                            //校验扣款金额是否不大于剩余可扣款金额，暂时兼容不同机型不同的提示方式
                            float amount;
                            // Input that does not parse, such as ".", clears flag 0. The break
                            // leaves the switch but still reaches isActionableBtn.
                            try {
                                amount = new BigDecimal(editable.toString()).floatValue();
                            } catch (NumberFormatException e) {
                                requiredEdit[0] = false;
                                break;
                            }
                            // An over-limit amount still counts as filled and only shows a toast.
                            // The submit check in onViewClick is what blocks it.
                            if (amount > payAmounts) {
                                requiredEdit[0] = true;
                                ToastUtils.showShort("您输入的金额超出最大金额");
                            } else {
                                requiredEdit[0] = true;
                            }
                        }
                    }
                    break;
                case 1:
                    // The name and reason fields only need to be non-empty.
                    if (TextUtils.isEmpty(editable.toString())) {
                        requiredEdit[1] = false;
                    } else {
                        requiredEdit[1] = true;
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(editable.toString())) {
                        requiredEdit[2] = false;
                    } else {
                        requiredEdit[2] = true;
                    }
                    break;
                default:
            }
            // Runs after each case so the button always reflects the latest flags.
            isActionableBtn();
        }

        /**
         * 在修改Editor内字符文本前调用此方法
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * 在修改Editor内字符文本时调用此方法
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }
}
