/*
 * Second step of creating a car. It shows the photo taken earlier and a column of rows filled from
 * the recognized vehicle data in the "ocrResult" argument, then submits the rows through the
 * presenter. Text watchers, focus listeners and picker callbacks each re-check the rows and switch
 * the confirm button between its disabled and enabled backgrounds. Color and shop choices start
 * with a presenter call, and their results return through getColorsSuccess and getShopsSuccess to
 * open pickers. The picked ids are kept in finalColorId and finalShopId until onViewClicked
 * revalidates both dates and builds the request.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.PickerUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.common.widget.commonitem.BaseItemView;
import com.zenmeno.carmanager.common.widget.commonitem.BaseViewUtils;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.module.car.more.ColorBean;
import com.zenmeno.carmanager.module.car.more.ColorData;
import com.zenmeno.carmanager.network.dto.CarDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 创建新车辆识别vin码后续步骤
 *
 */
public class CarCreateAfterFag extends BaseFragment implements BaseViewUtils.onItemClick {

    /**
     * Set by CarCreateAfterFag_ViewBinding when onCreateView binds, and set back to null when
     * onDestroyView unbinds, which is why several listeners check bnConfirm for null.
     */
    ImageView ivImg;
    LinearLayout itemLayout;
    Button bnConfirm;

    Unbinder unbinder;

    /**
     * Every row in this list must be non-empty before the confirm button is enabled, because
     * checkEmpty and checkEdit both scan it.
     */
    ArrayList<BaseItemView> baseViews;
    private File imgFile;
    /**
     * Holds either a system color id from the picker or, after choosing "其它", the text the user
     * typed, which is then sent as the color id.
     */
    private String finalColorId;
    private String finalUserTo;
    /**
     * Stays empty until a shop is picked in showShopPicker.
     */
    private String finalShopId;

    /**
     * Replaced by each colors response; its order must match the name list built in
     * showPopwindowColor, because picked indexes are looked up here.
     */
    private ArrayList<ColorBean> colorList = new ArrayList<>();
    AlertDialog alertDialog;

