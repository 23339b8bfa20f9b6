/*
 * Lets the user correct a rental car's model attributes through a cascade of twelve picker rows,
 * then saves them together with a matching price entry. getVehicleInfo's reply fills both the
 * current picks in mVehicleData and the baseline mVehicleDataO. Each row tap asks the presenter
 * for the options allowed by the rows above it, and each choice clears the rows below it before
 * updateData rebuilds the shown list and enables the confirm button on a change. Confirming looks
 * up model prices from the first four rows and saves with no price id, the only one, or a
 * user-chosen one. The save outcome decides whether the screen closes, opens price setting or
 * offers to start renting, and a title-bar action sends free-text feedback about a missing model.
 */
package com.zenmeno.carmanager.module.car.carNew;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.PickerUtils;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * Implements the contract's view callbacks (the methods ending in Suc receive option lists and
 * results) and also takes row taps from mAdapter through onItemClick, so both the network replies
 * and the user's taps land in this one class.
 */
public class VehicleNewActivity extends BaseActivity<VehicleNewPresenter> implements VehicleNewContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Shows the first picture from getDrivingIMG, and is hidden when the list is missing or empty
     * or that picture's path is empty.
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * Lists the twelve editable rows through mAdapter; its adapter is only attached in
     * getVehicleInfoSuc, so the list stays empty until the vehicle has loaded.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    /**
     * Holds the eight read-only values built in getVehicleInfoSuc, from getVehNo through
     * getVehColorName; picks in the upper list never touch them.
     */
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Tapping this header shows or hides llUnChange and swaps the arrow icon in ivUnChange, with
     * isUnChangeOpen remembering which state is current.
     */
    @BindView(R.id.rl_unchange)
    RelativeLayout rlUnChange;
    @BindView(R.id.ll_unchange)
    LinearLayout llUnChange;
    @BindView(R.id.iv_unchange)
    ImageView ivUnChange;
    /**
     * Its enabled state is carried by the clickable flag plus a background swap in
     * switchButtonEnable; updateData reads isClickable to decide whether to enable it.
     */
    @BindView(R.id.bn_confirm)
    Button btnConfirm;

    /**
     * The feedback dialog from dialogNewBrand, kept in a field so feedBackVehModel's success
     * callback can dismiss it; each title-bar tap replaces it with a new one.
     */
    private AlertDialog alertDialog;
    /**
     * Built anew on each confirm press that passes checkEmpty; it stays open during the price
     * lookup and save and is closed by saveVehicleInfoSuc on a save that had a price.
     */
    private AlertDialog confirmDialog;
    /**
     * Price-choice dialog from showSelectPriceDialog, held so saveVehicleInfoSuc can close it; it
     * is null until more than one price has been offered.
     */
    private AlertDialog SPDialog;

    /**
     * Intent extra key; its value becomes mGoloVehId, the id passed to every getVehicleInfo and
     * saveVehicleInfo call.
     */
    public final static String GOLO_VEH_ID = "goloVehId";
    /**
     * Request code that onActivityResult matches for the brand list opened from row 0.
     */
    private static final int REQUEST_BRAND = 100;
    private static final int REQUEST_PLATE = 101;

    /**
     * Starts false, so the first tap on rl_unchange shows llUnChange.
     */
    private boolean isUnChangeOpen;
    /**
     * Read once in onCreate; getStringExtra gives null when the extra is absent, and the value is
     * passed on unchanged.
     */
    private String mGoloVehId;
    /**
     * Set in onItemClick before the order check, so getVehicleIsHybridByModelSuc knows which of
     * the three flag rows its shared option list is for.
     */
    private int mDataPosition;//9-是否混动，10-是否进口，11-是否敞篷

    /**
     * The last loaded reply; later calls take the vehicle id, model id and shop id from it, and
     * errorData restores the brand from it.
     */
    private VehicleInfo mVehicleInfo;
    /**
     * Row values by index: 0 brand, 1 model, 2 year, 3 displacement, 4 gearbox, 5 engine type, 6
     * seats, 7 doors, 8 fuel, 9 to 11 the three flags. Arrays.asList gives a fixed-size list, so
     * set works while add or remove would throw; updateData swaps in a fresh twelve-null list
     * rather than clearing this one.
     */
    private List<String> mVehicleDataList = Arrays.asList(new String[12]);
    /**
     * Built over the first list at field initialisation; later lists reach it through setNewData,
     * so the field and the adapter refer to the same rows after each update.
     */
    private VehicleDataAdapter mAdapter = new VehicleDataAdapter(mVehicleDataList);

    /**
     * mVehicleData holds the current picks, ids included, that the cascade queries are built from.
     * mVehicleDataO is the baseline that updateData and the pickers compare against. Whenever a
     * pick resets the rows below it, the matching baseline fields are set to "" or the whole
     * object is replaced, so the next value there counts as a change.
     */
    private VehicleData mVehicleData,mVehicleDataO;
    /**
     * Read and cleared by getVehicleInfoSuc; set by a child tap in the price dialog and by
     * saveVehicleInfoSuc after a save without a price.
     */
    private boolean isModelId = false;   //判断是否是新车型点击跳转价格
    /**
     * Only ever set to true, by saveVehicleInfoSuc, and nothing here clears it again.
     */
    private boolean isFinish = false;    //判断是否需要关闭页面
    /**
     * Set by every getVehicleModelPriceSuc call and read by saveVehicleInfoSuc to choose between
     * reopening price setting and simply closing.
     */
    private boolean noPrice = false;     //判断是否无价格

    @Override
    protected VehicleNewPresenter newPresenter() {
        return new VehicleNewPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_new_activity);
        // Binding must come before initView because it fills the @BindView fields. It also
        // attaches the bn_confirm click handler, and attaching a click listener makes a view
        // clickable, so switchButtonEnable(false) in initView has to run after it to leave the
        // button disabled.
        ButterKnife.bind(this);
        mGoloVehId = getIntent().getStringExtra(GOLO_VEH_ID);
        initView();
        // The rows stay empty and the confirm button disabled until the load started here answers
        // in getVehicleInfoSuc.
        initData();
    }

    private void initView() {
        // The right-hand title text opens the new-model feedback dialog, and the left action
        // closes the screen without saving.
        mTitleBar.setTextRight("反馈新车型");
        mTitleBar.setOnBarClickListener(new TitleBar.OnBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightTextClick() {
                dialogNewBrand();
            }

            @Override
            public void onRightIconClick() {

            }
        });

        // Row taps arrive in onItemClick with the row index; the button starts disabled and
        // updateData enables it only when a picked value differs from the baseline.
        mAdapter.setOnItemClickListener(this);
        switchButtonEnable(false);
    }

    /**
     * Enabled and disabled states differ only in the clickable flag and the background drawable;
     * nothing else about the button changes.
     */
    private void switchButtonEnable(boolean enable){
        if(enable){
            btnConfirm.setClickable(true);
            btnConfirm.setBackgroundResource(R.drawable.gradual_fill_button2);
        }else{
            btnConfirm.setClickable(false);
            btnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
        }
    }

    private void initData() {
        mPresenter.getVehicleInfo(mGoloVehId);
    }

    /**
     * url names the failing call; only saveVehicleInfo with code 201 or 202 gets a dialog. Every
     * failure, including those two, is logged and then toasted with the server message at the end.
     */
    @Override
    public void onFailure(String url, int code, String msg) {
        dismissProgressDialog();
        LogUtils.e(url + " : " + code + " : " + msg);
        if("saveVehicleInfo".equals(url)){
            // Code 201 offers to start renting this car by calling startRentSetting with the
            // loaded vehicle id.
            if(201 == code){
                // Dismissing this dialog finishes the activity; after the start-rent button it
                // stays open until startRentSuccess.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(msg)
                        .setPositiveButton("开始出租", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((AlertDialog) dialog).setOnDismissListener(null);
                                showProgressDialog("");
                                //开始出租
                                mPresenter.startRentSetting(mVehicleInfo.getVehId() + "");
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        })
                        .create().show();
            }else if(202 == code){
                // Code 202 offers to open price setting for the loaded vehicle's id, model id and
                // shop, then closes the screen. This dialog has no dismiss listener, so backing
                // out of it leaves the screen open.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(msg)
                        .setPositiveButton("立即设置价格", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //跳转价格配置
                                WebUtil.H5CarPriceSetting((BaseActivity) mContext,mVehicleInfo.getVehId() + "",
                                        mVehicleInfo.modelId,mVehicleInfo.getShopId());
                                finish();
                            }
                        })
                        .create().show();
            }
        }
        // Runs for every failure, so the 201 and 202 dialogs appear together with a toast of the
        // same message.
        toast(msg);
    }

    @Override
    public void getVehicleInfoSuc(VehicleInfo vehicleInfo) {
        dismissProgressDialog();
        // Set when a reload was requested to open price setting. It is cleared first so later
        // loads only refresh the rows. With isFinish the screen closes, though the rows below are
        // still filled from the reply; without it the rows and current picks are left untouched.
        if(isModelId){
            isModelId = false;
            //跳转出租价格配置
            WebUtil.H5CarPriceSetting((BaseActivity) mContext,vehicleInfo.getVehId() + "",
                    vehicleInfo.modelId,vehicleInfo.getShopId());
            if(isFinish){
                finish();
            }else{
                return;
            }
        }
        // From here each row is written to mVehicleDataList and, with the same value, to both
        // mVehicleData and mVehicleDataO. No row then differs from the baseline until the user
        // picks something, which keeps the confirm button disabled after the first load.
        mVehicleInfo = vehicleInfo;
        mTitleBar.setTitle(vehicleInfo.getVehNo());

        mVehicleData = new VehicleData();
        mVehicleDataO = new VehicleData();

        // The row index for each value must match the order checkEmpty, itemClickCheck and
        // saveVehicleInfo rely on; moving a row means changing all of them.
        mVehicleDataList.set(0,vehicleInfo.getVehicleBrand());
        mVehicleData.setVehicleBrandId(vehicleInfo.getVehicleBrandId());
        mVehicleData.setVehicleBrandName(vehicleInfo.getVehicleBrand());
        mVehicleDataO.setVehicleBrandId(vehicleInfo.getVehicleBrandId());
        mVehicleDataO.setVehicleBrandName(vehicleInfo.getVehicleBrand());

        mVehicleDataList.set(1,vehicleInfo.getVehicleModel());
        mVehicleData.setVehicleModelId(vehicleInfo.getVehicleModelId());
        mVehicleData.setVehicleModelName(vehicleInfo.getVehicleModel());
        mVehicleDataO.setVehicleModelId(vehicleInfo.getVehicleModelId());
        mVehicleDataO.setVehicleModelName(vehicleInfo.getVehicleModel());

        mVehicleDataList.set(2,vehicleInfo.getCarProducingYear());
        mVehicleData.setVehicleProduceYear(vehicleInfo.getCarProducingYear());
        mVehicleDataO.setVehicleProduceYear(vehicleInfo.getCarProducingYear());

        mVehicleDataList.set(3,vehicleInfo.getCarDisplacement());
        mVehicleData.setVehicleDisplacement(vehicleInfo.getCarDisplacement());
        mVehicleDataO.setVehicleDisplacement(vehicleInfo.getCarDisplacement());

        mVehicleDataList.set(4,vehicleInfo.getVehicleGearboxModel());
        mVehicleData.setVehicleGearBox(vehicleInfo.getVehicleGearboxModel());
        mVehicleDataO.setVehicleGearBox(vehicleInfo.getVehicleGearboxModel());

        mVehicleDataList.set(5,vehicleInfo.getVehEngineType());
        mVehicleData.setVehEngineType(vehicleInfo.getVehEngineType());
        mVehicleDataO.setVehEngineType(vehicleInfo.getVehEngineType());

        mVehicleDataList.set(6,vehicleInfo.getVehicleSeatNum());
        mVehicleData.setSeatNum(vehicleInfo.getVehicleSeatNum());
        mVehicleDataO.setSeatNum(vehicleInfo.getVehicleSeatNum());

        mVehicleDataList.set(7,vehicleInfo.getVehicleDoorNum());
        mVehicleData.setDoorNum(vehicleInfo.getVehicleDoorNum());
        mVehicleDataO.setDoorNum(vehicleInfo.getVehicleDoorNum());

        mVehicleDataList.set(8,vehicleInfo.getVehicleGasolineModel());
        mVehicleData.setVehicleGasolineModel(vehicleInfo.getVehicleGasolineModel());
        mVehicleDataO.setVehicleGasolineModel(vehicleInfo.getVehicleGasolineModel());

        mVehicleDataList.set(9,vehicleInfo.getIsHybrid());
        mVehicleData.setIsHybrid(vehicleInfo.getIsHybrid());
        mVehicleDataO.setIsHybrid(vehicleInfo.getIsHybrid());

        mVehicleDataList.set(10,vehicleInfo.getIsImport());
        mVehicleData.setIsImport(vehicleInfo.getIsImport());
        mVehicleDataO.setIsImport(vehicleInfo.getIsImport());

        mVehicleDataList.set(11,vehicleInfo.getIsConvertible());
        mVehicleData.setIsConvertible(vehicleInfo.getIsConvertible());
        mVehicleDataO.setIsConvertible(vehicleInfo.getIsConvertible());

        // The adapter is attached only here, so rows cannot be tapped before the first load has
        // returned.
        mAdapter.setNewData(mVehicleDataList);
        recyclerView1.setAdapter(mAdapter);

        // Only the first picture is shown; a null list, an empty list or an empty path all hide
        // the image instead of loading nothing.
        if(vehicleInfo.getDrivingIMG() != null && vehicleInfo.getDrivingIMG().size() > 0){
            String url = vehicleInfo.getDrivingIMG().get(0).getPicPath();
            if(!TextUtils.isEmpty(url)){
                Glide.with(VehicleNewActivity.this).load(url).into(ivImg);
            }else{
                ivImg.setVisibility(View.GONE);
            }
        }else{
            ivImg.setVisibility(View.GONE);
        }

        // These eight values are shown read-only and are never sent back by saveVehicleInfo.
        List<String> list = new ArrayList<>();
        list.add(vehicleInfo.getVehNo());
        list.add(vehicleInfo.getVehFrameNo());
        list.add(vehicleInfo.getVehEngineNo());
        list.add(vehicleInfo.getVehicleBelongTo());
        list.add(vehicleInfo.getVehicleOperationType());
        list.add(vehicleInfo.getDrivingRegisterDate());
        list.add(vehicleInfo.getDrivingExpireDate());
        list.add(vehicleInfo.getVehColorName());
        recyclerView2.setAdapter(new VehicleInfoAdapter(list));
    }

    @OnClick({R.id.rl_unchange,R.id.bn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_unchange:
                // Toggles the collapsible block: closing hides llUnChange, opening shows it, and
                // the icon is swapped to match.
                if (isUnChangeOpen) {
                    //收缩
                    isUnChangeOpen = false;
                    llUnChange.setVisibility(View.GONE);
                    ivUnChange.setImageResource(R.mipmap.icon_item_close);
                } else {
                    //展开
                    isUnChangeOpen = true;
                    llUnChange.setVisibility(View.VISIBLE);
                    ivUnChange.setImageResource(R.mipmap.icon_item_open);
                }
                break;
            case R.id.bn_confirm:
                // checkEmpty has already toasted the first missing row when it returns true, so
                // nothing more happens; otherwise a new non-cancelable confirm dialog is built on
                // each press.
                if(!checkEmpty()){
                    View confirmView = LayoutInflater.from(this).inflate(
                            R.layout.dialog_confirm, null);
                    confirmDialog = new AlertDialog.Builder(this).setCancelable(false)
                            .setView(confirmView).create();
                    confirmView.findViewById(R.id.tv_clear).setOnClickListener(c -> {
                        // Cancelling only closes the dialog; picks and the button state stay as
                        // they are.
                        confirmDialog.dismiss();
                    });
                    // Looks up prices from brand, model, year and displacement, the first four
                    // rows. The dialog stays open during the lookup, so every further tap starts
                    // another lookup; saveVehicleInfoSuc closes it after a save with a price.
                    confirmView.findViewById(R.id.tv_confirm).setOnClickListener(c -> {
                        mPresenter.getVehicleModelPrice(mVehicleInfo.getVehId(), mVehicleDataList.get(0),
                                mVehicleDataList.get(1), mVehicleDataList.get(2), mVehicleDataList.get(3));
                    });
                    confirmDialog.show();
                }
                break;
        }
    }

    /**
     * Returns true at the first empty row (null or "") after a toast naming it, checking rows 0 to
     * 11 in order, so only one gap is reported per press. Example: brand and model filled, year
     * null gives the year prompt and true without looking further; all twelve filled gives false.
     */
    private boolean checkEmpty(){
        if(TextUtils.isEmpty(mVehicleDataList.get(0))){
            toast("请选择车辆品牌");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(1))){
            toast("请选择车型");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(2))){
            toast("请选择年款");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(3))){
            toast("请选择排量");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(4))){
            toast("请选择变速箱");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(5))){
            toast("请选择动力类型");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(6))){
            toast("请选择座位数");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(7))){
            toast("请选择车门数");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(8))){
            toast("请选择油型");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(9))){
            toast("请选择是否混动");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(10))){
            toast("请选择是否进口");
            return true;
        }
        if(TextUtils.isEmpty(mVehicleDataList.get(11))){
            toast("请选择是否敞篷");
            return true;
        }
        return false;
    }

    //更新显示数据
    private void updateData() {
        // A new all-null list is used so that rows cleared by a picker show blank instead of
        // keeping their old text.
        mVehicleDataList = Arrays.asList(new String[12]);

        // When mVehicleData is null all twelve rows end up blank and the button is left as it was.
        if (mVehicleData != null) {
            if (!TextUtils.isEmpty(mVehicleData.getVehicleBrandName())) {
                mVehicleDataList.set(0, mVehicleData.getVehicleBrandName());
                // The row value is known to be non-empty here, so equals never runs on null; a
                // null or "" baseline field never matches and counts as a change.
                if(!mVehicleDataList.get(0).equals(mVehicleDataO.getVehicleBrandName())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setVehicleBrandName(mVehicleData.getVehicleBrandName());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getVehicleModelName())) {
                mVehicleDataList.set(1, mVehicleData.getVehicleModelName());
                if(!mVehicleDataList.get(1).equals(mVehicleDataO.getVehicleModelName())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setVehicleModelName(mVehicleData.getVehicleModelName());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getVehicleProduceYear())) {
                mVehicleDataList.set(2, mVehicleData.getVehicleProduceYear());
                if(!mVehicleDataList.get(2).equals(mVehicleDataO.getVehicleProduceYear())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setVehicleProduceYear(mVehicleData.getVehicleProduceYear());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getVehicleDisplacement())) {
                mVehicleDataList.set(3, mVehicleData.getVehicleDisplacement());
                if(!mVehicleDataList.get(3).equals(mVehicleDataO.getVehicleDisplacement())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setVehicleDisplacement(mVehicleData.getVehicleDisplacement());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getVehicleGearBox())) {
                mVehicleDataList.set(4, mVehicleData.getVehicleGearBox());
                if(!mVehicleDataList.get(4).equals(mVehicleDataO.getVehicleGearBox())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setVehicleGearBox(mVehicleData.getVehicleGearBox());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getVehEngineType())) {
                mVehicleDataList.set(5, mVehicleData.getVehEngineType());
                if(!mVehicleDataList.get(5).equals(mVehicleDataO.getVehEngineType())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setVehEngineType(mVehicleData.getVehEngineType());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getSeatNum())) {
                mVehicleDataList.set(6, mVehicleData.getSeatNum());
                if(!mVehicleDataList.get(6).equals(mVehicleDataO.getSeatNum())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setSeatNum(mVehicleData.getSeatNum());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getDoorNum())) {
                mVehicleDataList.set(7, mVehicleData.getDoorNum());
                if(!mVehicleDataList.get(7).equals(mVehicleDataO.getDoorNum())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setDoorNum(mVehicleData.getDoorNum());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getVehicleGasolineModel())) {
                mVehicleDataList.set(8, mVehicleData.getVehicleGasolineModel());
                if(!mVehicleDataList.get(8).equals(mVehicleDataO.getVehicleGasolineModel())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setVehicleGasolineModel(mVehicleData.getVehicleGasolineModel());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getIsHybrid())) {
                mVehicleDataList.set(9, mVehicleData.getIsHybrid());
                if(!mVehicleDataList.get(9).equals(mVehicleDataO.getIsHybrid())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setIsHybrid(mVehicleData.getIsHybrid());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getIsImport())) {
                mVehicleDataList.set(10, mVehicleData.getIsImport());
                if(!mVehicleDataList.get(10).equals(mVehicleDataO.getIsImport())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setIsImport(mVehicleData.getIsImport());
                }
            }
            if (!TextUtils.isEmpty(mVehicleData.getIsConvertible())) {
                mVehicleDataList.set(11, mVehicleData.getIsConvertible());
                if(!mVehicleDataList.get(11).equals(mVehicleDataO.getIsConvertible())){
                    //有改变
                    if(!btnConfirm.isClickable()){
                        switchButtonEnable(true);
                    }
                    mVehicleDataO.setIsConvertible(mVehicleData.getIsConvertible());
                }
            }

        }

        // mVehicleDataList now refers to the rebuilt list, so later reads by index and the adapter
        // see the same rows.
        mAdapter.setNewData(mVehicleDataList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BRAND) {
                // The chosen brand arrives as a Serializable extra under the key "brands" set by
                // VehicleBrandActivity.
                VehicleBrand b = (VehicleBrand) data.getSerializableExtra("brands");
                //选择了新品牌
                if (mVehicleDataO.getVehicleBrandName() == null ||
                        mVehicleDataO.getVehicleBrandName().isEmpty() ||
                        !mVehicleDataO.getVehicleBrandName().equals(b.getVehicleBrandName())) {
                    mVehicleData = new VehicleData();
                    mVehicleData.setVehicleBrandId(b.getVehicleBrandId());
                    mVehicleData.setVehicleBrandName(b.getVehicleBrandName());
                    // The baseline starts over too, so the rows below accept any value again.
                    mVehicleDataO = new VehicleData();

                    updateData();
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
                //点击品牌
                startActivityForResult(new Intent(this, VehicleBrandActivity.class), REQUEST_BRAND);
                break;
            case 1:
                //点击型号
                if(itemClickCheck(position)){
                    mPresenter.getVehicleModelByBrand(mVehicleData.getVehicleBrandId());
                }
                break;
            case 2:
                //点击年款
                if(itemClickCheck(position)){
                    mPresenter.getVehicleProduceYearByModel(mVehicleData.getVehicleModelId());
                }
                break;
            case 3:
                //点击排量
                if(itemClickCheck(position)){
                    mPresenter.getVehicleDisplacementByModel(mVehicleData.getVehicleModelId(),
                            mVehicleData.getVehicleProduceYear());
                }
                break;
            case 4:
                //点击变速箱
                if(itemClickCheck(position)){
                    mPresenter.getVehicleGearBoxByModel(mVehicleData.getVehicleModelId(),
                            mVehicleData.getVehicleProduceYear(),
                            mVehicleData.getVehicleDisplacement());
                }
                break;
            case 5:
                //点击动力类型
                if(itemClickCheck(position)){
                    pickVehEngineType();
                }
                break;
            case 6:
                //点击座位数
                if(itemClickCheck(position)){
                    mPresenter.getVehicleSeatNumByModel(mVehicleData.getVehicleModelId(),
                            mVehicleData.getVehicleProduceYear(),
                            mVehicleData.getVehicleDisplacement(),
                            mVehicleData.getVehicleGearBox());
                }
                break;
            case 7:
                //点击车门数
                if(itemClickCheck(position)){
                    mPresenter.getVehicleDoorNumByModel(mVehicleData.getVehicleModelId(),
                            mVehicleData.getVehicleProduceYear(),
                            mVehicleData.getVehicleDisplacement(),
                            mVehicleData.getVehicleGearBox(),
                            mVehicleData.getSeatNum());
                }
                break;
            case 8:
                //点击油型
                if(itemClickCheck(position)){
                    pickVehicleGasolineModel();
                }
                break;
            case 9:
            case 10:
            case 11:
                // The position is stored before the order check because the reply callback has no
                // other way to tell which flag row asked.
                mDataPosition = position;
                //点击是否混动、是否进口、是否敞篷
                if(itemClickCheck(position)){
                    mPresenter.getVehicleIsHybridByModel(mVehicleData.getVehicleModelId(),
                            mVehicleData.getVehicleProduceYear(),
                            mVehicleData.getVehicleDisplacement(),
                            mVehicleData.getVehicleGearBox(),
                            mVehicleData.getSeatNum(),
                            mVehicleData.getDoorNum());
                }
                break;
        }

    }

    /**
     * Returns false at the first empty row before position, after a toast for it, and true when
     * all earlier rows are filled. Example: tapping row 4 with rows 0 to 2 filled and row 3 null
     * toasts the displacement prompt and returns false. Rows 9 to 11 also require the flag rows
     * before them, so row 11 needs rows 9 and 10 set.
     */
    private boolean itemClickCheck(int position){
        for(int i = 0;i<position;i++){
            if(TextUtils.isEmpty(mVehicleDataList.get(i))){
                switch (i){
                    case 0:
                        toast("请选择车辆品牌");
                        break;
                    case 1:
                        toast("请选择车型");
                        break;
                    case 2:
                        toast("请选择年款");
                        break;
                    case 3:
                        toast("请选择排量");
                        break;
                    case 4:
                        toast("请选择变速箱");
                        break;
                    case 5:
                        toast("请选择动力类型");
                        break;
                    case 6:
                        toast("请选择座位数");
                        break;
                    case 7:
                        toast("请选择车门数");
                        break;
                    case 8:
                        toast("请选择油型");
                        break;
                    case 9:
                        toast("请选择是否混动");
                        break;
                    case 10:
                        toast("请选择是否进口");
                        break;
                    case 11:
                        toast("请选择是否敞篷");
                        break;
                }
                return false;
            }
        }
        return true;
    }

    //选择型号后
    @Override
    public void getVehicleModelByBrandSuc(List<VehicleData> vehicleBrandModelList) {
        // The current row value becomes the default passed to the picker, with null turned into
        // "".
        String type = mVehicleDataList.get(1);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        ArrayList<String> list = new ArrayList();
        for(VehicleData v : vehicleBrandModelList){
            list.add(v.getVehicleModelName());
        }
        SinglePicker<String> picker = PickerUtils.createStringPicker(this, list, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                VehicleData b = vehicleBrandModelList.get(index);
                // A different model, or any model when the baseline model is empty, builds a new
                // mVehicleData that keeps only the brand id and name plus the chosen model. Every
                // lower row is thereby dropped, and the empty baseline makes updateData re-record
                // brand and model and enable the button.
                if (mVehicleDataO.getVehicleModelName() == null ||
                        mVehicleDataO.getVehicleModelName().isEmpty() ||
                        !mVehicleDataO.getVehicleModelName().equals(b.getVehicleModelName())) {
                    VehicleData v = mVehicleData;
                    mVehicleData = new VehicleData();
                    mVehicleData.setVehicleBrandId(v.getVehicleBrandId());
                    mVehicleData.setVehicleBrandName(v.getVehicleBrandName());
                    mVehicleData.setVehicleModelId(b.getVehicleModelId());
                    mVehicleData.setVehicleModelName(b.getVehicleModelName());
                    mVehicleDataO = new VehicleData();
                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    /**
     * Used when a cascade query returns no options. It keeps only the brand, taken from the loaded
     * mVehicleInfo rather than from a brand picked since, and clears everything else so the user
     * starts again at the model row.
     */
    private void errorData(){
        toast("级联数据有误，请重新选择车型");
        mVehicleData = new VehicleData();
        mVehicleData.setVehicleBrandId(mVehicleInfo.getVehicleBrandId());
        mVehicleData.setVehicleBrandName(mVehicleInfo.getVehicleBrand());
        mVehicleDataO = new VehicleData();
        updateData();
    }

    //选择年款
    @Override
    public void getVehicleProduceYearByModelSuc(List<VehicleData> vehicleProduceYearList) {
        // An empty option list is treated as broken cascade data and resets the picks through
        // errorData instead of opening a picker.
        if(vehicleProduceYearList.isEmpty()){
            errorData();
            return;
        }
        String type = mVehicleDataList.get(2);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        ArrayList<String> list = new ArrayList();
        for(VehicleData v : vehicleProduceYearList){
            list.add(v.getVehicleProduceYear());
        }
        SinglePicker<String> picker = PickerUtils.createStringPicker(this, list, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                VehicleData v1 = vehicleProduceYearList.get(index);
                // A different year or an empty baseline year applies the pick and sets every row
                // below the year to "" in both objects. The baseline year itself is left alone so
                // that updateData sees the new year as a change.
                if (mVehicleDataO.getVehicleProduceYear() == null ||
                        mVehicleDataO.getVehicleProduceYear().isEmpty() ||
                        !v1.getVehicleProduceYear().equals(mVehicleDataO.getVehicleProduceYear())) {
                    mVehicleData.setVehicleProduceYear(v1.getVehicleProduceYear());
                    mVehicleData.setVehicleDisplacement("");
                    mVehicleData.setVehicleGearBox("");
                    mVehicleData.setVehEngineType("");
                    mVehicleData.setSeatNum("");
                    mVehicleData.setDoorNum("");
                    mVehicleData.setVehicleGasolineModel("");
                    mVehicleData.setIsHybrid("");
                    mVehicleData.setIsImport("");
                    mVehicleData.setIsConvertible("");

                    mVehicleDataO.setVehicleDisplacement("");
                    mVehicleDataO.setVehicleGearBox("");
                    mVehicleDataO.setVehEngineType("");
                    mVehicleDataO.setSeatNum("");
                    mVehicleDataO.setDoorNum("");
                    mVehicleDataO.setVehicleGasolineModel("");
                    mVehicleDataO.setIsHybrid("");
                    mVehicleDataO.setIsImport("");
                    mVehicleDataO.setIsConvertible("");

                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    //选择排量
    @Override
    public void getVehicleDisplacementByModelSuc(List<VehicleData> vehicleDisplacementList) {
        if(vehicleDisplacementList.isEmpty()){
            errorData();
            return;
        }
        String type = mVehicleDataList.get(3);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        ArrayList<String> list = new ArrayList();
        for(VehicleData v : vehicleDisplacementList){
            list.add(v.getVehicleDisplacement());
        }
        SinglePicker<String> picker = PickerUtils.createStringPicker(this, list, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                VehicleData v1 = vehicleDisplacementList.get(index);
                // There is no separate null or empty test here: when the baseline displacement was
                // cleared to "" or is null, equals fails and the pick is applied the same way.
                if (!v1.getVehicleDisplacement().equals(mVehicleDataO.getVehicleDisplacement())){
                    mVehicleData.setVehicleDisplacement(v1.getVehicleDisplacement());
                    mVehicleData.setVehicleGearBox("");
                    mVehicleData.setVehEngineType("");
                    mVehicleData.setSeatNum("");
                    mVehicleData.setDoorNum("");
                    mVehicleData.setVehicleGasolineModel("");
                    mVehicleData.setIsHybrid("");
                    mVehicleData.setIsImport("");
                    mVehicleData.setIsConvertible("");

                    mVehicleDataO.setVehicleGearBox("");
                    mVehicleDataO.setVehEngineType("");
                    mVehicleDataO.setSeatNum("");
                    mVehicleDataO.setDoorNum("");
                    mVehicleDataO.setVehicleGasolineModel("");
                    mVehicleDataO.setIsHybrid("");
                    mVehicleDataO.setIsImport("");
                    mVehicleDataO.setIsConvertible("");

                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    //选择变速箱
    @Override
    public void getVehicleGearBoxByModelSuc(List<VehicleData> vehicleGearBoxList) {
        if(vehicleGearBoxList.isEmpty()){
            errorData();
            return;
        }
        String type = mVehicleDataList.get(4);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        // Gearbox values are codes "1" and "2", turned into the manual and automatic labels for
        // both the default and the entries so that they can match. Any other code is shown as is.
        if("1".equals(type)){
            type = "手动挡";
        }else if("2".equals(type)){
            type = "自动挡";
        }
        ArrayList<String> list = new ArrayList();
        for(VehicleData v : vehicleGearBoxList){
            String gbm = v.getVehicleGearBox();
            if("1".equals(gbm)){
                gbm = "手动挡";
            }else if("2".equals(gbm)){
                gbm = "自动挡";
            }
            list.add(gbm);
        }
        SinglePicker<String> picker = PickerUtils.createStringPicker(this, list, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                VehicleData v = vehicleGearBoxList.get(index);
                if (mVehicleDataO.getVehicleGearBox() == null ||
                        mVehicleDataO.getVehicleGearBox().isEmpty() ||
                        !mVehicleDataO.getVehicleGearBox().equals(v.getVehicleGearBox())) {
                    // The raw gearbox value from the reply is stored, not the label, and is later
                    // sent to saveVehicleInfo unchanged.
                    mVehicleData.setVehicleGearBox(v.getVehicleGearBox());
                    mVehicleData.setVehEngineType("");
                    mVehicleData.setSeatNum("");
                    mVehicleData.setDoorNum("");
                    mVehicleData.setVehicleGasolineModel("");
                    mVehicleData.setIsHybrid("");
                    mVehicleData.setIsImport("");
                    mVehicleData.setIsConvertible("");

                    mVehicleDataO.setVehEngineType("");
                    mVehicleDataO.setSeatNum("");
                    mVehicleDataO.setDoorNum("");
                    mVehicleDataO.setVehicleGasolineModel("");
                    mVehicleDataO.setIsHybrid("");
                    mVehicleDataO.setIsImport("");
                    mVehicleDataO.setIsConvertible("");

                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    //选择动力类型
    private void pickVehEngineType() {
        String type = mVehicleDataList.get(5);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        if("1".equals(type)){
            type = "燃油";
        }else if("3".equals(type)){
            type = "纯电动";
        }else if("4".equals(type)){
            type = "混动";
        }
        ArrayList<String> vehEngineTypeStrList = new ArrayList();
        vehEngineTypeStrList.add("燃油");
        vehEngineTypeStrList.add("纯电动");
        vehEngineTypeStrList.add("混动");

        SinglePicker<String> picker = PickerUtils.createStringPicker(this, vehEngineTypeStrList, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The label-to-code mapping here must stay the reverse of the one used for the
                // default above, or the stored code would not round-trip to the same label.
                String vet = vehEngineTypeStrList.get(index);
                if("燃油".equals(vet)){
                    vet = "1";
                }else if("纯电动".equals(vet)){
                    vet = "3";
                }else if("混动".equals(vet)){
                    vet = "4";
                }
                if (mVehicleDataO.getVehEngineType() == null ||
                        mVehicleDataO.getVehEngineType().isEmpty() ||
                        !vet.equals(mVehicleDataO.getVehEngineType())) {
                    mVehicleData.setVehEngineType(vet);
                    mVehicleData.setSeatNum("");
                    mVehicleData.setDoorNum("");
                    mVehicleData.setVehicleGasolineModel("");
                    mVehicleData.setIsHybrid("");
                    mVehicleData.setIsImport("");
                    mVehicleData.setIsConvertible("");

                    mVehicleDataO.setSeatNum("");
                    mVehicleDataO.setDoorNum("");
                    mVehicleDataO.setVehicleGasolineModel("");
                    mVehicleDataO.setIsHybrid("");
                    mVehicleDataO.setIsImport("");
                    mVehicleDataO.setIsConvertible("");

                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    //选择座位数
    @Override
    public void getVehicleSeatNumByModelSuc(List<VehicleData> vehicleSeatNumList) {
        if(vehicleSeatNumList.isEmpty()){
            errorData();
            return;
        }
        // The current seat count gets the same suffix as the entries so it can match one of them;
        // for example "5" becomes "5座". An empty seat value in the reply is listed as 其它座位数.
        String type = mVehicleDataList.get(6);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }else{
            type = type + "座";
        }
        ArrayList<String> list = new ArrayList();
        for(VehicleData v : vehicleSeatNumList){
            String vsn = v.getSeatNum();
            if(TextUtils.isEmpty(vsn)){
                vsn = "其它座位数";
            }else{
                vsn = vsn + "座";
            }
            list.add(vsn);
        }
        SinglePicker<String> picker = PickerUtils.createStringPicker(this, list, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                VehicleData v = vehicleSeatNumList.get(index);
                if (mVehicleDataO.getSeatNum() == null ||
                        mVehicleDataO.getSeatNum().isEmpty() ||
                        !mVehicleDataO.getSeatNum().equals(v.getSeatNum())) {
                    // The raw seat value from the reply is stored, so a pick shown as 其它座位数 stores
                    // that entry's empty value.
                    mVehicleData.setSeatNum(v.getSeatNum());
                    mVehicleData.setDoorNum("");
                    mVehicleData.setVehicleGasolineModel("");
                    mVehicleData.setIsHybrid("");
                    mVehicleData.setIsImport("");
                    mVehicleData.setIsConvertible("");

                    mVehicleDataO.setDoorNum("");
                    mVehicleDataO.setVehicleGasolineModel("");
                    mVehicleDataO.setIsHybrid("");
                    mVehicleDataO.setIsImport("");
                    mVehicleDataO.setIsConvertible("");

                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    //选择车门数
    @Override
    public void getVehicleDoorNumByModelSuc(List<VehicleData> vehicleDoorNumList) {
        if(vehicleDoorNumList.isEmpty()){
            errorData();
            return;
        }
        // Door counts follow the seat pattern: "4" is shown as "4门", and an empty reply value is
        // listed as 其它 and stored empty.
        String type = mVehicleDataList.get(7);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }else{
            type = type + "门";
        }
        ArrayList<String> list = new ArrayList();
        for(VehicleData v : vehicleDoorNumList){
            String vdn = v.getDoorNum();
            if(TextUtils.isEmpty(vdn)){
                vdn = "其它";
            }else{
                vdn = vdn + "门";
            }
            list.add(vdn);
        }
        SinglePicker<String> picker = PickerUtils.createStringPicker(this, list, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                VehicleData v = vehicleDoorNumList.get(index);
                if (mVehicleDataO.getDoorNum() == null ||
                        mVehicleDataO.getDoorNum().isEmpty() ||
                        !mVehicleDataO.getDoorNum().equals(v.getDoorNum())) {
                    mVehicleData.setDoorNum(v.getDoorNum());
                    mVehicleData.setVehicleGasolineModel("");
                    mVehicleData.setIsHybrid("");
                    mVehicleData.setIsImport("");
                    mVehicleData.setIsConvertible("");

                    mVehicleDataO.setVehicleGasolineModel("");
                    mVehicleDataO.setIsHybrid("");
                    mVehicleDataO.setIsImport("");
                    mVehicleDataO.setIsConvertible("");

                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    //选择油型
    private void pickVehicleGasolineModel() {
        String type = mVehicleDataList.get(8);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        if("1".equals(type)){
            type = "92(93)号汽油";
        }else if("2".equals(type)){
            type = "95(97)号汽油";
        }else if("3".equals(type)){
            type = "98号汽油";
        }else if("4".equals(type)){
            type = "柴油";
        }else if("5".equals(type)){
            type = "纯电动";
        }

        ArrayList<String> gasolineModelStrList = new ArrayList();
        gasolineModelStrList.add("92(93)号汽油");
        gasolineModelStrList.add("95(97)号汽油");
        gasolineModelStrList.add("98号汽油");
        gasolineModelStrList.add("柴油");
        gasolineModelStrList.add("纯电动");
        SinglePicker<String> picker = PickerUtils.createStringPicker(this, gasolineModelStrList, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                String type = gasolineModelStrList.get(index);
                if ("92(93)号汽油".equals(type)) {
                    type = "1";
                } else if ("95(97)号汽油".equals(type)) {
                    type = "2";
                } else if ("98号汽油".equals(type)) {
                    type = "3";
                } else if ("柴油".equals(type)) {
                    type = "4";
                } else if ("纯电动".equals(type)) {
                    type = "5";
                }
                // Unlike the other pickers, the test here is against the current pick in
                // mVehicleData rather than the baseline. The baseline fuel field is not cleared,
                // and updateData then records the new code into it.
                if (mVehicleData.getVehicleGasolineModel() == null ||
                        mVehicleData.getVehicleGasolineModel().isEmpty() ||
                        !type.equals(mVehicleData.getVehicleGasolineModel())) {
                    mVehicleData.setVehicleGasolineModel(type);
                    mVehicleData.setIsHybrid("");
                    mVehicleData.setIsImport("");
                    mVehicleData.setIsConvertible("");

                    mVehicleDataO.setIsHybrid("");
                    mVehicleDataO.setIsImport("");
                    mVehicleDataO.setIsConvertible("");
                    updateData();
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    //选择是否混动、是否进口、是否敞篷
    @Override
    public void getVehicleIsHybridByModelSuc(List<VehicleData> vehicleIsHybridList) {
        if(vehicleIsHybridList.isEmpty()){
            errorData();
            return;
        }
        String type = mVehicleDataList.get(mDataPosition);
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        if ("0".equals(type)) {
            type = "否";
        } else if ("1".equals(type)) {
            type = "是";
        }
        ArrayList<String> list = new ArrayList();
        for(VehicleData v : vehicleIsHybridList){
            // Each entry yields the field for the tapped row; with mDataPosition outside 9 to 11
            // the label would stay "".
            String gbm = "";
            if(mDataPosition == 9){
                gbm = v.getIsHybrid();
            }
            if(mDataPosition == 10){
                gbm = v.getIsImport();
            }
            if(mDataPosition == 11) {
                gbm = v.getIsConvertible();
            }
            if("0".equals(gbm)){
                gbm = "否";
            }else if("1".equals(gbm)){
                gbm = "是";
            }
            list.add(gbm);
        }

        SinglePicker<String> picker = PickerUtils.createStringPicker(this, list, type);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                VehicleData v = vehicleIsHybridList.get(index);
                // The flags cascade among themselves too: a new row 9 value clears rows 10 and 11,
                // a new row 10 value clears row 11, and row 11 clears nothing below it.
                if(mDataPosition == 9){
                    if (mVehicleDataO.getIsHybrid() == null ||
                            mVehicleDataO.getIsHybrid().isEmpty() ||
                            !v.getIsHybrid().equals(mVehicleDataO.getIsHybrid())) {
                        mVehicleData.setIsHybrid(v.getIsHybrid());

                        mVehicleData.setIsImport("");
                        mVehicleData.setIsConvertible("");

                        mVehicleDataO.setIsImport("");
                        mVehicleDataO.setIsConvertible("");

                        updateData();
                    }
                }
                if(mDataPosition == 10){
                    if (mVehicleDataO.getIsImport() == null ||
                            mVehicleDataO.getIsImport().isEmpty() ||
                            !v.getIsImport().equals(mVehicleDataO.getIsImport())) {
                        mVehicleData.setIsImport(v.getIsImport());

                        mVehicleData.setIsConvertible("");
                        mVehicleDataO.setIsConvertible("");

                        updateData();
                    }
                }
                if(mDataPosition == 11) {
                    if (mVehicleDataO.getIsConvertible() == null ||
                            mVehicleDataO.getIsConvertible().isEmpty() ||
                            !v.getIsConvertible().equals(mVehicleDataO.getIsConvertible())) {
                        mVehicleData.setIsConvertible(v.getIsConvertible());
                        updateData();
                    }
                }
            }
        });

        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    @Override
    public void getVehicleModelPriceSuc(List<VehicleModelPrice> list) {
        if (list.isEmpty()) {
            //无对应车型、价格
            noPrice = true;
            mPresenter.saveVehicleInfo(mGoloVehId, mVehicleDataList.get(0),
                    mVehicleDataList.get(1), mVehicleDataList.get(2),
                    mVehicleDataList.get(3), mVehicleDataList.get(4),
                    mVehicleDataList.get(6), mVehicleDataList.get(7),
                    mVehicleDataList.get(9), mVehicleDataList.get(10), mVehicleDataList.get(11),
                    mVehicleDataList.get(5), mVehicleDataList.get(8), "");
        }else if(list.size() == 1){
            //有一条数据
            noPrice = false;
            mPresenter.saveVehicleInfo(mGoloVehId, mVehicleDataList.get(0),
                    mVehicleDataList.get(1), mVehicleDataList.get(2),
                    mVehicleDataList.get(3), mVehicleDataList.get(4),
                    mVehicleDataList.get(6), mVehicleDataList.get(7),
                    mVehicleDataList.get(9), mVehicleDataList.get(10), mVehicleDataList.get(11),
                    mVehicleDataList.get(5), mVehicleDataList.get(8),
                    list.get(0).vehicleId);
        } else {
            //有多条数据，弹窗选择
            noPrice = false;
            showSelectPriceDialog(list);
        }

    }

    /**
     * The choice is kept in the isSelect flag on the reply's own VehicleModelPrice objects; item
     * taps set the tapped one and clear the rest. Confirm saves with the selected id, cancel only
     * closes this dialog, and the confirm dialog beneath stays open.
     */
    private void showSelectPriceDialog(List<VehicleModelPrice> list) {
        View priceView = LayoutInflater.from(this).inflate(
                R.layout.dialog_select_price, null);
        SPDialog = new AlertDialog.Builder(this).setCancelable(false)
                .setView(priceView).create();
        priceView.findViewById(R.id.tv_clear).setOnClickListener(c -> {
            SPDialog.dismiss();
        });
        priceView.findViewById(R.id.tv_confirm).setOnClickListener(c -> {
            String vehicleId = "";
            // Item taps leave at most one flag set, so this loop finds that entry; with none set
            // the id stays "" and a toast asks for a choice instead of saving.
            for(int i = 0;i<list.size();i++){
                 if(list.get(i).isSelect){
                     vehicleId = list.get(i).vehicleId;
                 }
            }
            if(vehicleId.isEmpty()){
                Toast.makeText(mContext,"请选择一个价格",Toast.LENGTH_SHORT).show();
            }else{
                mPresenter.saveVehicleInfo(mGoloVehId, mVehicleDataList.get(0),
                        mVehicleDataList.get(1), mVehicleDataList.get(2),
                        mVehicleDataList.get(3), mVehicleDataList.get(4),
                        mVehicleDataList.get(6), mVehicleDataList.get(7),
                        mVehicleDataList.get(9), mVehicleDataList.get(10), mVehicleDataList.get(11),
                        mVehicleDataList.get(5), mVehicleDataList.get(8),
                        vehicleId);
            }
        });

        RecyclerView recyclerView = priceView.findViewById(R.id.rv_price);
        SelectPriceAdapter adapter = new SelectPriceAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Redrawing the whole list after each tap is what moves the selection mark from the old
        // entry to the new one.
        adapter.setOnItemClickListener((adapter1, priceView1, position) -> {
            for(int i = 0;i<list.size();i++){
                if(position == i){
                    list.get(i).isSelect = true;
                }else{
                    list.get(i).isSelect = false;
                }
            }
            adapter.notifyDataSetChanged();
        });
        // A tap on an entry's child view reloads the vehicle with isModelId set, so
        // getVehicleInfoSuc opens price setting from the fresh reply. Unless an earlier save
        // without a price set isFinish, that reload leaves the rows and this dialog untouched.
        adapter.setOnItemChildClickListener((adapter1, priceView12, position) -> {
            isModelId = true;
            mPresenter.getVehicleInfo(mGoloVehId);
        });
        SPDialog.show();
    }


    @Override
    public void saveVehicleInfoSuc() {
        dismissProgressDialog();
        if(noPrice){
            //新车型无价格
            isModelId = true;
            isFinish = true;
            mPresenter.getVehicleInfo(mGoloVehId);
            Toast.makeText(mContext,"新车型未设价格",Toast.LENGTH_SHORT).show();
        }else{
            if(confirmDialog != null){
                confirmDialog.dismiss();
            }
            if(SPDialog != null){
                SPDialog.dismiss();
            }
            ToastUtils.showShort("保存成功");
            finish();
        }
    }

    @Override
    public boolean isAlive() {
        return !isDestroyed() && !isFinishing();
    }


    /**
     * A new dialog is built on each tap. Brand, model, year and displacement are required in that
     * order, and the first empty one toasts and keeps the dialog open; the steward phone from
     * PrefserHelper is sent along with the four values.
     */
    private void dialogNewBrand() {
        View dView = LayoutInflater.from(this).inflate(
                R.layout.dialog_newbrand, null);
        alertDialog = new AlertDialog.Builder(this).setView(dView).create();
        EditText etbrand = dView.findViewById(R.id.brand);
        EditText etmodel = dView.findViewById(R.id.model);
        EditText etyear = dView.findViewById(R.id.year);
        EditText etdisplacement = dView.findViewById(R.id.displacement);
        dView.findViewById(R.id.bn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String brand = etbrand.getText().toString();
                String model = etmodel.getText().toString();
                String year = etyear.getText().toString();
                String displacement = etdisplacement.getText().toString();
                if (TextUtils.isEmpty(brand)) {
                    toast("请输入品牌");
                    return;
                }
                if (TextUtils.isEmpty(model)) {
                    toast("请输入车型");
                    return;
                }
                if (TextUtils.isEmpty(year)) {
                    toast("请输入年款");
                    return;
                }
                if (TextUtils.isEmpty(displacement)) {
                    toast("请输入排量");
                    return;
                }
                feedBackVehModel(brand, model, year, displacement, PrefserHelper.getStewardMobilePhone());
            }
        });
        dView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Calls CarApi directly instead of going through a presenter method, while the subscription is
     * still handed to the presenter through addSubscription. Success toasts the server's reply and
     * closes the feedback dialog; failure toasts the message and leaves the dialog open for
     * another try.
     */
    private void feedBackVehModel(String brand, String model, String year, String displacement, String phone) {
        showProgressDialog("");
        Observable<String> observable = RetrofitWrapper.getApi(CarApi.class).feedBackVehModel(
                new CarDto.feedBackVehModelTimeRequest(brand, model, year, displacement, phone).getQueryMap())
                .compose(new ApiTransformer<String>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<String>() {
            @Override
            public void onFailure(int code, String msg) {
                // The reply can arrive after the screen has closed, so view work is skipped once
                // isAlive is false.
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(msg);
            }

            @Override
            public void onSuccess(String s) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(s);
                alertDialog.dismiss();
            }
        }));
    }

    @Override
    public void startRentSuccess() {
        toast("开始出租成功");
        finish();
    }
}
