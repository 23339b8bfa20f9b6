/*
 * Lets the user enter a GPS unit's SN and attach two photos, then has the unit's reported position
 * checked before it is bound to the current task. Text edits and photo results each set
 * isImeiReady or isImgReady and then call checkReadForUp, which enables the next button only when
 * both are true. Pressing next runs the SN and photo checks. An all-zero SN is confirmed and bound
 * directly; any other SN goes to the presenter's getGps. The presenter answers through
 * getGpsSuccess or getGpsFailure, and a chain of dialogs leads to preformBind and then
 * bindGpsSuccess or onFailure.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.common.widget.PicturePopupWindow;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 绑定GPS
 */

public class InstallGPSActivity extends BaseActivity<InstallGPSPresenter> implements InstallGPSContract.View {

    /**
     * These view fields are assigned from layout ids by InstallGPSActivity_ViewBinding and stay
     * null until ButterKnife.bind has run in onCreate.
     */
    TextView title1;
    EditText etSnCode;
    ImageView ivDelete1;
    ImageView image1;
    ImageView image2;
    Button buttonNext;
    ImageView delPic1;
    ImageView delPic2;
    TextView tvImgtip1;
    TextView tvImgtip2;
    LinearLayout llDelete;

    /*所有上传图片的文件*/
    private List<File> images = new ArrayList<>();

    /**
     * Holds the same object as this, set in onCreate; popups, permission checks and Glide take it
     * where an Activity is needed.
     */
    private Activity mContext;

    /*是否已经输入imei or sn*/
    private boolean isImeiReady;
    /*是否已经添加了两张图片*/
    private boolean isImgReady;
    /*点击第一张图片*/
    private boolean pic1Click;
    /*点击第二张图片*/
    private boolean pic2Click;

    /*设备车辆信息id*/
    private String goloVehId;
    /*当前管家任务id*/
    private String stewardMissionId;


