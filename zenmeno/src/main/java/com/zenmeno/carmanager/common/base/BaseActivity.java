/*
 * Base screen for the app's activities. It wraps each subclass layout inside a shared shell that
 * holds a title bar, an unread-message badge and a content frame. It also owns the presenter, a
 * reusable toast and a single progress dialog. The presenter is built inside setContentView after
 * ButterKnife binding, so mPresenter is only usable once a subclass has called setContentView;
 * onDestroy later tears down the presenter, the bindings and the dialog in turn. Each activity is
 * added to MyApplication in onCreate and removed in onDestroy. Permission results are routed
 * through EasyPermissions back to the empty granted and denied callbacks, and title-bar clicks
 * arrive through the OnBarClickListener methods.
 */
package com.zenmeno.carmanager.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.common.widget.CustomDialog;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.data.bean.MsgCountBean;

import icepick.Icepick;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView, TitleBar.OnBarClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Set when setContentView binds the views and released in onDestroy; it stays null if
     * setContentView was never called.
     */
    private Unbinder unbinder;
    /**
     * Filled by newPresenter() during setContentView; it stays null when a subclass does not
     * override newPresenter.
     */
    public P mPresenter;
    protected FrameLayout customContentView;
    protected TitleBar mTitleBar;
    protected RelativeLayout rlHomeMsg;
    protected TextView tvMsgCount;
    protected RelativeLayout rlRoot;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registers this activity in the application's activity list; removeActivity in onDestroy
        // undoes it.
        MyApplication.getInstance().addActivity(this);
        requestPortrait();
        // Restores the fields that Icepick saved in either onSaveInstanceState overload.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable overload also writes Icepick state into the regular Bundle, so the
        // restore in onCreate works whichever overload the system calls.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void requestPortrait() {
        // setRequestedOrientation is called only when the orientation differs, so an activity
        // already locked to portrait is left untouched.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layoutResID argument is not installed directly. The shared activity_base shell goes
        // in first, and the subclass layout is inflated into its content frame further down.
        super.setContentView(R.layout.activity_base);
        rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setVisibility(View.VISIBLE);
        if (null != mTitleBar) {
            mTitleBar.setOnBarClickListener(this);
        }
        rlHomeMsg = (RelativeLayout) findViewById(R.id.rlHomeMsg);
        if (null != rlHomeMsg) {
            // The listener field is read at click time, so setOnHomeMsgClickListener may be called
            // before or after setContentView.
            rlHomeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (homeMsgClickListener != null) {
                        homeMsgClickListener.onHomeMsgClick();
                    }
                }
            });
        }
        tvMsgCount = (TextView) findViewById(R.id.tvMsgCount);
        customContentView = (FrameLayout) findViewById(R.id.custom_content_view);
        // Zero means there is no subclass layout, so only the shell with its title bar is shown.
        if (layoutResID != 0) {
            // The layout is inflated with a null parent and then added, so layout_width and
            // layout_height on its root are dropped and FrameLayout's default params apply.
            View contentView = View.inflate(getContext(), layoutResID, null);
            customContentView.addView(contentView);
        }
        StatusBarUtil.setTranslucentForWindow(this, 255, StatusBarUtil.ColorResourseType.Rdrawable, R.drawable.bg_title_bar_gradient, mTitleBar);
        // Binding must follow the inflation above; otherwise ButterKnife could not find views from
        // the subclass layout.
        unbinder = ButterKnife.bind(this);
        // onViewCreate runs here rather than in onCreate, so a presenter that opts into EventBus
        // starts receiving events only once the views are bound.
        mPresenter = newPresenter();
        if (mPresenter != null) {
            mPresenter.onViewCreate();
        }
    }

    /**
     * Setting either showTitle or showLeftIcon to false hides the whole title bar, and a true
     * showLeftIcon clears the left text to an empty string. For example, (true, "Orders", true,
     * false, 0) sets the title, clears the left text and hides the right icon without touching
     * resId.
     */
    public void refreshTitleBar(boolean showTitle, String title, boolean showLeftIcon, boolean showRightIcon, int resId) {
        if (showTitle) {
            mTitleBar.setTitle(title);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
        if (showLeftIcon) {
            mTitleBar.setLeftText("");
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
        mTitleBar.setRightIconVisiable(showRightIcon);
        if (showRightIcon) {
            mTitleBar.setImageViewRightIcon(resId);
        }
    }

    public void refreshTitleBar(String title) {
        mTitleBar.setTitle(title);
    }

    public void showTitleBarLeftView(boolean show) {
        mTitleBar.setLeftIconVisible(show);
    }

    public void showTitleBarVisible(boolean show) {
        if (show) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void closePage() {
        finish();
    }

    private boolean hasParentActivity() {
        return !TextUtils.isEmpty(NavUtils.getParentActivityName(this));
    }

    /**
     * Runs AppCompatActivity's back handling directly, which bypasses any onBackPressed override
     * in a subclass.
     */
    protected void onBackClick() {
        super.onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void alert(CharSequence message) {
        toast(message);
    }

    @Override
    public void alert(@StringRes int messageId) {
        toast(messageId);
    }

    protected void toast(@StringRes int messageId) {
        toast(getString(messageId));
    }

    /**
     * A single Toast is reused, so a new message replaces the text of the one on screen instead of
     * queueing another toast.
     */
    protected void toast(CharSequence message) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }

        mToast.show();
    }

    protected Context getContext() {
        return this;
    }

    /**
     * Subclasses override this to supply their presenter; it is called once per setContentView
     * call.
     */
    protected P newPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Deregisters first, then stops the presenter's subscriptions and EventBus registration,
        // releases the bound views, and dismisses any open dialog so its window does not outlive
        // the activity.
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    protected void openPage(Class<? extends Activity> clazz) {
        openPage(clazz, false);
    }

    /**
     * With needClose the current activity finishes right after starting the next one, so back
     * navigation skips it.
     */
    protected void openPage(Class<? extends Activity> clazz, boolean needClose) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        if (needClose) {
            finish();
        }
    }

    private Toast mToast;

    private CustomDialog customDialog;

    @Override
    public void showProgressDialog(CharSequence message) {
        // Only one progress dialog is shown at a time; a call made while one is visible is
        // ignored, including its message.
        if (isProgressDialogShowing()) {
            return;
        }
        // A new CustomDialog is built each time the earlier one is no longer showing, and it
        // replaces the reference used by the dismiss and update calls.
        customDialog = new CustomDialog(getContext(), R.style.CustomDialog);
        customDialog.show();
        // With a null message the dialog is shown without any progress text being set.
        if (message != null) {
            customDialog.setProgressDialog(message);
        }
    }

    /**
     * Posts to the UI thread, so it may be called from a worker thread. It re-shows the last
     * dialog even if that dialog was dismissed, and does nothing before showProgressDialog has run
     * once.
     */
    public void showProgressDetail(final String msg) {
        if (customDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customDialog.setProgressDialog(msg);
                    customDialog.show();
                }
            });
        }
    }

    public boolean isProgressDialogShowing() {
        return customDialog != null && customDialog.isShowing();
    }

    @Override
    public void dismissProgressDialog() {
        // The reference is kept after dismissing, so isProgressDialogShowing turns false and the
        // next showProgressDialog builds a fresh dialog.
        if (null != customDialog) {
            if (customDialog.isShowing()) {
                customDialog.dismiss();
            }
        }
    }

    @Override
    public void setProgressMessage(CharSequence message) {
        // Updates are dropped when no dialog is visible.
        if (isProgressDialogShowing()) {
            customDialog.setProgressDialog(message);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed on to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty by default; subclasses override it to react to the permissions in perms for the given
     * requestCode.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    public boolean hasPermission(String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    public void requestPermission(String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
    }

    public void requestPermission(@StringRes int rationale, int requestCode, String... perms) {
        requestPermission(getString(rationale), requestCode, perms);
    }

    public void requestStoragePermission() {
        // Uses request code 1 and asks for storage, both location permissions and phone state in
        // one request, so the granted and denied callbacks may each get only part of the list.
        requestPermission(R.string.rationale_storage_permission, 1,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onLeftClick() {
        // The left icon finishes the page only while it is visible; a click while it is hidden is
        // ignored.
        if (mTitleBar.isLeftIconVisible()) {
            finish();
        }

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public boolean isAlive() {
        // Turns false as soon as finish() has been called, even before destruction completes.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Set through setOnHomeMsgClickListener; while it is null, badge clicks do nothing.
     */
    private OnHomeMsgClickListener homeMsgClickListener;

    public void setOnHomeMsgClickListener(OnHomeMsgClickListener homeMsgClickListener) {
        this.homeMsgClickListener = homeMsgClickListener;
    }

    public interface OnHomeMsgClickListener {
        void onHomeMsgClick();
    }

    public void showHomeMsg(boolean isShow) {
        if (isShow) {
            rlHomeMsg.setVisibility(View.VISIBLE);
        } else {
            rlHomeMsg.setVisibility(View.GONE);
        }
    }

    /**
     * The badge is shown only for a positive count: "7" shows 7, "150" shows 99+, and "0" hides
     * it. A null bean, an empty string or non-numeric text such as "abc" also hides it; in the
     * last case this happens after the parse exception is caught.
     */
    public void refreshUnReadHomeMsgCount(MsgCountBean info) {
        if (null != info && !TextUtils.isEmpty(info.getMessageCount())) {
            try {
                int unreadMsgCount = Integer.parseInt(info.getMessageCount());
                if (unreadMsgCount > 0) {
                    if (unreadMsgCount > 99) {
                        tvMsgCount.setText("99+");
                    } else {
                        tvMsgCount.setText(String.valueOf(unreadMsgCount));
                    }
                    tvMsgCount.setVisibility(View.VISIBLE);
                } else {
                    tvMsgCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvMsgCount.setVisibility(View.GONE);
            }
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }
}
