/*
 * Lets the driver record a car handover as normal or with flaws. It loads the flaw categories from
 * the server and shows them as a three-column grid. Tapping a category opens ImageChooseActivity,
 * and the files picked there are kept in FilesTemp under that category's index. On confirm it
 * counts photos per category, asks the server to send a verification code and shows a code-entry
 * dialog. Only a matching code leads to commit, which uploads each flagged category in its own
 * request; the callbacks share commitCount, commitFailed and the image tallies to drive the
 * progress text and decide when to post UpImgResultEvent and finish.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.widget.RectCodeEditView;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.PickupCarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ImagePositionsActivity extends BaseActivity implements ImgPointAdapter.PointInterface {


    RadioButton rbNoFlaw;
    RadioButton rbHasFlaw;
    RecyclerView rvPoints;
    Button bnConfirm;
    RelativeLayout rlPoints;
    RelativeLayout rlNoFlaw;
    RelativeLayout rlHasFlaw;
    private Context mContext;

    /**
     * Descriptions of the flaw categories in server order, filled alongside flawPonts so the same
     * index names a category in the tip text and the logs.
     */
    public static String[] pointNames;
    /**
     * Nine grey icons used in a cycle: category i takes pointIcons[i % 9], so for example the
     * eleventh category (index 10) shows the same icon as index 1.
     */
    final static int[] pointIcons = {
            R.mipmap.icon_point_gray1,
            R.mipmap.icon_point_gray2,
            R.mipmap.icon_point_gray3,
            R.mipmap.icon_point_gray4,
            R.mipmap.icon_point_gray5,
            R.mipmap.icon_point_gray6,
            R.mipmap.icon_point_gray7,
            R.mipmap.icon_point_gray8,
            R.mipmap.icon_point_gray9};

    /**
     * One entry per flaw category from the server. Its index is the key shared with FilesTemp, the
     * adapter and hasFlawPoints. It stays null until the category request succeeds.
     */
    private FlawPont[] flawPonts;

    private ImgPointAdapter adapter;

    /**
     * Index of the category last opened for photo picking; onResume reads it to refresh that
     * cell's photo count.
     */
    private int clickPoint;

    /**
     * Code returned by the server, compared without regard to case against what the user types.
     */
    private String verifyCode;
    private AlertDialog inputDialog;
    private List<File> imgFileList;
    private String missionType;
    private String drivingOrderId;
    /**
     * 1 异常 2 正常
     */
    private int isException = 2;
    /**
     * Indexes of categories holding at least one photo, rebuilt on every confirm.
     */
    private List<Integer> hasFlawPoints;
    /**
     * Counts upload callbacks, success or failure alike; reaching hasFlawPoints.size() marks the
     * batch as finished.
     */
    int commitCount;
    /**
     * Set by any failed upload so that the final callback skips the success path.
     */
    boolean commitFailed;
    /**
     * imgSum is the photo total over the flagged categories, and imgSumUped grows by each
     * successfully uploaded category's count; together they give the progress percentage.
     */
    int imgSum;
    int imgSumUped;
    private BasePresenter presenter;

    /**
     * Copy of daijiaStatus, sent back in UpImgResultEvent.
     */
    String request = "";
    private String daijiaStatus;
    /**
     * Picture type sent with each upload: "1" when daijiaStatus is "3", "2" when it is "5", empty
     * otherwise.
     */
    private String missionDaijiaPicType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_pickup_img_position);
        // Binding must come before initData, because the category response ends in initView, which
        // uses the bound rvPoints.
        ButterKnife.bind(this);
        mTitleBar.setTitle("取送车交接单");
        initData();
    }

    private void initData() {
        // Starts a fresh per-category file store for this page; onDestroy clears it again.
        FilesTemp.init();
        missionType = getIntent().getStringExtra("FromOrTo");
        drivingOrderId = getIntent().getStringExtra("drivingOrderId");
        daijiaStatus = getIntent().getStringExtra("daijiaStatus");
        presenter = new BasePresenter(this);
        getExceptType();
        request = daijiaStatus;
        if ("3".equals(request)) {
            missionDaijiaPicType = "1";
        } else if ("5".equals(request)) {
            missionDaijiaPicType = "2";
        }
    }

    //请求异常接口类型
    private void getExceptType() {
        // A failed category request is ignored, so the grid stays empty and flawPonts stays null.
        Observable<List<ExceptionImgTypeBean>> imgTypeBeanObservable = RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .getTypes(new PickupCarDto.ExceptionImgTypeRequest().getQueryMap()).compose(new ApiTransformer<
                        List<ExceptionImgTypeBean>>());

        presenter.addSubscription(imgTypeBeanObservable.subscribe(new ApiSubscriber<List<ExceptionImgTypeBean>>() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(List<ExceptionImgTypeBean> imgTypeBeans) {
                if (imgTypeBeans == null) {
                    return;
                }
                flawPonts = new FlawPont[imgTypeBeans.size()];
                pointNames = new String[imgTypeBeans.size()];
                for (int i = 0; i < imgTypeBeans.size(); i++) {
                    // Each category starts with zero photos, a cycled icon, its description and
                    // its server type id, which commitOneType later puts into the upload request.
                    FlawPont flawPont = new FlawPont(0,
                            ImagePositionsActivity.this.getResources().getDrawable(pointIcons[i % 9]),
                            imgTypeBeans.get(i).getExceptionDesc(),
                            imgTypeBeans.get(i).getExceptionType());
                    flawPonts[i] = flawPont;
                    pointNames[i] = imgTypeBeans.get(i).getExceptionDesc();
                }
                // The grid is only built once the categories are known.
                initView();
            }
        }));

    }

    private void initView() {
        // The activity is passed as the PointInterface, so grid taps arrive in onPointClick.
        adapter = new ImgPointAdapter(flawPonts, this, this);
        rvPoints.setLayoutManager(new GridLayoutManager(this, 3));
        rvPoints.setAdapter(adapter);
    }

    @Override
    public void onFailure(String message, int code, String msgDev) {

    }

    /**
     * With flaws selected, at least one category must already hold photos before a code is
     * requested. A normal handover requests the code straight away.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                getHasFlawPoints();
                if (isException == 1) {
                    if (hasFlawPoints != null && hasFlawPoints.size() > 0) {
                        sendVeriCode(); //验证码验证后再上传图片
                    } else {
                        ToastUtils.showShort("请选择异常点");
                    }
                } else if (isException == 2) {
                    sendVeriCode();
                }
                break;
            case R.id.rl_hasFlaw:
                rbHasFlaw.setChecked(true);
                rbNoFlaw.setChecked(false);
                rlPoints.setVisibility(View.VISIBLE);
                isException = 1;
                break;
            case R.id.rl_noFlaw:
                rbHasFlaw.setChecked(false);
                rbNoFlaw.setChecked(true);
                // INVISIBLE hides the grid but keeps its space in the layout.
                rlPoints.setVisibility(View.INVISIBLE);
                isException = 2;
                break;
        }
    }


    /**
     * Recomputes the flagged categories and the photo total from the current counts and resets the
     * uploaded tally. Example: counts {2,0,3} give hasFlawPoints [0,2] and imgSum 5. With no
     * categories loaded the list stays empty.
     */
    private void getHasFlawPoints() {
        hasFlawPoints = new ArrayList<>();
        imgSum = 0;
        imgSumUped = 0;
        if (flawPonts == null) return;
        for (int i = 0; i < flawPonts.length; i++) {
            if (flawPonts[i].getImgsCount() > 0) {
                hasFlawPoints.add(i);
                imgSum += flawPonts[i].getImgsCount();
            }
        }
    }


    /**
     *发送验证码
     */
    private void sendVeriCode() {
        // Joins the flagged category names with full-width commas and drops the trailing one, so
        // names A and C give "A，C". With no flagged categories the string stays empty.
        String pointsName = "";
        for (Integer index : hasFlawPoints) {
            pointsName += pointNames[index] + "，";
        }
        if (!TextUtils.isEmpty(pointsName)) {
            pointsName = pointsName.substring(0, pointsName.length() - 1);
        }

        showProgressDialog("");

        // The request carries the handover status, the exception flag as text, the order id and
        // the joined names.
        Observable<BeanVeriCode> sendResultObervable = RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .getVeriCodeForUploadPic(new PickupCarDto.VeriCodeRequest(daijiaStatus,
                        "" + isException, drivingOrderId, pointsName).getQueryMap()).
                        compose(new ApiTransformer<BeanVeriCode>());

        presenter.addSubscription(sendResultObervable.subscribe(new ApiSubscriber<BeanVeriCode>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                ToastUtils.showShort("验证码发送失败,请重试");
            }

            @Override
            public void onSuccess(BeanVeriCode beanVeriCode) {
                dismissProgressDialog();
                verifyCode = beanVeriCode.getVerifyCode();
                ToastUtils.showShort("验证码发送成功");
                // The code is stored before the dialog opens, because the dialog compares typed
                // input against it.
                checkVeriCode();
            }
        }));
    }

    private void checkVeriCode() {
        // A resend through retry lands here while the dialog is already open, and this return
        // keeps a second dialog from stacking on top.
        if (inputDialog != null && inputDialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.customAlterDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View commonLayout = inflater.inflate(R.layout.dialog_common_frame, null);
        View verificationCodeLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_pickup_vericode, null);

        TextView tvTip = verificationCodeLayout.findViewById(R.id.tip);
        // Chooses who received the code. Mission type "1" maps status "3" to the car owner and "5"
        // to the renter, type "2" does the reverse, and any other combination leaves the name
        // empty.
        String to = "";
        if ("1".equals(missionType)) {
            if ("3".equals(daijiaStatus)) {
                to = "车主";
            } else if ("5".equals(daijiaStatus)) {
                to = "租客";
            }
        } else if ("2".equals(missionType)) {
            if ("3".equals(daijiaStatus)) {
                to = "租客";
            } else if ("5".equals(daijiaStatus)) {
                to = "车主";
            }
        }

        tvTip.setText("验证码已发送给" + to + "，请咨询" + to + "并输入验证码");

        RelativeLayout contentLayout = commonLayout.findViewById(R.id.rl_content);
        // The code layout is nested inside the shared frame, which supplies the cancel icon.
        contentLayout.addView(verificationCodeLayout);
        ImageView iv_cancel = commonLayout.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        RectCodeEditView codeEditView = verificationCodeLayout.findViewById(R.id.editinput);
        TextView errView = verificationCodeLayout.findViewById(R.id.tv_err);
        codeEditView.setInputCompleteListener(new RectCodeEditView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Runs once the code boxes are filled. A match closes the dialog and starts the
                // upload; otherwise the error text shows until a character is deleted.
                if (verifyCode.equalsIgnoreCase(codeEditView.getEditContent())) {
                    inputDialog.dismiss();
                    commit();
                } else {
                    errView.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void deleteContent(boolean isDelete) {
                errView.setVisibility(View.GONE);
            }
        });

        TextView retry = verificationCodeLayout.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the boxes and asks for a new code; the guard at the top of this method
                // keeps the current dialog in use.
                codeEditView.clearEditText();
                sendVeriCode();
            }
        });
        builder.setView(commonLayout);
        // The dialog is kept in a field because the cancel and completion listeners and the
        // open-dialog guard all reach it there.
        inputDialog = builder.create();
        inputDialog.show();
    }

    /**
     * In the flaw case it fires one upload per flagged category at once and leaves completion to
     * the callbacks. In the normal case it reports success right away without uploading anything.
     */
    private void commit() {
        showProgressDetail("已上传0%");
        // Tallies are reset so a repeated confirm after a failed batch starts counting from zero.
        commitCount = 0;
        commitFailed = false;
        if (isException == 1) {
            for (Integer index : hasFlawPoints) {
                commitOneType(index);
            }
        } else if (isException == 2) {
            ToastUtils.showShort("提交成功");
            EventBus.getDefault().post(new UpImgResultEvent(request, -1, GlobalTemp.UPLOAD_FROM_PAGE));
            finish();
        }
    }

    private void commitOneType(final int typeIndex) {
        // Uploads one category's files together with the order id, the picture type, the exception
        // flag and the category's server type id.
        Observable<NullResponse> nullResponseObservable = RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .uploadImg(
                        new PickupCarDto.UploadImageRequest(drivingOrderId, missionDaijiaPicType, isException, flawPonts[typeIndex].getTypeId()).getQueryMap(),
                        PickupCarDto.UploadImageRequest.infoToPart(FilesTemp.getFiles(typeIndex))).compose(new ApiTransformer<NullResponse>());
        presenter.addSubscription(nullResponseObservable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure still counts toward completion, so the progress dialog closes once
                // every callback has arrived.
                commitCount++;
                commitFailed = true;
                LogUtils.e("flawPoint上传失败：" + errorCode + "msg:" + msg + "\n" + pointNames[typeIndex] + " commitCount：" + commitCount);
                if (commitCount == hasFlawPoints.size()) {
                    dismissProgressDialog();
                }
                ToastUtils.showShort("上传失败" + errorCode + ":" + msg);
            }

            @Override
            public void onSuccess(NullResponse nullResponse) {
                commitCount++;
                imgSumUped += flawPonts[typeIndex].getImgsCount();
                // Example: with imgSum 5, a first successful category holding 2 photos gives 2/5 ×
                // 100 = 40, shown as "已上传40%"; the int cast truncates any fraction.
                int property = (int) ((imgSumUped / (imgSum * 1.0f)) * 100);
                showProgressDetail("已上传" + property + "%");
                LogUtils.e("flawPoint上传成功：" + pointNames[typeIndex] + " commitCount：" + commitCount);

                // On the last callback, any earlier failure leaves the page open with no success
                // event. Otherwise the stored image state for this order and status is removed,
                // the result is posted and the page finishes.
                if (commitCount == hasFlawPoints.size()) {
                    dismissProgressDialog();
                    if (commitFailed) return;
                    PrefserHelper.removeImgState(drivingOrderId, daijiaStatus); // 上传成功移除记录
                    ToastUtils.showShort("提交成功");
                    EventBus.getDefault().post(new UpImgResultEvent(request, -1, GlobalTemp.UPLOAD_FROM_PAGE));
                    finish();
                }
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After ImageChooseActivity returns, copies the file count stored for the last tapped
        // category into its FlawPont and redraws only that cell. While the adapter is still null,
        // nothing happens.
        if (adapter != null && clickPoint >= 0) {
            int count = FilesTemp.getSize(clickPoint);
            flawPonts[clickPoint].setImgsCount(count);
            adapter.notifyItemChanged(clickPoint);
        }
    }

    @Override
    public void onPointClick(int position) {
        // The position is stored before navigating, so onResume knows which cell to refresh.
        clickPoint = position;
        Intent intent = new Intent(this, ImageChooseActivity.class);
        // The category index passed as typeIndex is the same index that onResume later reads from
        // FilesTemp.
        intent.putExtra("typeIndex", position);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every category's picked files once the page is gone.
        FilesTemp.clearAll();
    }
}
