/*
 * Lets the user set one QR-code ad image for the ad type passed to newInstance. When switching is
 * allowed, the switch chooses between a team ad (on) and the user's own ad (off). initUI receives
 * the loaded settings over EventBus, fills the team and own fields, and picks which panel to show.
 * Toggling the switch sends updateAdType through AdSettingPresenter, and requestSuccess fills
 * whichever side was not yet known. A new image goes album pick, crop to imagePath, upload through
 * OSSUtils, then saveAd posts its URL. The teamCache and ownCache flags let later toggles redraw
 * from memory.
 */
package com.selmetec.wen.view.fragment.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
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
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.OSSUtils;
import com.selmetec.wen.view.activity.AdSettingActivity;
import com.selmetec.wen.view.activity.ImgViewActivity;
import com.selmetec.wen.view.dialog.ConfirmDialog;
import com.selmetec.wen.view.dialog.PromptDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class AdCodeFragment extends BaseAdFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.sw_ad)
    Switch swAd;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.rl_no)
    LinearLayout rlNo;
    private AdSettingActivity activity;
    private String adType;
    /**
     * hasTeamAd and hasOwnAd tell whether teamAd and ownAd hold a usable ad; isOpen mirrors the
     * switch, where true means the team side.
     */
    private boolean hasTeamAd, isOpen, hasOwnAd;
    /**
     * Each holds the first element of a server ad list; only index 0 is ever used.
     */
    private AdSettingData.Content.AdBean teamAd, ownAd;
    // 查询过个体文件的标志
    private boolean ownCache = false;
    // 查询过团队文件的标志
    private boolean teamCache = false;
    /**
     * URL returned by the last successful upload; saveAd refuses to save while it is empty, and
     * updateAdInfo success clears it again.
     */
    private String url;
    /**
     * Reported to the activity through isUsed.
     */
    private boolean isVisible;
    /**
     * The running upload, unsubscribed in onDestroy.
     */
    private Subscription subscription;
    private User user;
    // 有改变才会提交的信息
    private HashMap<String, String> hashMap = new HashMap<>(4);

    /**
     * adType is stored in the arguments and read back in initData; it is the key into the settings
     * map and the "type" sent with every request.
     */
    public static AdCodeFragment newInstance(String adType) {
        AdCodeFragment fragment = new AdCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("adType", adType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_code;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        user = ShardPreUtils.getUser();
        activity = (AdSettingActivity) getActivity();
        adType = getArguments().getString("adType");
        swAd.setOnCheckedChangeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当 VisiableToUser
        if (isVisibleToUser) {
            isVisible = true;
            // 切换右侧按钮
            if (activity != null) {
                activity.changeRightView(this, 0);
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onStart() {
        // Registered here and unregistered in onDestroy; initUI and handleEvent only receive
        // events while registered.
        super.onStart();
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initUI(InitEvent event) {
        final AdSettingData data = (AdSettingData) event.getObject();
        final String s = (String) data.getMap().get(adType);
        // True only when enabled is exactly "0"; only then is the switch offered at all.
        final boolean isOwn = "0".equals(data.getEnabled());
        isOpen = "Y".equals(s);
        final List<AdSettingData.Content.AdBean> qrCode = data.getContent().getQrCode();
        if (qrCode != null && qrCode.size() > 0) {
            AdSettingData.Content.AdBean ad = qrCode.get(0);
            if (isOwn) {
                // 团队开关是开，数据是团队的
                if (isOpen) {
                    hasTeamAd = true;
                    teamAd = ad;
                } else {
                    hasOwnAd = true;
                    ownAd = ad;
                }
            } else {
                hasOwnAd = true;
                ownAd = ad;
            }
        }
        // 没有数据
        else {
            hasTeamAd = false;
            hasOwnAd = false;
        }
        // 切换右侧按钮
        activity.changeRightView(this, 0);
        if (isOwn) {
            // 团队是开
            if (isOpen) {
                // The cache flag is set before setChecked so the onCheckedChanged this triggers
                // finds the data already known and sends "cache" "0".
                teamCache = true;
                swAd.setChecked(true);
                if (hasTeamAd) {
                    showTeam();
                } else {
                    rlNo.setVisibility(View.VISIBLE);
                }
            } else {
                ownCache = true;
                swAd.setChecked(false);
                if (hasOwnAd) {
                    showOwn();
                } else {
                    llUpload.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setText("确定");
                    btConfirm.setVisibility(View.VISIBLE);
                }
            }
        } else {
            isOpen = false;
            rlSwitch.setVisibility(View.GONE);
            if (hasOwnAd) {
                showOwn();
            } else {
                llUpload.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText("确定");
            }
        }
    }

    // 图片查看结束，恢复背景透明度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        if (event.getTag().equals(AdSettingActivity.TAG)) {
            activity.setBackgroundAlpha(1f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && data != null) {
            // 照片的原始资源地址
            Uri uri = data.getData();
            try {
                // Asks for a square 750 by 750 output. Any failure to launch the crop is reported
                // to the user as an upload failure.
                cropImage(750, 750, uri);
            } catch (Exception e) {
                showToast("文件上传失败");
            }
        }
        // 裁剪图片的返回
        else if (requestCode == REQUEST_CROP && data != null) {
            // Reads the file the crop wrote to the output path that cropImage set from the same
            // imagePath.
            final File newFile = new File(imagePath);
            if (newFile.exists()) {
                uploadImg(newFile.getAbsolutePath());
            } else {
                MyLog.log("没有此文件");
            }
        }
    }

    private void uploadImg(String filePath) {
        // The map step calls OSSUtils.uploadFile on the scheduler chosen by applyNewSchedulers. A
        // null result counts as a failure. On success the image is only previewed in ivUpload, and
        // saveAd must still be pressed to store it.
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
                        if (s == null) {
                            showToast("上传图片失败");
                        } else {
                            AdCodeFragment.this.url = s;
                            GlideUtils.load(getContext(), s, ivUpload);
                        }

                    }
                });
    }

    @OnClick({R.id.iv_upload, R.id.iv_delete, R.id.bt_confirm, R.id.tv_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                selectImage(1);
                break;
            case R.id.iv_delete:
                new PromptDialog(getContext(), "确定删除此广告吗？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        presenter.deleteAd(ownAd.getId() + "", "");
                    }
                }).show();
                break;
            case R.id.bt_confirm:
                saveAd();
                break;
            case R.id.tv_view:
                // isOpen picks the team ad while the switch is on, otherwise the own ad.
                final String imgUrl = isOpen ? teamAd.getOssurl() : ownAd.getOssurl();
                // The background stays dimmed until the viewer posts a FinishEvent with this tag,
                // which handleEvent turns back to full opacity.
                activity.setBackgroundAlpha(0.6f);
                ImgViewActivity.navigation(AdSettingActivity.TAG, imgUrl);
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void selectImage(final int source) {
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            MyLog.log("有读权限");
                            if (source == 1){
                                openAlbum();// 进入相册
                            }else{
                                openCamera(); // 进入拍照界面
                            }
                        } else {
                            showToast("授权失败，无法进行下一步");
                        }
                    }
                });
    }

    /**
     * Builds a fresh local map, separate from the toggle map field, with fixed values for name,
     * goToUrl, style, seq and edit. The reply is handled under the "updateAdInfo" tag in
     * requestSuccess.
     */
    private void saveAd() {
        if (TextUtils.isEmpty(url)) {
            showToast("请上传二维码图片");
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put("uid", ShardPreUtils.getUserId());
        hashMap.put("member", user.xwMember + "");
        hashMap.put("orgId", user.orgId + "");
        hashMap.put("type", adType);
        hashMap.put("name", "title");
        hashMap.put("goToUrl", "ad");
        hashMap.put("style", "0");
        hashMap.put("ossurl", url);
        hashMap.put("seq", "0");
        hashMap.put("edit", "0");
        presenter.updateAdInfo(hashMap);
    }

    /**
     * Resets every panel so the caller can then make exactly one state visible.
     */
    private void hideView() {
        rlShow.setVisibility(View.GONE);
        llUpload.setVisibility(View.GONE);
        rlNo.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        btConfirm.setVisibility(View.GONE);
    }

    /**
     * A team ad is view-only here, so the delete button is hidden; showOwn shows it.
     */
    private void showTeam() {
        rlShow.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.GONE);
        GlideUtils.load(getContext(), teamAd.getOssurl(), ivImg);
    }

    private void showOwn() {
        rlShow.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        GlideUtils.load(getContext(), ownAd.getOssurl(), ivImg);
    }

    /**
     * Runs for user taps and also for setChecked calls that change the state, including those in
     * initUI, requestFailed and requestError; all but the reverts in requestFailed and requestError
     * also send updateAdType. The field
     * hashMap is reused across calls, so keys from earlier toggles stay in it. "cache" is "0" when
     * that side's data is already on screen, and "1" when the server must return the list.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        hashMap.put("uid", ShardPreUtils.getUserId());
        hashMap.put("type", adType);
        // 开开关
        if (isChecked) {
            // When the side is cached it is redrawn at once; otherwise the area stays blank until
            // requestSuccess fills it.
            hideView();
            isOpen = true;
            hashMap.put("edit", "Y");
            activity.changeRightView(this, 0);
            if (teamCache) {
                if (hasTeamAd) {
                    showTeam();
                } else {
                    rlNo.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                // 网络请求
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
                    llUpload.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                // 网络请求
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

    /**
     * Reverts the switch after a failed toggle. The setChecked call fires onCheckedChanged again,
     * which resets isOpen and the view but sends no further updateAdType.
     */
    @Override
    public void requestFailed(String tag, String msg) {
        showToast(msg);
        if ("updateAdType".equals(tag)) {
            // The flag is held only around setChecked, so a toggle the user makes later still
            // sends its request.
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
    public void requestError(String tag, String err) {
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

    @SuppressWarnings("unchecked")
    @Override
    public void requestSuccess(String tag, Object data) {
        if ("updateAdType".equals(tag)) {
            if (data != null && data instanceof List) {
                final List<AdSettingData.Content.AdBean> adBeans = (List<AdSettingData.Content.AdBean>) data;
                // 如果是开的，那就是团队
                if (isOpen) {
                    // Skips a reply for a side that is already known, so a late response does not
                    // redraw over it.
                    if (!teamCache) {
                        teamCache = true;
                        hideView();
                        if (adBeans.size() > 0) {
                            hasTeamAd = true;
                            teamAd = adBeans.get(0);
                            showTeam();
                        } else {
                            rlNo.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (!ownCache) {
                        ownCache = true;
                        hideView();
                        if (adBeans.size() > 0){
                            hasOwnAd = true;
                            ownAd = adBeans.get(0);
                            showOwn();
                        } else {
                            llUpload.setVisibility(View.VISIBLE);
                            tvTip.setVisibility(View.VISIBLE);
                            btConfirm.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        if ("deleteAd".equals(tag)) {
            // After a delete the own side reverts to the empty upload state with the placeholder
            // image in ivUpload.
            hideView();
            hasOwnAd = false;
            llUpload.setVisibility(View.VISIBLE);
            GlideUtils.load(getContext(),R.mipmap.ic_upload_img,ivUpload);
            tvTip.setVisibility(View.VISIBLE);
            btConfirm.setVisibility(View.VISIBLE);

        }
        if ("updateAdInfo".equals(tag)) {
            hideView();
            hasOwnAd = true;
            // For this tag the data is cast to AdResult, whose id becomes the id of ownAd.
            final AdResult adResult = (AdResult) data;
            if (ownAd == null){
                ownAd = new AdSettingData.Content.AdBean();
            }
            ownAd.setId(adResult.getId());
            ownAd.setName("title");
            ownAd.setGoToUrl("ad");
            ownAd.setOssurl(url);
            ownAd.setStyle(0);
            // Clearing url means a later save needs a new upload first.
            url = null;
            showOwn();
        }

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Stops a pending upload so its callbacks do not touch views after destruction.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void cropImage(int outputWidth, int outputHeight, Uri uri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", outputWidth);
        intent.putExtra("aspectY", outputHeight);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Android 7.0
        if (Build.VERSION.SDK_INT >= 24) {
            MyLog.log("7.0 以上");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final String path = FileUtils.getFilePathByUri(getContext(), uri);
            MyLog.log("path:" + path);
            final File f = new File(path);
            // 适配 7.0
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            final Uri contentUri = FileProvider.getUriForFile(getContext(), "com.selmetec.wen.fileprovider", f);
            intent.setDataAndType(contentUri, "image/*");
        } else {
            MyLog.log("7.0 以下");
            intent.setDataAndType(uri, "image/*");
        }
        // The crop output goes to imagePath, and request 52 in onActivityResult reads it back from
        // there.
        final File file = new File(imagePath);
        // Only marks the file for deletion when the virtual machine exits; the crop result is
        // still read from it before then.
        file.deleteOnExit();
        intent.putExtra("output", Uri.fromFile(file));//指定路径
        startActivityForResult(intent, REQUEST_CROP);
    }
}
