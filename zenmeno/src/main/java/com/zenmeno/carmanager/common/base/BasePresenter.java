/*
 * Presenter base that keeps its view, forwards prompt and progress calls to it, and collects
 * RxJava subscriptions so they can be cancelled together. BaseActivity calls onViewCreate after
 * binding its views, and both base screens call onViewDestroy on teardown.
 */
package com.zenmeno.carmanager.common.base;

import android.support.annotation.StringRes;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * presenter的基类，
 * 只有存储view的引用和设置操作view的一些基本操作方法。
 * onViewCreate() 和 onViewDestroy() 钩子方法在view创建和销毁时回调。
 *
 * @param <V> view的范型
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    private CompositeSubscription mSubscriptions;

    public BasePresenter(V view) {
        mView = view;
    }

    protected void alert(CharSequence message) {
        mView.alert(message);
    }

    protected void alert(@StringRes int messageId) {
        mView.alert(messageId);
    }

    protected void showProgressDialog(CharSequence message) {
        mView.showProgressDialog(message);
    }

    protected void dismissProgressDialog() {
        mView.dismissProgressDialog();
    }

    protected void setProgressMessage(CharSequence message) {
        mView.setProgressMessage(message);
    }

    /**
     * 将subscription添加到addSubscription
     */
    public final void addSubscription(Subscription subscription) {
        // The composite is created lazily with double-checked locking, so subscriptions added from
        // several threads land in one composite.
        if (mSubscriptions == null) {
            synchronized (this) {
                if (mSubscriptions == null) {
                    mSubscriptions = new CompositeSubscription();
                }
            }
        }
        mSubscriptions.add(subscription);
    }

    void onViewDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
            // Nulled after unsubscribing, because a cancelled composite would cancel anything
            // added later; the next addSubscription builds a new one.
            mSubscriptions = null;
        }
    }

    void onViewCreate() {
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected boolean useEventBus() {
        return false;
    }
}
