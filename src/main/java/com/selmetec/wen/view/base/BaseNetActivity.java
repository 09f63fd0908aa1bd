/*
 * Base for activities that make network requests, handling request failures with a failure dialog
 * and sharing one loading dialog. A success dialog closes itself and finishes the activity after
 * two seconds, and its timer is cancelled if the activity is destroyed first.
 */
package com.selmetec.wen.view.base;


import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.presenter.IBaseView;
import com.selmetec.wen.view.dialog.FailureDialog;
import com.selmetec.wen.view.dialog.LoadingDialog;
import com.selmetec.wen.view.dialog.SuccessDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 需要请求网络的 Activity，提供加载框、失败框、成功框
 */
public abstract class BaseNetActivity extends BaseActivity implements IBaseView {

    /**
     * 子类的计时任务，由子类在 onDestroy 中取消
     */
    protected Subscription timerSubscription;
    /**
     * One dialog instance is created on first use and shared by every showLoading2 call.
     */
    private LoadingDialog loadingDialog;
    /**
     * The pending success timer; only one is kept at a time.
     */
    private Subscription successSubscription;

    /**
     * The tag is ignored; every request that fails for lack of network shows the same dialog.
     */
    @Override
    public void networkUnavailable(String tag) {
        showFailureDialog("请求失败", "当前网络不可用");
    }

    @Override
    public void requestError(String tag, String err) {
        showFailureDialog("请求失败", err);
    }

    /**
     * Showing is skipped if the dialog is already on screen, so repeated calls do not stack
     * dialogs.
     */
    protected void showLoading2() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call before showLoading2 has ever run.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showFailureDialog(String title, String msg) {
        new FailureDialog(this, title, msg).show();
    }

    /**
     * 成功提示显示 2 秒后关闭页面
     */
    protected void showSuccessDialog(String msg) {
        final SuccessDialog successDialog = new SuccessDialog(this, msg);
        successDialog.show();
        // Cancels an earlier timer, so two quick successes finish the activity only once, two
        // seconds after the later one.
        if (successSubscription != null) {
            successSubscription.unsubscribe();
        }
        // The scheduler choice comes from SchedulersCompat.applyNewSchedulers.
        successSubscription = Observable.timer(2, TimeUnit.SECONDS)
                .compose(SchedulersCompat.<Long>applyNewSchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The dialog that this call created is the one dismissed, even if a later
                        // call has replaced the timer.
                        successDialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so finish is not called on an activity that is already
        // being destroyed.
        if (successSubscription != null) {
            successSubscription.unsubscribe();
            successSubscription = null;
        }
        super.onDestroy();
    }
}
