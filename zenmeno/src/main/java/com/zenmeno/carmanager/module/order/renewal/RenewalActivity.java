/*
 * Drives a rent-extension screen: initView reads the order number, optional order id and mode
 * flags from the intent, and each onResume runs initData, which has the presenter fetch a stored
 * renewal price or compute one from start and end times. Success callbacks feed initRenewalView,
 * which keeps the price object and the length in days (mTime) that the rent watcher and the save
 * and update requests read. Editing the rent recomputes the per-day figure and the total. New
 * times come from RenewalTimeSelectActivity, returning through onActivityResult when an order id
 * exists. Other buttons share a WeChat mini-program bill or confirm an offline payment.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.BitmapUtils;
import com.zenmeno.carmanager.common.utils.NumberUtils;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.network.dto.RenewalDto;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity is its own rent-field TextWatcher and its own paid-dialog callback, so the edits
 * and dialog answers all land in this class's methods.
 */
public class RenewalActivity extends BaseActivity<RenewalPresenter> implements RenewalContract.View, View.OnClickListener, RenewalTenantPaidDialog.RenewalTenantPaidDialogCallback, TextWatcher {
    public static final String INTENT_KEY_IN_ORDER_ID = "order_id";
    public static final String INTENT_KEY_IN_ORDER_NO = "order_no";
    public static final String INTENT_KEY_IN_RENEWAL_TIME_MODIFIABLE = "renewal_time_modifiable";
    public static final String INTENT_KEY_IN_SHOW_SHARE = "show_share";
    /**
     * In read-only mode initView shows btnSend and btnPaid and hides btnRenewal; an order source
     * of "40" later hides btnSend and btnPaid again.
     */
    Button btnPaid;
    Button btnRenewal;
    Button btnSend;
    /**
     * Kept in the form setStartAndEndTime produces, where ":00" is added to any value that is not
     * exactly 19 characters long; these are the times sent to the compute, save and update calls.
     */
    private String mEndTime;
    private String mOrderId;
    private String mOrderNo;
    private String mStartTime;
    /**
     * Renewal length in fractional days, set only by initRenewalView as days + hours / 24, e.g. 2
     * days and 12 hours gives 2.5; the rent watcher divides the rent by it.
     */
    private float mTime;
    /**
     * Last price returned by the presenter and null until the first success callback;
     * afterTextChanged, saveOrderRenewalPrice and updateOrderRenewalPrice all read their fee
     * fields from it.
     */
    private VehicleOrderRenewalPrice mVehicleOrderRenewalPrice;
    View rentLine;
    RelativeLayout rlTIme;
    RelativeLayout rlTips;
    TextView tvAllGuarantee;
    TextView tvAllGuaranteeDaily;
    TextView tvCarDepose;
    TextView tvEndTime;
    TextView tvNightFee;
    TextView tvNightFeeDaily;
    TextView tvPlatformGuarantee;
    TextView tvPlatformGuaranteeDaily;
    EditText tvRent;
    TextView tvRentUnit;
    TextView tvStartTime;
    TextView tvTotalDay;
    TextView tvTotalFee;
    TextView tvTotalTime;
    TextView tvValidDepose;
    TextView tv_xian_hint;
    /**
     * Set from the intent; when true, the time row and the rent field can be edited.
     */
    private boolean mTimeModifiable = false;
    /**
     * One-shot flag: initRenewalView clears it before opening the share popup, so a later price
     * reload does not reopen it.
     */
    private boolean mShowShare = false;
    /**
     * Set in onActivityResult and cleared by the following onResume, so exactly one reload is
     * skipped.
     */
    private boolean mSkipResumeLoad = false;

