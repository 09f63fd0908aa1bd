/*
 * Shows the payment rules page, which loads a fixed web page into the bound X5WebView with
 * JavaScript on and can be opened by route through the static navigation helper.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity;
import com.selmetec.wen.widget.X5WebView;

/**
 * 支付规则，由支付页和代理商套餐页的提示文字打开
 */
@Route(path = "/pay/pay_rule")
public class PayRuleActivity extends BaseActivity {

    @BindView(R.id.web_view)
    X5WebView webView;

    public static void navigation() {
        ARouter.getInstance().build("/pay/pay_rule").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_rule);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("支付规则");
        webView.getSettings().setJavaScriptEnabled(true);
        // The page is loaded only once, from initData2, which BaseActivity.onCreate calls after
        // the layout is set and the views are bound.
        webView.loadUrl("http://share.example/share/agentOnlineMent.html");
    }

    @Override
    protected void onDestroy() {
        // 绑定在父类 onDestroy 中解除，先保存引用
        X5WebView view = webView;
        super.onDestroy();
        if (view != null) {
            view.stopLoading();
            view.destroy();
        }
    }
}
