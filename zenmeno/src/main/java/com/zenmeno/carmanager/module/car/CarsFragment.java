/*
 * Shows the steward's cars for the current store as a paged, pull-to-refresh list and handles each
 * row's actions: renting or pausing, opening web pages, the more-menu, the store picker and the
 * status filter. Every list load builds a CarDto.CarListRequest from the saved steward user id,
 * Constants.STORE_ID, pageIndex, the status filter and the search box text, and passes it to
 * mPresenter.getCarList. The answer comes back in getCarListSuccess or onFailure, which update
 * carList and the adapters. onClick records the tapped row in shared fields, and the dialogs, the
 * menu callback and the rent callbacks read those fields later. onAttach must create carList and
 * carAdapter before onCreateView wraps the adapter.
 */
package com.zenmeno.carmanager.module.car;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.module.car.carCreate.CarCreateActivity;
import com.zenmeno.carmanager.module.home.SelectShopAdapter;
import com.zenmeno.carmanager.module.home.StoreInfo;
import com.zenmeno.carmanager.module.task.PopTaskTypeAdapter;
import com.zenmeno.carmanager.module.webview.SetPriceInfo;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.network.dto.CarDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the View of CarContract for CarsPresenter and also takes row clicks from CarAdapter,
 * picks from MenuPopwindow and steward choices from StewardUserAdapter, so all of these callbacks
 * run on one instance and share its fields.
 */
public class CarsFragment extends BaseFragment<CarsPresenter> implements CarContract.View, CarAdapter.OnClickItemInterface, MenuPopwindow.MenuInterface, StewardUserAdapter.StewardUserCheckedListener {

    /**
     * Empty-state label: made visible with a message that depends on whether a search term is
     * present when the first page comes back null or empty, and hidden again once rows arrive.
     */
    TextView ivEmpty;
    LRecyclerView carsLRecyclerView;
    private Context mContext;
    /**
     * The same list instance is handed to CarAdapter in initData and is only changed in place with
     * clear and addAll, so the adapter always sees the current rows; assigning a new list here
     * would leave the adapter on the old one.
     */
    private List<CarInfoData> carList;
    private CarAdapter carAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CarsPresenter mPresenter;
    /**
     * Zero-based page of the last list request. Every fresh query resets it to 0, only load-more
     * increments it, and onFailure steps it back after a failed load-more. Example: after pages 0
     * and 1, load-more asks for 2; if that fails it returns to 1, so the next scroll asks for page
     * 2 again.
     */
    private int pageIndex; // 请求列表的参数
    /**
     * True from onLoadMore until the next success or failure; lets onFailure tell a failed
     * load-more, which needs the page rolled back, from a failed refresh.
     */
    private boolean loadingMore;

    public static final int REQUESTCODE_RENTALMANAGEMENT = 1111;
    /**
     * clickedPosition, currentClickedCarInfoData and clickedHolder are set together in onClick and
     * describe the last tapped row; later dialogs, onMenuItem and startStopRentSuccess all act on
     * that row, and a newer tap replaces all three.
     */
    private int clickedPosition;
    private CarInfoData currentClickedCarInfoData;
    private CarAdapter.CarViewHolder clickedHolder;
    /**
     * Time of the last jump to rental management, used for the three-second debounce in
     * rentalManagerJump; it starts at 0, so the first tap always passes.
     */
    private long currentTime;

    private AlertDialog infoDialog;


    /**
     * Labels for the more-menu popup, rebuilt in onClick before each display. With five entries
     * index 2 is the pause action, and with four entries index 2 is service tags, so onMenuItem
     * repeats the same check to read positions correctly.
     */
    String[] menu = new String[]{"车辆档案", "修改门店", "服务标签", "永久下架"};
    RelativeLayout rlHeard;
    View view;

    private PopupWindow window;

    TextView tvStore;
    TextView tvCarType;
    TextView tvAddCar;
    /**
     * Index into statusTypeList of the filter shown in tvCarType; 0 is the all-statuses entry and
     * leaves the status filter empty.
     */
    private int currentStatusType = 0;
    /**
     * Entry 0 is the all-statuses label and entries 1 to 4 are the names of four CarStatu values,
     * in the same order that initPopWindow puts them into enumlist, so a pick at position p > 0
     * maps to enumlist.get(p - 1).
     */
    private final List<String> statusTypeList = new ArrayList<String>(Arrays
            .asList("全部车辆状态", CarInfoData.CarStatu.CarStatu_UnPub.name, CarInfoData.CarStatu.CarStatu_Rent.name, CarInfoData.CarStatu.CarStatu_ReadyToRent.name, CarInfoData.CarStatu.CarStatu_SUSPEND.name));
    RelativeLayout carsRoot;
    LinearLayout rl_f;
    /**
     * Rows shown in the store picker: either Constants.STORE_INFO itself or a filtered list of its
     * elements, so isSelect flags set here change the shared StoreInfo objects.
     */
    private List<StoreInfo> shopList;


    private SelectShopAdapter comAdapter;
    /**
     * Last store tapped in the picker. It stays set across picker openings, and Save applies it
     * only when its stewardShopId differs from Constants.STORE_ID.
     */
    private StoreInfo selectShop;

    EditText etSearchKey;
    ImageView ivDelete;
    TextView tvSearch;

