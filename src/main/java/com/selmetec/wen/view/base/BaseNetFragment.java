/*
 * Handles network failures for fragments the same way BaseNetActivity does: any network error or
 * request error shows a failure dialog, and the tag is ignored.
 */
package com.selmetec.wen.view.base;

import com.selmetec.presenter.IBaseView;

/**
 * 需要请求网络的 Fragment
 */
public abstract class BaseNetFragment extends BaseFragment implements IBaseView {

    @Override
    public void networkUnavailable(String tag) {
        showFailureDialog("请求失败", "当前网络不可用");
    }

    @Override
    public void requestError(String tag, String err) {
        showFailureDialog("请求失败", err);
    }
}
