/*
 * Checks the server for a newer app version and, when the reply's update flag is 2 or 3, shows a
 * dialog that either opens an app market or downloads the APK itself. The download path goes
 * through storage-permission checks and then DownloadInterface. Its callbacks are re-posted to the
 * main thread, where they show a percentage on the dialog button and finally install the file. The
 * progress field doubles as state: -1 means idle and any other value means a download is underway,
 * which blocks a second start and decides whether cancel asks for confirmation.
 * postCheckNewestVersionCommand2Server must run first, since it fills the version, text, URL and
 * flag the dialog reads.
 */
package com.zenmeno.carmanager.common.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.ApkUtils;
import com.zenmeno.carmanager.common.utils.FileTool;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CommonApi;
import com.zenmeno.carmanager.network.dto.CommonDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.zenmeno.carmanager.utils.MarketUtils;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UpdateManager {

    private Activity                        context;
    private DownloadInterface               downloadInterface;
    private BasePresenter presenter;
    /**
     * -1 when no download is running; set to 0 at start, then to each reported percentage, and
     * reset to -1 on finish, failure or exception.
     */
    private int                             progress = -1;
    /**
     * Target file of the current download, kept so onReponse can install it on success or delete
     * it on failure.
     */
    private File                            apkFile;
    /**
     * Main-looper handler used to move download callbacks onto the UI thread before they touch
     * dialog views.
     */
    private Handler                         handler;
    /**
     * Confirmation for cancelling a running download, built once and reused; onReponse closes it
     * if it is still open when the download ends.
     */
    private MaterialDialog.Builder cannelBuilder;
    private MaterialDialog cannelDialog;
    private String                          newVersion      = "";
    private String                          newContent      = "";
    private String                          downloadUrl;
    /**
     * Server update flag: 2 shows the dialog with a cancel button, 3 shows it without one, and any
     * other value shows nothing.
     */
    private int isUpdate;

    public UpdateManager(Activity context, BasePresenter presenter) {
        this.context = context;
        this.downloadInterface = new DownloadInterface(context);
        this.handler =  new Handler(Looper.getMainLooper());
        this.presenter = presenter;
    }

    /**
     * 检测安装新版本
     * */
    public void postCheckNewestVersionCommand2Server() {
        String oldVersion = AppConfigInfo.getAppVersion();
        // Sends the literal "A", the installed version and the stored user id as query parameters.
        CommonDto.UpdateVersionRequest request = new CommonDto.UpdateVersionRequest("A", oldVersion, PrefserHelper.getStewardUserId());
        Observable observable = RetrofitWrapper.getApi(CommonApi.class)
                .checkUpdateVersion(request.getQueryMap()).compose(new ApiTransformer<>());
        // The subscription is handed to the presenter through addSubscription, and results are
        // observed on the main thread because onSuccess may open a dialog.
        presenter.addSubscription(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<UpdateUrlBean>() {
            @Override
            public void onSuccess(UpdateUrlBean bean) {
                if(bean != null) {
                    UpdateManager.this.isUpdate = bean.getIsUpdate();
                    UpdateManager.this.downloadUrl = bean.getServer();
                    UpdateManager.this.newVersion = bean.getVersion();
                    // A null comment keeps the previous text, which is empty on first use.
                    if (!(bean.getComment() == null)) {
                        UpdateManager.this.newContent = bean.getComment();
                    }
                    // Only flags 2 and 3 open the dialog; with flag 1, for example, the values are
                    // stored but nothing is shown.
                    if (isUpdate == 2 || isUpdate == 3) {
                        showUpdateDialog();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtils.e("更新版本信息" + "errCode:" + errCode + "msg:" + msg);
            }
        }));
    }

    /**
     * 显示升级对话框
     */

    private void showUpdateDialog() {
        // The brand is upper-cased before comparing, so "Xiaomi" matches "XIAOMI".
        String brand = MarketUtils.getTools().getDeviceBrand().toUpperCase();
        boolean isHuawei = brand.equals("HUAWEI");
        boolean isXiaomi = brand.equals("XIAOMI");
        // Checked apart from the brand: a device of any brand with the com.huawei.appmarket
        // package also takes the market route.
        boolean hasHuwei = MarketUtils.getTools().isCheckBaiduOrYYB(context, "com.huawei.appmarket");
        boolean isHonor = brand.equals("HONOR");
        boolean isOppo = brand.equals("OPPO");
        boolean isVivo = brand.equals("VIVO");
        final boolean useMarket = isHuawei || isXiaomi || hasHuwei || isHonor || isOppo || isVivo;
        String buttonText;
        if( useMarket ) {
            buttonText = "去更新";
        } else {
            buttonText = "下载";
        }
        // autoDismiss(false) keeps the dialog open after a button press so the positive button can
        // show download progress, and with cancelable(false) and no outside-touch cancel the
        // buttons are the only way out.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
            .title("发现新版本 " + newVersion).content(newContent)
                .positiveText(buttonText).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Order matters: the Huawei market package wins over the brand test and opens
                    // that market for this app's package, other market brands use the default
                    // startMarket, and every other device downloads directly, which needs external
                    // storage present.
                    if(hasHuwei) {
                        String packageName = context.getPackageName();
                        MarketUtils.getTools().startMarket(context, packageName, "com.huawei.appmarket");
                    } else if(useMarket) {
                        MarketUtils.getTools().startMarket(context);
                    } else {
                        if(FileTool.sdCardIsUsed()) {
                            checkPermission(dialog, which);
                        } else {
                            ToastUtils.showShort("没有检查到SD卡，无法下载软件包");
                        }
                    }
                }
            }).canceledOnTouchOutside(false).cancelable(false).autoDismiss(false);
        //后台更新可以取消更新
        if(isUpdate == 2){
            // With flag 3 no negative button is added, so the user cannot close the dialog.
            builder.negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    cannelDownloading(dialog);
                }
            });
        }
        MaterialDialog dialog = builder.build();
        // The launcher screen receives the dialog through setMaterialDialog; other activities just
        // show it.
        if (context instanceof LauncherActivity){
            ((LauncherActivity)context).setMaterialDialog(dialog);
        }
        dialog.show();
    }

    /**
     * On Android 11 and later the download needs all-files access; without it, a prompt offers to
     * open the system settings page, and this path does not start the download.
     */
    private void checkPermission(MaterialDialog dialog, DialogAction which){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//如果 API level 是大于等于 30(Android 11) 时
            //判断是否具有所有文件访问权限
            if (!(Environment.isExternalStorageManager())) {
                new AlertDialog.Builder(context)
                        .setTitle("提示")//设置对话框的标题
                        .setMessage("下载功能需要储存权限，请开启储存权限")//设置对话框的内容
                        //设置对话框的按钮
                        .setCancelable(true)
                        .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 进入设置系统应用权限界面
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            } else {
                requestDownload(dialog, which);
            }
        } else {
            // Below Android 11 the legacy read and write permissions are checked; if they are
            // missing, EasyPermissions asks for them with request code 1 and no download starts
            // here.
            String[] granted = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
            boolean has = EasyPermissions.hasPermissions(context, granted);
            //检查权限
            if(has) {
                requestDownload(dialog, which);
            } else {
                EasyPermissions.requestPermissions(context,"下载新版本"+ context.getString(R.string.need_store)
                        ,1,granted);
            }
        }
    }

    /**
     * Starts only when progress is -1, so taps while a download is running are ignored.
     */
    private void requestDownload(MaterialDialog dialog, final DialogAction which) {
        if(progress == -1) {
            progress = 0;
            try {
                // A null or empty URL closes the dialog and resets progress so a later attempt can
                // start again.
                if(TextUtils.isEmpty(downloadUrl)) {
                    dialog.dismiss();
                    ToastUtils.showShort("下载出错");
                    progress = -1;
                    return;
                }
                // The local APK is named after the file name found in the download URL.
                apkFile = FileTool.createApkFile(FileUtils.getFileName(downloadUrl));
                downloadInterface.downLoadByProgress(downloadUrl, apkFile, new DownloadInterface.OnDownloadListener() {
                    @Override
                    public void onResponse(final int code, final String msg, File file) {
                        // Both listener calls are posted to the main handler because they update
                        // dialog views.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onReponse(code, msg, dialog, which);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(final int progress) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                downLoading(progress,dialog,which);
                            }
                        });
                    }
                });

            } catch (Exception e) {
                // Any exception while creating the file or starting the download is shown as a
                // toast and clears the in-progress state.
                ToastUtils.showShort(e.toString());
                progress = -1;
            }
        }
    }

    /**
     * Ends a download on the main thread. Code 0 closes the dialog and installs apkFile. Any other
     * code shows msg, or a default text when msg is empty, and deletes the partial file. Code
     * -9995 also closes the dialog, while other failures relabel the button as download so it can
     * be pressed again. In every case progress returns to -1.
     */
    void onReponse(int code, String msg, MaterialDialog dialog, DialogAction which){
        LogUtils.i("UpdateManager", "onResponse", "code="+code);
        // An open cancel confirmation is closed because the download it would cancel has ended.
        if(cannelDialog != null) {
            cannelDialog.dismiss();
        }
        if(code == 0) {
            dialog.dismiss();
            ApkUtils.installApk(context, apkFile);
        } else {
            if(code == -9995) {
                dialog.dismiss();
            } else {
                dialog.getActionButton(which).setText(R.string.download);
            }
            if (StringUtils.isEmpty(msg)) {
                ToastUtils.showShort(R.string.download_exception);
            } else {
                ToastUtils.showShort(msg);
            }
            FileTool.deleFile(apkFile);
        }
        progress = -1;
    }

    /**
     * Stores the percentage so cancelling knows a download is running, and writes it into the
     * button; for example, 42 becomes the downloading string formatted with "42%".
     */
    void downLoading(int progress, MaterialDialog dialog, DialogAction which) {
        LogUtils.i("UpdateManager", "onDownloading", "progress=" + progress);
        this.progress = progress;
        String text = String.format(context.getString(R.string.downloading),progress+"%");
        dialog.getActionButton(which).setText(text);
    }

    /**
     * 取消下载
     * @param dialog
     */
    void cannelDownloading(MaterialDialog dialog) {
        // When idle there is nothing to cancel, so the update dialog is simply closed.
        if(progress == -1) {
            dialog.dismiss();
        } else {
            // The builder and dialog are created once and reused on later taps, and the isShowing
            // check keeps a second copy from opening.
            if(cannelBuilder == null) {
                cannelBuilder = new MaterialDialog.Builder(context)
                        .content("确定要取消下载吗?")
                        .negativeText("取消").positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Confirming closes only the confirmation and cancels the request;
                                // the update dialog stays open.
                                dialog.dismiss();
                                cancelRequest();
                            }
                        }).canceledOnTouchOutside(false).cancelable(false);
            }
            if(cannelDialog == null) {
                cannelDialog = cannelBuilder.build();
            }
            if(!cannelDialog.isShowing()){
                cannelDialog.show();
            }
        }
    }

    /**
     * Public so callers can stop a running download; it forwards to DownloadInterface when one
     * exists.
     */
    public void cancelRequest() {
        if (downloadInterface != null)
            downloadInterface.cancelRequest();
    }
}
