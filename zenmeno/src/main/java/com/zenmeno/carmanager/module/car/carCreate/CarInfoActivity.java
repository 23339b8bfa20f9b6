/*
 * Lets the user view and edit a vehicle's type details (brand, model, year, displacement, gearbox,
 * power type, seats, doors, oil type, import and convertible flags) and submit them, next to a
 * second list of registration details that the click handler does not act on. initData reads
 * goloVehId from the launching intent and asks the presenter for the car detail, and
 * getCarInfoDetailSuccess fills both item lists and seeds the code fields. Tapping a first-list
 * item opens a picker, or CarBrandActivity for the brand; seat, door, oil and power options are
 * loaded through CarDatabase, which calls onCarInfoGot on this activity registered as its static
 * listener. Each pick updates the shown label and the matching code, checkEmpty enables the
 * confirm button only when every first-list item has text, and confirm sends the codes through the
 * presenter.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.PickerUtils;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.common.widget.commonitem.BaseItemView;
import com.zenmeno.carmanager.common.widget.commonitem.BaseViewUtils;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.carData.CarDatabase;
import com.zenmeno.carmanager.data.carData.CarTypeInfoBean;
import com.zenmeno.carmanager.data.carData.VehicleBrand;
import com.zenmeno.carmanager.data.carData.VehicleModel;
import com.zenmeno.carmanager.data.carData.VehicleYear;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.module.car.more.ColorData;
import com.zenmeno.carmanager.module.car.more.CompleteCarInfoContract;
import com.zenmeno.carmanager.module.car.more.CompleteCarInfoPresenter;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 车辆信息
 */
