/*
 * Lets the steward pick a replacement car for an order. onCreate reads the order and its current
 * car from intent extras, shows that car, wires the list adapter and the search field, and loads
 * candidates with an empty key. Every load clears the current choice, so a selection always
 * belongs to the list on screen. onClick posts either the tapped car with its price difference or,
 * when none is tapped, the plate typed in the search field, and on success it returns RESULT_OK
 * and closes.
 */
package com.zenmeno.carmanager.module.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.OrderApi;
import com.zenmeno.carmanager.network.dto.OrderListDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the car that takes over an order: flag 1 from a clashing renewal (ClashOrder), flag 2 from
 * a co-rent order waiting for its car. Shows the order's car, lists the steward's cars with the
 * price difference, and posts the chosen one; a plate typed in the search field that matches no
 * listed car is posted as a car outside the list.
 */
public class CarConfirmActivity extends BaseActivity {
    /**
     * onCreate reads these fields right after setContentView, so they must already be set by then.
     */
    EditText etSearchKey;
    ImageView ivDelete;
    RecyclerView rvCars;
    TextView tvNumber;
    TextView tvVehNoNew;
    TextView tvModel;
    TextView tvShop;
    Button btnUpdateVehOrder;

    /**
     * These are order and car values from the intent; brand, model, vehId, orderNo and both times
     * go into every candidate query.
     */
    private String brand, model, vehId, vehNo, orderNo, orderBeginTime, orderEndTime;
    private List<CarInfoData> cars = new ArrayList<>();
    private CarConfirmAdapter adapter;
    /**
     * Holds the car tapped in the list. It stays null until a tap and every load resets it, and
     * while it is null onClick falls back to the typed plate.
     */
    private CarInfoData selectedCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_confirm);
        mTitleBar.setTitle("确认车辆");
        // A missing extra comes back as null; join skips such parts on the model line.
        brand = getIntent().getStringExtra("brand");
        model = getIntent().getStringExtra("model");
        vehId = getIntent().getStringExtra("vehId");
        vehNo = getIntent().getStringExtra("vehNo");
        orderNo = getIntent().getStringExtra("orderNo");
        orderBeginTime = getIntent().getStringExtra("orderBeginTime");
        orderEndTime = getIntent().getStringExtra("orderEndTime");

        tvNumber.setText(vehNo);
        // For example, brand "A", model "B", year null, displacement "1.5" and gearbox "AT" give
        // "A  B  1.5  AT".
        tvModel.setText(join(brand, model, getIntent().getStringExtra("year"),
                getIntent().getStringExtra("displacement"), getIntent().getStringExtra("gearbox")));
        tvShop.setText(getIntent().getStringExtra("shopName"));

        adapter = new CarConfirmAdapter(cars, new CarConfirmAdapter.ClickInterface() {
            @Override
            public void onItemClick(int position) {
                // The guard ignores a position outside the current list, such as a tap that
                // arrives after a reload shrank it.
                if (position < 0 || position >= cars.size()) return;
                selectedCar = cars.get(position);
                tvVehNoNew.setText(selectedCar.getVehNo());
            }
        });
        rvCars.setLayoutManager(new LinearLayoutManager(this));
        rvCars.setAdapter(adapter);

        // Only the search action reloads; for any other action the listener returns false, so the
        // field handles it itself.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hintKeyBoard(CarConfirmActivity.this);
                    loadCars(etSearchKey.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field also stops onClick from posting a typed plate.
                etSearchKey.setText("");
                loadCars("");
            }
        });
        // The first load has no key, so it lists every car that fits the order's time.
        loadCars("");
    }

    /**
     * Joins the non-empty parts with two spaces between them, so a skipped part leaves no doubled
     * separator. When every part is empty the result is an empty string.
     */
    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (builder.length() > 0) builder.append("  ");
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Lists the steward company's cars that fit the order's time; a non-empty key narrows them to
     * plates containing it.
     */
    void loadCars(String key) {
        // The dialog is dismissed in both callbacks, but only while the activity is still alive.
        showProgressDialog("");
        RetrofitWrapper.getApi(OrderApi.class)
                .getConfirmData(new OrderListDto.CarConfirmDataRequest(Constants.STEWARDCOM_ID, brand, model,
                        vehId, key, orderBeginTime, orderEndTime, orderNo).getQueryMap())
                .compose(new ApiTransformer<CarBean>())
                .subscribe(new ApiSubscriber<CarBean>() {
                    @Override
                    public void onSuccess(CarBean data) {
                        // A reply that arrives after the activity is gone is dropped before it
                        // touches any view.
                        if (!isAlive()) return;
                        dismissProgressDialog();
                        cars.clear();
                        // A null vehicle list is treated as an empty one.
                        if (data.getVehList() != null) {
                            cars.addAll(data.getVehList());
                        }
                        // The old choice is cleared because positions now point into a different
                        // list.
                        selectedCar = null;
                        tvVehNoNew.setText("");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isAlive()) return;
                        dismissProgressDialog();
                        toast(msg);
                    }
                });
    }

    public void onClick(View view) {
        OrderListDto.CarConfirmPostRequest request;
        String typedVehNo = etSearchKey.getText().toString().trim();
        // A tapped car wins over typed text. The three-argument request sends the price
        // difference, the order number and the car id; the two-argument one sends the order number
        // and the typed plate.
        if (selectedCar != null) {
            request = new OrderListDto.CarConfirmPostRequest(String.valueOf(selectedCar.getDifferencePrice()),
                    orderNo, String.valueOf(selectedCar.getVehId()));
        } else if (!TextUtils.isEmpty(typedVehNo)) {
            // The typed plate is posted without being checked against the list.
            request = new OrderListDto.CarConfirmPostRequest(orderNo, typedVehNo);
        } else {
            // With nothing tapped and nothing typed, a toast asks for a car and no request is
            // sent.
            toast("请选择车辆");
            return;
        }
        showProgressDialog("");
        RetrofitWrapper.getApi(OrderApi.class)
                .postConfirmData(request.getQueryMap())
                .compose(new ApiTransformer<NullResponse>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    // On success the caller gets RESULT_OK and this screen closes.
                    @Override
                    public void onSuccess(NullResponse data) {
                        dismissProgressDialog();
                        toast("更换成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        toast(msg);
                    }
                });
    }

    /**
     * Left empty, since each subscriber in this class handles its own request errors.
     */
    @Override
    public void onFailure(String tag, int code, String msg) {

    }
}
