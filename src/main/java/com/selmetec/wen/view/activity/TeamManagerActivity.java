/*
 * Shows a team's sub-accounts in a list under a header holding account counts, an invite code and
 * an expiry date, and lets the owner renew the code, grant or revoke admin rights, stop an account
 * or start a renewal. Each action is a TeamManagerPresenter call, and the presenter answers by tag
 * through showLoading, showNormal, networkUnavailable, requestError, requestFailed and
 * requestSuccess. requestSuccess applies each result to the list, the header and the adapter. The
 * clicked row index and sub-user are saved at click time so that the later success callback knows
 * which row to change. UpdateEvent posts with certain tags trigger a full reload.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.model.bean.ManagerData;
import com.selmetec.model.bean.TeamCode;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.TeamManagerPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.SubUserAdapter;
import com.selmetec.wen.event.UpdateEvent;
import com.selmetec.wen.view.base.BaseRecyclerViewActivity;
import com.selmetec.wen.view.dialog.MessageTipDialog;
import com.selmetec.wen.view.header.TeamManagerHeaderView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/vipManager")
public class TeamManagerActivity extends BaseRecyclerViewActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private TeamManagerHeaderView headerView;
    private SubUserAdapter adapter;
    /**
     * Rows shown by the adapter; requestSuccess clears, refills or removes from this same list and
     * then notifies the adapter it was handed to.
     */
    private List<ManagerData.SubUser> list = new ArrayList<>();

    private TeamManagerPresenter presenter;
    private String userId;
    private StateView stateView;
    /**
     * True until the first getManagerInfo succeeds; while true, that request's loading, retry and
     * error states use the full-page StateView, and later reloads use the loading dialog and
     * failure dialogs instead.
     */
    private boolean isLoad;

    /**
     * Counts kept here so a stopped account can shift the header numbers without a reload, e.g. 3
     * usable and 5 used become 4 and 4.
     */
    private int usable;
    private int used;

    /**
     * Data index of the last row whose child view was clicked; the dialog confirm and
     * requestSuccess read it later, so a newer click overwrites what they act on.
     */
    private int position;
    private ManagerData.SubUser subUser;

    public static void navigation() {
        ARouter.getInstance().build("/login/vipManager").navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_manager);
    }

    @Override
    protected void initView() {
        super.initView();
        // initData2 calls presenter.getManagerInfo, so the presenter must exist by the time it
        // runs.
        presenter = new TeamManagerPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("团队管理");
        userId = ShardPreUtils.getUserId();

        // Wraps flContent so the first load can switch among loading, retry, error and content
        // states.
        stateView = StateView.inject(flContent);

        headerView = new TeamManagerHeaderView(this);
        adapter = new SubUserAdapter(R.layout.item_team_manager,list);
        // The header takes adapter position 0, so data row n sits at adapter position n+1; every
        // notify call below adds 1 for this reason.
        adapter.addHeaderView(headerView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Set before the first request so its loading state is shown full-page.
        isLoad = true;
        presenter.getManagerInfo(userId);

        initListener();
    }

    private void initListener() {
        // 点击邀请码修改按钮
        headerView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a new invite code; the result comes back under the tag "updateTeamCode"
                // and only the code in the header changes.
                presenter.updateTeamCode(userId);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {
                // Saved in fields because the confirm listener and requestSuccess run later and
                // need the row that was clicked.
                position = p;
                subUser = list.get(p);
                if(view.getId() == R.id.bt_manager) {
                    // Member value 1 offers to make the user admin and any other value offers to
                    // cancel admin; on success requestSuccess sets the value to 2 or 1, so the
                    // button flips.
                    if(subUser.getMember() == 1) {
                        MessageTipDialog dialog = new MessageTipDialog(TeamManagerActivity.this,"您确定要将ta设为管理员吗？",null, new MessageTipDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                presenter.makeAdmin(subUser.getUid());
                            }
                        });
                        dialog.setButtonTitle("取消","确定");
                        dialog.show();
                    }else {
                        MessageTipDialog dialog = new MessageTipDialog(TeamManagerActivity.this,"您确定要取消ta的管理员吗？",null, new MessageTipDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                presenter.cancelAdmin(subUser.getUid());
                            }
                        });
                        dialog.setButtonTitle("取消","确定");
                        dialog.show();
                    }
                }else if(view.getId() == R.id.bt_status) {

                    // On success requestSuccess removes this row and moves one account from used
                    // back to usable.
                    MessageTipDialog dialog = new MessageTipDialog(TeamManagerActivity.this,"您确定要停用该账号吗？","停用之后将从可用账号中减去", new MessageTipDialog.OnConfirmListener() {
                        @Override
                        public void onClick() {
                            presenter.stopAccount(subUser.getUid());
                        }
                    });
                    dialog.setButtonTitle("取消","确定");
                    dialog.show();

                }
                else if(view.getId() == R.id.bt_renew) {
                    // Renewal check sends the current user as pid and the sub-user as cid; on
                    // success VipPayActivity opens with 4 and the sub-user's uid.
                    Map<String,String> map = new HashMap<>(2);
                    map.put("pid",userId);
                    map.put("cid",subUser.getUid());
                    presenter.checkSubRenew(map);
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onDestroy, so events still arrive while the
        // screen is stopped.
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdate(UpdateEvent event) {
        // Both subscribers receive every UpdateEvent, and each reloads only for its own tag, here
        // "0".
        if ("0".equals(event.getTag())) {
            presenter.getManagerInfo(userId);
        }
    }

    // 列表刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(UpdateEvent event) {
        if("refreshTeamList".equals(event.getTag())) {
            // Reloads while isLoad is already false, so the reload uses the loading dialog, not
            // the full-page state.
            presenter.getManagerInfo(userId);
        }
    }

    @Override
    public void showLoading(String tag) {
        // Only the first getManagerInfo load uses the full-page loader; every other request shows
        // the loading dialog.
        if("getManagerInfo".equals(tag)&&isLoad){
            stateView.showLoading();
        }else{
            showLoading2();
        }
    }

    @Override
    public void showNormal(String tag) {
        if("getManagerInfo".equals(tag)&&isLoad){
            stateView.showContent();
        }else{
            dismissLoading();
        }
    }

    @Override
    public void networkUnavailable(String tag) {
        if("getManagerInfo".equals(tag)&&isLoad){
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // The retry reads the user id again from ShardPreUtils rather than using the
                    // cached userId.
                    presenter.getManagerInfo(ShardPreUtils.getUserId());
                }
            });
        }else{
            super.networkUnavailable(tag);
        }
    }

    @Override
    public void requestError(String tag, String errorMsg) {
        if("getManagerInfo".equals(tag)&&isLoad){
            stateView.showError();
        }else{
            showFailureDialog("加载失败",errorMsg);
        }
    }

    @Override
    public void requestFailed(String tag, String failedMsg) {
        // The first load shows the full-page error; a failed renewal check gets the renewal-failed
        // title; every other failure gets the load-failed title.
        if("getManagerInfo".equals(tag)&&isLoad){
            stateView.showError();
        }else if("checkSubRenew".equals(tag)){
            showFailureDialog("续费失败",failedMsg);
        }else{
            showFailureDialog("加载失败",failedMsg);
        }
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        if("getManagerInfo".equals(tag)){
            ManagerData managerData = (ManagerData) data;
            // Cleared on the first success, so reloads triggered by events leave the list visible.
            isLoad = false;
            list.clear();
            list.addAll(managerData.getAccountList());
            usable = managerData.getAccountAvail();
            used = managerData.getUserAccount();
            // 更新数量信息
            headerView.updateUI(managerData.getAccountAvail(),managerData.getUserAccount(),managerData.getInviCode());
            // The header receives the server's counts, and the local copies above are also updated
            // so that a later stopAccount adjusts fresh values.
            headerView.updateDate(managerData.getExpiryDate());
            adapter.notifyDataSetChanged();
        }else if("stopAccount".equals(tag)) {
            // Removed from the list before notifyItemRemoved at position+1 (header offset); the
            // counts move by one, e.g. usable 2 and used 6 become 3 and 5.
            list.remove(position);
            usable ++;
            used --;
            // The third argument, which takes the invite code in the getManagerInfo branch, here
            // takes the stopAccount response cast to String.
            headerView.updateUI(usable,used,(String)data);
            adapter.notifyItemRemoved(position+1);
        }else if("updateTeamCode".equals(tag)){
            TeamCode teamCode = (TeamCode) data;
            headerView.updateCode(teamCode.getCode());
        }else if("makeAdmin".equals(tag)){
            // Changes the stored sub-user in place and redraws only its row, one past its list
            // index because of the header.
            subUser.setMember(2);
            adapter.notifyItemChanged(position+1);
        }else if("cancelAdmin".equals(tag)){
            subUser.setMember(1);
            adapter.notifyItemChanged(position+1);
        }else if("checkSubRenew".equals(tag)){
            VipPayActivity.navigation(4,subUser.getUid());
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaches the presenter as resources are released.
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
