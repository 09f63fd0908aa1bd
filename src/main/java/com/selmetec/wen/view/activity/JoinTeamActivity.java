/*
 * Lets the signed-in user join an existing team by typing a six-character invite code. The confirm
 * click checks the code and puts the stored user id and the code into a reused map. It hands that
 * map to a JoinTeamPresenter, which is attached in initView and detached in releaseResources. The
 * presenter calls showLoading and showNormal around the request, and then requestFailed or
 * requestSuccess with the outcome.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.JoinTeamPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.util.ButtonUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.FailureTwoDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/join_team")
public class JoinTeamActivity extends BaseNetActivity {
	/**
	 * Reused across clicks. Both keys are overwritten on every valid submit, so no values from an
	 * earlier code remain.
	 */
	private HashMap<String, String> map = new HashMap<>(2);

	@BindView(R.id.et_code)
	EditText etCode;
	private JoinTeamPresenter presenter;

	public static void navigation() {
		ARouter.getInstance().build("/login/join_team").navigation();
	}

	@Override
	protected void initParams(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_join_team);
	}

	@Override
	protected void initData2(@Nullable Bundle savedInstanceState) {
		super.initData2(savedInstanceState);
		setTitleText("加入已有团队");
	}

	@Override
	protected void initView() {
		super.initView();

		presenter = new JoinTeamPresenter();
		presenter.attachView(this);
	}

	@Override
	protected void releaseResources() {
		super.releaseResources();
		presenter.detachView();
	}

	@OnClick(R.id.bt_confirm)
	public void onClick() {
		// Drops a repeat tap on the confirm button that comes too soon after the previous one.
		if (ButtonUtils.isFastDoubleClick(R.id.bt_confirm))
			return;

		String inviteCode = etCode.getText().toString().trim();
		if (TextUtils.isEmpty(inviteCode)) {
			showToast("邀请码不能为空");
			return;
		}
		// Length is checked after trimming, so an input of " 12345 " counts as 5 characters and is
		// rejected.
		if (inviteCode.length() != 6) {
			showToast("邀请码应为6位");
			return;
		}

		map.put("userId", ShardPreUtils.getUserId());
		map.put("orgCode", inviteCode);
		presenter.joinTeam(map);
	}

	@Override
	public void showLoading(String tag) {
		showLoading2();
	}

	@Override
	public void showNormal(String tag) {
		dismissLoading();
	}

	@Override
	public void requestFailed(String tag, String msg) {
		// Every failure shows the same wrong-code dialog, and the msg argument is not displayed.
		new FailureTwoDialog(this, "邀请码错误\n请输入正确的邀请码", null).show();
	}

	@Override
	public void requestSuccess(String tag, Object data) {
		// The data is cast to User, and that User replaces the stored one before the change and
		// finish events go out.
		User user = (User) data;
		ShardPreUtils.saveUser(user);

		EventBus.getDefault().post(new UserChangedEvent(false));
		// Any screen listening for a FinishEvent with this tag can close itself. After that the
		// main screen opens and this one finishes.
		EventBus.getDefault().post(new FinishEvent("JoinTeamActivity"));
		showToast("成功加入团队");
		MainActivity.navigation();
		finish();
	}
}
