/*
 * Shows the outcome of an agent application, chosen by the "result" int extra that navigation
 * passes along with an expiry date and a flag. initData2 reveals one of three panels. On approval
 * it also posts a FinishEvent and marks the stored user as an agent. The title-bar back button,
 * the system back key and the "go" button all leave through startToMain, which opens MainActivity
 * only when the "flag" extra is true.
 */
package com.selmetec.wen.view.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/agent_result")
public class AgentResultActivity extends BaseActivity {

    /**
     * Sent inside every FinishEvent this screen posts, so receivers can tell which screen posted
     * it.
     */
    public static String TAG = AgentResultActivity.class.getSimpleName();


    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Read once in initData2 and checked again by both back handlers, so they know whether the
     * application was approved (3).
     */
    private int result;

    /**
     * i becomes the "result" extra (3 approved, 2 rejected, anything else pending), date is shown
     * only on approval, and flag decides whether leaving also opens MainActivity.
     */
    public static void navigation(int i, String date, boolean flag) {
        ARouter.getInstance().build("/login/agent_result")
                .withInt("result", i)
                .withString("date", date)
                .withBoolean("flag", flag)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_agent_result);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("申请结果");

        // 获取代理申请结果
        result = getIntent().getIntExtra("result", 0);
        // 代理通过
        if (result == 3) {
            EventBus.getDefault().post(new FinishEvent(TAG));
            llSuccess.setVisibility(View.VISIBLE);
            String date = getIntent().getStringExtra("date");
            tvDate.setText(date + "到期");
            // Setting agentYn to 1 and saving the user again makes later reads of the stored user
            // see the account as an agent.
            User user = ShardPreUtils.getUser();
            user.agentYn = 1;
            ShardPreUtils.saveUser(user);
        }
        // 代理未通过
        else if (result == 2) {
            llFailure.setVisibility(View.VISIBLE);
        }
        // 待审核
        else {
            llWait.setVisibility(View.VISIBLE);
        }

        // Handler for the title-bar back button; on approval it leaves the same way onBackPressed
        // does, otherwise it just finishes.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result == 3)
                    startToMain();
                finish();
            }
        };
    }


    @OnClick({R.id.tv_protocol, R.id.bt_apply, R.id.bt_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                // 代理服务协议
                break;
            case R.id.bt_apply:
                // Announces FinishEvent with this TAG before opening AgentApplyActivity with false
                // and closing this screen.
                EventBus.getDefault().post(new FinishEvent(TAG));
                AgentApplyActivity.navigation(false);
                finish();
                break;
            case R.id.bt_go:
                startToMain();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 代理通过
        if (result == 3) {
            startToMain();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void startToMain() {
        // Defaults to false when the extra is missing; in that case callers only finish and no new
        // screen is opened.
        Boolean flag = getIntent().getBooleanExtra("flag", false);
        if (flag) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
        }
    }
}