    /**
     * Only afterTextChanged reacts to rent edits; this and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Cancelling the paid dialog changes nothing; only onDialogEnsure starts a request.
     */
    @Override
    public void onDialogCancel() {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.renewal_activity);
        ButterKnife.bind(this);
        // initView reads the intent and writes to views, so it must run after setContentView and
        // bind; prices are not requested here but in onResume, which comes after onCreate.
        initView();
    }

    @Override
    protected RenewalPresenter newPresenter() {
        return new RenewalPresenter(this);
    }

    private void initView() {
        this.mTitleBar.setTitle("续租");
        this.mOrderNo = getIntent().getStringExtra(INTENT_KEY_IN_ORDER_NO);
        this.mOrderId = getIntent().getStringExtra(INTENT_KEY_IN_ORDER_ID);
        boolean booleanExtra = getIntent().getBooleanExtra(INTENT_KEY_IN_RENEWAL_TIME_MODIFIABLE, false);
        this.mTimeModifiable = booleanExtra;
        // One flag controls three things: whether the time row can be tapped, whether the rent can
        // be typed, and whether the underline beneath the rent is shown.
        this.rlTIme.setEnabled(booleanExtra);
        this.tvRent.setEnabled(this.mTimeModifiable);
        // 0 and 8 are View.VISIBLE and View.GONE.
        if (this.mTimeModifiable) {
            this.rentLine.setVisibility(0);
        } else {
            this.rentLine.setVisibility(8);
        }
        // Read-only mode puts "修改" on the title bar; tapping it runs onRightTextClick, which opens
        // an editable copy of this screen.
        if (!this.mTimeModifiable) {
            this.mTitleBar.tvRight.setText("修改");
            this.mTitleBar.tvRight.setVisibility(0);
            this.btnRenewal.setVisibility(8);
            this.btnSend.setVisibility(0);
            this.btnPaid.setVisibility(0);
        }
        // Times arrive here only when both extras are present; initData then sends them to
        // computeOrderReletPrice when there is no order id.
        if (getIntent().hasExtra("startTime") && getIntent().hasExtra("endTime")) {
            setStartAndEndTime(getIntent().getStringExtra("startTime"), getIntent().getStringExtra("endTime"));
        }
        // Registered before any price arrives, so initRenewalView's later setText on tvRent also
        // runs afterTextChanged.
        this.tvRent.addTextChangedListener(this);
        this.mShowShare = getIntent().getBooleanExtra(INTENT_KEY_IN_SHOW_SHARE, false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Accepts only whole numbers from 1 to 100000. For example, rent 300 with mTime 2.5 shows
        // "120.00元/天*2.50天", and with basic 20, all 30 and night 0 the total reads 350. Text such
        // as "12.5" or "0.00" makes Integer.parseInt throw, and the catch leaves the views as they
        // were.
        float parseFloat;
        String text = editable.toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                int parseInt = Integer.parseInt(text);
                if (parseInt > 0 && parseInt <= 100000) {
                    TextView textView = this.tvTotalDay;
                    StringBuilder sb = new StringBuilder();
                    float f = parseInt / this.mTime;
                    sb.append(NumberUtils.format(f, 2));
                    sb.append("元/天*");
                    sb.append(NumberUtils.format(this.mTime, 2));
                    sb.append("天");
                    textView.setText(sb.toString());
                    TextView textView2 = this.tvTotalFee;
                    StringBuilder sb2 = new StringBuilder();
                    // The three fees are parsed as whole numbers here, so the total is an int sum
                    // of the rent and those fees.
                    sb2.append(parseInt + Integer.parseInt(this.mVehicleOrderRenewalPrice.getBasicFee()) + Integer.parseInt(this.mVehicleOrderRenewalPrice.getAllFee()) + Integer.parseInt(this.mVehicleOrderRenewalPrice.getNightFee()));
                    sb2.append("");
                    textView2.setText(sb2.toString());
                } else {
                    toast("租金只能输入整数，最低1元，最高10万");
                    if (this.mVehicleOrderRenewalPrice.getOrderFee().equals("0")) {
                        parseFloat = 1.0f;
                    } else {
                        parseFloat = Float.parseFloat(this.mVehicleOrderRenewalPrice.getOrderFee());
                    }
                    this.tvRent.setText(NumberUtils.format(parseFloat, 0));
                    // Moves the cursor to the end of the replacement text.
                    this.tvRent.setSelection(NumberUtils.format(parseFloat, 0).length());
                    this.tvTotalDay.setText(NumberUtils.format(parseFloat / this.mTime, 2) + "元/天*" + NumberUtils.format(this.mTime, 2) + "天");
                    TextView textView3 = this.tvTotalFee;
                    StringBuilder sb3 = new StringBuilder();
                    // A float plus ints gives a float, so this total is printed with a decimal
                    // part, unlike the int total in the branch above.
                    sb3.append(parseFloat + Integer.parseInt(this.mVehicleOrderRenewalPrice.getBasicFee()) + Integer.parseInt(this.mVehicleOrderRenewalPrice.getAllFee()) + Integer.parseInt(this.mVehicleOrderRenewalPrice.getNightFee()));
                    sb3.append("");
                    textView3.setText(sb3.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both arguments must be non-null, because length() is called on them outside the try.
     */
    private void setStartAndEndTime(String startTime, String endTime) {
        LogUtils.d("mStartTime:" + startTime + " mEndTime:" + endTime);
        // Times without seconds get ":00" appended
        if (startTime.length() == 19) {
            this.mStartTime = startTime;
        } else {
            this.mStartTime = startTime + ":00";
        }
        if (endTime.length() == 19) {
            this.mEndTime = endTime;
        } else {
            this.mEndTime = endTime + ":00";
        }
        // If TimeUtils throws, the stored times are already updated but the three labels keep
        // their old text.
        try {
            this.tvStartTime.setText(TimeUtils.getMDHMStringToString(this.mStartTime));
            this.tvEndTime.setText(TimeUtils.getMDHMStringToString(this.mEndTime));
            this.tvTotalTime.setText(TimeUtils.getTimeDistance(this.mStartTime, this.mEndTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Modifiable with no order id computes a price from the times passed in the intent. Every
     * other case fetches the stored price by order number.
     */
    private void initData() {
        if (this.mTimeModifiable) {
            if (TextUtils.isEmpty(this.mOrderId)) {
                this.mPresenter.computeOrderReletPrice(this.mOrderNo, this.mStartTime, this.mEndTime);
                return;
            } else {
                this.mPresenter.getOrderReletPrice(this.mOrderNo);
                return;
            }
        }
        this.mPresenter.getOrderReletPrice(this.mOrderNo);
    }

    /**
     * Every resume reloads prices, except right after picked times are computed, and
     * initRenewalView then overwrites any rent typed in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.mSkipResumeLoad) {
            this.mSkipResumeLoad = false;
            return;
        }
        initData();
    }

    @Override
    public void getOrderReletPriceSuc(VehicleOrderRenewalPrice vehicleOrderRenewalPrice) {
        setStartAndEndTime(vehicleOrderRenewalPrice.getBeginTime(), vehicleOrderRenewalPrice.getEndTime());
        initRenewalView(vehicleOrderRenewalPrice);
    }

    @Override
    public void computeOrderReletPriceSuc(VehicleOrderRenewalPrice vehicleOrderRenewalPrice) {
        initRenewalView(vehicleOrderRenewalPrice);
    }

    private void initRenewalView(VehicleOrderRenewalPrice vehicleOrderRenewalPrice) {
        this.mVehicleOrderRenewalPrice = vehicleOrderRenewalPrice;
        // The 24.0f keeps the division in float: 3 days and 6 hours gives 3.25, whereas int
        // division would drop any hours under 24.
        this.mTime = Integer.parseInt(vehicleOrderRenewalPrice.getDays()) + (Integer.parseInt(this.mVehicleOrderRenewalPrice.getHours()) / 24.0f);
        // E.g. order fee "650" over 3.25 days shows "200.00元/天*3.25天".
        this.tvTotalDay.setText(NumberUtils.format(Float.parseFloat(vehicleOrderRenewalPrice.getOrderFee()) / this.mTime, 2) + "元/天*" + NumberUtils.format(this.mTime, 2) + "天");
        if (vehicleOrderRenewalPrice.getOrderFee().equals("0")) {
            this.tvRent.setText("0.00");
        } else {
            this.tvRent.setText(NumberUtils.format(Float.parseFloat(vehicleOrderRenewalPrice.getOrderFee()), 0));
        }
        this.tvRentUnit.setText("元");
        this.tvPlatformGuaranteeDaily.setText(vehicleOrderRenewalPrice.getBasicRemark());
        this.tvPlatformGuarantee.setText(vehicleOrderRenewalPrice.getBasicFee() + "元");
        this.tvAllGuaranteeDaily.setText(vehicleOrderRenewalPrice.getAllRemark());
        this.tvAllGuarantee.setText(vehicleOrderRenewalPrice.getAllFee() + "元");
        this.tvNightFee.setText(vehicleOrderRenewalPrice.getNightFee() + "元");
        this.tvTotalFee.setText(NumberUtils.format(Float.parseFloat(vehicleOrderRenewalPrice.getOrderFeeTotal()), 0));
        this.tvValidDepose.setText(vehicleOrderRenewalPrice.getViolationDepositTime());
        this.tvCarDepose.setText(vehicleOrderRenewalPrice.getVehicleDepositTime());
        // The tips row appears when either the vehicle deposit status or the violation deposit
        // status is "1".
        if ("1".equals(vehicleOrderRenewalPrice.getVehicleDepositStatus()) || "1".equals(vehicleOrderRenewalPrice.getViolationDepositStatus())) {
            this.rlTips.setVisibility(0);
        } else {
            this.rlTips.setVisibility(8);
        }
        // With the share flag the popup opens on the first price load only.
        if (this.mShowShare) {
            this.mShowShare = false;
            showPopWindow();
        }
        // orderSource must be non-null here; this branch only hides the send and paid buttons and
        // never shows them again.
        if (vehicleOrderRenewalPrice.orderSource.equals("40")) {
            this.btnSend.setVisibility(8);
            this.btnPaid.setVisibility(8);
            this.tv_xian_hint.setVisibility(0);
        }
    }

    @Override
    public void onClick(View view) {
        // Of all clicks, only the back icon is handled here; the other buttons go through
        // onViewClicked.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // This opens a second, editable copy with the same id and number; the current screen is
        // not finished and stays behind it.
        Intent intent = new Intent(this, RenewalActivity.class);
        intent.putExtra(INTENT_KEY_IN_ORDER_ID, this.mOrderId);
        intent.putExtra(INTENT_KEY_IN_ORDER_NO, this.mOrderNo);
        intent.putExtra(INTENT_KEY_IN_RENEWAL_TIME_MODIFIABLE, true);
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // With no order id, the picker is started and this screen finishes, so no result comes
        // back here; with an id, it is started for result with request code 133, which
        // onActivityResult matches.
        if (R.id.rlTime == id) {
            Intent intent = new Intent(this, RenewalTimeSelectActivity.class);
            intent.putExtra("startTime", this.mStartTime);
            intent.putExtra("order_no", this.mOrderNo);
            if (TextUtils.isEmpty(this.mOrderId)) {
                startActivity(intent);
                finish();
                return;
            }
            intent.putExtra("start_activity_for_result", true);
            startActivityForResult(intent, 133);
        } else if (R.id.btnRenewal == id) {
            // An empty rent is rejected; otherwise a missing order id means a new renewal is
            // saved, and an existing one is updated.
            if (TextUtils.isEmpty(this.tvRent.getText().toString())) {
                toast("请输入租金");
            } else if (TextUtils.isEmpty(this.mOrderId)) {
                saveOrderRenewalPrice();
            } else {
                updateOrderRenewalPrice();
            }
        } else if (R.id.btnSend == id) {
            showPopWindow();
        } else if (R.id.btnPaid == id) {
            // This activity is the dialog's callback, so confirming reaches onDialogEnsure.
            RenewalTenantPaidDialog renewalTenantPaidDialog = new RenewalTenantPaidDialog();
            renewalTenantPaidDialog.setRenewalTenantPaidDialogCallback(this);
            renewalTenantPaidDialog.show(getSupportFragmentManager(), "RenewalTenantPaidDialog");
        }
    }

    /**
     * Requires a loaded price. The rent and the total are sent as the text now shown, so the save
     * uses whatever afterTextChanged or initRenewalView last wrote there.
     */
    private void saveOrderRenewalPrice() {
        this.mPresenter.saveOrderReletPrice(new RenewalDto.SaveOrderRenewalPriceRequest(this.mOrderNo, this.mStartTime, this.mEndTime, this.tvRent.getText().toString(), this.mVehicleOrderRenewalPrice.getOrderFeeForDay(), this.mVehicleOrderRenewalPrice.getDays(), this.mVehicleOrderRenewalPrice.getHours(), this.mVehicleOrderRenewalPrice.getBasicFee(), this.mVehicleOrderRenewalPrice.getBasicRemark(), this.mVehicleOrderRenewalPrice.getAllFee(), this.mVehicleOrderRenewalPrice.getAllRemark(), this.mVehicleOrderRenewalPrice.getNightFee(), this.tvTotalFee.getText().toString(), this.mVehicleOrderRenewalPrice.getVehicleDeposit(), this.mVehicleOrderRenewalPrice.getViolationDeposit(), this.mVehicleOrderRenewalPrice.getVehicleDepositTime(), this.mVehicleOrderRenewalPrice.getViolationDepositTime(), this.mVehicleOrderRenewalPrice.getOrderType(), this.mVehicleOrderRenewalPrice.getStatus(), this.mVehicleOrderRenewalPrice.getRemark()));
    }

    @Override
    public void saveOrderReletPriceSuc() {
        finish();
    }

    private void updateOrderRenewalPrice() {
        // Keyed by order id instead of order number, and it leaves out the daily fee, the remarks,
        // the status and the displayed total that the save request carries.
        this.mPresenter.updateOrderReletPrice(new RenewalDto.UpdateOrderRenewalPriceRequest(this.mOrderId, this.mStartTime, this.mEndTime, this.tvRent.getText().toString(), this.mVehicleOrderRenewalPrice.getDays(), this.mVehicleOrderRenewalPrice.getHours(), this.mVehicleOrderRenewalPrice.getBasicFee(), this.mVehicleOrderRenewalPrice.getAllFee(), this.mVehicleOrderRenewalPrice.getNightFee(), this.mVehicleOrderRenewalPrice.getVehicleDeposit(), this.mVehicleOrderRenewalPrice.getViolationDeposit(), this.mVehicleOrderRenewalPrice.getVehicleDepositTime(), this.mVehicleOrderRenewalPrice.getViolationDepositTime(), this.mVehicleOrderRenewalPrice.getOrderType(), this.mVehicleOrderRenewalPrice.getRemark()));
    }

    @Override
    public void updateOrderReletPriceSuc() {
        finish();
    }

    @Override
    public void onDialogEnsure() {
        // Passes the order number with the fixed code "3"; on success
        // receiveDebtOrDepositOffLineSuc opens the result screen.
        this.mPresenter.receiveDebtOrDepositOffLine(this.mOrderNo, "3");
    }

    @Override
    public void receiveDebtOrDepositOffLineSuc() {
        Intent intent = new Intent(this, RenewalResultActivity.class);
        // Result type 102 and the order number are handed on, and this screen then closes.
        intent.putExtra("result_type", 102);
        intent.putExtra("order_no", this.mOrderNo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String method, int code, String message) {
        // A failed price computation ends the screen only after the user taps OK in a dialog;
        // failures of every other method only show a toast and leave the screen open.
        if ("computeOrderReletPrice".equals(method)) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    RenewalActivity.this.finish();
                }
            }).create().show();
        } else {
            toast(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // onResume follows this callback and skips its reload, so only the computed price sets the
        // screen.
        if (requestCode == 133 && resultCode == RESULT_OK) {
            this.mSkipResumeLoad = true;
            // The picked times are normalized first, so the compute call below receives the stored
            // mStartTime and mEndTime.
            setStartAndEndTime(intent.getStringExtra("startTime"), intent.getStringExtra("endTime"));
            this.mPresenter.computeOrderReletPrice(this.mOrderNo, this.mStartTime, this.mEndTime);
        }
    }

    private void showPopWindow() {
        View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.share_popwindow_bottom, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, -1, -1);
        // Focusable, so the popup takes key and touch input while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1342177280));
        popupWindow.showAtLocation(this.rlRoot, 80, 0, 0);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_wechat);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_wechat_moments);
        // The moments option is made invisible: it keeps its space but cannot be tapped.
        linearLayout2.setVisibility(4);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing WeChat sends the share first and then closes the popup.
                RenewalActivity.this.showShare();
                popupWindow.dismiss();
            }
        });
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.root_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    private void showShare() {
        // The mini-program path carries the order number, which opens that order's renewal bill.
        String path = "/pages/xuzuPay/xuzuPay?orderNo=" + this.mOrderNo;
        WXMiniProgramObject wXMiniProgramObject = new WXMiniProgramObject();
        wXMiniProgramObject.webpageUrl = "www.qq.com";
        // Debug builds send a different miniprogramType than release builds, as decided by
        // AppConfigInfo.isDebug().
        if (!AppConfigInfo.isDebug()) {
            wXMiniProgramObject.miniprogramType = 0;
        } else {
            wXMiniProgramObject.miniprogramType = 2;
        }
        wXMiniProgramObject.userName = "gh_placeholder";
        wXMiniProgramObject.path = path;
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXMiniProgramObject);
        wXMediaMessage.title = "续租账单";
        // The description is the two labels' text, so it matches whatever dates the screen
        // currently shows.
        wXMediaMessage.description = this.tvStartTime.getText().toString() + " ～ " + this.tvEndTime.getText().toString();
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.car_sharing_logo);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, 300, 270, true);
        // The full-size decode is recycled once its 300x270 scaled copy exists; only the copy is
        // encoded into thumbData.
        decodeResource.recycle();
        wXMediaMessage.thumbData = BitmapUtils.bmpToByteArray(createScaledBitmap, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = wXMediaMessage;
        req.scene = 0;
        // A new API object is created and registered on every share, with nothing cached between
        // calls.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        createWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        createWXAPI.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Returns the type followed by the current milliseconds, e.g. "miniProgram" plus the
        // millisecond count, so repeated shares get different transaction ids; a null type yields
        // just the milliseconds.
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }
}