    CarVinImageBean carData;//车辆数据
    private CarCreatePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_carcreate_after, null);
        unbinder = ButterKnife.bind(this, view);
        // initData must run first, because initView fills the rows from carData.
        initData();
        initView(view);
        return view;
    }

    /**
     * The bundle must hold a CarVinImageBean under "ocrResult", since initData casts it and reads
     * from it with no null check.
     */
    public static CarCreateAfterFag getInstance(Bundle bundle) {
        CarCreateAfterFag fragment = new CarCreateAfterFag();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPresenter(CarCreatePresenter presenter) {
        this.presenter = presenter;
    }

    private Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is already set when initView and the
        // pickers use it.
        mContext = getActivity();
    }

    private void initData() {
        carData = (CarVinImageBean) getArguments().getSerializable("ocrResult");
        finalColorId = "";
        // Seeded from the recognized value so that the usage picker opens preselected on it.
        finalUserTo = carData.getUserTo();
        finalShopId = "";
    }

    BaseItemView biEndDate, biColor, biShop,
            biCarNo, biVinCode, biEngineNo, biBelongTo,
            biType, biRegistDate;

    /**
     * The numeric ids given here are what click and the date text watcher switch on: 11 end date,
     * 22 color, 33 to 66 recognized fields, 77 usage, 88 registration date, 99 shop.
     */
    private void initView(View view) {
        baseViews = new ArrayList<>();
        biEndDate = new BaseItemView(getActivity(), false).id(11).name("到期时间").content("");
        baseViews.add(biEndDate);
        biEndDate.etContent.setHint("请输入格式为20201010");
        // setMaxEms sets the field width in ems, not a length limit; input type 2 is the
        // platform's number class, so a numeric keyboard is shown.
        biEndDate.etContent.setMaxEms(8);
        biEndDate.etContent.setInputType(2);

        biColor = new BaseItemView(getActivity(), true).id(22).name("颜色分类").content("请选择");
        baseViews.add(biColor);

        biShop = new BaseItemView(getActivity(), true).id(99).name("所属门店").content("请选择");
        baseViews.add(biShop);

        biCarNo = new BaseItemView(getActivity(), false).id(33).name("车牌号").content(carData.getCarNo()).setIntervalHeight(16);
        baseViews.add(biCarNo);
        biVinCode = new BaseItemView(getActivity(), false).id(44).name("车架号").content(carData.getCarVinCode());
        baseViews.add(biVinCode);
        biEngineNo = new BaseItemView(getActivity(), false).id(55).name("发动机号").content(carData.getCarEngineNo());
        baseViews.add(biEngineNo);
        biBelongTo = new BaseItemView(getActivity(), false).id(66).name("所有人").content(carData.getBelongTo()).setIntervalHeight(16);
        baseViews.add(biBelongTo);
        biType = new BaseItemView(getActivity(), true).id(77).name("使用性质").content(carData.getUserTo());
        baseViews.add(biType);
        biRegistDate = new BaseItemView(getActivity(), false).id(88).name("注册日期").content(carData.getRegistDate());
        baseViews.add(biRegistDate);
        biRegistDate.etContent.setHint("请输入格式为20201010");
        biRegistDate.etContent.setMaxEms(8);
        biRegistDate.etContent.setInputType(2);

        // Lays the rows into itemLayout and makes this fragment their click handler.
        BaseViewUtils.addItems(getActivity(), baseViews, itemLayout, -1, ScreenUtils.trans(mContext, 50), this);
        // The file is put on the activity by CarCreateBeforeFag after a photo is taken; the cast
        // requires the host to be CarCreateActivity.
        imgFile = ((CarCreateActivity) getActivity()).imgFile;
        Glide.with(this).load(imgFile).into(ivImg);

        // Sets the button's starting state from the pre-filled rows before any listener fires.
        checkEmpty();
        initEdit();
    }

    public void initEdit() {
        for (BaseItemView view : baseViews) {

            if (view.etContent != null)
                view.etContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // For the two date rows, the format check runs only once the text reaches
                        // 8 characters. For example, "2020101" only re-checks emptiness, while an
                        // 8-character entry that isDataFormat2 rejects clears the row and disables
                        // the button.
                        if ((view.getId() == 11 || view.getId() == 88)) {
                            if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 8) {
                                if (!StringUtil.isDataFormat2(s.toString())) {
                                    view.content("");
                                    bnConfirm.setClickable(false);
                                    bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
                                } else {
                                    checkEmpty();
                                }
                            } else {
                                checkEmpty();
                            }
                        } else {
                            checkEmpty();
                        }
                    }
                });
        }
        // Losing focus catches dates the watcher never validated because they stayed under 8
        // characters; for example, "202010" is cleared when focus moves away.
        biEndDate.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {// 失去焦点
                    if (TextUtils.isEmpty(biEndDate.getContent()) || !StringUtil.isDataFormat2(biEndDate.getContent())) {
                        biEndDate.content("");
                        if (bnConfirm != null) {
                            bnConfirm.setClickable(false);
                            bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
                        }
                    }
                }
            }
        });
        biRegistDate.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {// 失去焦点
                    if (TextUtils.isEmpty(biRegistDate.getContent()) || !StringUtil.isDataFormat2(biRegistDate.getContent())) {
                        biRegistDate.content("");
                        if (bnConfirm != null) {
                            bnConfirm.setClickable(false);
                            bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each branch also runs checkEdit, which may clear an invalid date and disable the button
     * before the picker opens.
     */
    @Override
    public void click(LinearLayout itemRoot, int postion, View view) {
        switch (view.getId()) {
            case 22://颜色
                // Only requests the list; the picker is shown later by getColorsSuccess.
                presenter.getColors();
                checkEdit();
                break;
            case 77://使用性质
                showPopwindowUserTo();
                checkEdit();
                break;
            case 99:
                presenter.getShops();
                checkEdit();
                break;
        }
    }


    private void showPopwindowColor() {
        ArrayList<String> colorNameList = new ArrayList<>();
        for (ColorBean colorBean : colorList) {
            colorNameList.add(colorBean.getColorName());
        }
        // "其它" is added last, so every other index falls inside colorList. For example, with 3
        // colors, indexes 0 to 2 map to colorList and index 3 opens the text dialog.
        colorNameList.add("其它");
        SinglePicker<String> picker;
        // The row text is used as the preselection only once a color has actually been chosen;
        // before that, the row still shows "请选择".
        if (!TextUtils.isEmpty(finalColorId)) {
            picker = PickerUtils.createStringPicker(mContext, colorNameList, biColor.getContent());
        } else {
            picker = PickerUtils.createStringPicker(mContext, colorNameList, "");
        }
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                biColor.content(colorNameList.get(index));
                if ("其它".equals(colorNameList.get(index))) {
                    //需要弹出edittext
                    showEditColor();
                } else {
                    finalColorId = colorList.get(index).getSysColorId();
                }
                checkEmpty();
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    void showEditColor() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_color, null);
        EditText edColor = view.findViewById(R.id.ed_color);
        // Not cancelable, so the user must use a button. With empty input the row and the id are
        // reset as on cancel.
        alertDialog = new AlertDialog.Builder(mContext).setTitle("请输入颜色").setView(view).setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Typed text is stored as finalColorId itself, with no lookup against colorList.
                if (edColor.getText() != null && !TextUtils.isEmpty(edColor.getText().toString())) {
                    finalColorId = edColor.getText().toString();
                    biColor.content(finalColorId);
                    alertDialog.dismiss();
                } else {
                    biColor.content("请选择");
                    finalColorId = "";
                    checkEmpty();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                biColor.content("请选择");
                finalColorId = "";

            }
        }).create();
        alertDialog.show();
    }

    /**
     * A null response is ignored without feedback; otherwise the list is replaced before the
     * picker is built from it.
     */
    public void getColorsSuccess(ColorData result) {
        if (result == null) {
            return;
        }
        colorList = (ArrayList<ColorBean>) result.getVehicleColors();
        showPopwindowColor();
    }

    private void showPopwindowUserTo() {
        // Only these two fixed usage values are offered; the pick is stored both in finalUserTo
        // and in the row text.
        ArrayList<String> types = new ArrayList<>();
        types.add("非营运");
        types.add("营运");

        SinglePicker<String> picker;
        if (!TextUtils.isEmpty(finalUserTo)) {
            picker = PickerUtils.createStringPicker(mContext, types, finalUserTo);
        } else {
            picker = PickerUtils.createStringPicker(mContext, types, "");
        }
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                finalUserTo = types.get(index);
                biType.content(finalUserTo);
                checkEmpty();
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs on confirm clicks through the view binding. Any checkEdit failure, including a plain
     * empty row, shows the date message and sends nothing.
     */
    public void onViewClicked() {
        if (!checkEdit()) {
            ToastUtils.showShort("请输入正确的日期");
            return;
        }
        // Row texts are sent as the user sees them, while shop and color are sent as the stored
        // ids; usage is taken from biType's text, which the picker keeps equal to finalUserTo.
        CarDto.CreateBaseRequest createBaseRequest = new CarDto.CreateBaseRequest(
                Constants.STEWARDCOM_ID,
                finalShopId,
                biEndDate.getContent(),
                finalColorId,
                biCarNo.getContent(),
                biVinCode.getContent(),
                biEngineNo.getContent(),
                biBelongTo.getContent(),
                biType.getContent(),
                biRegistDate.getContent(),
                Constants.USER_ID,
                imgFile);

        presenter.submitCar(createBaseRequest);
    }

    /**
     * Checks emptiness only, not date format, and skips the button when the view is unbound so
     * that late listener calls do nothing.
     */
    private void checkEmpty() {
        boolean isEmpty = false;
        for (BaseItemView view : baseViews) {
            if (view.isEmpty()) {
                isEmpty = true;
                break;
            }
        }
        if (bnConfirm != null) {
            if (isEmpty) {
                bnConfirm.setClickable(false);
                bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
            } else {
                bnConfirm.setClickable(true);
                bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button2);
            }
        }
    }

    /**
     * Both dates are validated first, then every row is checked for emptiness. Unlike checkEmpty,
     * this uses bnConfirm without a null check, so it must only run while the view is bound.
     */
    private boolean checkEdit() {
        String endDate = biEndDate.getContent();
        if (TextUtils.isEmpty(endDate) || !StringUtil.isDataFormat2(endDate)) {
            biEndDate.content("");
            bnConfirm.setClickable(false);
            bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
            return false;
        }
        String registDate = biRegistDate.getContent();
        if (TextUtils.isEmpty(registDate) || !StringUtil.isDataFormat2(registDate)) {
            biRegistDate.content("");
            bnConfirm.setClickable(false);
            bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
            return false;
        }

        for (BaseItemView view : baseViews) {
            if (view.isEmpty()) {
                bnConfirm.setClickable(false);
                bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button);
                return false;
            }
        }
        bnConfirm.setClickable(true);
        bnConfirm.setBackgroundResource(R.drawable.gradual_fill_button2);
        return true;
    }

    public void getShopsSuccess(ShopBean result) {
        // Treats a missing or zero-length shop list alike and shows a message instead of a picker.
        if (result == null || result.getData() == null || result.getData().size() == 0) {
            ToastUtils.showLong("请先在车管家后台设置门店");
            return;
        }
        showShopPicker(result);
    }

    private void showShopPicker(ShopBean result) {
        List<ShopBean.ShopData> list = result.getData();

        SinglePicker<String> picker = PickerUtils.createSinglePicker(getActivity(), result.getShopNames(), 1);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked index is looked up in getData(), so getShopNames must list the shops
                // in that same order.
                finalShopId = list.get(index).getStewardShopId();
                biShop.content(item);
                checkEmpty();
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }
}
