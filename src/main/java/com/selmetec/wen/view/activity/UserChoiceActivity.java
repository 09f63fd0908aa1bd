/*
 * Screen offering two paths: one button opens EquityActivity, the other opens AgentApplyActivity
 * with false. The screen stays open behind the next one and closes itself when a FinishEvent is
 * posted on the event bus. It receives events while registered, from onStart until onDestroy.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.view.activity.agent.AgentApplyActivity;
import com.selmetec.wen.view.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/user_choice")
public class UserChoiceActivity extends BaseActivity {

    public static void navigation() {
        ARouter.getInstance().build("/main/user_choice").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_choice);
        // Logs that the layout has been set, for tracing only.
        MyLog.log("---------------------加载页面");
    }

    @OnClick({R.id.bt_pusher, R.id.bt_agent})
    public void onViewClicked(View view) {
        // The switch sends each bound button to its own screen; nothing here finishes this
        // activity.
        switch (view.getId()) {
            case R.id.bt_pusher:
                MyLog.log("---------------------EquityActivity");
                EquityActivity.navigation();
                break;
            case R.id.bt_agent:
                MyLog.log("---------------------AgentApplyActivity");
                AgentApplyActivity.navigation(false);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        MyLog.log("UserChoiceActivity------------FinishEvent");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

}
