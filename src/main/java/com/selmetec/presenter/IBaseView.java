package com.selmetec.presenter;

/**
 * 定义 View 的基本操作
 */
public interface IBaseView {

    // 显示 showLoading
    void showLoading(String tag);

    // 显示正常
    void showNormal(String tag);

    // 网络不可用
    void networkUnavailable(String tag);

    // 请求服务器成功
    void requestSuccess(String tag, Object obj);

    // 请求服务器失败
    void requestFailed(String tag, String err);

    // 请求服务器出错
    void requestError(String tag, String err);

}