    //设置默认的状态（全部显示的时候才利用它）
    private String status = "";
    PopupWindow storeWindow;
    View viewbackground;
    /**
     * Status enums in the order matching statusTypeList entries 1 to 4; rebuilt each time the
     * filter popup opens.
     */
    private List<CarInfoData.CarStatu> enumlist;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so carList and carAdapter exist by the time initView wraps the
        // adapter.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        view = inflater.inflate(R.layout.frag_cars, null, false);
        // Binding has to happen before initView and initTitle, because both use the view fields
        // directly and would fail on null views.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initTitle();
        return view;
    }

    /**
     * Creates a new list and adapter on each attach; passing this as the click interface routes
     * row button taps to onClick(int, int, CarViewHolder).
     */
    private void initData() {
        carList = new ArrayList<>();
        carAdapter = new CarAdapter(getActivity(), carList, this);
    }

    private void initView() {
        ivEmpty.setVisibility(View.GONE);
        // The wrapping adapter adds the refresh header and load-more footer around CarAdapter;
        // getCarListSuccess sends its data change notice through this wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(carAdapter);
        carsLRecyclerView.setFooterViewHint("加载中...", "没有更多了", "加载失败");
        carsLRecyclerView.setFooterViewColor(R.color.prim_blue, R.color.text_gray, R.color.bg_empty_gray);
        carsLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        carsLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        carsLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page 0 with the current store, status and search text.
                // Old rows are not cleared here; getCarListSuccess clears them when page 0
                // arrives, so the list stays visible while loading.
                pageIndex = 0;
                String stewardUserId = PrefserHelper.getStewardUserId();
                CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
                // When no store is chosen the request carries no shop id at all.
                if (Constants.STORE_ID != null) {
                    carListRequest.setShopId(Constants.STORE_ID);
                }
                carListRequest.setPageIndex(pageIndex);
                carListRequest.setVehRentStatus(status);
                if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
                    carListRequest.setSearchValue(etSearchKey.getText().toString());
                } else
                    carListRequest.setSearchValue("");

                mPresenter.getCarList(carListRequest);
            }
        });
        carsLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request goes out; loadingMore lets onFailure
                // undo this step if the request fails.
                pageIndex++;
                loadingMore = true;
                String stewardUserId = PrefserHelper.getStewardUserId();
                CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
                if (Constants.STORE_ID != null) {
                    carListRequest.setShopId(Constants.STORE_ID);
                }
                carListRequest.setPageIndex(pageIndex);
                carListRequest.setVehRentStatus(status);
                if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
                    carListRequest.setSearchValue(etSearchKey.getText().toString());
                } else
                    carListRequest.setSearchValue("");
                mPresenter.getCarList(carListRequest);
            }
        });

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    CommonUtils.hintKeyBoard(getActivity());
                    // 再搜索
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hintKeyBoard(getActivity());
                // 执行搜索操作
                doSearch();
            }
        });
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the search box has text.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDelete.setVisibility(View.GONE);
                } else
                    ivDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box also hides the clear icon through the text watcher. The list
                // then reloads page 0 with no search term and shows a progress dialog, which the
                // pull-to-refresh path does not.
                etSearchKey.setText("");
                String stewardUserId = PrefserHelper.getStewardUserId();
                CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
                if (Constants.STORE_ID != null) {
                    carListRequest.setShopId(Constants.STORE_ID);
                }
                carListRequest.setSearchValue("");
                pageIndex = 0;
                carListRequest.setPageIndex(pageIndex);
                carListRequest.setVehRentStatus(status);
                showProgressDialog("载入中");
                mPresenter.getCarList(carListRequest);
            }
        });
    }

    /**
     * Starts a fresh page-0 query with the current search text and status. The progress dialog
     * opened here is closed by getCarListSuccess or onFailure.
     */
    private void doSearch() {
        // 执行搜索操作
        String stewardUserId = PrefserHelper.getStewardUserId();
        CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
        if (Constants.STORE_ID != null) {
            carListRequest.setShopId(Constants.STORE_ID);
        }
        if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
            carListRequest.setSearchValue(etSearchKey.getText().toString());
        } else
            carListRequest.setSearchValue("");
        pageIndex = 0;
        carListRequest.setPageIndex(pageIndex);
        carListRequest.setVehRentStatus(status);
        showProgressDialog("载入中");
        mPresenter.getCarList(carListRequest);
    }

    /**
     * 切换页签
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity can be null when the hint is delivered before attach, so the flag is read
        // only when an activity exists; a reload happens only when the fragment becomes visible
        // and the activity's isClickCarsMenu is set.
        LauncherActivity activity = (LauncherActivity) getActivity();
        boolean isClickCarsMenu = false;
        if (activity != null) {
            isClickCarsMenu = activity.isClickCarsMenu;
        }
        if (isVisibleToUser && isClickCarsMenu) {
            pageIndex = 0;
            ((LauncherActivity) getActivity()).isClickCarsMenu = true;
            // mPresenter is null until newPresenter runs, so an early visibility change sends no
            // request.
            if (mPresenter != null) {
                String stewardUserId = PrefserHelper.getStewardUserId();
                CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
                if (Constants.STORE_ID != null) {
                    carListRequest.setShopId(Constants.STORE_ID);
                }
                carListRequest.setPageIndex(pageIndex);
                carListRequest.setVehRentStatus(status);
                if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
                    carListRequest.setSearchValue(etSearchKey.getText().toString());
                } else
                    carListRequest.setSearchValue("");
                mPresenter.getCarList(carListRequest);
            }
        }
    }


    @Override
    public void onResume() {
        // Each resume clears the shown rows at once and reloads page 0, so changes made in other
        // screens such as CarCreateActivity or the web pages appear on return. setNoMore(false)
        // turns load-more back on after an earlier page came back empty; the progress dialog shows
        // only when the activity's currentItem is 2.
        super.onResume();
        if (carAdapter != null && carList != null) {
            carList.clear();
            carAdapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        String stewardUserId = PrefserHelper.getStewardUserId();
        CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
        if (Constants.STORE_ID != null) {
            carListRequest.setShopId(Constants.STORE_ID);
        }
        carListRequest.setPageIndex(pageIndex);
        if (carsLRecyclerView != null) {
            carsLRecyclerView.setNoMore(false);
        }
        if (mPresenter != null) {
            int currentItem = ((LauncherActivity) getActivity()).currentItem;
            if (currentItem == 2) {
                showProgressDialog("载入中");
            }
            if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
                carListRequest.setSearchValue(etSearchKey.getText().toString());
            } else
                carListRequest.setSearchValue("");
            carListRequest.setVehRentStatus(status);
            mPresenter.getCarList(carListRequest);
        }
    }

    @Override
    protected CarsPresenter newPresenter() {
        // Keeps the created presenter in mPresenter, which every list request goes through and
        // which is checked for null before reloads.
        mPresenter = new CarsPresenter(this);
        return mPresenter;
    }


    /**
     * Builds the fragment with an empty arguments bundle; it reads no arguments itself.
     */
    public static CarsFragment newInstance() {

        Bundle args = new Bundle();
        CarsFragment fragment = new CarsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getCarListSuccess(List<CarInfoData> carListResponse) {
        // loadingMore is reset before the currentItem check, so a later failure is not taken for a
        // failed load-more even when this response is dropped. When currentItem is not 2 the
        // method returns without touching the list, the progress dialog or the refresh footer.
        loadingMore = false;
        int currentItem = ((LauncherActivity) getActivity()).currentItem;
        if (currentItem != 2) {
            return;
        }
        dismissProgressDialog();
        // A null response shows the empty label with a message chosen by whether the search box is
        // empty, and leaves the current rows as they are.
        if (carListResponse == null) {
            if (etSearchKey.getText().toString().isEmpty())
                ivEmpty.setText("暂无相关车辆");
            else
                ivEmpty.setText("车辆不存在或已永久下架");
            ivEmpty.setVisibility(View.VISIBLE);
        } else if (carListResponse != null && carListResponse.size() == 0) {
            // An empty page 0 means no cars match, so the list is hidden behind the empty label.
            // An empty later page only marks the end. Example: page 0 gave 10 rows and page 1
            // gives none, so setNoMore(true) runs and the 10 rows stay.
            if (pageIndex == 0) {
                if (etSearchKey.getText().toString().isEmpty())
                    ivEmpty.setText("暂无相关车辆");
                else
                    ivEmpty.setText("车辆不存在或已永久下架");
                ivEmpty.setVisibility(View.VISIBLE);
                carsLRecyclerView.setVisibility(View.GONE);
            } else if (pageIndex > 0) {
                carsLRecyclerView.setVisibility(View.VISIBLE);
                carsLRecyclerView.setNoMore(true);
            }
        } else if (carListResponse != null) {
            if (carListResponse.get(0) != null) {
                carsLRecyclerView.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                // Page 0 replaces the rows and later pages append to them; carList is the
                // adapter's own list, so notifying the wrapper redraws both.
                if (pageIndex == 0) {
                    carList.clear();
                }
                carList.addAll(carListResponse);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
        // Ends the header or footer loading state for both refresh and load-more.
        carsLRecyclerView.refreshComplete(10);
    }

    @Override
    public boolean isAlive() {
        // Lets the presenter check that the fragment is still attached before it calls back into
        // views.
        return isAdded();
    }

    @Override
    public void onFailure(String tag, int statusCode, String error) {
        // Responses that arrive after detach are ignored, because the views and dialogs below need
        // an attached fragment.
        if (!isAdded()) {
            return;
        }
        dismissProgressDialog();
        // Rolls back the page only after a failed load-more. Example: load-more raised pageIndex
        // from 1 to 2, the request fails, pageIndex returns to 1.
        if (loadingMore && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
        carsLRecyclerView.refreshComplete(10);
        // Failures tagged "startSetting" show no toast; other failures show the error text. tag
        // must be non-null here.
        if (!tag.equals("startSetting")) {
            ToastUtils.showLong(error);
        }

    }

    @Override
    public void onClick(int id, int position, CarAdapter.CarViewHolder carViewHolder) {

        // Copies the shop id into shopUuid so the set-price action in startStopRentError can send
        // it. The row, record and holder are stored for the dialogs and callbacks that follow.
        CarInfoData carInfoData = carList.get(position);
        carInfoData.shopUuid = carInfoData.getShopId();
        this.clickedPosition = position;
        this.currentClickedCarInfoData = carInfoData;
        this.clickedHolder = carViewHolder;

        switch (id) {
            case R.id.bn_start_pause:// 点击了 停放状态
                // 设置停放或者出租
                switchRent(carViewHolder);
                break;
            case R.id.bn_manage:// 点击了 租车按钮
                gotoRentalManage();
                break;
            case R.id.bn_place_order:// 点击了 订单
                WebUtil.H5WebPlaceOrder(getActivity(), "" + currentClickedCarInfoData.getVehId(), currentClickedCarInfoData.getPickupLatitude(), currentClickedCarInfoData.getPickupLongitude());
                break;
            case R.id.bn_set1:// 点击了 车服务
            case R.id.bn_set2:// 点击了 车服务
                // 需要提示的话
                if (carInfoData.getCarDisplacement() == null || carInfoData.getCarDisplacement().isEmpty()) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("提 示")
                            .setMessage("请先完善车辆信息")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();

                } else {
                    Gson gson = new Gson();
                    WebUtil.H5CarServiceSetting(getActivity(), carInfoData.getVehId() + "", gson.toJson(carInfoData));
                }
                break;
            case R.id.tv_archive:// 点击了 车辆档案按钮
                gotoArchive();
                break;
            case R.id.tv_more:// 点击了 更多按钮
                // The five-entry menu, with the pause entry at index 2, is used only for verify
                // state "3" with rent status READY or RENT; onMenuItem must test exactly the same
                // condition.
                if ("3".equals(carInfoData.getVehVerifyState()) && (carInfoData.getVehRentStatus().equals("READY") || carInfoData.getVehRentStatus().equals("RENT"))) {
                    menu = new String[]{"车辆档案", "修改门店", "暂停出租", "服务标签", "永久下架"};
                } else {
                    menu = new String[]{"车辆档案", "修改门店", "服务标签", "永久下架"};
                }
                showPopMoreMenu();
                break;
        }
    }

    /**
     * 我的车辆 - -> RentalManagement
     */
    private void gotoRentalManage() {
        // Opens rental management for the stored row's vehicle id through the web helper, using
        // the activity context kept in mContext.
        WebUtil.toRentalManage(mContext, "" + currentClickedCarInfoData.getVehId());
    }

    /**
     * 对租赁车辆进行出租或者停放的设置
     *
     * @param carViewHolder
     */
    private void switchRent(CarAdapter.CarViewHolder carViewHolder) {

        // The action is chosen by comparing the row button's current text with the two string
        // resources, so the label set by the adapter decides what happens; text matching neither
        // does nothing. Start sends type 2 with status "1" at once, while pause first asks for
        // confirmation and then sends type 1 with status "2".
        String stringStartRenting = getString(R.string.start_renting);
        String stringPauseRenting = getString(R.string.pause_renting);
        String buttonText = carViewHolder.bnStartStopRent.getText().toString();

        if (stringStartRenting.equals(buttonText)) {// 点击了 出租按钮
            startStopRentSetting(currentClickedCarInfoData.getVehId(), 2, "1");
        } else if (stringPauseRenting.equals(buttonText)) {
            // 点击了 暂停按钮
            new AlertDialog.Builder(getActivity())
                    .setTitle("提 示")
                    .setMessage("暂停出租后，将无法再接单，是否确定？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startStopRentSetting(currentClickedCarInfoData.getVehId(), 1, "2");
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * 出租或停放
     *
     * @param carId  车辆Id
     * @param type   操作类型 1--停放, 2--出租
     * @param status 目标状态
     */
    private void startStopRentSetting(Integer carId, int type, String status) {

        // The progress dialog appears only when currentItem is 2; the result comes back in
        // startStopRentSuccess or startStopRentError.
        int currentItem = ((LauncherActivity) getActivity()).currentItem;
        if (currentItem == 2) {
            showProgressDialog("");
        }
        presenter.startStopRentSetting(String.valueOf(carId), type, status);

    }

    @Override
    public void startStopRentSuccess(int type) {

        // A result that arrives after detach is dropped, since the views and toast need an
        // attached fragment.
        if (!isAdded()) {
            return;
        }
        dismissProgressDialog();
        ToastUtils.showShort("设置成功");
        // Updates the stored record instead of reloading: type 1 becomes SUSPEND and type 2
        // becomes READY. The change is shown by redrawing only the item at clickedPosition, which
        // assumes that index still holds the same car.
        if (type == 1) {
            currentClickedCarInfoData.setVehRentStatus("SUSPEND");
        } else if (type == 2) {
            currentClickedCarInfoData.setVehRentStatus("READY");
        }
        carAdapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void startStopRentError(StartStopRentBean startStopRentBean) {
        if (!isAdded()) {
            return;
        }
        dismissProgressDialog();
        // Builds a dialog that the back key cannot dismiss, with a message chosen by failType;
        // failType must be non-null. A failType that matches no branch leaves tv_msg with whatever
        // text the layout gives it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_car_message, null);
        AlertDialog builder = new AlertDialog.Builder(getContext(), R.style.customAlterDialog).setView(inflate).setCancelable(false).create();
        TextView tv_msg = (TextView) inflate.findViewById(R.id.tv_msg);
        if (startStopRentBean.failType.equals("READY_10")) {
            // Lists brand, model, year, displacement, gearbox, seats and doors of the stored car
            // joined with "~", so the user can report the missing model code.
            String s = "车型：" + currentClickedCarInfoData.getVehicleBrand() + "~" + currentClickedCarInfoData.getVehicleModel() + "~" + currentClickedCarInfoData.getCarProducingYear() + "~" +
                    currentClickedCarInfoData.getCarDisplacement() + "~" + currentClickedCarInfoData.getVehicleGearboxModelStr() + "~" + currentClickedCarInfoData.getVehicleSeatNumStr()
                    + "~" + currentClickedCarInfoData.getVehicleDoorNum() + "门";
            tv_msg.setText("发布失败，原因：车型码不存在。\n" + s + "\n请联系平台客服新增该车型后，于第二天再发布。");
        } else if (startStopRentBean.failType.equals("READY_11")) {
            String s = "发布失败，原因：门店没有该车型。\n" +
                    "请先前往车管家后台新增该车型并设置价格后再发布。";
            tv_msg.setText(s);
        } else if (startStopRentBean.failType.equals("READY_12")) {
            tv_msg.setText("发布失败。失败原因：车架号无效，请联系平台客服处理。");
        } else if (startStopRentBean.failType.equals("READY_13")) {
            tv_msg.setText("发布失败。失败原因：车牌号无效。请联系平台客服处理。");
        } else if (startStopRentBean.failType.equals("READY_14")) {
            tv_msg.setText("发布失败。失败原因：未上传行驶证。请前往车管家后台【车辆管理】中选择车辆，并在【更多功能】中点击【上传行驶证】。");
        } else if (startStopRentBean.failType.equals("READY_15")) {
            tv_msg.setText("发布失败。失败原因：注册日期格式错误。请联系平台客服处理。");
        } else if (startStopRentBean.failType.equals("READY_16")) {
            tv_msg.setText("发布失败。失败原因：年检到期日期格式错误，请在【车辆列表】中点击【车辆档案】，修改年检到期日期。");
        } else if (startStopRentBean.failType.equals("READY_17")) {
            String s = "发布失败，原因：车型价格未设置。\n" +
                    "请设置价格后再发布。";
            tv_msg.setText(s);
        } else if (startStopRentBean.failType.equals("READY_18")) {
            tv_msg.setText("发布失败。失败原因：车牌号重复，请联系平台客服处理。");
        } else if (startStopRentBean.failType.equals("READY_19")) {
            tv_msg.setText("发布失败。失败原因：车架号重复，请联系平台客服处理。");
        }
        Button bnyes = (Button) inflate.findViewById(R.id.YES);
        // Only the missing-price case (READY_17) gets an action button: it opens the set-price
        // page with the car's modelId and the shopUuid copied in onClick. Every other case just
        // closes the dialog.
        if (startStopRentBean.failType.equals("READY_17")) {
            bnyes.setText("立即设置");
            bnyes.setOnClickListener(v -> {
                SetPriceInfo setPriceInfo = new SetPriceInfo();
                setPriceInfo.modelId = currentClickedCarInfoData.modelId;
                setPriceInfo.shopUuid = currentClickedCarInfoData.shopUuid;
                WebUtil.goSetPrice(getContext(), setPriceInfo);
                builder.dismiss();
            });
        } else {
            bnyes.setText("我知道了");
            bnyes.setOnClickListener(v -> builder.dismiss());
        }

        View imageView = inflate.findViewById(R.id.ivclose);
        // The close icon dismisses the dialog in every case, since the back key cannot.
        imageView.setOnClickListener(v -> builder.dismiss());
        builder.show();
    }

    /**
     * 租车管理跳转弹框(已不使用)
     */
    private void showRentDialog() {
        // AlertDialog buttons close the dialog after their listener runs, so the empty listener is
        // enough to dismiss it.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(R.string.rentalmanager_dialog_remind)
                .setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * 租赁管理界面跳转逻辑
     */
    private void rentalManagerJump() {

        // Verify state "2" blocks the jump. A non-empty state other than "1" or "4" acts only for
        // "3", by rent status. Empty, "1" and "4" go through the debounce, and only "4" with the
        // INVACART flag then jumps. Example: state "3" with SUSPEND tapped twice within 3 s, so
        // the second tap is ignored.
        if (TextUtils.equals("2", currentClickedCarInfoData.getVehVerifyState())) {
            ToastUtils.showShort("资料审核中，无法查看");
            return;
        }

        if (!TextUtils.isEmpty(currentClickedCarInfoData.getVehVerifyState())
                && !TextUtils.equals("1", currentClickedCarInfoData.getVehVerifyState())
                && !TextUtils.equals("4", currentClickedCarInfoData.getVehVerifyState())) {

            if (TextUtils.equals("3", currentClickedCarInfoData.getVehVerifyState())) {

                switch (currentClickedCarInfoData.getVehRentStatus_Enum()) {
                    // 永久下架
                    case CarStatu_StopPub:
                        ToastUtils.showShort("已下架");
                        break;
                    case CarStatu_ReadyToRent:
                    case CarStatu_Rent:
                        ToastUtils.showShort("请先暂停出租");
                        break;
                    // 已出售
                    case CarStatu_SELL:
                        ToastUtils.showShort("已出售报废");
                        break;
                    // 维修保养中
                    case CarStatu_REPAR:
                        ToastUtils.showShort("维修保养中");
                        break;
                    // 未发布，停放中
                    case CarStatu_UnPub:
                    case CarStatu_SUSPEND:
                        // currentTime changes only when a jump goes ahead, so blocked taps do not
                        // push the three-second window forward.
                        if (System.currentTimeMillis() - currentTime < 3000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        gotoRentalManage();//Routing
                        break;
                }
            }

        } else {

            // 3秒内不重复跳转
            if (System.currentTimeMillis() - currentTime < 3000) {
                return;
            }
            currentTime = System.currentTimeMillis();

            if ("4".equals(currentClickedCarInfoData.getVehVerifyState())) {
                if (currentClickedCarInfoData.getVehRentStatus().equals(CarInfoData.CarStatu.CarStatu_INVACART.flag)) {
                    gotoRentalManage();//Routing
                }
                return;
            }
        }

    }

    /**
     * 检查租赁车辆是否设置了租金
     *
     * @param carInfoData
     * @return
     */
    private boolean hasSetRentManagement(CarInfoData carInfoData) {
        // A car counts as priced when its lease price string is non-null and non-empty.
        return !TextUtils.isEmpty(carInfoData.getLeasePrice());
    }

    // 展示弹出框
    private void showPopInfo(CarInfoData carInfoData) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_owner_info, null);
        TextView tv_owner_name = (TextView) inflate.findViewById(R.id.tv_owner_name);
        // The owner line falls back to the user name when the real name is empty and is hidden
        // when both are empty.
        if (TextUtils.isEmpty(carInfoData.getOwnerName()) && TextUtils.isEmpty(carInfoData.getOwnerUserName())) {
            tv_owner_name.setVisibility(View.GONE);
        } else {
            tv_owner_name.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(carInfoData.getOwnerName())) {
                tv_owner_name.setText(carInfoData.getOwnerUserName());
            } else {
                tv_owner_name.setText(carInfoData.getOwnerName());
            }
        }
        TextView tv_owner_phone = (TextView) inflate.findViewById(R.id.tv_owner_phone);
        tv_owner_phone.setText(carInfoData.getOwnerMobileAccount());
        TextView tv_call_owner = (TextView) inflate.findViewById(R.id.tv_call_owner);
        ImageView iv_cancel = (ImageView) inflate.findViewById(R.id.iv_cancel);
        tv_call_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission_call(carInfoData.getOwnerMobileAccount());
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        // The dialog is kept in infoDialog so the cancel icon's listener, created before it, can
        // dismiss it.
        infoDialog = new AlertDialog.Builder(mContext, R.style.customAlterDialog)
                .setView(inflate)
                .setCancelable(true).create();

        infoDialog.show();
    }

    /**
     * 打电话
     *
     * @param phone 电话号码
     */
    private void call(String phone) {

        // ACTION_CALL dials at once without showing the dialer, and needs the CALL_PHONE
        // permission, which is why callers go through checkPermission_call.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 有拨打电话权限时直接拨号，否则先申请权限
     *
     * @param phone
     */
    private void checkPermission_call(String phone) {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With permission the number is dialed at once; otherwise the permission is requested with
        // request code 1 and the number is not dialed in this call.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            call(phone);
        } else {
            EasyPermissions.requestPermissions(this, "需要获取拨打电话权限，以便于您和租客/车管家/客服联系，是否允许？如不允许，将影响您的体验。",
                    1, perms);
        }
    }

    /**
     * 点击menu
     */
    private void showPopMoreMenu() {
        // The popup is 105dp wide, converted to pixels, and anchored to the more view of the
        // holder stored by the same click.
        MenuPopwindow menuWindow = new MenuPopwindow(getActivity(), ScreenUtils.dip2px(getContext(), 105), 0, menu);
        menuWindow.setMenuInterface(this);
        menuWindow.showPopupWindow(clickedHolder.tvMore);
    }

    //menu回调
    @Override
    public void onMenuItem(int position) {
        // Repeats the condition used in onClick so positions match the menu shown. Five-entry
        // layout: 0 archive, 1 change store, 2 pause, 3 service tags, 4 delist. Four-entry layout:
        // 0 archive, 1 change store, 2 service tags, 3 delist.
        if ("3".equals(currentClickedCarInfoData.getVehVerifyState()) && (currentClickedCarInfoData.getVehRentStatus().equals("READY") || currentClickedCarInfoData.getVehRentStatus().equals("RENT"))) {
            switch (position) {
                case 0://车辆档案
                    gotoArchive();
                    break;
                case 1://修改门店
                    // The change-store web page receives the company id, the car's current shop id
                    // and name, and its vehicle id as strings.
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("stewardComId", Constants.STEWARDCOM_ID);
                    paramMap.put("shopId", currentClickedCarInfoData.getShopId());
                    paramMap.put("shopName", currentClickedCarInfoData.getShopName());
                    paramMap.put("vehIds", currentClickedCarInfoData.getVehId() + "");
                    WebUtil.toChangeShop(getActivity(), paramMap);
                    break;
                case 3://服务标签
                    if (currentClickedCarInfoData.getCarDisplacement() == null || currentClickedCarInfoData.getCarDisplacement().isEmpty()) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("提 示")
                                .setMessage("请先完善车辆信息")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();

                    } else {
                        Gson gson = new Gson();
                        WebUtil.H5CarServiceSetting(getActivity(), currentClickedCarInfoData.getVehId() + "", gson.toJson(currentClickedCarInfoData));
                    }
                    break;
                case 2://暂停出租
                    new AlertDialog.Builder(getActivity())
                            .setTitle("提 示")
                            .setMessage("暂停出租后，将无法再接单，是否确定？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startStopRentSetting(currentClickedCarInfoData.getVehId(), 1, "2");
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                    break;
                case 4://永久下架
                    // A car with status RENT cannot be delisted; otherwise the user confirms and
                    // the presenter is asked to change the vehicle status by its goloVehId.
                    if (currentClickedCarInfoData.getVehRentStatus().equals("RENT")) {
                        ToastUtils.showShort("车辆还有未完成的订单，无法永久下架");
                        return;
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle("永久下架")
                            .setMessage("您正在下架车辆，下架后将无法看到该车辆，且不可再接单。是否确定？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    presenter.updateVehicleStatus(currentClickedCarInfoData.getGoloVehId());
                                }

                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                    break;
            }

        } else {
            switch (position) {
                case 0://车辆档案
                    gotoArchive();
                    break;
                case 1://修改门店
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("stewardComId", Constants.STEWARDCOM_ID);
                    paramMap.put("shopId", currentClickedCarInfoData.getShopId());
                    paramMap.put("shopName", currentClickedCarInfoData.getShopName());
                    paramMap.put("vehIds", currentClickedCarInfoData.getVehId() + "");
                    WebUtil.toChangeShop(getActivity(), paramMap);
                    break;
                case 2://服务标签
                    if (currentClickedCarInfoData.getCarDisplacement() == null || currentClickedCarInfoData.getCarDisplacement().isEmpty()) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("提 示")
                                .setMessage("请先完善车辆信息")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();

                    } else {
                        Gson gson = new Gson();
                        WebUtil.H5CarServiceSetting(getActivity(), currentClickedCarInfoData.getVehId() + "", gson.toJson(currentClickedCarInfoData));
                    }
                    break;
                case 3://永久下架
                    // Same delist rules as in the five-entry layout, reached at position 3 here.
                    if (currentClickedCarInfoData.getVehRentStatus().equals("RENT")) {
                        ToastUtils.showShort("车辆还有未完成的订单，无法永久下架");
                        return;
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle("永久下架")
                            .setMessage("您正在下架车辆，下架后将无法看到该车辆，且不可再接单。是否确定？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    presenter.updateVehicleStatus(currentClickedCarInfoData.getGoloVehId());
                                }

                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                    break;
            }
        }
    }

    private void gotoArchive() {
        // An empty verify state and states "1", "3", "4" and "5" open the archive. "2" and "6"
        // show a toast instead, and any other value does nothing.
        if (!TextUtils.isEmpty(currentClickedCarInfoData.getVehVerifyState())) {
            switch (currentClickedCarInfoData.getVehVerifyState()) {
                case "1":
                case "4":
                    gotoNewConsummate();
                    break;
                case "2"://审核中
                    ToastUtils.showShort("资料正在审核中，请耐心等待");
                    break;
                case "3":
                    gotoNewConsummate();
                    break;
                case "5":
                    gotoNewConsummate();
                    break;
                case "6"://未上传行驶证
                    ToastUtils.showShort("请在车管家后台上传行驶证后才可查看");
                    break;
                default:
                    break;
            }
        } else {
            gotoNewConsummate();
        }
    }

    /**
     * 车辆档案页面
     */
    private void gotoNewConsummate() {
        // Opens the archive web page for the stored row's vehicle id using mContext.
        WebUtil.toCarArchive(mContext, currentClickedCarInfoData.getVehId());
    }


    private void popupTip1(String goloVehId) {
        // Asks for confirmation before unbinding the steward from the given vehicle; on yes the
        // presenter is called first and the dialog closed after, and success comes back in
        // unBindStewardSuccess.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("1.解除绑定不影响之前生成订单的收益，但之后生成的订单，您将不会再获得收益\n" +
                        "2.解除绑定前的订单您仍需为车主提供服务，解除绑定后的订单您将不会再收到车管家任务。\n" +
                        "是否确定解除绑定？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.unBindSteward(goloVehId);
                        dialog.dismiss();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Vehicle id sent with changeSteward when the steward dialog is confirmed.
     */
    private String goloVehId;

    /**
     * Bind flag from the last isVehicleBindSuccess result.
     */
    private int bindFlag;

    @Override
    public void unBindStewardSuccess() {
        // Reloads page 0 with the current store, search and status filter after an unbind; unlike
        // onResume it keeps the old rows until the response replaces them.
        pageIndex = 0;
        String stewardUserId = PrefserHelper.getStewardUserId();
        CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
        if (Constants.STORE_ID != null) {
            carListRequest.setShopId(Constants.STORE_ID);
        }
        carListRequest.setPageIndex(pageIndex);
        int currentItem = ((LauncherActivity) getActivity()).currentItem;
        if (currentItem == 2) {
            showProgressDialog("载入中");
        }
        if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
            carListRequest.setSearchValue(etSearchKey.getText().toString());
        } else
            carListRequest.setSearchValue("");
        carListRequest.setVehRentStatus(status);
        mPresenter.getCarList(carListRequest);
    }

    private void initPopWindow(View view) {
        // The enum list and popup are rebuilt on every tap of the filter label; the dim background
        // is shown until the popup's dismiss listener hides it.
        enumlist = new ArrayList<>();
        enumlist.add(CarInfoData.CarStatu.CarStatu_UnPub);
        enumlist.add(CarInfoData.CarStatu.CarStatu_Rent);
        enumlist.add(CarInfoData.CarStatu.CarStatu_ReadyToRent);
        enumlist.add(CarInfoData.CarStatu.CarStatu_SUSPEND);
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.pop_task_type, null);
        //创建PopupWindow对象
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        viewbackground.setVisibility(View.VISIBLE);

        //这里是为了点击屏幕其他位置pop popWindow才会消失，设置其背景为null就会点击没反应
        window.setBackgroundDrawable(new ColorDrawable());
        //点击屏幕，让其消失
        window.setOutsideTouchable(true);
        //可触摸
        window.setTouchable(true);
        //在锚点view下方弹出
        window.showAsDropDown(view, 0, 0);

        //初始化数据和数据适配器的绑定
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.list);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layout);
        final PopTaskTypeAdapter popTaskTypeAdapter = new PopTaskTypeAdapter(getActivity(), statusTypeList);
        rv.setAdapter(popTaskTypeAdapter);
        popTaskTypeAdapter.setOnItemClickListener(new PopTaskTypeAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The pick is kept in status and reused by every later request (refresh,
                // load-more, search, resume). Example: position 2 gives enumlist.get(1),
                // CarStatu_Rent, so status becomes its flag; position 0 clears status.
                currentStatusType = position;
                tvCarType.setText(statusTypeList.get(currentStatusType));
                pageIndex = 0;
                String stewardUserId = PrefserHelper.getStewardUserId();
                CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
                if (Constants.STORE_ID != null) {
                    carListRequest.setShopId(Constants.STORE_ID);
                }
                carListRequest.setPageIndex(pageIndex);
                if (position == 0) {
                    carListRequest.setVehRentStatus("");
                    status = "";
                } else {
                    status = enumlist.get(position - 1).flag;
                    carListRequest.setVehRentStatus(status);
                }
                if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
                    carListRequest.setSearchValue(etSearchKey.getText().toString());
                } else
                    carListRequest.setSearchValue("");
                mPresenter.getCarList(carListRequest);
                // Dismissing fires the listener below, which hides the dim background.
                window.dismiss();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbackground.setVisibility(View.GONE);
            }
        });
    }

    public void initTitle() {
        //设置头的高度
        carsRoot.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        tvStore.setText(Constants.STORE_NAME);
        tvCarType.setText(statusTypeList.get(currentStatusType));
        tvAddCar.setText("新增车辆");


        tvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store picker needs Constants.STORE_INFO; while it is null a sticky
                // "getStore" string is posted on the default EventBus and the user is asked to
                // wait and try again.
                if (Constants.STORE_INFO == null) {
                    EventBus.getDefault().postSticky("getStore");
                    Toast.makeText(getActivity(), "数据加载中请稍后!", Toast.LENGTH_SHORT).show();
                    return;
                }
                choseComWindow(rl_f);
            }
        });
        tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWindow(rl_f);
            }
        });
        tvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a car first fetches the company's shops; getShopsSuccess then either
                // opens the create screen or explains that a shop is needed.
                presenter.getShops();
            }
        });
    }

    private void choseComWindow(View view) {
        // The picker fills the width and half the screen height and sits at the bottom of the
        // activity's content view; storeWindow must be assigned before the inner listeners use it.
        storeWindow = new PopupWindow(comsListView(), ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils
                .getScreenHeight(mContext) * 0.5), true);
        viewbackground.setVisibility(View.VISIBLE);
        storeWindow.setTouchable(true);
        storeWindow.setOutsideTouchable(true);
        storeWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        storeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbackground.setVisibility(View.GONE);
            }
        });
    }

    private View comsListView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_shop, null);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // comsListView builds the picker content: cancel closes it, the clean icon restores the
        // full store list, search filters by name, and save applies the chosen store.
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            storeWindow.dismiss();
        });
        EditText ed_request_content = (EditText) view.findViewById(R.id.ed_request_content);
        ImageView img_clean = (ImageView) view.findViewById(R.id.img_clean);
        img_clean.setOnClickListener(view12 -> {
            ed_request_content.setText("");
            shopList = Constants.STORE_INFO;
            setSelectShopRv(recyclerView);
        });
        ed_request_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ed_request_content.getText().toString().length() > 0) {
                    img_clean.setVisibility(View.VISIBLE);
                } else {
                    img_clean.setVisibility(View.GONE);
                }
            }
        });
        // Marks the current store as selected by comparing shop names with Constants.STORE_NAME,
        // so every store with that name is marked; the flags are written into the shared
        // STORE_INFO objects.
        for (int i = 0; i < Constants.STORE_INFO.size(); i++) {
            if (Constants.STORE_INFO.get(i).shopName.equals(Constants.STORE_NAME)) {
                Constants.STORE_INFO.get(i).isSelect = true;
            } else {
                Constants.STORE_INFO.get(i).isSelect = false;
            }
        }
        shopList = Constants.STORE_INFO;
        setSelectShopRv(recyclerView);
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a store different from the current one is applied: Constants and
                // preferences are updated, a sticky "store_change" string is posted, and the list
                // reloads through changeStore. Otherwise the picker just closes.
                if (selectShop != null && !selectShop.stewardShopId.equals(Constants.STORE_ID)) {
                    Constants.STORE_ID = selectShop.stewardShopId;
                    Constants.STORE_NAME = selectShop.shopName;
                    PrefserHelper.saveStoreId(Constants.STORE_ID);
                    PrefserHelper.saveStoreName(Constants.STORE_NAME);

                    EventBus.getDefault().postSticky("store_change");
                    changeStore();
                }
                storeWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = ed_request_content.getText().toString().trim();
                if (!keyword.isEmpty()) {
                    List<StoreInfo> shop = new ArrayList<>();
                    for (int i = 0; i < Constants.STORE_INFO.size(); i++) {
                        // Keeps stores whose name contains the trimmed keyword, matching case;
                        // example: "North" keeps "North Gate" but not "north gate". An empty
                        // keyword shows all stores.
                        if (Constants.STORE_INFO.get(i).shopName.contains(keyword)) {
                            shop.add(Constants.STORE_INFO.get(i));
                        }
                    }
                    shopList = shop;
                } else {
                    shopList = Constants.STORE_INFO;
                }
                setSelectShopRv(recyclerView);
            }
        });
        return view;
    }

    /**
     * A new adapter is made over the current shopList on every call. A tap marks only that row as
     * selected among the shown rows and stores it in selectShop; stores filtered out keep their
     * earlier flags.
     */
    private void setSelectShopRv(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        comAdapter = new SelectShopAdapter(getActivity(), shopList);
        recyclerView.setAdapter(comAdapter);
        comAdapter.setOnItemClickListener(new SelectShopAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                for (int i = 0; i < shopList.size(); i++) {
                    if (position == i) {
                        shopList.get(i).isSelect = true;
                        selectShop = shopList.get(i);
                    } else {
                        shopList.get(i).isSelect = false;
                    }
                }
                comAdapter.notifyDataSetChanged();
            }
        });
    }


    public void changeStore() {
        if (tvStore != null) {
            // tvStore can be null when no view exists yet, and mPresenter is null before
            // newPresenter, so each step is guarded.
            tvStore.setText(Constants.STORE_NAME);
        }
        if (mPresenter != null) {
            String stewardUserId = PrefserHelper.getStewardUserId();
            CarDto.CarListRequest carListRequest = new CarDto.CarListRequest(stewardUserId);
            if (Constants.STORE_ID != null) {
                carListRequest.setShopId(Constants.STORE_ID);
            }
            carListRequest.setShopId(Constants.STORE_ID);
            // A store change always restarts at page 0 and keeps the current status filter and
            // search text.
            pageIndex = 0;
            carListRequest.setPageIndex(pageIndex);
            carListRequest.setVehRentStatus(status);
            if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
                carListRequest.setSearchValue(etSearchKey.getText().toString());
            } else
                carListRequest.setSearchValue("");
            mPresenter.getCarList(carListRequest);
        }
    }


    public void doSearch(String vehVin) {
        // Only fills the search box, which also shows the clear icon through the text watcher; the
        // list is not reloaded here, and the next request picks up the text.
        etSearchKey.setText(vehVin);
    }

    @Override
    public void getShopsSuccess(ShopBean shopBean) {
        // At least one shop opens the create screen. A null or empty result shows a dialog whose
        // button copies a fixed login-page address to the clipboard.
        if (shopBean != null && shopBean.getData() != null && shopBean.getData().size() != 0) {
            startActivity(new Intent(mContext, CarCreateActivity.class));
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("温馨提示").setMessage("您公司暂未设置门店，请先前往车管家pc端设置门店。您可复制pc端链接用电脑打开pc端设置门店。")
                    .setPositiveButton("复制pc端链接", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", "https://steward.example/steward/dist/index.html#/login"));
                            ToastUtils.showShort("已复制");
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Steward chosen in the dialog; getStewardUserSuccess sets it to the first entry and
     * checkedStewardUser replaces it on each pick.
     */
    private StewardUserInfo stewardUserInfo; // 管家信息
    private Dialog stewardUserDialog;  // 管家选择框

    // 车辆是否已绑定
    @Override
    public void isVehicleBindSuccess(VehicleBindInfo vehicleBindInfo) {
        bindFlag = vehicleBindInfo.getBindFlag();
    }

    /**
     * 更换管家dialog
     *
     * @param stewardUserInfoList
     */
    @Override
    public void getStewardUserSuccess(List<StewardUserInfo> stewardUserInfoList) {
        // The first steward is preselected, so a confirm without a tap still sends a valid id; the
        // list must be non-empty, as get(0) throws otherwise.
        stewardUserInfoList.get(0).setSelect(true);
        stewardUserInfo = stewardUserInfoList.get(0);
        showStewardUserDialog(stewardUserInfoList);
    }

    private void showStewardUserDialog(List<StewardUserInfo> stewardUserInfoList) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_steward_user, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_steward_user);
        StewardUserAdapter stewardUserAdapter = new StewardUserAdapter(getContext(), stewardUserInfoList);
        listView.setAdapter(stewardUserAdapter);
        stewardUserAdapter.setStewardUserCheckedListener(CarsFragment.this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stewardUserDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the currently chosen steward's id together with the goloVehId field, then
                // closes the dialog.
                presenter.changeSteward(stewardUserInfo.getStewardUserId(), goloVehId);
                stewardUserDialog.dismiss();
            }
        });

        stewardUserDialog = new Dialog(getContext(), R.style.dialog);
        stewardUserDialog.setContentView(view);
        Window dialogWindow = stewardUserDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // The dialog width is 80% of the screen width, rounded down by the cast; example: 1080 px
        // gives 864 px. A touch outside does not close it.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8

        lp.alpha = 1f; // 透明度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        stewardUserDialog.setCanceledOnTouchOutside(false);
        stewardUserDialog.show();
    }

    @Override
    public void checkedStewardUser(StewardUserInfo bean) {
        // Called by the adapter when a steward is checked; the affirm button reads this field when
        // it is pressed.
        this.stewardUserInfo = bean;
    }
}