public class CarInfoActivity extends BaseActivity<CompleteCarInfoPresenter>
    implements CompleteCarInfoContract.View,BaseViewUtils.onItemClick, CarDatabase.UpdateTypeInfoInterface{
  /**
   * Shows the first driving-licence picture from the car detail; it is hidden when there is no
   * picture or its path is empty.
   */
  ImageView ivImg;
  /**
   * Set only by getCarInfoDetailSuccess; the 201 and 202 dialogs read its vehicle id, so they rely
   * on the detail having arrived first.
   */
  CarInfoData carData;
  /**
   * Request code for CarBrandActivity, checked in onActivityResult to read the chosen brand.
   */
  private static final int REQUEST_BRAND = 100;
  private static final int REQUEST_PLATE = 101;
  Button bnConfirm;
  RelativeLayout rlUnchange;
  LinearLayout llUnchange;
  ImageView ivUnchange;
  LinearLayout llItmes1;
  LinearLayout llItmes2;
  /**
   * Editable type items in display order; click() cases and every baseViews.get(n) call use these
   * positions, e.g. 7 is the door count and 8 the oil type.
   */
  ArrayList<BaseItemView> baseViews;
  ArrayList<BaseItemView> baseViews2;
  /**
   * Selections form a chain: a model needs a brand, a year needs a model and a displacement needs
   * a year, as click() enforces.
   */
  private VehicleBrand selectCarBrand;
  private VehicleModel selectCarModel;
  private VehicleYear selectYear;
  /**
   * The final* fields hold the codes sent on confirm, not the labels shown; e.g. the gearbox label
   * 自动挡 is stored as "2".
   */
  private String finalGearboxType = "";
  private String finalPowerType = "";
  private String finalSeats = "";
  private String finalDoor = "";
  private String finalOilType = "";
  private String finalDis = "";
  /**
   * Model and year names, sent on confirm and also passed as the pickers' initial selection.
   */
  private String model = "";
  private String year = "";
  private AlertDialog alertDialog;
  /**
   * Tracks whether llUnchange is expanded; flipped by the rl_unchange click.
   */
  private boolean unchangeOpen;
  /**
   * Vehicle id from the launching intent, used both to load the detail and as the id in the commit
   * request.
   */
  private String goloVehId;
  private String finalIsEntrance  = "";
  private String finalIsRoadster  = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_complete_carinfo2);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  @Override protected CompleteCarInfoPresenter newPresenter() {
    return new CompleteCarInfoPresenter(this);
  }

  @Override protected void onDestroy() {
    // Clears the static listener only if it still points here, so an instance that registered
    // later stays hooked while this destroyed one is no longer referenced.
    if (CarDatabase.mTypeInfoInterface == this) CarDatabase.mTypeInfoInterface = null;
    super.onDestroy();
  }

  private void initData() {
    // Registering first lets the asynchronous CarDatabase lookups started from click() report back
    // to onCarInfoGot on this screen.
    CarDatabase.mTypeInfoInterface = this;
    Intent outIntent = getIntent();
    goloVehId = outIntent.getStringExtra("goloVehId");
    mPresenter.getCarInfoDetail(goloVehId);
    mPresenter.getColors();
  }

  /**
   * Besides swapping the background, setClickable(false) stops bn_confirm from dispatching clicks,
   * so onViewClicked cannot submit while a type item is empty.
   */
  private void switchButtonEnable(boolean enable) {
    if (enable) {
      bnConfirm.setClickable(true);
      bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button2);
    } else {
      bnConfirm.setClickable(false);
      bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
    }
  }

  private String brand = "";
  private ArrayList<String> sites = new ArrayList<>();
  private ArrayList<String> oilList = new ArrayList<>();
  private ArrayList<String> doors = new ArrayList<>();
  /**
   * Checks only baseViews; e.g. picking a new model clears the year and displacement labels, so
   * confirm stays disabled until both are picked again.
   */
  private void checkEmpty(){
    boolean isEmpty = false;
    for (BaseItemView temp:baseViews){
      if (TextUtils.isEmpty(temp.getContent())){
        isEmpty = true;
        break;
      }
    }
    if (isEmpty) {
      switchButtonEnable(false);
    } else switchButtonEnable(true);
  }

  boolean [] hasInfo = new boolean[8];
  /**
   * Builds the two item lists and the title bar; the confirm button starts disabled and only a
   * later checkEmpty call can enable it.
   */
  private void initView() {
    baseViews = new ArrayList<>();
    BaseItemView i0 = new BaseItemView(this,true).id(11).name("车辆品牌").content("");
    baseViews.add(i0);
    BaseItemView i1 = new BaseItemView(this,true).id(22).name("车型").content("");
    baseViews.add(i1);
    BaseItemView i2 = new BaseItemView(this,true).id(33).name("年款").content("");
    baseViews.add(i2);
    BaseItemView i3 = new BaseItemView(this,true).id(44).name("排量").content("");
    baseViews.add(i3);
    BaseItemView i4 = new BaseItemView(this,true).id(55).name("变速箱").content("");
    baseViews.add(i4);
    BaseItemView i5 = new BaseItemView(this,true).id(66).name("动力类型").content("");
    baseViews.add(i5);
    BaseItemView i6 = new BaseItemView(this,true).id(77).name("座位数").content("");
    baseViews.add(i6);

    BaseItemView i6_2 = new BaseItemView(this,true).id(1112).name("车门数").content("");
    baseViews.add(i6_2);

    BaseItemView i7 = new BaseItemView(this,true).id(88).name("油型").content("");
    baseViews.add(i7);

    BaseItemView i8 = new BaseItemView(this,true).id(99).name("是否进口").content("");
    baseViews.add(i8);

    BaseItemView i9 = new BaseItemView(this,true).id(1111).name("是否敞篷").content("");
    baseViews.add(i9);
    // The tag tells click() which container was tapped; only tag 1 is handled there.
    llItmes1.setTag(1);
    BaseViewUtils.addItems(this,baseViews,llItmes1,-1, ScreenUtils.trans(mContext,50),this);

    baseViews2 = new ArrayList<>();
    BaseItemView j0 = new BaseItemView(this,2).id(100).name("车牌号").content("");
    baseViews2.add(j0);
    BaseItemView j1 = new BaseItemView(this,2).id(111).name("车架号").content("");
    baseViews2.add(j1);
    BaseItemView j2 = new BaseItemView(this,2).id(222).name("发动机号").content("");
    baseViews2.add(j2);
    BaseItemView j3 = new BaseItemView(this,2).id(333).name("所有人").content("");
    baseViews2.add(j3);
    BaseItemView j4 = new BaseItemView(this,2).id(444).name("使用性质").content("");
    baseViews2.add(j4);
    BaseItemView j5 = new BaseItemView(this,2).id(555).name("注册日期").content("");
    baseViews2.add(j5);
    BaseItemView j6 = new BaseItemView(this,2).id(666).name("到期日期").content("");
    baseViews2.add(j6);
    BaseItemView j7 = new BaseItemView(this,2).id(777).name("颜色").content("");
    baseViews2.add(j7);
    llItmes2.setTag(2);
    BaseViewUtils.addItems(this,baseViews2,llItmes2,-1,ScreenUtils.trans(mContext,40),this);
    switchButtonEnable(false);
    // The right-hand title text opens the new-model feedback dialog.
    mTitleBar.setTextRight("反馈新车型");
    mTitleBar.setOnBarClickListener(new TitleBar.OnBarClickListener() {
      @Override public void onLeftClick() {
        finish();
      }

      @Override public void onRightTextClick() {
        dialogNewBrand();
      }

      @Override public void onRightIconClick() {

      }

      @Override public void onTitleClick() {

      }
    });
  }

  /**
   * Presenter failure callback: closes the progress dialog, logs the message and shows it as a
   * toast.
   */
  @Override public void onFailure(String action, int type, String msg) {
    hideLoading();
    LogUtils.i("失败："+msg);
    toast(msg);
  }

  private void hideLoading() {
    dismissProgressDialog();
  }

  private void showLoading() {
    showProgressDialog("");
  }

  /**
   * Positions 5 to 8 show loading and ask CarDatabase for option data; the result comes back in
   * onCarInfoGot under a number that differs from the position, e.g. position 6 (seats) requests
   * 1.
   */
  @Override public void click(LinearLayout view, int which, View itemView) {
    if ((int)view.getTag() == 1){
      switch (which) {
        case 0:
          Intent i = new Intent(CarInfoActivity.this, CarBrandActivity.class);
          startActivityForResult(i, REQUEST_BRAND);
          break;
        case 1:
          if (selectCarBrand == null) {
            toast("请先选择车辆品牌");
            break;
          }
          showSelectCarModelDialog(selectCarBrand.getVehicleModels());
          break;
        case 2:
          if (selectCarModel == null) {
            toast("请先选择车辆型号");
            break;
          }
          showSelectYearDialog();
          break;
        case 3:
          if (selectYear == null) {
            toast("请先选择车辆年款");
            break;
          }
          showSelectDisDialog();
          break;
        case 4:
          showSelectGearBoxDialog();
          break;
        case 5:
          showLoading();
          CarDatabase.getLocalCarTypeInfos(3);
          break;
        case 6:
          showLoading();
          CarDatabase.getLocalCarTypeInfos(1);
          break;
        //点击门数
        case 7:
          showLoading();
          CarDatabase.getLocalCarTypeInfos(4);
          break;
        case 8:
          showLoading();
          CarDatabase.getLocalCarTypeInfos(2);
          break;
        case 9:
          showSelectEntranceDialog();
          break;
        case 10:
          showSelectRoadsterDialog();
          break;
      }
    }
  }

  //获取车辆信息回调
  private boolean infoChanged;
  @Override public void onCarInfoGot(int id) {
    hideLoading();
    // The option lists are reloaded on every callback, and the casts require CarDatabase to return
    // ArrayList instances.
    sites = (ArrayList<String>) CarDatabase.getSeatStringList();
    oilList = (ArrayList<String>) CarDatabase.getOilStringList();
    doors = (ArrayList<String>) CarDatabase.getDoorStringList();
    switch (id){
      case 1:
        showPopwindowSeat();
        break;
      case 2:
        showPopwindowOil();
        break;
      case 3:
        showPowerTypeDialog();
        break;
      case 4:
        showPopWindowDoor();
        break;
    }
  }

  /**
   * Labels and codes both come from CarDatabase.infos.getVehiclePowerType() at the same index, so
   * the list the picker shows and the one read on pick must not change in between.
   */
  private void showPowerTypeDialog(){
    ArrayList<String> powers = new ArrayList<>();
    for (CarTypeInfoBean.PowerType power : CarDatabase.infos.getVehiclePowerType()){
      powers.add(power.getName());
    }
    SinglePicker<String> picker = PickerUtils.createStringPicker(CarInfoActivity.this, powers, finalPowerType);
    // The value at open time is captured so the listener can tell whether the pick actually
    // changed it before setting infoChanged.
    String tempPower = finalPowerType;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        baseViews.get(5).content(powers.get(index));
        finalPowerType = CarDatabase.infos.getVehiclePowerType().get(index).getCode();
        if (!TextUtils.equals(tempPower,finalPowerType)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  /**
   * Shows names from CarDatabase.getModels(brandId) but takes the selected object from carModels
   * by index, so both lists must share order.
   */
  private void showSelectCarModelDialog(final List<VehicleModel> carModels) {
    if (selectCarBrand == null) return;
    SinglePicker<String> picker = PickerUtils.createStringPicker(CarInfoActivity.this, (ArrayList<String>) CarDatabase.getModels(selectCarBrand.getVehicleBrandId()), model);
    String modelTemp = model;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        selectCarModel = carModels.get(index);
        model = selectCarModel.getVehicleModelName();
        baseViews.get(1).content(model);
        // Choosing a model clears the year and displacement labels, while selectYear and the year
        // and finalDis fields keep their earlier values.
        baseViews.get(3).content("");
        baseViews.get(2).content("");
        if (!TextUtils.equals(modelTemp,model)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  private void showSelectYearDialog() {
    if (selectCarModel == null)return;
    // Year names come from CarDatabase.getYears, but the selection is read from
    // selectCarModel.getVehicleProduceYears() by the same index.
    SinglePicker<String>  picker = PickerUtils.createStringPicker(CarInfoActivity.this, (ArrayList<String>) CarDatabase.getYears(selectCarBrand,selectCarModel.getVehicleModelId()), year);
    String tempYear = year;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        selectYear = selectCarModel.getVehicleProduceYears().get(index);
        year = selectYear.getVehicleProduceYear();
        baseViews.get(2).content(year);
        baseViews.get(3).content("");
        if (!TextUtils.equals(tempYear,year)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  private void showSelectDisDialog() {
    if (selectYear == null){
      return;
    }
    SinglePicker<String> picker = PickerUtils.createStringPicker(CarInfoActivity.this, (ArrayList<String>) selectYear.getVehicleDisplacements(), finalDis);
    String tempDis = finalDis;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        // The label and finalDis both come from the selected year's displacement list, so the
        // label matches the picked item.
        baseViews.get(3).content(selectYear.getVehicleDisplacements().get(index));
        finalDis = item;
        if (!TextUtils.equals(tempDis,finalDis)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  private void showSelectGearBoxDialog() {
    final ArrayList<String> gears  = new ArrayList<>();
    gears.add("手动挡");
    gears.add("自动挡");
    SinglePicker<String> picker = PickerUtils.createStringPicker(CarInfoActivity.this, gears, finalGearboxType);
    String tempGear = finalGearboxType;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        baseViews.get(4).content(gears.get(index));
        // Gearbox codes follow the list order: 手动挡 is "1" and 自动挡 is "2".
        if (index==0){
          finalGearboxType = "1";
        }else if (index == 1) {
          finalGearboxType = "2";
        }
        if (!TextUtils.equals(tempGear,finalGearboxType)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }


  private void showPopwindowSeat(){
    SinglePicker<String> picker;
    // The stored code is turned back into a label to preselect it, e.g. "5" becomes "5座"; an empty
    // code preselects nothing.
    if (!TextUtils.isEmpty(finalSeats)){
      picker = PickerUtils.createStringPicker(CarInfoActivity.this, sites, finalSeats + "座");
    } else {
      picker = PickerUtils.createStringPicker(CarInfoActivity.this, sites, "");
    }
    String site_temp = finalSeats;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        baseViews.get(6).content(sites.get(index));
        // Maps picker position to seat code: 0→"2", 1→"5", 2→"7", 3→"1"; any later position leaves
        // finalSeats unchanged while the label still updates.
        switch (index){
          case 0:
            finalSeats = "2";
            break;
          case 1:
            finalSeats = "5";
            break;
          case 2:
            finalSeats = "7";
            break;
          case 3:
            finalSeats = "1";
            break;
        }
        if (!TextUtils.equals(site_temp,finalSeats)) infoChanged = true;
        checkEmpty();

      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  private void showPopWindowDoor(){
    SinglePicker<String> picker;
    if (!TextUtils.isEmpty(finalDoor)){
      picker = PickerUtils.createStringPicker(CarInfoActivity.this, doors, finalDoor + "门");
    } else {
      picker = PickerUtils.createStringPicker(CarInfoActivity.this, doors, "");
    }
    String door_temp = finalDoor;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        baseViews.get(7).content(doors.get(index));
        // Maps position to door code: 0→"2" through 4→"6"; any other position stores "0", which
        // getCarInfoDetailSuccess shows as 其它.
        switch (index){
          case 0:
            finalDoor = "2";
            break;
          case 1:
            finalDoor = "3";
            break;
          case 2:
            finalDoor = "4";
            break;
          case 3:
            finalDoor = "5";
            break;
          case 4:
            finalDoor = "6";
            break;
          default:
            finalDoor = "0";
            break;
        }
        if (!TextUtils.equals(door_temp,finalDoor)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  private void showPopwindowOil(){
    SinglePicker<String> picker;
    if (!TextUtils.isEmpty(finalOilType)){
      picker = PickerUtils.createStringPicker(CarInfoActivity.this, oilList, finalOilType);
    } else {
      picker = PickerUtils.createStringPicker(CarInfoActivity.this, oilList, "");
    }
    String oil_temp = finalOilType;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        baseViews.get(8).content(oilList.get(index));
        // The code is read from CarDatabase.getOilList() at the picked index, so oilList labels
        // must keep that list's order.
        finalOilType = CarDatabase.getOilList().get(index).getCode();
        if (!TextUtils.equals(finalOilType,oil_temp)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result without an Intent returns before the result code is looked at, so a plain cancel
    // changes nothing.
    if (data == null)return;
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_BRAND:
          selectCarBrand = (VehicleBrand) data.getSerializableExtra("brands");
          brand = selectCarBrand.getVehicleBrandName();
          boolean same = false;
          // Re-picking the same brand keeps the model, year and displacement labels; a different
          // brand clears them and so disables confirm.
          if (selectCarBrand.getVehicleBrandName().equals(baseViews.get(0).getContent())) {
            same = true;
          }
          if (!same){
            baseViews.get(0).content(selectCarBrand.getVehicleBrandName());
            baseViews.get(1).content("");
            baseViews.get(2).content("");
            baseViews.get(3).content("");
          }
          checkEmpty();
          break;
        case REQUEST_PLATE:
          // Copies the "data" extra into the item at position 1 when present.
          if (data.hasExtra("data")) {
            String result = data.getStringExtra("data");
            baseViews.get(1).content(result);
          }
          break;
      }
    }
  }

  /**
   * Import flag codes: 是 is "1" and 否 is "2"; showSelectRoadsterDialog uses the same mapping for
   * the convertible flag.
   */
  private void showSelectEntranceDialog(){
    final ArrayList<String> gears  = new ArrayList<>();
    gears.add("是");
    gears.add("否");
    SinglePicker<String> picker = PickerUtils.createStringPicker(CarInfoActivity.this, gears, finalIsEntrance);
    String tempGear = finalIsEntrance;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        baseViews.get(9).content(gears.get(index));
        if (index==0){
          finalIsEntrance = "1";
        }else if (index == 1) {
          finalIsEntrance = "2";
        }
        if (!TextUtils.equals(tempGear,finalIsEntrance)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  private void showSelectRoadsterDialog(){
    final ArrayList<String> gears  = new ArrayList<>();
    gears.add("是");
    gears.add("否");
    SinglePicker<String> picker = PickerUtils.createStringPicker(CarInfoActivity.this, gears, finalIsRoadster);
    String tempGear = finalIsRoadster;
    picker.setOnItemPickListener(new OnItemPickListener<String>() {
      @Override public void onItemPicked(int index, String item) {
        baseViews.get(10).content(gears.get(index));
        if (index==0){
          finalIsRoadster = "1";
        }else if (index == 1) {
          finalIsRoadster = "2";
        }
        if (!TextUtils.equals(tempGear,finalIsRoadster)) infoChanged = true;
        checkEmpty();
      }
    });

    picker.show();
    PickerUtils.adjustWindow(picker);
  }

  /**
   * A successful commit closes the progress dialog, shows a toast and closes the screen.
   */
  @Override public void commitSuccess() {
    dismissProgressDialog();
    ToastUtils.showShort("保存成功");
    finish();
  }

  /**
   * @param code 为201时弹窗提供开始出租，为202时弹窗提供跳转H5页面设置价格
   */
  @Override public void onFailure(String code, String message) {
    hideLoading();
    // Dismissing the 201 dialog finishes the screen; after 开始出租 it stays open until
    // startRentSuccess.
    if ("201".equals(code)){
      // Needs carData to be set, since the button reads its vehicle id.
      new AlertDialog.Builder(this)
          .setTitle("提示")
          .setMessage(message)
          .setPositiveButton("开始出租",new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              ((AlertDialog) dialog).setOnDismissListener(null);
              showLoading();
              mPresenter.startRentSetting(carData.getVehId()+"");
            }
          })
          .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
              finish();
            }
          })
          .create().show();
    }else
    if ("202".equals(code)){
      // This dialog has no dismiss listener, so closing it without the button leaves the screen
      // open; the button opens the price page with the vehicle, model and shop ids, then finishes.
      new AlertDialog.Builder(this)
          .setTitle("提示")
          .setMessage(message)
          .setPositiveButton("立即设置价格",new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              new Gson();
              WebUtil.H5CarPriceSetting((BaseActivity) mContext,carData.getVehId()+"",carData.modelId,carData.getShopId());
              finish();
            }
          })
          .create().show();
    }else {
      toast(message);
    }
  }

  //获取颜色回调
  @Override public void getColorsSuccess(ColorData colorData) {
  }

  @Override public void closeLoadingView(int code) {
    hideLoading();
  }

  //车辆信息回调
  @Override public void getCarInfoDetailSuccess(CarInfoData carData) {
    // A null detail is ignored and the items keep their current content.
    if (carData == null)return;
    this.carData = carData;
    mTitleBar.setTitle(carData.getVehNo());
    // Null fields become empty strings, so the pickers and the commit request never get null
    // codes.
    brand = carData.getVehicleBrand()==null?"":carData.getVehicleBrand();
    model = carData.getVehicleModel()==null?"":carData.getVehicleModel();
    year = carData.getCarProducingYear()==null?"":carData.getCarProducingYear();
    finalSeats = carData.getVehicleSeatNum()==null?"":carData.getVehicleSeatNum();
    finalDoor = carData.getVehicleDoorNum()==null?"":carData.getVehicleDoorNum();
    finalOilType = carData.getVehicleGasolineModel()==null?"":carData.getVehicleGasolineModel();
    finalDis = carData.getCarDisplacement()==null?"":carData.getCarDisplacement();
    finalGearboxType = carData.getVehicleGearboxModel()==null?"":carData.getVehicleGearboxModel();
    finalPowerType = carData.getVehEngineType()==null?"":carData.getVehEngineType();
    finalIsEntrance =carData.getIsEntrance()==null?"":carData.getIsEntrance();
    finalIsRoadster = carData.getIsRoadster()==null?"":carData.getIsRoadster();
    // The labels come from the *Str and *Name getters, while the fields above keep the raw codes.
    baseViews.get(0).content(carData.getVehicleBrand());
    baseViews.get(1).content(carData.getVehicleModel());
    baseViews.get(2).content(carData.getCarProducingYear());
    baseViews.get(3).content(carData.getCarDisplacement());
    baseViews.get(4).content(carData.getVehicleGearboxModelStr());
    baseViews.get(5).content(carData.getVehEngineTypeName());
    baseViews.get(6).content(carData.getVehicleSeatNumStr());
    // An empty or "0" door count shows 其它, matching the "0" code the door picker stores for other
    // positions; e.g. "4" shows as "4门".
    if (TextUtils.isEmpty(carData.getVehicleDoorNum()) || "0".equals(carData.getVehicleDoorNum())){
      baseViews.get(7).content("其它");
    }else baseViews.get(7).content(carData.getVehicleDoorNum()+"门");
    baseViews.get(8).content(carData.getOilTypeStr());
    baseViews.get(9).content(carData.getIsEntranceStr());
    baseViews.get(10).content(carData.getIsRoadsterStr());
    baseViews2.get(0).content(carData.getVehNo());
    baseViews2.get(1).content(carData.getVehFrameNo());
    baseViews2.get(2).content(carData.getVehEngineNo());
    baseViews2.get(3).content(carData.getVehicleBelongTo());
    baseViews2.get(4).content(carData.getVehicleOperationType());
    baseViews2.get(5).content(carData.getDrivingRegisterDate());
    baseViews2.get(6).content(carData.getDrivingExpireDate());
    baseViews2.get(7).content(carData.getVehColorName());
    // Loads only the first driving picture; a missing list or empty path hides the image view
    // instead.
    if (carData.getDrivingIMG()!=null && carData.getDrivingIMG().size()>0){
      String path = carData.getDrivingIMG().get(0).getPicPath();
      if (!TextUtils.isEmpty(path)){
        Glide.with(this).load(path).into(ivImg);
      }else {
        ivImg.setVisibility(View.GONE);
      }
    }else ivImg.setVisibility(View.GONE);
  }

  /**
   * Confirm sends the current names and codes as held in the fields, whether or not infoChanged
   * was set.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bn_confirm:
        CarDto.ComitCarInfoRequest2 requestBody = new CarDto.ComitCarInfoRequest2(goloVehId,
            brand,model,year,finalDis,finalGearboxType,finalPowerType,finalSeats,finalDoor,
            finalOilType,finalIsEntrance,finalIsRoadster);
        mPresenter.commit(requestBody);
        // 提交数据
        break;
      case R.id.rl_unchange:
        // Toggles the collapsible section and swaps its arrow icon to match.
        if (unchangeOpen) {
          unchangeOpen = false;
          llUnchange.setVisibility(View.GONE);
          ivUnchange.setImageResource(R.mipmap.icon_item_close);
        } else {
          unchangeOpen = true;
          llUnchange.setVisibility(View.VISIBLE);
          ivUnchange.setImageResource(R.mipmap.icon_item_open);
        }
        break;
    }
  }

  @Override public boolean isAlive() {
    // Lets asynchronous callbacks skip UI work once the activity is finishing or destroyed.
    return !isDestroyed() && !isFinishing();
  }

  @Override public void startRentSuccess() {
    toast("开始出租成功");
    finish();
  }

  /**
   * The local brand, model and year strings shadow the activity fields of the same names, so
   * feedback input never changes what confirm submits.
   */
  void dialogNewBrand() {
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_newbrand, null);
    alertDialog = new AlertDialog.Builder(this).setView(view).create();
    EditText etbrand = (EditText) view.findViewById(R.id.brand);
    EditText etmodel = (EditText) view.findViewById(R.id.model);
    EditText etyear = (EditText) view.findViewById(R.id.year);
    EditText etdisplacement = (EditText) view.findViewById(R.id.displacement);
    view.findViewById(R.id.bn_save).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String brand = etbrand.getText().toString();
        String model = etmodel.getText().toString();
        String year = etyear.getText().toString();
        String displacement = etdisplacement.getText().toString();
        // Fields are checked in order brand, model, year, displacement; the first empty one shows
        // its prompt and stops the submit.
        if (TextUtils.isEmpty(brand)){
          toast("请输入品牌");
          return;
        }
        if (TextUtils.isEmpty(model)){
          toast("请输入车型");
          return;
        }
        if (TextUtils.isEmpty(year)){
          toast("请输入年款");
          return;
        }
        if (TextUtils.isEmpty(displacement)){
          toast("请输入排量");
          return;
        }
        // The stored steward phone number is sent along with the four entered values.
        String phone = PrefserHelper.getStewardMobilePhone();
        feedBackVehModel(brand, model, year, displacement,phone);
      }
    });
    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        alertDialog.dismiss();
      }
    });
    alertDialog.show();
  }

  /**
   * 反馈新车型
   */
  private void feedBackVehModel(String brand, String model, String year, String displacement,String stewardPhone) {
    // Sends the entries as a query map; ApiTransformer adapts the response before ApiSubscriber
    // splits it into onSuccess and onFailure.
    showProgressDialog("");
    Observable<String> observable = RetrofitWrapper.getApi(CarApi.class)
        .feedBackVehModel(new CarDto.feedBackVehModelTimeRequest(brand,model,year,displacement,stewardPhone).getQueryMap())
        .compose(new ApiTransformer<String>());
    // The subscription is handed to the presenter so it is held with the presenter's other
    // requests.
    mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<String>() {
      @Override public void onSuccess(String t) {
        // Returns early if the screen has closed, so the toasts and dialog calls never touch a
        // finished activity.
        if (!isAlive())return;
        dismissProgressDialog();
        toast(t);
        alertDialog.dismiss();
      }

      // On failure the input dialog stays open, so the user can correct the entries and send
      // again.
      @Override public void onFailure(int errCode, String message) {
        if (!isAlive())return;
        dismissProgressDialog();
        toast(message);
      }
    }));
  }
}
