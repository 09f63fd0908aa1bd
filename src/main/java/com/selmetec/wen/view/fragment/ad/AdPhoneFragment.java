/*
 * Lets the user choose, for one ad type, between showing teamAd and the user's own phone number
 * ad, inside an AdSettingActivity tab. initData reads the ad type from the arguments and hooks the
 * switch. A main-thread InitEvent then fills teamAd and ownAd, sets the switch and picks which
 * panel to show. Toggling the switch sends updateAdType through the presenter, saving sends
 * updateAdInfo, and deleting sends deleteAd. requestSuccess redraws from each reply. A failed or
 * errored updateAdType flips the switch back while the reverting flag blocks a new request.
 * teamCache and ownCache mark which side is already loaded, so toggling back to that side is
 * redrawn locally.
 */
package com.selmetec.wen.view.fragment.ad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmetec.model.bean.AdResult;
import com.selmetec.model.bean.AdSettingData;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.InitEvent;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.activity.AdSettingActivity;
import com.selmetec.wen.view.dialog.ConfirmDialog;
import com.selmetec.wen.view.dialog.PromptDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电话广告
 */
public class AdPhoneFragment extends BaseAdFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.root_view)
    RelativeLayout rlRoot;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.rl_no)
    LinearLayout rlNo;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.sw_ad)
    Switch swAd;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Comes from the arguments. It is the key looked up in the settings map and is sent as "type"
     * in every request.
     */
    private String adType;
    private AdSettingActivity activity;
    /**
     * Follows setUserVisibleHint; isUsed reports it, so it is true only while this tab is the
     * selected one.
     */
    private boolean isVisible;
    private User user;
    /**
     * Mirrors the switch, true for the teamAd side. The rollback in requestFailed and requestError
     * reads it to decide which way to flip the switch back.
     */
    private boolean isOpen;

    private boolean hasTeamAd;
    private boolean hasOwnAd;
    private boolean teamCache = false;//开启状态是否有改变
    private boolean ownCache = false;//关闭状态是否有改变
    private String phone;

    private AdSettingData.Content.AdBean teamAd;
    private AdSettingData.Content.AdBean ownAd;
    /**
     * Reused by every toggle. Each toggle overwrites all four keys it uses (uid, type, edit,
     * cache), so no stale value is carried over.
     */
    private HashMap<String, String> hashMap = new HashMap<>(4);

    /**
     * Storing adType in the arguments rather than a field lets the framework restore it when the
     * fragment is recreated.
     */
    public static AdPhoneFragment newInstance(String adType) {
        Bundle args = new Bundle();
        args.putString("adType", adType);
        AdPhoneFragment fragment = new AdPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_phone;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        user = ShardPreUtils.getUser();
        // Casts the host, so this fragment only works inside AdSettingActivity; any other host
        // throws ClassCastException.
        activity = (AdSettingActivity) getActivity();
        Bundle bundle = getArguments();
        // Precondition: the fragment was built through newInstance, otherwise getArguments returns
        // null and this line throws.
        adType = bundle.getString("adType");

        // The listener is attached before any InitEvent, so the setChecked calls in initUI go
        // through onCheckedChanged.
        swAd.setOnCheckedChangeListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//选中
            isVisible = true;
            // activity is only assigned in initData, so a visibility callback that comes before it
            // skips the activity update.
            if (activity != null) {
                activity.changeRightView(this, 0);
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means InitEvent is handled only once initData has run and the
        // views are bound; unregistering waits until onDestroy.
        registerEventBus(this);
    }

    @Override
    public boolean isUsed() {
        return isVisible;
    }

    @Override
    protected void initView() {
        super.initView();

        presenter = new AdSettingPresenter();
        presenter.attachView(this);
    }

    /**
     * 监听键盘的弹出隐藏
     */
    private void initRootView() {
        rlRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int offset = bottom - oldBottom;
                if (offset < -1) {//软键盘弹出，页面变小
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    tvTip.setLayoutParams(params);
                    btConfirm.setLayoutParams(params);
                } else if (offset > 1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dp2px(getContext(), 16));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.bottomMargin = ScreenUtils.dp2px(getContext(), 63);
                    tvTip.setLayoutParams(params);

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dp2px(getContext(), 45));
                    params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params1.leftMargin = ScreenUtils.dp2px(getContext(), 18);
                    params1.rightMargin = ScreenUtils.dp2px(getContext(), 18);
                    params1.topMargin = ScreenUtils.dp2px(getContext(), 10);
                    params1.bottomMargin = ScreenUtils.dp2px(getContext(), 8);

                    btConfirm.setLayoutParams(params1);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initUI(InitEvent event) {
        AdSettingData data = (AdSettingData) event.getObject();

        // The settings map is keyed by ad type; a value of "Y" selects the teamAd side, and any
        // other value or a missing key selects the own side.
        String type = (String) data.getMap().get(adType);
        //开启状态
        String enabled = data.getEnabled();

        boolean adOpen = "0".equals(enabled);//广告是否开启
        isOpen = "Y".equals(type);//定位广告还是自己广告
        // Only the first phone ad in the list is ever used.
        List<AdSettingData.Content.AdBean> ads = data.getContent().getPhone();

        if (ads != null && ads.size() > 0) {

            AdSettingData.Content.AdBean ad = ads.get(0);
            if (adOpen) {//开启
                if (isOpen) {
                    hasTeamAd = true;
                    teamAd = ad;
                } else {
                    hasOwnAd = true;
                    ownAd = ad;
                }
            } else {//关闭
                // With ads turned off, the first ad is always taken as the user's own, whatever
                // the map says.
                hasOwnAd = true;
                ownAd = ad;
            }
        } else {//没有广告
            // Only the flags are reset; teamAd and ownAd keep any earlier objects.
            hasTeamAd = false;
            hasOwnAd = false;
        }

        // Called without a null check, so initData must have run before this event arrives.
        activity.changeRightView(this, 0);

        if (adOpen) {//开启
            if (isOpen) {//定位
                // teamCache is set before setChecked, so if the switch does change,
                // onCheckedChanged draws teamAd locally and sends cache "0". Setting the switch to
                // the value it already has fires no callback.
                teamCache = true;
                swAd.setChecked(true);
                if (hasTeamAd) {
                    showTeam();
                } else {
                    rlNo.setVisibility(View.VISIBLE);
                }
            } else {//自己
                ownCache = true;
                swAd.setChecked(false);
                if (hasOwnAd) {
                    showOwn();
                } else {
                    llEdit.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setText("确定");
                    btConfirm.setVisibility(View.VISIBLE);
                }
            }
        } else {//关闭
            // The switch is hidden when ads are off, so isOpen is forced false to keep this
            // fragment on the own side.
            isOpen = false;
            rlSwitch.setVisibility(View.GONE);
            if (hasOwnAd) {
                showOwn();
            } else {
                llEdit.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText("确定");
            }
        }
    }

    @OnClick({R.id.bt_confirm, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                saveAd();
                break;
            case R.id.iv_delete:
                new PromptDialog(getContext(), "确定删除此广告吗？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        // The delete icon is made visible only by showOwn, which needs ownAd, so
                        // ownAd is set whenever this confirm can be reached.
                        presenter.deleteAd(ownAd.getId() + "", "");
                    }
                }).show();
                break;
        }
    }

    /**
     * 保存电话号码
     */
    private void saveAd() {
        // The input is trimmed, so a number made only of spaces is rejected as empty.
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写电话号码");
            return;
        }

        // Only the number varies: it is sent as goToUrl, and the other values are fixed. phone is
        // kept in a field so the updateAdInfo reply can copy it into ownAd.
        HashMap<String, String> params = new HashMap<>(8);
        params.put("uid", ShardPreUtils.getUserId());
        params.put("member", user.xwMember + "");
        params.put("orgId", user.orgId + "");
        params.put("type", adType);
        params.put("name", "title");
        params.put("style", "0");
        params.put("goToUrl", phone);
        params.put("ossurl", "ad");
        params.put("seq", "0");
        params.put("edit", "0");
        presenter.updateAdInfo(params);
    }

    /**
     * Every redraw starts from this, so only the panels the caller then shows stay visible.
     */
    private void hideView() {
        rlShow.setVisibility(View.GONE);
        llEdit.setVisibility(View.GONE);
        rlNo.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        btConfirm.setVisibility(View.GONE);
    }

    private void showTeam() {
        rlShow.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.GONE);
        // goToUrl holds the phone number, the same key saveAd writes it to.
        tvPhone.setText(teamAd.getGoToUrl());
    }

    private void showOwn() {
        rlShow.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        tvPhone.setText(ownAd.getGoToUrl());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires both on user taps and on programmatic setChecked calls, including the rollback in
        // requestFailed and requestError. A rollback only redraws and sends no updateAdType.
        hashMap.put("uid", ShardPreUtils.getUserId());
        hashMap.put("type", adType);

        // edit is "Y" for the teamAd side and "N" for the own side. cache "0" means this side was
        // already loaded and is redrawn here; cache "1" means requestSuccess will draw it from the
        // reply.
        if (isChecked) {//开启
            hideView();
            isOpen = true;
            hashMap.put("edit", "Y");
            // Only turning the switch on refreshes the activity's right-hand view.
            activity.changeRightView(this, 0);
            if (teamCache) {
                if (hasTeamAd) {
                    showTeam();
                } else {
                    rlNo.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                hashMap.put("cache", "1");
            }
        } else {//关闭
            hideView();
            isOpen = false;
            hashMap.put("edit", "N");
            if (ownCache) {
                if (hasOwnAd) {
                    showOwn();
                } else {
                    llEdit.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                hashMap.put("cache", "1");
            }
        }
        // The reverting flag is raised only while the rollback in requestFailed or requestError
        // sets the switch.
        if (!reverting) {
            presenter.updateAdType(hashMap);
        }
    }

    @Override
    public void showLoading(String requestTag) {
        // Every request tag shows the same loading indicator.
        showLoading3();
    }

    @Override
    public void showNormal(String requestTag) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String requestTag, String error) {
        // Only a failed request shows a toast; requestError rolls back the same way without one.
        showToast(error);

        if ("updateAdType".equals(requestTag)) {
            reverting = true;
            // Example: the user turns the switch on, isOpen becomes true and updateAdType fails.
            // isOpen is then set false and setChecked(false) redraws the own side, with no new
            // request.
            if (isOpen) {
                isOpen = false;
                swAd.setChecked(false);
            } else {
                isOpen = true;
                swAd.setChecked(true);
            }
            reverting = false;
        }
    }

    @Override
    public void requestError(String requestTag, String error) {
        if ("updateAdType".equals(requestTag)) {
            reverting = true;
            if (isOpen) {
                isOpen = false;
                swAd.setChecked(false);
            } else {
                isOpen = true;
                swAd.setChecked(true);
            }
            reverting = false;
        }
    }

    @Override
    public void requestSuccess(String requestTag, Object success) {
        if ("updateAdType".equals(requestTag)) {
            // A List reply is drawn only the first time a side loads. After that the cache flag is
            // true, toggles send cache "0", and the reply's content is ignored.
            if (success != null && success instanceof List<?>) {
                // The cast is unchecked; elements are read as ad beans only through get(0).
                List<AdSettingData.Content.AdBean> adList = (List<AdSettingData.Content.AdBean>) success;
                if (isOpen) {
                    if (!teamCache) {
                        teamCache = true;
                        hideView();
                        if (adList.size() > 0) {
                            hasTeamAd = true;
                            teamAd = adList.get(0);
                            showTeam();
                        } else {
                            rlNo.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (!ownCache) {
                        ownCache = true;
                        hideView();
                        if (adList.size() > 0) {
                            hasOwnAd = true;
                            ownAd = adList.get(0);
                            showOwn();
                        } else {
                            llEdit.setVisibility(View.VISIBLE);
                            tvTip.setVisibility(View.VISIBLE);
                            btConfirm.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        if ("deleteAd".equals(requestTag)) {
            hideView();
            llEdit.setVisibility(View.VISIBLE);
            // The ownAd object is kept, so the next save reuses it and overwrites its id.
            etPhone.setText("");
            tvTip.setVisibility(View.VISIBLE);
            btConfirm.setVisibility(View.VISIBLE);
            hasOwnAd = false;
        }


        if ("updateAdInfo".equals(requestTag)) {
            hideView();
            hasOwnAd = true;
            AdResult result = (AdResult) success;
            // The object is created when no own ad existed; the id comes from the reply, and the
            // name and number come from what saveAd sent.
            if (ownAd == null) {
                ownAd = new AdSettingData.Content.AdBean();
            }
            ownAd.setId(result.getId());
            ownAd.setName("title");
            ownAd.setGoToUrl(phone);
            showOwn();
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // The presenter is detached here so replies stop reaching this view once its resources are
        // released.
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; a later onStart registers again.
        unregisterEventBus(this);
    }
}
