/*
 * Lets the user manage one splash-screen ad for a given ad type. With the switch on, the fragment
 * shows the team-side ad; with it off, it shows the user's own ad, or a form with a title, a link
 * and an uploaded image. Settings arrive as an InitEvent after onStart registers the fragment on
 * the event bus, and initUI decides which side to show and marks that side as cached. Toggling the
 * switch hides every panel, shows a cached side at once and calls presenter.updateAdType;
 * requestSuccess fills a side that was not cached yet, and a failed or erroring update flips the
 * switch back. The form's image comes from the album-and-crop flow uploaded through OSSUtils or
 * from a template pick, and saveAd sends the fields to updateAdInfo, whose success turns the form
 * into the own-ad panel.
 */
package com.selmetec.wen.view.fragment.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AdResult;
import com.selmetec.model.bean.AdSettingData;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.InitEvent;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.OSSUtils;
import com.selmetec.wen.util.RegexUtils;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.activity.AdEditActivity;
import com.selmetec.wen.view.activity.AdSettingActivity;
import com.selmetec.wen.view.activity.AdTemplateChoiceActivity;
import com.selmetec.wen.view.activity.ImgViewActivity;
import com.selmetec.wen.view.dialog.ConfirmDialog;
import com.selmetec.wen.view.dialog.LinkInputDialog;
import com.selmetec.wen.view.dialog.PromptDialog;
import com.selmetec.wen.widget.EmojiFilter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class AdSplashFragment extends BaseAdFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.sw_ad)
    Switch swAd;
    @BindView(R.id.tv_own_title)
    TextView tvOwnTitle;
    @BindView(R.id.tv_own_link)
    TextView tvOwnLink;
    @BindView(R.id.iv_own_img)
    ImageView ivOwnImg;
    @BindView(R.id.rl_own)
    RelativeLayout rlOwn;
    @BindView(R.id.tv_team_title)
    TextView tvTeamTitle;
    @BindView(R.id.tv_team_link)
    TextView tvTeamLink;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rl_et)
    RelativeLayout rlEt;
    @BindView(R.id.iv_team_img)
    ImageView ivTeamImg;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.rl_no)
    LinearLayout rlNo;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.root_view)
    RelativeLayout rlRoot;

    /**
     * Holds the running image upload so onDestroy can cancel it.
     */
    private Subscription subscription;
    /**
     * Read from the arguments in initData; it is the key looked up in the settings map in initUI
     * and the "type" value sent with every request.
     */
    private String adType;
    /**
     * Set by setUserVisibleHint and returned by isUsed.
     */
    private boolean isVisible;
    /**
     * True once the team side has been loaded, either by initUI or by requestSuccess; while it is
     * true, switching on shows the held team panel and sends cache "0" instead of "1".
     */
    private boolean teamCache = false;
    /**
     * Counterpart of teamCache for the own side, read when the switch turns off.
     */
    private boolean ownCache = false;
    /**
     * Mirrors the switch, where true means the team side; requestFailed and requestError use it to
     * pick the direction to flip back, and requestSuccess uses it to pick which side the returned
     * list fills.
     */
    private boolean isOpen;
    /**
     * Form values: saveAd sets title and link, and an upload or template pick sets url; the
     * updateAdInfo success copies them into ownAd and then clears url, so the next save needs a
     * new image.
     */
    private String link, title, url;
    /**
     * Whether the team side has an ad to display; when false, the rlNo empty view is shown in
     * place of the team panel.
     */
    private boolean hasTeamAd;
    /**
     * Whether the own side has an ad; when false, the edit form (rlEt, tip and confirm button) is
     * shown in place of the own panel.
     */
    private boolean hasOwnAd;
    private AdSettingData.Content.AdBean teamAd;
    /**
     * Ad backing the own panel; bt_edit passes it to the editor, iv_delete sends its id, and
     * request code 54 overwrites its fields.
     */
    private AdSettingData.Content.AdBean ownAd;

    /**
     * Stores the type under "adType", which initData reads back; an instance made any other way
     * has null arguments and fails in initData.
     */
    public static AdSplashFragment newInstance(String type) {
        AdSplashFragment adSplashFragment = new AdSplashFragment();
        Bundle bundle = new Bundle();
        bundle.putString("adType", type);
        adSplashFragment.setArguments(bundle);
        return adSplashFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_splash;
    }

    /**
     * Read from shared preferences in initData; saveAd sends its xwMember and orgId.
     */
    private User user;
    /**
     * The cast in initData assumes the host is an AdSettingActivity; any other host throws
     * ClassCastException there.
     */
    private AdSettingActivity activity;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        user = ShardPreUtils.getUser();
        activity = (AdSettingActivity) getActivity();
        adType = getArguments().getString("adType");
        // CompoundButton only notifies on a real state change, so a later setChecked(false) on a
        // switch that is still off fires nothing, while setChecked(true) reaches onCheckedChanged
        // and sends a request.
        swAd.setOnCheckedChangeListener(this);
        etTitle.setFilters(new InputFilter[]{new EmojiFilter()});
        // The same default title is what saveAd falls back to when the field is left empty, and
        // what the deleteAd success restores.
        etTitle.setText("开屏页广告");
        initEditText(etTitle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // The visibility hint can arrive before initData assigns activity, hence the null
            // check.
            if (activity != null)
                activity.changeRightView(this, 0);
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // initUI runs only for an InitEvent posted after this registration; it is undone in
        // onDestroy.
        registerEventBus(this);
    }

    @Override
    public boolean isUsed() {
        return isVisible;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter created here is detached in releaseResources; all request results come
        // back through the callbacks below, keyed by tag.
        presenter = new AdSettingPresenter();
        presenter.attachView(this);
    }

    private void initRootView() {
        rlRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Root shrank (keyboard shown): collapse tip and button; root grew back: restore them
                if ((bottom - oldBottom) < -1) {
                    RelativeLayout.LayoutParams rawLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            0);
                    rawLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tvTip.setLayoutParams(rawLayoutParams);
                    btConfirm.setLayoutParams(rawLayoutParams);
                } else if ((bottom - oldBottom) > 1) {
                    RelativeLayout.LayoutParams rawLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dp2px(getContext(), 16));
                    rawLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rawLayoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 63);
                    tvTip.setLayoutParams(rawLayoutParams);

                    rawLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dp2px(getContext(), 45));
                    rawLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rawLayoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 18);
                    rawLayoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 18);
                    rawLayoutParams.topMargin = ScreenUtils.dp2px(getContext(), 10);
                    rawLayoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 8);
                    btConfirm.setLayoutParams(rawLayoutParams);
                }
            }
        });
    }


    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initUI(InitEvent event) {
        AdSettingData adSettingData =
                (AdSettingData) event.getObject();
        // A map value of "Y" for this adType means the team side is selected.
        String open = (String) adSettingData.getMap().get(adType);
        // enabled is true only when getEnabled() returns "0"; any other value, including null,
        // hides the switch further down and forces the own side.
        boolean enabled = "0".equals(adSettingData.getEnabled()) ? true : false;
        isOpen = "Y".equals(open);
        // Only the first splash entry is used, and it goes to the side that is currently selected:
        // team when enabled and "Y", own otherwise.
        List<AdSettingData.Content.AdBean> list = adSettingData.getContent().getSplash();
        AdSettingData.Content.AdBean adBean;
        if (list != null && list.size() > 0) {
            adBean = list.get(0);
            if (enabled) {
                if (isOpen) {
                    hasTeamAd = true;
                    teamAd = adBean;
                } else {
                    hasOwnAd = true;
                    ownAd = adBean;
                }
            } else {
                hasOwnAd = true;
                ownAd = adBean;
            }
        } else {
            // An empty or null list clears both flags, so whichever side is selected opens on its
            // empty state.
            hasTeamAd = false;
            hasOwnAd = false;
        }
        activity.changeRightView(this, 0);
        if (enabled) {
            if (isOpen) {
                // teamCache is set before setChecked(true). The listener therefore hides all
                // views, shows rlTeam or rlNo, sends updateAdType with cache "0", and showTeam
                // then fills the panel.
                teamCache = true;
                swAd.setChecked(true);
                if (hasTeamAd) {
                    showTeam();
                } else {
                    rlNo.setVisibility(View.VISIBLE);
                }
            } else {
                // On a switch that is already unchecked, setChecked(false) fires no callback, so
                // this branch itself sets up the own panel or the empty form.
                ownCache = true;
                swAd.setChecked(false);
                if (hasOwnAd) {
                    showOwn();
                } else {
                    rlEt.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setText("确定");
                    btConfirm.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With the switch hidden, ownCache stays false and isOpen is forced false, so later
            // result handling treats the fragment as the own side.
            rlSwitch.setVisibility(View.GONE);
            isOpen = false;
            if (hasOwnAd) {
                showOwn();
            } else {
                rlEt.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText("确定");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Closing the image viewer opened with this tag undoes the 0.6 dimming set by the
        // tv_own_view and tv_team_view clicks.
        if (event.getTag().equals(AdSettingActivity.TAG))
            activity.setBackgroundAlpha(1f);
    }

    /**
     * Resets every panel to GONE; each caller then makes exactly one side's views visible.
     */
    private void hideView() {
        rlOwn.setVisibility(View.GONE);
        rlTeam.setVisibility(View.GONE);
        rlEt.setVisibility(View.GONE);
        rlNo.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        btConfirm.setVisibility(View.GONE);
    }

    private void showTeam() {
        rlTeam.setVisibility(View.VISIBLE);
        // Requires teamAd to be non-null; an empty jump URL shows as a blank after the label
        // instead of the text "null".
        tvTeamTitle.setText(String.format(Locale.getDefault(), "广告标题：%s", teamAd.getName()));
        tvTeamLink.setText(String.format(Locale.getDefault(), "跳转地址：%s", TextUtils.isEmpty(teamAd.getGoToUrl()) ? "" : teamAd.getGoToUrl()));
        GlideUtils.load(getContext(), teamAd.getOssurl(), ivTeamImg);
    }

    private void showOwn() {
        rlOwn.setVisibility(View.VISIBLE);
        tvOwnTitle.setText(String.format(Locale.getDefault(), "广告标题：%s", ownAd.getName()));
        tvOwnLink.setText(String.format(Locale.getDefault(), "跳转地址：%s", TextUtils.isEmpty(ownAd.getGoToUrl()) ? "" : ownAd.getGoToUrl()));
        GlideUtils.load(getContext(), ownAd.getOssurl(), ivOwnImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album pick is passed to cropImage with 720 by 1280, a 9:16 portrait crop; any
        // exception from starting the crop is reported as a failed upload.
        if (requestCode == REQUEST_ALBUM && data != null) {
            Uri uri = data.getData();
            try {
                cropImage(720, 1280, uri);
            } catch (Exception e) {
                showToast("图片上传失败");
            }
        } else if (requestCode == REQUEST_CROP && data != null) {
            // The cropped image is read from imagePath; only an existing file is uploaded, and a
            // missing one is only logged.
            File file = new File(imagePath);
            if (file.exists()) {
                String filePath = file.getAbsolutePath();
                MyLog.log("filePath:" + filePath);
                uploadImg(filePath);
            } else {
                MyLog.log("没有此文件");
            }
        } else if (requestCode == 54 && data != null) {
            ownAd.setName(data.getStringExtra("title"));
            ownAd.setOssurl(data.getStringExtra("url"));
            ownAd.setGoToUrl(data.getStringExtra("link"));
            showOwn();
        } else if (requestCode == 55 && data != null) {
            MyLog.log("返回url:" + data.getStringExtra("url"));
            url = data.getStringExtra("url");
            GlideUtils.load(getContext(), url, ivUpload);
        }
    }

    @OnClick({R.id.tv_link, R.id.bt_confirm, R.id.iv_upload,
            R.id.bt_edit, R.id.iv_delete, R.id.tv_own_view, R.id.tv_team_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_link:
                LinkInputDialog dialog = new LinkInputDialog();
                dialog.setCallBack(new LinkInputDialog.CallBack() {
                    @Override
                    public void call(String s) {
                        // An empty entry restores the placeholder, which saveAd treats as no link.
                        if (TextUtils.isEmpty(s)) {
                            tvLink.setText(R.string.text_input_link);
                        } else {
                            tvLink.setText(s);
                        }
                    }
                });
                String link = tvLink.getText().toString().trim();
                // The dialog is pre-filled only when the field holds a real link, not the
                // placeholder text.
                if (!getResources().getString(R.string.text_input_link).equals(link))
                    dialog.setLink(link);
                dialog.showNow(getChildFragmentManager(), "dialog");
                break;
            case R.id.iv_upload:
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the picker opens so it does not stay over the
                // screen.
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
                chooseImage();
                break;
            case R.id.bt_confirm:
                saveAd();
                break;
            case R.id.bt_edit:
                Intent intent = new Intent(getContext(), AdEditActivity.class);
                intent.putExtra("type", adType);
                intent.putExtra("adBean", ownAd);
                // Request code 54 is handled in onActivityResult, which writes the edited values
                // back into ownAd.
                startActivityForResult(intent, 54);
                break;
            case R.id.iv_delete:
                new PromptDialog(getContext(), "确定删除此广告吗？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        // The numeric id becomes a string through concatenation; a successful
                        // delete comes back as the "deleteAd" tag in requestSuccess.
                        presenter.deleteAd("" + ownAd.getId(), "");
                    }
                }).show();
                break;
            case R.id.tv_own_view:
                ImgViewActivity.navigation(AdSettingActivity.TAG, ownAd.getOssurl());
                // Dims the host while the viewer is open; handleEvent restores full opacity on the
                // matching FinishEvent.
                activity.setBackgroundAlpha(0.6f);
                break;
            case R.id.tv_team_view:
                ImgViewActivity.navigation(AdSettingActivity.TAG, teamAd.getOssurl());
                activity.setBackgroundAlpha(0.6f);
                break;
        }
    }

    private void uploadImg(final String filePath) {
        // Wraps the upload in a one-item stream, so OSSUtils.uploadFile runs inside map on the
        // schedulers from applyNewSchedulers, and the callbacks update the views.
        subscription = Observable.just(filePath)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return OSSUtils.uploadFile(filePath);
                    }
                })
                .compose(SchedulersCompat.<String>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading3();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("上传图片失败");
                    }

                    @Override
                    public void onNext(String s) {
                        dismissLoading();
                        // A null upload result is treated as a failure; only a non-null URL
                        // becomes url, which saveAd requires.
                        if (s == null) {
                            showToast("上传图片失败");
                        } else {
                            url = s;
                            GlideUtils.load(getContext(), s, ivUpload);
                        }
                    }
                });
    }

    private void saveAd() {
        // A blank title falls back to the default text, so name is never sent empty.
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            title = "开屏页广告";
        }
        link = tvLink.getText().toString().trim();
        // The placeholder text means no link was entered, so goToUrl is sent as null.
        if (getResources().getString(R.string.text_input_link).equals(link)) {
            link = null;
        } else if (!TextUtils.isEmpty(link)) {
            try {
                // If isValidUrl throws, the save stops with an error toast before any request is
                // made.
                RegexUtils.isValidUrl(link);
            } catch (Exception e) {
                showToast("跳转地址错误");
                return;
            }
        }
        // The image check comes after the link check, so with both wrong only the link error is
        // shown.
        if (TextUtils.isEmpty(url)) {
            showToast("请上传图片");
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        map.put("uid", ShardPreUtils.getUserId());
        map.put("member", "" + user.xwMember);
        map.put("orgId", "" + user.orgId);
        map.put("type", adType);
        map.put("name", title);
        map.put("goToUrl", link);
        // style, seq and edit are always sent as "0"; the updateAdInfo success also sets ownAd's
        // style to 0 locally.
        map.put("style", "0");
        map.put("ossurl", url);
        map.put("seq", "0");
        map.put("edit", "0");
        presenter.updateAdInfo(map);
    }

    @Override
    protected void openTemplateChoice() {
        Intent intent = new Intent(getContext(), AdTemplateChoiceActivity.class);
        intent.putExtra("type", adType);
        // The template result arrives as request code 55 in onActivityResult.
        startActivityForResult(intent, 55);
    }

    /**
     * Reused on every toggle; each onCheckedChanged call writes all four keys again, so no value
     * from an earlier toggle is sent.
     */
    private HashMap<String, String> hashMap = new HashMap<>(4);

    /**
     * Runs for user taps and for programmatic setChecked calls alike, and every call except a
     * revert after a failed update sends updateAdType. The cached side is shown at once. An
     * unloaded side waits for requestSuccess.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        hashMap.put("uid", ShardPreUtils.getUserId());
        hashMap.put("type", adType);
        if (b) {
            hideView();
            isOpen = true;
            hashMap.put("edit", "Y");
            activity.changeRightView(this, 0);
            if (teamCache) {
                if (hasTeamAd)
                    rlTeam.setVisibility(View.VISIBLE);
                else
                    rlNo.setVisibility(View.VISIBLE);
                hashMap.put("cache", "0");
            } else {
                hashMap.put("cache", "1");
            }
        } else {
            hideView();
            isOpen = false;
            hashMap.put("edit", "N");
            if (ownCache) {
                if (hasOwnAd)
                    rlOwn.setVisibility(View.VISIBLE);
                else {
                    rlEt.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                hashMap.put("cache", "1");
            }
        }
        if (!reverting) {
            presenter.updateAdType(hashMap);
        }
    }

    @Override
    public void showLoading(String tag) {
        showLoading3();
    }

    @Override
    public void showNormal(String tag) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String tag, String errorMsg) {
        // Every failure is shown, but only updateAdType also flips the switch back. For example, a
        // failed switch-on sees isOpen true, sets it false and unchecks, and onCheckedChanged then
        // shows the own side.
        showToast(errorMsg);
        if ("updateAdType".equals(tag)) {
            reverting = true;
            if (isOpen) {
                isOpen = false;
                // setChecked fires onCheckedChanged again, which restores the view without
                // sending another updateAdType.
                swAd.setChecked(false);
            } else {
                isOpen = true;
                swAd.setChecked(true);
            }
            reverting = false;
        }
    }

    @Override
    public void requestError(String tag, String errorMsg) {
        // Same rollback as requestFailed, but with no toast.
        if ("updateAdType".equals(tag)) {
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
    public void requestSuccess(String tag, Object obj) {
        // Handled only when the result is a List. A side that is already cached ignores it, so the
        // list only matters for the first visit to a side, which onCheckedChanged sent with cache
        // "1".
        if ("updateAdType".equals(tag) && obj != null && obj instanceof List<?>) {
            List<AdSettingData.Content.AdBean> ads = (List<AdSettingData.Content.AdBean>) obj;
            if (isOpen) {
                if (!teamCache) {
                    teamCache = true;
                    hideView();
                    // Example: the first switch-off with no own ad returns an empty list, so
                    // ownCache becomes true and the empty form is shown; the next switch-off shows
                    // that form at once.
                    if (ads.size() > 0) {
                        hasTeamAd = true;
                        teamAd = ads.get(0);
                        showTeam();
                    } else {
                        rlNo.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (!ownCache) {
                    ownCache = true;
                    hideView();
                    if (ads.size() > 0) {
                        hasOwnAd = true;
                        ownAd = ads.get(0);
                        showOwn();
                    } else {
                        rlEt.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.VISIBLE);
                        btConfirm.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if ("deleteAd".equals(tag)) {
            // Resets the form to its initial defaults (upload icon, default title and link
            // placeholder). ownAd stays in place; only hasOwnAd is cleared.
            hideView();
            rlEt.setVisibility(View.VISIBLE);
            GlideUtils.load(getContext(), R.mipmap.ic_upload_img, ivUpload);
            etTitle.setText("开屏页广告");
            tvLink.setText(getResources().getString(R.string.text_input_link));
            tvTip.setVisibility(View.VISIBLE);
            btConfirm.setVisibility(View.VISIBLE);
            hasOwnAd = false;
        }
        if ("updateAdInfo".equals(tag)) {
            hideView();
            hasOwnAd = true;
            // The result is an AdResult carrying the new id. A ownAd is created if none was ever
            // loaded, then filled from the values saveAd stored.
            AdResult adResult = (AdResult) obj;
            if (ownAd == null) {
                ownAd = new AdSettingData.Content.AdBean();
            }
            ownAd.setId(adResult.getId());
            ownAd.setName(title);
            ownAd.setGoToUrl(link);
            ownAd.setOssurl(url);
            ownAd.setStyle(0);
            // Clears the image so a later save from the form requires a new upload or template
            // pick.
            url = null;
            showOwn();
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Pairs with attachView in initView.
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        unregisterEventBus(this);
        // Cancels an unfinished upload so its callbacks do not touch the views of a destroyed
        // fragment.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
