/*
 * Base fragment that meets the BaseView contract by handing toasts and progress dialogs to its
 * host activity, which must be a BaseActivity. onCreateView restores Icepick state, runs the
 * onOthersInit hook, builds the presenter and registers with EventBus when useEventBus is true.
 * onViewCreated binds ButterKnife views and borrows the host's title bar, and onDestroyView undoes
 * the EventBus registration, the presenter and the bindings in that order. Title-bar and page
 * callbacks are empty hooks for subclasses, and initTitleBar is triggered each time the fragment
 * becomes visible to the user.
 */
package com.zenmeno.carmanager.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmeno.carmanager.common.widget.TitleBar;

import icepick.Icepick;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, TitleBar.OnBarClickListener {
    public Unbinder unbinder;
    protected P presenter;//操作V层的对象
    /**
     * Borrowed from the host activity in onViewCreated and null until then.
     */
    protected TitleBar fragTitleBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass that overrides onCreateView needs to call this implementation; otherwise the
        // presenter and the EventBus registration are never set up.
        Icepick.restoreInstanceState(this, savedInstanceState);
        onOthersInit();
        presenter = newPresenter();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the host is not a BaseActivity, and the title bar
        // exists only after the host's setContentView has run.
        fragTitleBar = ((BaseActivity) this.getActivity()).getTitleBar();
    }

    protected void onOthersInit() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    //将findViewById 简化为find()
    protected <T extends View> T find(int resId) {
        // Returns null before onCreateView has produced a view and after the view is destroyed.
        // The cast to T is unchecked, so a wrong type fails at the caller.
        if (this.getView() == null) {
            return null;
        }
        return (T) this.getView().findViewById(resId);
    }

    /**
     * 子类初始化titleBar使用
     */
    public void initTitleBar() {
        LogUtils.e("super initTitleBar");
    }

    /**
     * 子类初始化未读消息数使用
     */
    public void initHomeMsgCount() {
        LogUtils.e("super initHomeMsgCount");
    }

    /**
     * 子类初始化广告条使用
     */
    public void initBanner() {
    }

    //动态权限申请结果回掉
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //判断是否有权限
    public boolean hasPermission(String... perms) {
        return EasyPermissions.hasPermissions(getContext(), perms);
    }

    //权限申请弹窗
    public void requestPermission(String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
    }

    //权限申请弹窗
    public void requestPermission(@StringRes int rationale, int requestCode, String... perms) {
        requestPermission(getString(rationale), requestCode, perms);
    }

    //判断界面是否存活
    @Override
    public boolean isAlive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {
    }

    @Override
    public void alert(CharSequence message) {
        // The activity is null while the fragment is detached, and the message is then dropped;
        // the progress methods below follow the same rule.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.alert(message);
        }
    }

    @Override
    public void alert(int messageId) {
        // getString needs an attached fragment and throws IllegalStateException when it is
        // detached.
        alert(getString(messageId));
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showProgressDialog(message);
        }
    }

    @Override
    public void dismissProgressDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void setProgressMessage(CharSequence message) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setProgressMessage(message);
        }
    }

    @Override
    public void closePage() {

    }

    @Override
    public void onLeftClick() {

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

    /**
     * Goes through the host's openPage with needClose false, so the host activity stays open.
     */
    protected void openPage(Class<? extends Activity> clazz) {
        ((BaseActivity) this.getActivity()).openPage(clazz);
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onCreateView. useEventBus is checked again here, so it must return the
        // same value both times.
        super.onDestroyView();
        if (useEventBus()) {//解绑EventBus
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {//结束presenter的请求，onCreateView会新建presenter
            presenter.onViewDestroy();
        }
        if (unbinder != null) {//解绑framgent相关的控件
            unbinder.unbind();
        }
    }

    protected P newPresenter() {
        return null;
    }

    /**
     * Checked in both onCreateView and onDestroyView. A subclass that returns true needs
     * subscriber methods, because EventBus rejects a class that has none.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.initTitleBar();
        }
    }

}
