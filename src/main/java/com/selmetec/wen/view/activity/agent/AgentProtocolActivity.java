/*
 * Shows the agent protocol as a web page header above an empty comment list. Once the page reports
 * that it has finished loading, it adds an agree button under the page. It closes itself when a
 * FinishEvent arrives carrying the result screen's tag or "tag_close_pay".
 */
package com.selmetec.wen.view.activity.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.model.bean.Comment;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.news.NewsDetailAdapter;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.base.BaseActivity;
import com.selmetec.wen.view.header.ProtocolHeaderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 代理商协议
 */

@Route(path = "/login/agent_protocol")
public class AgentProtocolActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private NewsDetailAdapter adapter;

    public static void navigation(Bundle bundle) {
        ARouter.getInstance().build("/login/agent_protocol").withParcelable("data", bundle).navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_protocol);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("代理商协议");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty comment list keeps rows out, so only the header views show.
        adapter = new NewsDetailAdapter(this, R.layout.item_comment, new ArrayList<Comment>());
        recyclerView.setAdapter(adapter);
        ProtocolHeaderView view = new ProtocolHeaderView(this);
        // The button is added from the page-finished callback rather than here, so it appears
        // after the page content has loaded.
        view.loadContent("http://share.example/share/agentOnlineMent.html", new ProtocolHeaderView.OnPageFinishListener() {
            @Override
            public void onFinish() {
                addButton();
            }

        });
        // Index 0 keeps the protocol page first; addButton puts the button at index 1, right below
        // it.
        adapter.addHeaderView(view, 0);
    }

    private void addButton() {
        Button button = new Button(this);
        button.setText("同意该协议");
        button.setTextSize(16);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setBackground(getResources().getDrawable(R.drawable.btn_base_bg));
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.addView(button);
        // Full width less 27dp on each side, with 20dp above and 30dp below, each converted to
        // pixels for the current screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.dp2px(this, 27);
        params.rightMargin = ScreenUtils.dp2px(this, 27);
        params.bottomMargin = ScreenUtils.dp2px(this, 30);
        params.topMargin = ScreenUtils.dp2px(this, 20);
        button.setLayoutParams(params);
        adapter.addHeaderView(relativeLayout, 1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgentPay pay = getIntent().getParcelableExtra("pay");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Closes on the result screen's tag, which the pay screen posts after a payment check, or
        // on "tag_close_pay".
        if (event.getTag().equals(AgentResultActivity.TAG) || event.getTag().equals("tag_close_pay")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, while registration happens in every onStart.
        unregisterEventBus(this);
    }
}
