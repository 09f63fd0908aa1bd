/*
 * Base for the app's fragments, which inflates the layout, binds views, attaches a StateView and
 * then calls the subclass setup hooks. loadData runs at most once per created view, after the view
 * exists and the fragment is visible to the user, and the flags reset when the view is destroyed.
 * Views stay bound until onDetach, and a new binding replaces any old one when the view is created
 * again. Shared helpers cover toasts, a loading dialog, a failure dialog and EventBus.
 */
package com.selmetec.wen.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmetec.wen.R;
import com.selmetec.wen.view.dialog.FailureDialog;
import com.selmetec.wen.view.dialog.LoadingDialog;
import com.selmetec.wen.widget.StateView;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础 Fragment
 * onCreateView 中依次加载布局、绑定 View、注入 StateView、initView、initData，
 * 可见且 View 已创建时调用一次 loadData（懒加载）。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null when the layout has no title, so setTitleText checks it.
     */
    @Nullable
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    /**
     * Set in onAttach; helpers that use it, such as showToast, need the fragment to be attached.
     */
    protected Activity activity;
    /**
     * 注入在 fl_content 上，没有时注入在根布局上
     */
    protected StateView stateView;
    /**
     * Lives from onCreateView until onDetach or the next onCreateView.
     */
    private Unbinder unbinder;
    /**
     * Created the first time showLoading3 runs and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * True between the end of onCreateView and onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * True once loadData has run for the current view.
     */
    private boolean isDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // A fragment whose view is destroyed and created again keeps its old binding until
        // onDetach, so that binding is cleared before the new one is made.
        unbind();
        unbinder = ButterKnife.bind(this, view);
        View content = view.findViewById(R.id.fl_content);
        // The root view is cast to ViewGroup when fl_content is absent or not a ViewGroup, so such
        // layouts need a ViewGroup root.
        stateView = StateView.inject((ViewGroup) (content instanceof ViewGroup ? content : view));
        initView();
        initData(savedInstanceState);
        // Set only after initView and initData, so loadData never runs before setup.
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    /**
     * May be called before the view exists; lazyLoad then does nothing until onCreateView calls it
     * again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a page created off screen skips loading in onCreateView because the hint is
        // false, and loads once when it is later shown with the hint true.
        if (isViewCreated && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            loadData();
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 第一次可见时加载数据
     */
    protected void loadData() {
    }

    protected void releaseResources() {
    }

    protected void setTitleText(String title) {
        if (tvTitleText != null) {
            tvTitleText.setText(title);
        }
    }

    public void showToast(CharSequence msg) {
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows at most one loading dialog; a second call while it is showing does nothing.
     */
    protected void showLoading3() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showFailureDialog(String title, String msg) {
        new FailureDialog(activity, title, msg).show();
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        isViewCreated = false;
        // Both flags are cleared so a recreated view loads its data again when it becomes visible.
        isDataLoaded = false;
        super.onDestroyView();
    }

    /**
     * 子类的 onDestroy 在 super.onDestroy() 之后仍会用到绑定的 View，所以到 onDetach 才解绑
     */
    @Override
    public void onDetach() {
        unbind();
        super.onDetach();
    }

    private void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
