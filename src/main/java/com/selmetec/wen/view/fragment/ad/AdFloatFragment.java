/*
 * Edits one floating ad slot on the ad settings page: the top slot when adType is "5", the bottom
 * slot otherwise. An InitEvent delivers the ad settings, which decide whether a team switch footer
 * appears and whether the list shows read-only team ads or the user's own editable ads. A first
 * own ad is built in the inline form from a title, a link, and an image that is either cropped
 * with UCrop and uploaded through OSSUtils or picked from a template, then saved with the
 * presenter's updateAdInfo; AdEditActivity results add or edit later ads. Toggling the switch
 * sends updateAdType, and separate team and own lists with cache flags mean each side's list is
 * fetched from the server at most once. Presenter callbacks, keyed by request type, then update
 * the lists and views.
 */
package com.selmetec.wen.view.fragment.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AdResult;
import com.selmetec.model.bean.AdSettingData;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.AdSettingAdapter;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.InitEvent;
import com.selmetec.wen.util.FileUtils;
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
import com.selmetec.wen.view.footer.AdFooterView;
import com.selmetec.wen.widget.EmojiFilter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 悬浮广告
 */
public class AdFloatFragment extends BaseAdFragment implements CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.et_title)
    EditText etTitle;
    private AdFooterView footerView;
    @BindView(R.id.rl_et)
    RelativeLayout rlEt;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Slot code read from the arguments; "5" selects the top slot with 750x60 images, and any
     * other value the bottom slot with 750x120 images.
     */
    private String adType;
    @BindView(R.id.rl_no)
    LinearLayout rlNo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AdSettingAdapter adapter;
    /**
     * Mirrors the last setUserVisibleHint value and is what isUsed reports.
     */
    private boolean isVisible;
    private AdSettingActivity activity;

    /**
     * True while the team switch is on, in which case the list shows teamList; initUI,
     * onCheckedChanged and the reverts in requestFailed and requestError keep it matched to the
     * footer switch.
     */
    private boolean isOpen;

    /**
     * Set once teamList has been received, from InitEvent or a successful updateAdType; while set,
     * turning the switch on shows the held list and sends cache "0" instead of "1".
     */
    private boolean teamCache = false;

    /**
     * Own-side counterpart of teamCache: once set, turning the switch off redraws from ownList and
     * sends cache "0".
     */
    private boolean ownCache = false;

    private User user;

    private UCrop.Options options;

    /**
     * adType travels in the arguments Bundle, so it survives fragment re-creation; initData reads
     * it back.
     */
    public static AdFloatFragment newInstance(String adType) {
        AdFloatFragment fragment = new AdFloatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("adType", adType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.root_view)
    RelativeLayout rlRoot;
    /**
     * Backing list owned by the adapter; showTeam, showOwn and the empty cases clear and refill
     * this same instance, so the adapter never needs a new reference.
     */
    private List<AdSettingData.Content.AdBean> adBeans = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // Registration lets initUI and handleEvent receive events on the main thread; the matching
        // unregister is in onDestroy.
        registerEventBus(this);
    }

    @Override
    public boolean isUsed() {
        return isVisible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_float;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter's request callbacks come back to this fragment through the view interface
        // until releaseResources detaches it.
        presenter = new AdSettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // activity is only assigned in initData, so a visibility change arriving earlier skips
            // switching the activity's right-hand view.
            if (activity != null) {
                activity.changeRightView(this, 0);
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Emoji input is filtered out of the ad title.
        etTitle.setFilters(new InputFilter[]{new EmojiFilter()});
        adType = getArguments().getString("adType");
        adapter = new AdSettingAdapter(getContext(), R.layout.item_ad_setting, adBeans);
        adapter.setHidePositionView(true);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The cast assumes the host is AdSettingActivity; this reference is later used for the
        // right view, background dimming and the input method service.
        activity = (AdSettingActivity) getActivity();
        activity.changeRightView(this, 0);
        // Read once here; saveAd takes member and orgId from it.
        user = ShardPreUtils.getUser();
        initEditText(etTitle);
    }

    private void initRootView() {
        rlRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int count = bottom - oldBottom;
                if (count < -1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tvTip.setLayoutParams(params);
                    btConfirm.setLayoutParams(params);
                } else if (count > 1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 16f));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.bottomMargin = ScreenUtils.dp2px(getContext(), 63f);
                    tvTip.setLayoutParams(params);

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 45f));
                    params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params1.leftMargin = ScreenUtils.dp2px(getContext(), 18f);
                    params1.rightMargin = ScreenUtils.dp2px(getContext(), 18f);
                    params1.topMargin = ScreenUtils.dp2px(getContext(), 10f);
                    params1.bottomMargin = ScreenUtils.dp2px(getContext(), 8f);
                    btConfirm.setLayoutParams(params1);
                }
            }
        });
    }

    /**
     * Team ads received from InitEvent or updateAdType; hasTeamAd is false when the list is empty,
     * so the "no ad" view is shown instead.
     */
    private boolean hasTeamAd;
    private List<AdSettingData.Content.AdBean> teamList;

    /**
     * Own ads, which can be edited, deleted and added to; ownList stays null until a non-empty
     * list arrives or the first updateAdInfo succeeds.
     */
    private boolean hasOwnAd;
    private List<AdSettingData.Content.AdBean> ownList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initUI(InitEvent event) {
        //初始化判断用户是否有广告 isOpen:标识团队广告是否开启
        AdSettingData data = (AdSettingData) event.getObject();
        // The switch value is looked up in the data map under this slot's adType, and "Y" means
        // the team switch is on; only enabled "0" offers a team switch at all.
        String edit = (String) data.getMap().get(adType);
        String enabled = data.getEnabled();
        boolean contactTeam = "0".equals(enabled);
        isOpen = "Y".equals(edit);
        // One list arrives for the slot and belongs to whichever side is active; for example,
        // enabled "0", edit "N" and two bottom ads give hasOwnAd true and an ownList of size 2,
        // shown by showOwn with the add button visible.
        List<AdSettingData.Content.AdBean> extra;
        if ("5".equals(adType)) {
            tvSuggest.setText("建议规格750x60像素");
            etTitle.setText("顶部浮动广告");
            extra = data.getContent().getTop();
        } else {
            tvSuggest.setText("建议规格750x120像素");
            etTitle.setText("底部浮动广告");
            extra = data.getContent().getBottom();
        }
        //判断有无团队广告(团队、个人)
        if (extra != null && extra.size() > 0) {
            if (contactTeam) {
                //判断团队广告是否开启
                if (isOpen) {
                    hasTeamAd = true;
                    teamList = extra;
                } else {
                    hasOwnAd = true;
                    ownList = extra;
                }
            } else {
                hasOwnAd = true;
                ownList = extra;
            }
        } else {
            hasTeamAd = false;
            hasOwnAd = false;
        }

        // The footer carrying the switch is added only when a team option exists; this fragment is
        // its listener, so toggles arrive in onCheckedChanged.
        if (contactTeam) {
            footerView = new AdFooterView(getContext());
            footerView.setListener(this);
            adapter.addFooterView(footerView);
            if (isOpen) {
                //团队广告开启
                teamCache = true;
                footerView.setSwitchCheck(true);
                //判断团队广告是否有数据
                if (hasTeamAd) {
                    showTeam();
                } else {
                    // Team switch on but no team ads: only the "no ad" view is shown.
                    rlNo.setVisibility(View.VISIBLE);
                }
            } else {
                //团队广告关闭
                footerView.setSwitchCheck(false);
                ownCache = true;
                //判断是否有广告
                if (hasOwnAd) {
                    showOwn();
                } else {
                    //没数据
                    rlEt.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setText("确定");
                    btConfirm.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Without a team option the map value is ignored and isOpen is forced false, so
            // previews read ownList.
            isOpen = false;
            //判断是否有广告
            if (hasOwnAd) {
                showOwn();
            } else {
                //没数据
                rlEt.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText("确定");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Undoes the 0.6 dimming applied when a preview opens from onItemChildClick; only events
        // tagged with the activity's TAG count.
        if (event.getTag().equals(AdSettingActivity.TAG)) {
            activity.setBackgroundAlpha(1f);
        }
    }

    private void showTeam() {
        // Team rows hide delete and edit, so they cannot be changed here.
        adapter.setHideDeleteView(true);
        adapter.setHideEditView(true);
        adapter.setHidePicView(false);
        adBeans.clear();
        adBeans.addAll(teamList);
        adapter.notifyDataSetChanged();
    }

    private void showOwn() {
        adapter.setHideDeleteView(false);
        adapter.setHideEditView(false);
        adapter.setHidePicView(false);
        adBeans.clear();
        adBeans.addAll(ownList);
        adapter.notifyDataSetChanged();
        // Own ads are capped at three: with 0 to 2 rows the button reads "添加" (add) and opens
        // AdEditActivity, and at 3 it is hidden.
        if (ownList.size() < 3) {
            btConfirm.setVisibility(View.VISIBLE);
            btConfirm.setText("添加");
        } else {
            btConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all four state views to GONE so the caller can show just the ones its state needs.
     */
    private void hideView() {
        rlEt.setVisibility(View.GONE);
        rlNo.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        btConfirm.setVisibility(View.GONE);
    }

    @OnClick({R.id.bt_confirm, R.id.tv_link, R.id.iv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The label decides the action, so the texts set in initUI, showOwn and
                // requestSuccess must stay exactly "确定" or "添加" for the button to do anything.
                String etString = btConfirm.getText().toString();
                if ("确定".equals(etString)) {
                    saveAd();
                } else if ("添加".equals(etString)) {
                    Intent intent = new Intent(getContext(), AdEditActivity.class);
                    intent.putExtra("type", adType);
                    // Request code 53 comes back to onActivityResult, which appends the new ad to
                    // ownList.
                    startActivityForResult(intent, 53);
                }
                break;
            case R.id.tv_link:
                LinkInputDialog dialog = new LinkInputDialog();
                dialog.setCallBack(new LinkInputDialog.CallBack() {
                    @Override
                    public void call(String link) {
                        if (TextUtils.isEmpty(link)) {
                            tvLink.setText(R.string.text_input_link);
                        } else {
                            tvLink.setText(link);
                        }
                    }
                });
                String link = tvLink.getText().toString().trim();
                // The dialog is pre-filled only when a real link is present, not the placeholder
                // text.
                if (!getResources().getString(R.string.text_input_link).equals(link)) {
                    dialog.setLink(link);
                }
                dialog.showNow(getChildFragmentManager(), "dialog");
                break;
            case R.id.iv_upload:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
                chooseImage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && data != null) {
            Uri uri = data.getData();
            try {
                // Crop options are built on the first album result and reused afterwards.
                if (options == null) {
                    options = new UCrop.Options();
                    options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.black));
                    options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.black));
                    options.setHideBottomControls(true);
                }
                // The crop ratio matches the size hint: 75:6 scales to 750x60 for the top slot and
                // 75:12 to 750x120 otherwise; the output is written to imagePath and returns
                // through UCrop.REQUEST_CROP.
                if ("5".equals(adType)) {
                    UCrop.of(uri, Uri.fromFile(new File(imagePath)))
                            .withOptions(options)
                            .withAspectRatio(75, 6)
                            .withMaxResultSize(750, 60)
                            .start(getContext(), this);
                } else {
                    UCrop.of(uri, Uri.fromFile(new File(imagePath)))
                            .withOptions(options)
                            .withAspectRatio(75, 12)
                            .withMaxResultSize(750, 120)
                            .start(getContext(), this);
                }

            } catch (Exception e) {
                e.printStackTrace();
                showToast("图片上传失败");
            }
        } else if (requestCode == REQUEST_CROP && data != null) {
            // This crop path reads the image from imagePath and uploads it only if the file
            // exists.
            File file = new File(imagePath);
            if (file.exists()) {
                String filePath = file.getAbsolutePath();
                MyLog.log("filePath:" + filePath);
                uploadImg(filePath);
            } else {
                MyLog.log("没有此文件");
            }
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            Uri uri = UCrop.getOutput(data);
            if (uri != null) {
                // UCrop's output uri is resolved to a file path before uploading.
                String filePath = FileUtils.getFilePathByUri(getContext(), uri);
                MyLog.log("filePath:" + filePath);
                uploadImg(filePath);
            } else {
                showToast("图片上传失败");
            }
        } else if (requestCode == 53 && data != null) {
            AdSettingData.Content.AdBean adBean = new AdSettingData.Content.AdBean();
            adBean.setName(data.getStringExtra("title"));
            adBean.setGoToUrl(data.getStringExtra("link"));
            adBean.setOssurl(data.getStringExtra("url"));
            adBean.setStyle(data.getIntExtra("style", 0));
            adBean.setId(data.getIntExtra("id", -1));
            ownList.add(adBean);
            showOwn();
        } else if (requestCode == 54 && data != null) {
            // An edit result updates the row stored in index from the last row click and keeps
            // that row's id.
            AdSettingData.Content.AdBean adBean = ownList.get(index);
            adBean.setName(data.getStringExtra("title"));
            adBean.setOssurl(data.getStringExtra("url"));
            adBean.setGoToUrl(data.getStringExtra("link"));
            adBean.setStyle(data.getIntExtra("style", 0));
            showOwn();
        } else if (requestCode == 55 && data != null) {
            // A template image counts as the form's image: saveAd sends this url the same way as
            // an uploaded one.
            MyLog.log("返回url:" + data.getStringExtra("url"));
            url = data.getStringExtra("url");
            GlideUtils.load(getContext(), url, ivUpload);
        }
    }

    /**
     * Inline form values: saveAd fills title and link, uploads and templates fill url, and
     * updateAdInfo success reads all three to build the new row, then clears url.
     */
    private String title, link, url;

    private void saveAd() {
        title = etTitle.getText().toString().trim();
        // An empty title falls back to the slot's default name.
        if (TextUtils.isEmpty(title)) {
            if ("5".equals(adType)) {
                title = "顶部浮动广告";
            } else {
                title = "底部浮动广告";
            }
        }
        link = tvLink.getText().toString().trim();
        // The placeholder text means no link, so goToUrl is sent as null.
        if (getResources().getString(R.string.text_input_link).equals(link)) {
            link = null;
        } else if (!TextUtils.isEmpty(link)) {
            try {
                // An exception from the URL check aborts the save with an error toast.
                RegexUtils.isValidUrl(link);
            } catch (Exception e) {
                showToast("跳转地址错误");
                return;
            }
        }

        // An image is required: url must already hold an uploaded or template image.
        if (TextUtils.isEmpty(url)) {
            showToast("请上传图片");
            return;
        }

        // style, seq and edit are fixed at "0" for the inline form; member and orgId come from the
        // user read in initData.
        HashMap<String, String> params = new HashMap<>(8);
        params.put("uid", ShardPreUtils.getUserId());
        params.put("member", "" + user.xwMember);
        params.put("orgId", "" + user.orgId);
        params.put("type", adType);
        params.put("name", title);
        params.put("goToUrl", link);
        params.put("style", "0");
        params.put("ossurl", url);
        params.put("seq", "0");
        params.put("edit", "0");
        presenter.updateAdInfo(params);
    }

    /**
     * One map reused for every toggle; each call overwrites its uid, type, edit and cache keys.
     */
    private HashMap<String, String> hashMap = new HashMap<>(4);

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        hashMap.put("uid", ShardPreUtils.getUserId());
        hashMap.put("type", adType);
        // Example: when initUI starts with the switch off, the first turn-on finds teamCache false
        // and sends cache "1", leaving the list blank until requestSuccess fills it; turning off
        // then redraws ownList from memory and sends cache "0".
        if (isChecked) {
            hideView();
            isOpen = true;
            hashMap.put("edit", "Y");
            if (teamCache) {
                if (hasTeamAd) {
                    showTeam();
                } else {
                    //没有广告
                    adBeans.clear();
                    adapter.notifyDataSetChanged();
                    rlNo.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                hashMap.put("cache", "1");
            }
        } else {
            hideView();
            isOpen = false;
            hashMap.put("edit", "N");
            if (ownCache) {
                if (hasOwnAd) {
                    showOwn();
                } else {
                    //没有广告
                    adBeans.clear();
                    adapter.notifyDataSetChanged();
                    rlEt.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                hashMap.put("cache", "1");
            }
        }
        // The request is skipped while requestFailed or requestError is putting the switch back.
        if (!reverting) {
            presenter.updateAdType(hashMap);
        }
    }

    private Subscription subscription;

    private void uploadImg(final String path) {
        // The upload in map runs on the schedulers from applyNewSchedulers; the Subscription is
        // kept so onDestroy can cancel it.
        subscription = Observable.just(path)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return OSSUtils.uploadFile(path);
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
                    public void onNext(String result) {
                        dismissLoading();
                        // A null result from the upload counts as a failure.
                        if (result == null) {
                            showToast("上传图片失败");
                        } else {
                            // The stored url is what saveAd later sends as ossurl.
                            url = result;
                            MyLog.log(url);
                            GlideUtils.load(getContext(), result, ivUpload);
                        }
                    }
                });
    }


    @Override
    protected void openTemplateChoice() {
        // Request code 55 returns the chosen template's url to onActivityResult.
        Intent intent = new Intent(getContext(), AdTemplateChoiceActivity.class);
        intent.putExtra("type", adType);
        startActivityForResult(intent, 55);
    }

    @Override
    public void showLoading(String type) {
        showLoading3();
    }

    @Override
    public void showNormal(String type) {
        dismissLoading();
    }

    @Override
    public void requestFailed(String type, String message) {
        showToast(message);
        // A failed toggle flips isOpen and the switch back. Example: turning on and failing sets
        // isOpen false and the switch off; reverting is raised so that any onCheckedChanged call
        // this triggers sends no new request.
        if ("updateAdType".equals(type)) {
            reverting = true;
            if (isOpen) {
                isOpen = false;
                footerView.setSwitchCheck(false);
            } else {
                isOpen = true;
                footerView.setSwitchCheck(true);
            }
            reverting = false;
        }
    }

    @Override
    public void requestError(String type, String error) {
        // Same revert as requestFailed, but without a toast.
        if ("updateAdType".equals(type)) {
            reverting = true;
            if (isOpen) {
                isOpen = false;
                footerView.setSwitchCheck(false);
            } else {
                isOpen = true;
                footerView.setSwitchCheck(true);
            }
            reverting = false;
        }
    }

    @Override
    public void requestSuccess(String type, Object object) {
        if ("updateAdType".equals(type)) {
            if (object != null && object instanceof List) {
                List<AdSettingData.Content.AdBean> extra = (List<AdSettingData.Content.AdBean>) object;
                // The reply is used only when the side just switched to was not yet cached;
                // replies for a cached side leave the views alone.
                if (isOpen) {
                    if (!teamCache) {
                        //初始化
                        teamCache = true;
                        hideView();
                        // An empty list still marks the side as cached, so later toggles show the
                        // "no ad" view or form from memory.
                        if (extra.size() > 0) {
                            hasTeamAd = true;
                            teamList = extra;
                            showTeam();
                        } else {
                            //没有广告
                            adBeans.clear();
                            adapter.notifyDataSetChanged();
                            rlNo.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (!ownCache) {
                        //初始化
                        ownCache = true;
                        hideView();
                        if (extra.size() > 0) {
                            hasOwnAd = true;
                            ownList = extra;
                            showOwn();
                        } else {
                            //没有广告
                            adBeans.clear();
                            adapter.notifyDataSetChanged();
                            rlEt.setVisibility(View.VISIBLE);
                            btConfirm.setVisibility(View.VISIBLE);
                            btConfirm.setText("确定");
                        }
                    }
                }
            }
        }

        if ("deleteAd".equals(type)) {
            //删除成功
            hideView();
            // Removes the row stored in index; deleting the last one resets the form to the
            // placeholder image, the default title and the link placeholder.
            ownList.remove(index);
            if (ownList.size() > 0) {
                hasOwnAd = true;
                showOwn();
            } else {
                //没有广告
                adBeans.clear();
                adapter.notifyDataSetChanged();
                rlEt.setVisibility(View.VISIBLE);
                GlideUtils.load(getContext(), R.mipmap.ic_upload_img, ivUpload);
                if ("5".equals(adType)) {
                    etTitle.setText("顶部浮动广告");
                } else {
                    etTitle.setText("底部浮动广告");
                }
                tvLink.setText(getResources().getString(R.string.text_input_link));
                tvTip.setVisibility(View.VISIBLE);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText("确定");
                hasOwnAd = false;
            }
        }

        if ("updateAdInfo".equals(type)) {
            //上传广告成功
            hideView();
            // The new row takes its id from the server result and its other fields from the form;
            // url is cleared so the next save needs a new image.
            hasOwnAd = true;
            AdResult result = (AdResult) object;
            AdSettingData.Content.AdBean adBean = new AdSettingData.Content.AdBean();
            adBean.setId(result.getId());
            adBean.setName(title);
            adBean.setGoToUrl(link);
            adBean.setOssurl(url);
            adBean.setStyle(0);
            url = null;
            // The first successful save may come before any own list exists, so one is created
            // here.
            if (ownList == null) {
                ownList = new ArrayList<>();
            }
            ownList.add(adBean);
            showOwn();
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaching stops presenter callbacks from reaching this fragment's views.
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Cancels an upload still running so its callbacks do not touch the destroyed views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Position of the last row child clicked; edit results (code 54) and deleteAd success both
     * read it, so it must still point at that row when they arrive.
     */
    private int index;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        index = position;
        switch (view.getId()) {
            case R.id.tv_view:
                //预览
                if (isOpen) {
                    ImgViewActivity.navigation(AdSettingActivity.TAG, teamList.get(position).getOssurl());
                } else {
                    ImgViewActivity.navigation(AdSettingActivity.TAG, ownList.get(position).getOssurl());
                }
                activity.setBackgroundAlpha(0.6f);
                break;

            case R.id.bt_edit:
                //修改
                Intent intent = new Intent(getContext(), AdEditActivity.class);
                intent.putExtra("type", adType);
                intent.putExtra("adBean", ownList.get(position));
                // The editor also receives the current own-ad count as seq.
                intent.putExtra("seq", ownList.size());
                startActivityForResult(intent, 54);
                break;

            case R.id.iv_delete:
                //删除
                new PromptDialog(getContext(), "确定删除此广告吗？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        presenter.deleteAd("" + ownList.get(position).getId(), "");
                    }
                }).show();
                break;
        }
    }
}