    /**
     * Created by initPictureUtil during initView. Its onResults callback fills one of the two
     * photo slots, and onActivityResult checks it for null before handing over results.
     */
    private PictureProcessingUtil pictureProcessingUtil;
    /*暂存文件*/
    private File tempFile;
    /*GPS正面上传照片*/
    private File gpsPositiveImgFile;
    /*GPS其他位置上传照片*/
    private File gpsOtherImgFile;

    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_gps_activity);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses etSnCode, llDelete and the title bar.
        ButterKnife.bind(this);
        mContext=this;

        // initView registers the text watchers and the picture helper. initData then copies the
        // vehicle and task ids that getGps and bindGps need.
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.string.bind_gps);
        mTitleBar.setVisibility(View.VISIBLE);

        // This watcher is added before the readiness watcher, so it sees each edit first; it gets
        // the field, the number 4 and llDelete.
        NumSpaceTextWatcher numSpaceTextWatcher =new NumSpaceTextWatcher(etSnCode,4,llDelete);
        etSnCode.addTextChangedListener(numSpaceTextWatcher);

        etSnCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before the test, so text made only of spaces, such as "   ",
                // counts as not entered and keeps the next button disabled.
                String txt = s.toString().replaceAll(" ","");
                if (!TextUtils.isEmpty(txt)){
                    isImeiReady=true;
                }else {
                    isImeiReady=false;
                }
                // The button is re-evaluated on every edit, so clearing the field disables it at
                // once.
                checkReadForUp();
            }
        });

        initPictureUtil();
    }

    private void initData() {
        // These values are read once here and bindGps uses these copies, while getGpsInfo reads
        // the vehicle id from GlobalTemp again at call time.
        goloVehId= GlobalTemp.current_stewardMission_goloVehId;
        stewardMissionId= GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL;
    }

    @Override
    protected InstallGPSPresenter newPresenter() {
        return new InstallGPSPresenter(this);
    }


    /**
     * One click handler serves six views wired by InstallGPSActivity_ViewBinding; the view id
     * chooses the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete1:
                // Setting empty text also runs both watchers, so isImeiReady becomes false and the
                // next button is disabled.
                etSnCode.setText("");
                llDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.button_next:
                // checkSn tests the raw text with spaces included, while the readiness watcher and
                // check0 use the SN with spaces stripped.
                if (!checkSn()){
                    return;
                }
                // Both photo files are passed to bindGps, so the flow stops here with a toast if
                // either slot is empty.
                if (null==gpsPositiveImgFile||null==gpsOtherImgFile){
                    ToastUtils.showLong("请选择照片");
                    return;
                }
                boolean check0=checkSn();
                if (check0){
                    // An all-zero SN such as "0000" skips the position check. After confirmation
                    // it is bound with "0" as the GPS number, not the typed zeros.
                    if (check0()){
                        AlertDialog dialog= new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("您输入的SN号为0，是否确认不安装GPS？")
                                .setCancelable(true)
                                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showProgressDialog("上传中。。。");
                                        // The button labelled "是" is registered as the negative
                                        // button, so this one uploads: an empty imei, both ids,
                                        // "0" and the two photos. The progress dialog is closed in
                                        // bindGpsSuccess or onFailure.
                                        mPresenter.bindGps("",stewardMissionId,goloVehId,"0",
                                                gpsPositiveImgFile,gpsOtherImgFile);
                                    }
                                })
                                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.show();

                        // The dialog creates its buttons when it is shown, so getButton only
                        // returns them after show(), and the colours must be set here.
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                                ContextCompat.getColor(this,R.color.text_gray));
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                                ContextCompat.getColor(this,R.color.prim_blue));

                    }else {
                        // Any other SN goes through the position check first; binding happens only
                        // after the user confirms the position in resultSame.
                        getGpsInfo();
                    }

                }else {
                    ToastUtils.showLong("请填写sn号");
                }

                break;
            case R.id.del_pic1:
                // Removes this slot's file and shows the placeholder again. isImgReady becomes
                // false because one slot is now empty.
                images.remove(gpsPositiveImgFile);
                gpsPositiveImgFile = null;
                image1.setImageResource(R.mipmap.img_bg_device);
                delPic1.setVisibility(View.GONE);
                tvImgtip1.setVisibility(View.VISIBLE);
                isImgReady = false;
                checkReadForUp();
                break;
            case R.id.del_pic2:
                images.remove(gpsOtherImgFile);
                gpsOtherImgFile = null;
                image2.setImageResource(R.mipmap.img_bg_device);
                delPic2.setVisibility(View.GONE);
                tvImgtip2.setVisibility(View.VISIBLE);
                isImgReady = false;
                checkReadForUp();
                break;
            case R.id.image_1:
                // The flags tell onResults which slot the next picture fills. They stay set until
                // the other image is tapped.
                pic1Click=true;
                pic2Click=false;

                // The popup only starts a permission check; the chosen picture arrives later
                // through onActivityResult and onResults.
                PicturePopupWindow picturePopupWindow =new PicturePopupWindow(mContext, new PicturePopupWindow.OnOptionListener() {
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
                picturePopupWindow.showPopup(view);

                break;
            case R.id.image_2:
                pic1Click=false;
                pic2Click=true;
                PicturePopupWindow picturePopupWindow2 =new PicturePopupWindow(mContext, new PicturePopupWindow.OnOptionListener() {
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
                picturePopupWindow2.showPopup(view);
                break;
        }
    }

    /**
     * 检验sn号是否为0
     * @return
     */
    private boolean check0() {
        // Spaces are stripped first, so "00 00" becomes "0000" and returns true. Empty text
        // returns false, and "0010" returns false at its first non-zero character.
        String editSn =etSnCode.getText().toString().replaceAll(" ","");

        if (TextUtils.isEmpty(editSn)){
            return false;
        }

        char[] chars =editSn.toCharArray();
        for (char c:chars){
            if (c!='0'){
                return false;
            }
        }

        return true;
    }

    /**
     *  sn号是否填写
     * @return
     */
    private boolean checkSn() {
        // Returns true for any non-empty raw text, so a field holding only spaces passes here.
        return  TextUtils.isEmpty(etSnCode.getText().toString())?false:true;
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        // Hides the progress dialog and shows the message after the failure prefix; the screen
        // stays open so the user can try again.
        dismissProgressDialog();
        ToastUtils.showShort("安装失败:"+message);
    }

    //绑定GPS 成功结果
    @Override
    public void bindGpsSuccess() {
        dismissProgressDialog();
        ToastUtils.showLong("安装成功");
        // Closes the screen once the bind succeeds.
        finish();
    }


    private String getEditSn() {
        // Uses the same space stripping as the watcher and check0; this is the SN sent to getGps
        // and bindGps.
        return etSnCode.getText().toString().replaceAll(" ","");
    }


    /**
     * 检测权限（拍照）
     */
    private void checkPermissionCamera() {
        // Taking a photo also needs storage read and write. Unless all three permissions are
        // granted, they are requested with code 1 and no photo is taken in this call.
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            //已经获得权限
            LogUtils.e("有权限");
            pictureProcessingUtil.byCamera();
        } else {
            LogUtils.e("没权限");
            //没有权限， 请求权限      //第一个参数是被拒绝后再次申请该权限的解释
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_pession),
                    1, perms);
        }
    }

    /**
     * 检测权限（相册）
     */
    private void checkPermissionPhotoAlbum() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE};
        // The gallery needs only the two storage permissions; without them they are requested and
        // the picker is not opened in this call.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            //已经获得权限
            pictureProcessingUtil.byGallery();
        } else {
            //没有权限， 请求权限//第一个参数是被拒绝后再次申请该权限的解释
            EasyPermissions.requestPermissions(this, getString(R.string.need_request), 1, perms);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the helper, so a cancelled pick leaves the slots unchanged.
        // The progress dialog opened here is dismissed in onResults.
        if (resultCode == RESULT_OK && pictureProcessingUtil != null) {
            showProgressDialog("图片压缩中");
            pictureProcessingUtil.dealWithResultNotCrop(requestCode, data,
                    false);
        }
    }

    /*初始化PictureProcessingUtil*/
    private void initPictureUtil() {
        // Results come through onResults; the getPicture callback is left empty.
        pictureProcessingUtil = PictureProcessingUtil.getInstance(mContext, true, new
                PictureProcessingUtil.PictureListener() {
            @Override
            public void getPicture(String filePath, Bitmap bitmap) {

            }

            @Override
            public void onResults(int requestCode, File file) {
                LogUtils.e("file path : " + file.getPath());
                tempFile =file;
                // pic1Click is checked first, so the front slot wins if both flags are set. If
                // neither is set, the file is kept only in tempFile.
                if (pic1Click){
                    gpsPositiveImgFile =tempFile;
                    images.add(tempFile);
                    loadImageView(gpsPositiveImgFile,image1);
                    delPic1.setVisibility(View.VISIBLE);
                    tvImgtip1.setVisibility(View.GONE);

                }else if (pic2Click){
                    gpsOtherImgFile =tempFile;
                    images.add(tempFile);
                    loadImageView(gpsOtherImgFile,image2);
                    delPic2.setVisibility(View.VISIBLE);
                    tvImgtip2.setVisibility(View.GONE);

                }

                dismissProgressDialog();

                // Recomputed from both slots instead of set to true, so filling one slot while the
                // other is empty keeps the button disabled.
                if (null == gpsPositiveImgFile || null == gpsOtherImgFile) {
                    isImgReady = false;
                } else {
                    isImgReady = true;
                }
                checkReadForUp();

            }
        });
    }


    /**按钮是否可执行*/
    private void checkReadForUp(){

        // Both flags must be true. For example, an SN typed with one photo missing keeps the
        // button unclickable with the gradual_fill_button background.
        if (isImeiReady&&isImgReady){
            buttonNext.setClickable(true);
            buttonNext.setBackground(ResourceUtils.getDrawable(this,R.drawable.prim_fill_button));
        }else {
            buttonNext.setClickable(false);
            buttonNext.setBackground(ResourceUtils.getDrawable(this, R.drawable.gradual_fill_button));
        }
    }


    private void loadImageView(File file, ImageView imageView) {
        // thumbnail(0.5f) shows a half-size version first while the full image loads.
        Glide.with(mContext)
                .load(file)
                .thumbnail(0.5f)
                .into(imageView);
    }


    /*绑定GPS*/
    private void preformBind(){
        // Sends the stripped SN as the GPS number with an empty imei; the progress dialog is
        // closed by bindGpsSuccess or onFailure.
        showProgressDialog("上传中。。。");
        mPresenter.bindGps("", stewardMissionId, goloVehId, getEditSn(), gpsPositiveImgFile, gpsOtherImgFile);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    //定位GPS方法回调

    /**
     * 获取GPS的数据
     */
    @Override
    public void getGpsSuccess(BindDeviceDto.CheckGPSOnlineResponse response) {
        // A null response shows nothing. When getData() is null the dialog still appears, with an
        // empty message.
        if (response == null) {
            return;
        }
        String gpsMsg="";
        if (response.getData()!=null){
            gpsMsg = "设备位置:\n" + response.getData().getPlaceName() + "\n"
                    + "时间:" + response.getData().getGpsTime() + "\n"
                    + getString(R.string.tip_gps3);
        }
        // The user compares the reported place and time with when the unit was powered. "基本一致"
        // leads to resultSame and the bind; "不一致" leads to resultNotSame and a retry.
        new AlertDialog.Builder(this)
                .setTitle("提 示")
                .setMessage(gpsMsg)
                .setPositiveButton("基本一致", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        resultSame();
                    }
                })
                .setNegativeButton("不一致", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        resultNotSame();
                    }
                })
                .create()
                .show();
    }

    /**
     * This single-button confirmation is the only path from the position check to preformBind.
     */
    private void resultSame(){
        new AlertDialog.Builder(this)
                .setTitle("提 示")
                .setMessage("位置及时间与通电时间基本一致，设备已经正常工作。")
                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        preformBind();
                    }
                })
                .create()
                .show();
    }

    /**
     * Offers a retry, which runs the presenter round trip again through getGpsInfo, or a back
     * button that only closes the dialog.
     */
    private void resultNotSame(){
        String tipMsg = "请确认\n"
                + getString(R.string.tip_gps12) + "\n"
                + getString(R.string.tip_gps2);
        new AlertDialog.Builder(this)
                .setMessage(tipMsg)
                .setTitle("提 示")
                .setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getGpsInfo();
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    @Override
    public void getGpsFailure() {
        // Shown when the position lookup fails. Like resultNotSame, it offers a retry through
        // getGpsInfo or closing, and it never binds.
        String tipMsg = getString(R.string.tip_gps1) + "\n"
                + getString(R.string.tip_failreason) + "\n"
                + getString(R.string.tip_gps2);
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(tipMsg)
                .setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getGpsInfo();
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    private void getGpsInfo(){
        // Passes GlobalTemp's vehicle id at call time, not the goloVehId copy, together with the
        // stripped SN. The presenter answers through getGpsSuccess or getGpsFailure.
        mPresenter.getGps(GlobalTemp.current_stewardMission_goloVehId, getEditSn());
    }

}
