/*
 * Manages one content-page ad slot inside AdSettingActivity: the top slot when the type argument
 * is "2", otherwise the bottom slot. It switches between a read-only team ad list and an editable
 * personal ad list. Initial data arrives as an InitEvent on the EventBus, and later changes go
 * through AdSettingPresenter, whose requestSuccess, requestError, requestFailed and
 * networkUnavailable callbacks update the shared lists, cache flags and views. Personal ads are
 * added and edited in AdEditActivity and come back through onActivityResult, while a first ad is
 * built in the inline form and saved with saveAd. The fields index, isDrag and isOpen carry state
 * from a user action to the presenter callback that completes it.
 */
package com.selmetec.wen.view.fragment.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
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

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 内容页广告设置
 */

public class AdContentFragment extends BaseAdFragment implements
        CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener, OnItemDragListener {

    @BindView(R.id.rd_tile)
    RadioButton rdTile;
    @BindView(R.id.rd_center)
    RadioButton rdCenter;
    @BindView(R.id.rg_position)
    RadioGroup rgPosition;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.rl_et)
    RelativeLayout rlEt;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_drag)
    TextView tvDrag;
    @BindView(R.id.root_view)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_no)
    LinearLayout rlNo;

    /**
     * True while this page is the visible one. It is set only in setUserVisibleHint, reported by
     * isUsed and checked by the activity's right-button handler, so a click acts only on the
     * visible page.
     */
    private boolean isVisible;

    /**
     * Sort mode flag. It is set when the right button reads "排序" and cleared when the deleteAd
     * request sent by the next click ends in success, error, failure or no network.
     */
    private boolean isDrag;

    /**
     * Slot type read from the arguments. "2" selects the top list, default title and preview
     * assets; any other value selects the bottom ones. It is sent as "type" in the saveAd and
     * switch request maps and passed to AdEditActivity and AdTemplateChoiceActivity.
     */
    private String adType;

    /**
     * Asset URI of the layout preview shown in ivImg, chosen by setPathTile or setPathCenter from
     * adType and the position radio choice.
     */
    private String imgPath;

    /**
     * Layout style of a new ad: 2 for centered, which is the default set in setupPositionGroup,
     * and 1 for tiled. saveAd sends it.
     */
    private int style;

    /**
     * Adapter position of the last row whose child view was clicked. The edit result (request 54)
     * and a successful single deleteAd both use it to find the ad in ownList, so it must still
     * point at the same row when those arrive.
     */
    private int index;

    /**
     * Records whether the team list (teamCache) or personal list (ownCache) has already been
     * loaded. onCheckedChanged sends cache "0" for a loaded list and "1" otherwise, and
     * requestSuccess fills a list only while its flag is still false.
     */
    private boolean teamCache = false;
    private boolean ownCache = false;

    /**
     * Logged-in user, read once in initData; its xwMember and orgId go into the saveAd map.
     */
    private User user;

    /**
     * Team and personal ads as received. teamList is only shown; ownList is edited, appended to,
     * reordered and deleted from. Either may stay null until its first load, and the has flags
     * below guard most reads.
     */
    private List<AdSettingData.Content.AdBean> ownList;
    private List<AdSettingData.Content.AdBean> teamList;
    /**
     * Backing list handed to the adapter. showTeam, showOwn and showSort clear and refill it from
     * the source lists, so a drag reorders this list rather than ownList until the sort is saved.
     */
    private List<AdSettingData.Content.AdBean> adBeans = new ArrayList<>();

    /**
     * isOpen mirrors the footer switch (team ads on). hasTeamAd and hasOwnAd record whether the
     * matching list holds at least one ad.
     */
    private boolean isOpen;
    private boolean hasTeamAd;
    private boolean hasOwnAd;

    /**
     * Name and link captured by saveAd and read again in requestSuccess to build the saved ad, so
     * they must not change between the request and its answer.
     */
    private String title;
    private String link;

    /**
     * OSS URL of the image for the inline form, set by a finished upload or by the template result
     * (request 55). saveAd will not run while it is empty, and a successful save clears it.
     */
    private String url;

    /**
     * Reused request map for updateAdType. It holds exactly the keys uid, type, edit and cache,
     * matching its capacity of 4, and each switch change overwrites all four before sending.
     */
    private HashMap<String, String> hashMap = new HashMap<>(4);

    private AdSettingAdapter adapter;

    private ItemTouchHelper itemTouchHelper;

    /**
     * Footer holding the team/personal switch. It is created only in initUI when switching is
     * offered, so it is null otherwise. It is removed from the adapter during sort mode and added
     * back when the order is saved.
     */
    private AdFooterView footerView;

    /**
     * Host activity, cast in initRightListener. It stays null until initData has run, which
     * setUserVisibleHint checks.
     */
    private AdSettingActivity activity;

    /**
     * Pending image compression and upload, cancelled in onDestroy if it is still running.
     */
    private Subscription subscription;

    /**
     * Stores the slot type under "adType", which initData reads back. A fragment built with the
     * plain constructor has no arguments for initData to read.
     */
    public static AdContentFragment newInstance(String type) {
        AdContentFragment fragment = new AdContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("adType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each time the page becomes visible it reapplies its right-button mode to the activity. The
     * mode is 0 when team ads are on, 2 in sort mode, 3 when more than one personal ad exists, and
     * 0 otherwise. Example: switch off, not sorting and an ownList of 3 ads gives mode 3.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            if (activity != null) {
                if (isOpen) {
                    activity.changeRightView(this, 0);
                } else if (isDrag) {
                    activity.changeRightView(this, 2);
                } else if (ownList != null && ownList.size() > 1) {
                    activity.changeRightView(this, 3);
                } else {
                    activity.changeRightView(this, 0);
                }
            }
        } else {
            isVisible = false;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    /**
     * Reports the visibility flag kept by setUserVisibleHint.
     */
    @Override
    public boolean isUsed() {
        return isVisible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_content;
    }

    /**
     * Creates and attaches the presenter here; releaseResources detaches it.
     */
    @Override
    protected void initView() {
        super.initView();
        presenter = new AdSettingPresenter();
        presenter.attachView(this);
    }

    /**
     * Builds the adapter over adBeans with the drag helper attached; dragging is switched on only
     * when sort mode calls enableDragItem. It then reads the user and wires the activity button
     * and the position radio group. initRightListener sets activity here, and initUI and the
     * presenter callbacks use it afterwards.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        etTitle.setFilters(new InputFilter[]{new EmojiFilter()});
        adType = getArguments().getString("adType");
        adapter = new AdSettingAdapter(getContext(), R.layout.item_ad_setting, adBeans);
        adapter.setHidePositionView(false);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setOnItemDragListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        user = ShardPreUtils.getUser();
        initEditText(etTitle);
        initRightListener();
        setupPositionGroup();
    }

    private void initRootView() {
        rlRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The change in the root view's bottom edge decides the layout. When the bottom
                // moves up by two pixels or more, the tip and confirm button collapse to zero
                // height at the bottom. When it moves down by two pixels or more, they return to a
                // 16dp tip placed 63dp above the bottom and a 45dp button with 18dp side margins.
                // Example: bottom 1800 to 1100 gives -700 and collapses them; changes from -1 to 1
                // are ignored.
                int i = bottom - oldBottom;
                if (i < -1) {
                    RelativeLayout.LayoutParams noParams0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    noParams0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tvTip.setLayoutParams(noParams0);
                    btConfirm.setLayoutParams(noParams0);
                } else if (i > 1) {
                    RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 16));
                    noParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    noParams.bottomMargin = ScreenUtils.dp2px(getContext(), 63);
                    tvTip.setLayoutParams(noParams);
                    RelativeLayout.LayoutParams noParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 45));
                    noParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    noParams2.leftMargin = ScreenUtils.dp2px(getContext(), 18);
                    noParams2.rightMargin = ScreenUtils.dp2px(getContext(), 18);
                    noParams2.topMargin = ScreenUtils.dp2px(getContext(), 10);
                    noParams2.bottomMargin = ScreenUtils.dp2px(getContext(), 8);
                    btConfirm.setLayoutParams(noParams2);
                }
            }
        });
    }

    /**
     * Installs the handler for the activity's right-hand button. Only the visible page acts, and
     * the button text decides the action: "排序" enters sort mode, and any other text saves the
     * current order.
     */
    private void initRightListener() {
        activity = (AdSettingActivity) getActivity();
        activity.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvRight = (TextView) v;
                if (isVisible) {
                    if ("排序".equals(tvRight.getText().toString())) {
                        // Entering sort mode enables dragging, removes the footer and shows the
                        // personal list without edit, delete or picture views.
                        adapter.enableDragItem(itemTouchHelper);
                        isDrag = true;
                        activity.changeRightView(AdContentFragment.this, 2);
                        if (footerView != null) {
                            adapter.removeFooterView(footerView);
                        }
                        showSort();
                    } else {
                        // Joins the row ids in their dragged order, e.g. ids 7, 3, 9 give "7,3,9".
                        // The result is sent with deleteAd, with "0" as the first argument, and
                        // requestSuccess later copies the adapter order back into ownList.
                        StringBuilder builder = new StringBuilder();
                        List<AdSettingData.Content.AdBean> beans = adapter.getData();
                        for (int i = 0; i < beans.size(); i++) {
                            if (i == 0) {
                                builder.append("" + beans.get(i).getId());
                            } else {
                                builder.append("," + beans.get(i).getId());
                            }
                        }
                        presenter.deleteAd("0", builder.toString());
                        activity.changeRightView(AdContentFragment.this, 3);
                        // Turns dragging off and restores the footer at once, before the deleteAd
                        // answer arrives; isDrag stays true until that answer.
                        adapter.enableDragItem(null);
                        if (footerView != null) {
                            adapter.addFooterView(footerView);
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts in the centered style with its preview, then keeps style and imgPath in step with the
     * radio buttons: centered sets 2, tiled sets 1, and the preview reloads after either.
     */
    protected void setupPositionGroup() {
        style = 2;
        setPathCenter();
        GlideUtils.load(getContext(), imgPath, ivImg);
        rgPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (rdCenter.getId() == checkId) {
                    style = 2;
                    setPathCenter();
                } else if (rdTile.getId() == checkId) {
                    style = 1;
                    setPathTile();
                }
                GlideUtils.load(getContext(), imgPath, ivImg);
            }
        });
    }

    /**
     * Builds the first state from an InitEvent carrying AdSettingData, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initUI(InitEvent event) {
        AdSettingData data = (AdSettingData) event.getObject();
        String tag = data.getMap().get(adType);

        String enable = data.getEnabled();

        List<AdSettingData.Content.AdBean> beans;

        // The switch between team and personal ads is offered only when getEnabled() is "0".
        // isOpen comes from this slot's entry in the map being "Y".
        boolean enabled = "0".equals(enable);

        isOpen = "Y".equals(tag);

        // Type "2" reads the top list and default title; any other type reads the bottom ones.
        if ("2".equals(adType)) {

            beans = data.getContent().getTopContent();

            etTitle.setText("顶部内容页广告");
        } else {
            beans = data.getContent().getBottomContent();
            etTitle.setText("底部内容页广告");
        }

        // A non-empty list counts as team ads only when switching is offered and the slot is open;
        // in every other case it is the personal list. An empty or null list clears both has
        // flags.
        if (beans != null && beans.size() > 0) {
            if (enabled) { //团队广告
                if (isOpen) { //团队广告
                    hasTeamAd = true;
                    teamList = beans;
                } else {                          //个人
                    hasOwnAd = true;
                    ownList = beans;
                }
            } else {
                hasOwnAd = true;
                ownList = beans;
            }

        } else {
            hasTeamAd = false;
            hasOwnAd = false;
        }

        // With switching offered, the footer switch is added and set to match isOpen, and the
        // matching cache flag is marked so a later toggle back to this side needs no reload.
        // Without it, isOpen is forced false and no footer exists.
        if (enabled) {     //显示切换按钮
            activity.changeRightView(this, 0);
            footerView = new AdFooterView(getContext());
            footerView.setListener(this);
            adapter.addFooterView(footerView);
            if (isOpen) {  //团队广告
                teamCache = true;
                footerView.setSwitchCheck(true);
                if (hasTeamAd) {
                    if (teamList.size() > 1) {
                        // Sorting uses AdBean's natural ordering and runs only when there is more
                        // than one ad.
                        Collections.sort(teamList);
                    }
                    showTeam();
                } else {
                    rlNo.setVisibility(View.VISIBLE);
                }
            } else {    //个人广告
                footerView.setSwitchCheck(false);
                ownCache = true;
                if (hasOwnAd) {
                    if (ownList.size() > 1) {
                        Collections.sort(ownList);
                        activity.changeRightView(this, 3);
                    } else {
                        activity.changeRightView(this, 0);
                    }
                    showOwn();
                } else {
                    // No personal ad yet: show the inline form with the preview and a "确定" button,
                    // which the confirm click routes to saveAd.
                    rlEt.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    GlideUtils.load(getContext(), imgPath, ivImg);
                    btConfirm.setText("确定");
                    btConfirm.setVisibility(View.VISIBLE);
                    activity.changeRightView(this, 0);
                }
            }
        } else {
            isOpen = false;
            if (hasOwnAd) {
                showOwn();
                if (ownList.size() > 1) {
                    activity.changeRightView(this, 3);
                } else {
                    activity.changeRightView(this, 0);
                }
            } else {
                rlEt.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                GlideUtils.load(getContext(), imgPath, ivImg);
                btConfirm.setVisibility(View.VISIBLE);
                btConfirm.setText("确定");
                activity.changeRightView(this, 0);
            }
        }
    }

    /**
     * Restores full opacity after a preview, undoing the 0.6 alpha set when ImgViewActivity is
     * opened. Only events tagged with AdSettingActivity.TAG count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        if (event.getTag().equals(AdSettingActivity.TAG)) {
            activity.setBackgroundAlpha(1.0f);
        }
    }

    /**
     * Team ads are read-only: delete and edit views are hidden and pictures are shown.
     */
    private void showTeam() {
        adapter.setHideDeleteView(true);
        adapter.setHideEditView(true);
        adapter.setHidePicView(false);
        adBeans.clear();
        adBeans.addAll(teamList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Personal ads get edit and delete views. The "添加" button is offered while there are fewer
     * than 5 ads, e.g. 4 ads show it and 5 hide it.
     */
    private void showOwn() {
        adapter.setHideDeleteView(false);
        adapter.setHideEditView(false);
        adapter.setHidePicView(false);
        adBeans.clear();
        adBeans.addAll(ownList);
        adapter.notifyDataSetChanged();
        if (ownList.size() < 5) {
            btConfirm.setVisibility(View.VISIBLE);
            btConfirm.setText("添加");
        } else {
            btConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Sort view: rows show no delete, edit or picture views, the drag hint appears and the confirm
     * button is hidden.
     */
    private void showSort() {
        btConfirm.setVisibility(View.GONE);
        tvDrag.setVisibility(View.VISIBLE);
        adapter.setHideDeleteView(true);
        adapter.setHideEditView(true);
        adapter.setHidePicView(true);
        adBeans.clear();
        adBeans.addAll(ownList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides every view outside the list; callers then show only what the new state needs.
     */
    private void hideView() {
        rlEt.setVisibility(View.GONE);
        rlNo.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        tvDrag.setVisibility(View.GONE);
        btConfirm.setVisibility(View.GONE);
    }


    /**
     * The confirm button's text picks its action. "确定" saves the inline form; "添加" opens
     * AdEditActivity for a new ad with seq one past the current count, answered as request 53.
     */
    @OnClick({R.id.iv_upload, R.id.tv_link, R.id.bt_confirm, R.id.tv_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_view:
                ImgViewActivity.navigation(AdSettingActivity.TAG, imgPath);
                activity.setBackgroundAlpha(0.6f);
                break;
            case R.id.iv_upload:
                // Closes the soft keyboard before image choice begins.
                InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
                chooseImage();
                break;
            case R.id.tv_link:
                LinkInputDialog dialog = new LinkInputDialog();
                dialog.setCallBack(new LinkInputDialog.CallBack() {
                    @Override
                    public void call(String val) {
                        if (TextUtils.isEmpty(val)) {
                            tvLink.setText(R.string.text_input_link);
                        } else {
                            tvLink.setText(val);
                        }
                    }
                });
                // The dialog is pre-filled only with a link the user entered, not with the
                // placeholder text.
                String s = tvLink.getText().toString().trim();
                if (!getResources().getString(R.string.text_input_link).equals(s)) {
                    dialog.setLink(s);
                }
                dialog.showNow(getChildFragmentManager(), "dialog");
                break;
            case R.id.bt_confirm:
                String bt = btConfirm.getText().toString();
                if ("确定".equals(bt)) {
                    saveAd();
                } else if ("添加".equals(bt)) {
                    Intent intent = new Intent(getContext(), AdEditActivity.class);
                    intent.putExtra("type", adType);
                    intent.putExtra("seq", ownList.size() + 1);
                    startActivityForResult(intent, 53);
                }
                break;
        }
    }

    /**
     * Asks for storage read and write permission first. Without it, only a toast is shown.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void selectImage(final int pickType) {
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {//有权限
                            MyLog.log("有读权限");
                            // 1: pick an image from the gallery, otherwise choose a template
                            if (pickType == 1) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, REQUEST_ALBUM);
                            } else {
                                openTemplateChoice();
                            }
                        } else {
                            showToast("授权失败，无法进行下一步");
                        }
                    }
                });
    }

    /**
     * Template choice is answered as request 55, which sets url directly without an upload.
     */
    @Override
    protected void openTemplateChoice() {
        Intent intent = new Intent(getContext(), AdTemplateChoiceActivity.class);
        intent.putExtra("type", adType);
        startActivityForResult(intent, 55);
    }

    /**
     * Request codes: REQUEST_ALBUM uploads the picked image, 53 appends a new personal ad built
     * from the extras, 54 updates the ad at index, and 55 takes a template image URL. Results with
     * no Intent are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.log("code:" + requestCode);
        if (requestCode == REQUEST_ALBUM && data != null) {
            Uri uri = data.getData();
            try {
                // Any exception while resolving the path or starting the upload only shows a
                // toast.
                String path = FileUtils.getFilePathByUri(getContext(), uri);
                compressAndUploadImg(path);
            } catch (Exception e) {
                showToast("文件上传失败");
            }
        } else if (requestCode == 53 && data != null) {
            AdSettingData.Content.AdBean adBean = new AdSettingData.Content.AdBean();
            adBean.setName(data.getStringExtra("title"));
            adBean.setGoToUrl(data.getStringExtra("link"));
            adBean.setOssurl(data.getStringExtra("url"));
            adBean.setStyle(data.getIntExtra("style", 0));
            adBean.setId(data.getIntExtra("id", -1));
            // The new ad goes last with seq one past the old count, e.g. 3 ads give seq 4; the
            // right button is then set to mode 3.
            adBean.setSeq(ownList.size() + 1);
            ownList.add(adBean);
            showOwn();
            activity.changeRightView(this, 3);
        } else if (requestCode == 54 && data != null) {
            // Edits in place the ad at index, the row whose edit button was clicked; its id and
            // seq are kept.
            AdSettingData.Content.AdBean adBean = ownList.get(index);
            adBean.setName(data.getStringExtra("title"));
            adBean.setOssurl(data.getStringExtra("url"));
            adBean.setGoToUrl(data.getStringExtra("link"));
            adBean.setStyle(data.getIntExtra("style", 0));
            showOwn();
        } else if (requestCode == 55 && data != null) {
            MyLog.log("返回url:" + data.getStringExtra("url"));
            url = data.getStringExtra("url");
            GlideUtils.load(getContext(), url, ivUpload);
        }
    }

    /**
     * Validates and sends the inline form for a first personal ad. An empty title falls back to
     * the slot's default name, the placeholder link becomes null, and an image URL is required.
     * The request always has seq "1" and edit "0", and requestSuccess handles its answer under
     * "updateAdInfo".
     */
    private void saveAd() {
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            if ("2".equals(adType)) {
                title = "顶部内容页广告";
            } else {
                title = "底部内容页广告";
            }
        }
        link = tvLink.getText().toString().trim();
        if (getResources().getString(R.string.text_input_link).equals(link)) {
            link = null;
        } else if (!TextUtils.isEmpty(link)){
            try{
                RegexUtils.isValidUrl(link);
            } catch (Exception e){
                showToast("跳转地址错误");
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            showToast("请上传图片");
            return;
        }
        HashMap<String, String> map = new HashMap<>(10);
        map.put("uid", ShardPreUtils.getUserId());
        map.put("member", user.xwMember + "");
        map.put("orgId", user.orgId + "");
        map.put("type", adType);
        map.put("name", title);
        map.put("goToUrl", link);
        map.put("style", style + "");
        map.put("ossurl", url);
        map.put("seq", "1");
        map.put("edit", "0");
        presenter.updateAdInfo(map);
    }


    /**
     * Footer switch handler. Turning it on shows team ads if already loaded, else the placeholder;
     * turning it off shows personal ads or the inline form. The map carries edit "Y" or "N" and
     * cache "0" when that side is loaded or "1" when not, in which case requestSuccess fills it
     * from the answer. No request is sent while reverting is set by a rollback.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        hashMap.put("uid", ShardPreUtils.getUserId());
        hashMap.put("type", adType);
        if (isChecked) { //打开
            hideView();
            isOpen = true;
            hashMap.put("edit", "Y");
            activity.changeRightView(this, 0);
            if (teamCache) {
                if (hasTeamAd) {
                    showTeam();
                } else {
                    adBeans.clear();
                    adapter.notifyDataSetChanged();
                    rlNo.setVisibility(View.VISIBLE);
                }
                hashMap.put("cache", "0");
            } else {
                hashMap.put("cache", "1");
            }
        } else {        //关闭
            hideView();
            isOpen = false;
            hashMap.put("edit", "N");
            if (ownCache) {
                if (hasOwnAd) {
                    showOwn();
                    if (ownList.size() > 1) {
                        // Sort mode survives the switch: with more than one personal ad the button
                        // mode is 2 while sorting and 3 otherwise.
                        if (isDrag) {
                            activity.changeRightView(this, 2);
                        } else {
                            activity.changeRightView(this, 3);
                        }
                    } else {
                        activity.changeRightView(this, 0);
                    }
                } else {
                    adBeans.clear();
                    adapter.notifyDataSetChanged();
                    rlEt.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setVisibility(View.VISIBLE);
                    activity.changeRightView(this, 0);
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

    /**
     * Compresses and uploads the chosen file on the schedulers from SchedulersCompat, showing a
     * loading view until the answer. A null result or an error shows a toast; a URL becomes url
     * and the upload preview.
     */
    private void compressAndUploadImg(final String path) {
        subscription = Observable.just(path)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        int quality = 90;
                        // Encodes at JPEG quality 100, then steps down by 5 starting from 90 while
                        // the output exceeds 600 KB by integer division. Example: 900 KB at 100,
                        // 700 KB at 90 and 550 KB at 85 stops, uploading the quality-85 bytes with
                        // quality left at 80.
                        while (output.toByteArray().length / 1024 > 600) {
                            output.reset();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                            quality -= 5;
                        }
                        return OSSUtils.uploadFile(output.toByteArray());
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
                        if (s == null){
                            showToast("上传图片失败");
                        } else {
                            url = s;
                            MyLog.log(url);
                            GlideUtils.load(getContext(), s, ivUpload);
                        }
                    }

                });
    }

    /**
     * Tiled preview asset for the top slot when adType is "2", otherwise for the bottom slot;
     * setPathCenter does the same for the centered style.
     */
    private void setPathTile() {
        imgPath = "2".equals(adType) ? "file:///android_asset/ic_top_tile.png"
                : "file:///android_asset/ic_bottom_tile.png";
    }

    private void setPathCenter() {
        imgPath = "2".equals(adType) ? "file:///android_asset/ic_top_center.png"
                : "file:///android_asset/ic_bottom_center.png";
    }

    /**
     * Presenter loading callbacks all map to the same loading view.
     */
    @Override
    public void showLoading(String type) {
        showLoading3();
    }

    @Override
    public void showNormal(String type) {
        dismissLoading();
    }

    /**
     * A failed updateAdType flips isOpen and the footer switch back. reverting is raised around
     * the change, so if the switch change reaches onCheckedChanged it redraws the views without
     * sending another request. A failed deleteAd during sort leaves sort mode and redraws ownList
     * in its stored order, dropping the drag.
     */
    @Override
    public void requestError(String type, String msg) {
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
        if ("deleteAd".equals(type) && isDrag) {
            isDrag = false;
            hideView();
            showOwn();
        }
    }

    /**
     * A deleteAd that cannot reach the network during sort leaves sort mode the same way as a
     * failed one.
     */
    @Override
    public void networkUnavailable(String type) {
        super.networkUnavailable(type);
        if ("deleteAd".equals(type) && isDrag) {
            isDrag = false;
            hideView();
            showOwn();
        }
    }

    /**
     * Same rollback as requestError, followed by a toast of the server message.
     */
    @Override
    public void requestFailed(String type, String msg) {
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
        if ("deleteAd".equals(type) && isDrag) {
            isDrag = false;
            hideView();
            showOwn();
        }
        showToast(msg);
    }

    @Override
    public void requestSuccess(String type, Object object) {
        // An updateAdType answer carries the list for the side just switched to. It is stored,
        // sorted and shown only if that side was not yet cached; an answer for an already cached
        // side changes nothing.
        if ("updateAdType".equals(type) && object != null && object instanceof List) {
            List<AdSettingData.Content.AdBean> beans = (List<AdSettingData.Content.AdBean>) object;
            if (isOpen) {
                if (!teamCache) {
                    activity.changeRightView(this, 0);
                    teamCache = true;
                    hideView();
                    if (beans.size() > 0) {
                        hasTeamAd = true;
                        teamList = beans;
                        if (teamList.size() > 1) {
                            Collections.sort(teamList);
                        }
                        showTeam();
                    } else {
                        adBeans.clear();
                        adapter.notifyDataSetChanged();
                        rlNo.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (!ownCache) {
                    ownCache = true;
                    hideView();
                    if (beans.size() > 0) {
                        hasOwnAd = true;
                        ownList = beans;

                        if (ownList.size() > 1) {
                            Collections.sort(ownList);
                            activity.changeRightView(this, 3);
                        } else {
                            activity.changeRightView(this, 0);
                        }
                        showOwn();
                    } else {
                        adBeans.clear();
                        adapter.notifyDataSetChanged();
                        activity.changeRightView(this, 0);
                        rlEt.setVisibility(View.VISIBLE);
                        btConfirm.setVisibility(View.VISIBLE);
                        btConfirm.setText("确定");
                    }
                }
            }
        }
        // A deleteAd answer in sort mode copies the dragged adapter order into ownList. Otherwise
        // the ad at index is removed, and the rest are shown or, when none is left, the inline
        // form is reset to the default title, link placeholder and upload image.
        if ("deleteAd".equals(type)) {
            if (isDrag) {
                isDrag = false;
                ownList.clear();
                ownList.addAll(adapter.getData());
                hideView();
                showOwn();
            } else {
                hideView();
                ownList.remove(index);
                if (ownList.size() > 0) {
                    hasOwnAd = true;
                    showOwn();
                    if (ownList.size() > 1) {
                        activity.changeRightView(this, 3);
                    } else {
                        activity.changeRightView(this, 0);
                    }
                } else {
                    adBeans.clear();
                    adapter.notifyDataSetChanged();
                    rlEt.setVisibility(View.VISIBLE);
                    GlideUtils.load(getContext(), R.mipmap.ic_upload_img, ivUpload);
                    GlideUtils.load(getContext(), imgPath, ivImg);
                    if ("2".equals(adType)) {
                        etTitle.setText("顶部内容页广告");
                    } else {
                        etTitle.setText("底部内容页广告");
                    }
                    tvLink.setText(getResources().getString(R.string.text_input_link));
                    tvTip.setVisibility(View.VISIBLE);
                    btConfirm.setVisibility(View.VISIBLE);
                    btConfirm.setText("确定");
                    activity.changeRightView(this, 0);
                    hasOwnAd = false;
                }
            }
        }
        // Answer to saveAd: a local ad is built from the fields saveAd captured plus the returned
        // id. It is appended to ownList, which is created if this is the first ad, and url is
        // cleared so the next form needs a new image.
        if ("updateAdInfo".equals(type)) {
            hideView();
            hasOwnAd = true;
            AdResult result = (AdResult) object;
            AdSettingData.Content.AdBean adBean = new AdSettingData.Content.AdBean();
            adBean.setId(result.getId());
            adBean.setName(title);
            adBean.setGoToUrl(link);
            adBean.setOssurl(url);
            adBean.setStyle(style);
            adBean.setSeq(1);
            url = null;
            if (ownList == null) {
                ownList = new ArrayList<>();
            }
            ownList.add(adBean);
            showOwn();
        }
    }

    /**
     * Detaches the presenter created in initView.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    /**
     * Unregisters from the EventBus registered in onStart and cancels an upload still in progress.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Drag callbacks only log; the new order is read from the adapter when the sort is saved.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
        MyLog.log("onItemDragStart:" + i);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
        MyLog.log("onItemDragMoving:" + "i--" + i + "i1--" + i1);
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        MyLog.log("onItemDragEnd:" + i);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
        // Records the clicked position first; the later edit result or delete answer relies on it.
        index = i;
        switch (view.getId()) {
            case R.id.tv_view:
                // The preview shows the team or personal ad image depending on the switch, then
                // dims the activity until a FinishEvent restores it.
                if (isOpen) {
                    ImgViewActivity.navigation(AdSettingActivity.TAG, teamList.get(i).getOssurl());
                } else {
                    ImgViewActivity.navigation(AdSettingActivity.TAG, ownList.get(i).getOssurl());
                }
                activity.setBackgroundAlpha(0.6f);
                break;
            case R.id.bt_edit:
                Intent intent = new Intent(getContext(), AdEditActivity.class);
                intent.putExtra("type", adType);
                intent.putExtra("adBean", ownList.get(i));
                startActivityForResult(intent, 54);
                break;
            case R.id.iv_delete:
                PromptDialog promptDialog = new PromptDialog(getContext(), "确定删除此广告吗？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        // After confirmation, deleteAd gets the removed id plus the ids of every
                        // other personal ad in list order; with a single ad the second argument is
                        // empty. Example: ids 4, 7, 9 and i = 1 send "7" and "4,9".
                        if (ownList.size() == 1) {
                            presenter.deleteAd("" + ownList.get(i).getId(), "");
                        } else {
                            StringBuilder builder = new StringBuilder();
                            boolean flag = true;
                            for (int j = 0; j < ownList.size(); j++) {
                                if (j != i) {
                                    if (flag) {
                                        builder.append("" + ownList.get(j).getId());
                                        flag = false;
                                    } else {
                                        builder.append("," + ownList.get(j).getId());
                                    }
                                }
                            }
                            presenter.deleteAd("" + ownList.get(i).getId(), builder.toString());
                        }
                    }
                });
                promptDialog.show();
                break;
        }
    }
}
