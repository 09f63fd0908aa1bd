/*
 * Creates or edits one ad entry. It reads the slot type and an optional existing ad from the
 * launching intent, then prefills the title, link and image, and for types "2" and "3" shows a
 * tile/center style selector with a preview picture. The image comes from a bottom popup that
 * offers either the device gallery or a template picker. Gallery images for types "5" and "6" pass
 * through UCrop at a fixed size, other types are JPEG-compressed, and both are uploaded through
 * OSSUtils, with the returned address kept in url. saveAd checks the link and requires url, builds
 * a parameter map for AdSettingPresenter, and requestSuccess returns result code 200 for a new ad
 * or 201 for an edit.
 */
package com.selmetec.wen.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.selmetec.wen.adapter.LinkHistoryAdapter;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.RefreshUserEvent;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.OSSUtils;
import com.selmetec.wen.util.RegexUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.LinkInputDialog;
import com.selmetec.wen.widget.EmojiFilter;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

//新增/编辑 广告
@Route(path = "/login/ad_edit")
public class AdEditActivity extends BaseNetActivity {

    /**
     * Passed to ImgViewActivity and compared with each FinishEvent tag, so that only events meant
     * for this screen restore the dimmed background.
     */
    public static String TAG = AdEditActivity.class.getSimpleName();

    /**
     *
     * @param activity
     * @param type  广告位类型
     * @param requestCode 请求标记
     */
    public static void navigation(Activity activity, String type, int requestCode) {
        // Only the slot type is passed, so the screen opens in create mode: adBean is null and the
        // "seq" extra read in saveAd falls back to 0. The caller receives 200 or 201 plus the
        // extras set in requestSuccess under requestCode.
        ARouter.getInstance()
                .build("/login/ad_edit")
                .withString("type", type)
                .navigation(activity, requestCode);
    }

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.rg_position)
    RadioGroup rgPosition;
    @BindView(R.id.rd_center)
    RadioButton rdCenter;
    @BindView(R.id.rd_tile)
    RadioButton rdTile;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Opens a full-screen preview of the currently selected style asset.
     */
    @BindView(R.id.tv_view)
    TextView tvView;

    /**
     * Caller-chosen request codes. REQUEST_CROP is a separate code from UCrop.REQUEST_CROP, and
     * onActivityResult handles the two in different branches.
     */
    protected static final int REQUEST_TEMPLATE = 55;
    protected static final int REQUEST_ALBUM = 50;
    protected static final int REQUEST_CROP = 52;
    private String type;
    /**
     * Destination file for cropped images, generated in openAlbum. Types "2" and "3" pick through
     * ACTION_GET_CONTENT without calling openAlbum, but they never reach the crop branches.
     */
    private String imgCropPath;
    /**
     * Asset URI of the preview picture for the current style, set by setPathTile or setPathCenter.
     */
    private String imgPath;
    /**
     * 1 means tile, 2 means center, and 0 means neither radio is checked. For types other than "2"
     * and "3" it stays 0 and is sent that way.
     */
    private int style;
    private String link;
    private String title;
    /**
     * Uploaded image address. It is set from the existing ad, an upload result or a template
     * choice, and saveAd refuses to save while it is empty.
     */
    private String url;
    /**
     * Created lazily on the first crop and reused for later crops.
     */
    private UCrop.Options options;

    protected TextView tvOne, tvTwo;
    private PopupWindow popWindow;
    protected LinkHistoryAdapter linkHistoryAdapter;


    private AdSettingPresenter presenter;

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_edit_ad);
    }

    @Override
    protected void initView() {
        super.initView();

        presenter = new AdSettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    /**
     * A non-null value puts the screen in edit mode. It decides the edit flag, id and seq in
     * saveAd and the result code in requestSuccess.
     */
    private AdSettingData.Content.AdBean adBean;

    @Override
    protected void initData2(@Nullable Bundle bundle) {
        super.initData2(bundle);

        setTitleText("编辑广告");

        // The popup is built once here, so showPopWindow only has to show it.
        initPopWindow();
        etTitle.setFilters(new InputFilter[]{new EmojiFilter()});
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        adBean = intent.getParcelableExtra("adBean");
        if (adBean != null) {
            etTitle.setText(adBean.getName());
            if (!TextUtils.isEmpty(adBean.getGoToUrl())) {
                tvLink.setText(adBean.getGoToUrl());
            }
            // Prefilling url lets an edit that keeps its old image pass the upload check in
            // saveAd.
            url = adBean.getOssurl();
            GlideUtils.load(this, adBean.getOssurl(), ivUpload);
        } else {
            // Default titles per type. Any type other than "2", "3" or "5", null included, gets
            // the bottom floating title, and saveAd repeats the same mapping when the title is
            // cleared.
            if ("2".equals(type)) {
                etTitle.setText("顶部内容页广告");
            } else if ("3".equals(type)) {
                etTitle.setText("底部内容页广告");
            } else if ("5".equals(type)){
                etTitle.setText("顶部浮动广告");
            }else {
                etTitle.setText("底部浮动广告");
            }
        }

        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true swallows hardware Enter key events so the title stays one line.
                // Soft-keyboard actions usually arrive with a null event and keep their default
                // handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // These size hints match the UCrop maximum result sizes used for the same types in
        // onActivityResult.
        if ("5".equals(type)) {
            tvSuggest.setText("建议规格750x60像素");
        } else if ("6".equals(type)) {
            tvSuggest.setText("建议规格750x120像素");
        } else if ("2".equals(type) || "3".equals(type)) {
            llPosition.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.VISIBLE);
            if (adBean != null) {
                // A stored style of 1 selects tile. Any other stored value, including 0, falls to
                // center.
                if (adBean.getStyle() == 1) {
                    style = 1;
                    // setChecked runs before the change listener below is attached, so it does not
                    // fire that listener; the style and path are set directly instead.
                    rdTile.setChecked(true);
                    setPathTile();
                } else {
                    style = 2;
                    rdCenter.setChecked(true);
                    setPathCenter();
                }

            } else {
                // A new ad defaults to the center style without checking a radio button.
                style = 2;
                setPathCenter();
            }
            GlideUtils.load(this, imgPath, ivImg);

            // Each change updates the style sent on save and reloads the preview. Clearing the
            // group gives checkedId -1, which sets style 0 and keeps the previous preview path.
            rgPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (rdCenter.getId() == checkedId) {
                        style = 2;
                        setPathCenter();
                    } else if (rdTile.getId() == checkedId) {
                        style = 1;
                        setPathTile();
                    } else {
                        style = 0;
                    }
                    GlideUtils.load(AdEditActivity.this, imgPath, ivImg);
                }
            });
        }
    }

    private void setPathTile() {
        // Type "2" uses the ic_top_* assets. Only "3" otherwise reaches here, and it uses the
        // ic_bottom_* assets.
        imgPath = "2".equals(type) ? "file:///android_asset/ic_top_tile.png" : "file:///android_asset/ic_bottom_tile.png";
    }
    private void setPathCenter() {
        imgPath = "2".equals(type) ? "file:///android_asset/ic_top_center.png" : "file:///android_asset/ic_bottom_center.png";
    }

    @OnClick({R.id.tv_view,R.id.tv_link, R.id.iv_upload, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                //上传广告
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard so it does not sit over the bottom popup.
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
                showPopWindow();
                break;
            case R.id.tv_link:
                // An empty entry restores the placeholder text, which saveAd then treats as no
                // link.
                LinkInputDialog linkInputDialog = new LinkInputDialog();
                linkInputDialog.setCallBack(new LinkInputDialog.CallBack() {
                    @Override
                    public void call(String data) {
                        if (TextUtils.isEmpty(data)) {
                            tvLink.setText(R.string.text_input_link);
                        } else {
                            tvLink.setText(data);
                        }
                    }
                });
                String s = tvLink.getText().toString().trim();
                // The placeholder is never handed to the dialog as an existing link.
                if (!getResources().getString(R.string.text_input_link).equals(s)) {
                    linkInputDialog.setLink(s);
                }
                linkInputDialog.showNow(getSupportFragmentManager(), "dialog");
                break;
            case R.id.bt_confirm:
                //保存
                saveAd();
                break;
            case R.id.tv_view:
                // The background stays dimmed until a FinishEvent carrying TAG arrives in
                // handleEvent.
                ImgViewActivity.navigation(TAG, imgPath);
                setBackgroundAlpha(0.6f);
                break;
        }
    }

    /**
     * Collects the title, link and image, checks them, and sends one request whose result comes
     * back through requestSuccess or requestFailed.
     */
    private void saveAd() {
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            if ("2".equals(type)) {
                title = "顶部内容页广告";
            } else if ("3".equals(type)) {
                title = "底部内容页广告";
            }else if ("5".equals(type)){
                title = "顶部浮动广告";
            } else {
                title = "底部浮动广告";
            }
        }
        link = tvLink.getText().toString().trim();
        // If the placeholder is still shown, link becomes null and is put into the map as a null
        // "goToUrl" value.
        if (getResources().getString(R.string.text_input_link).equals(link)) {
            link = null;
        } else {
            if (!TextUtils.isEmpty(link)) {
                // The save stops with a toast only when the URL check throws.
                try{
                    RegexUtils.isValidUrl(link);
                }catch (Exception e){
                    showToast("跳转地址错误");
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            showToast("请上传图片");
            return;
        }

        HashMap<String, String> map = new HashMap<>(8);
        // Member status and organisation id are read from the stored user and sent as strings.
        User user = ShardPreUtils.getUser();
        map.put("uid", ShardPreUtils.getUserId());
        map.put("member", "" + user.xwMember);
        map.put("orgId", "" + user.orgId);
        map.put("type", type);
        map.put("name", title);
        map.put("goToUrl", link);
        // An edit sends the existing id and seq. A new ad sends edit "0", no id, and the launching
        // seq extra.
        if (adBean != null) {
            map.put("edit", "1");
            map.put("id", "" + adBean.getId());
            map.put("seq", "" + adBean.getSeq());
        } else {
            map.put("edit", "0");
            map.put("seq", "" + getIntent().getIntExtra("seq", 0));
        }
        map.put("style", "" + style);
        map.put("ossurl", url);

        // The presenter's loading and outcome callbacks arrive in showLoading, showNormal,
        // requestFailed and requestSuccess below.
        presenter.updateAdInfo(map);

    }

    /**
     * Every branch requires non-null data, so a pick or crop that returns no data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ALBUM && data != null) {
            Uri uri = data.getData();
            try {
                // Type "6" crops to 75:12 capped at 750x120 and type "5" crops to 75:6 capped at
                // 750x60. For example, 750/120 = 6.25 = 75/12, so the cap keeps the ratio exactly.
                // UCrop then returns with UCrop.REQUEST_CROP.
                if ("6".equals(type)) {
                    if (options == null) {
                        options = new UCrop.Options();
                        options.setToolbarColor(ContextCompat.getColor(this, R.color.black));
                        options.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                        options.setHideBottomControls(true);
                    }
                    UCrop.of(uri, Uri.fromFile(new File(imgCropPath))).withOptions(options).withAspectRatio(75, 12).withMaxResultSize(750, 120).start(this);
                } else if ("5".equals(type)) {
                    if (options == null) {
                        options = new UCrop.Options();
                        options.setToolbarColor(ContextCompat.getColor(this, R.color.black));
                        options.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                        options.setHideBottomControls(true);
                    }
                    UCrop.of(uri, Uri.fromFile(new File(imgCropPath))).withOptions(options).withAspectRatio(75, 6).withMaxResultSize(750, 60).start(this);
                } else {
                    // Other types skip cropping: the content URI is resolved to a file path and
                    // the picture is compressed before upload.
                    final String picturePath = FileUtils.getFilePathByUri(this, uri);
                    compressAndUploadImg(picturePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("文件上传失败");
            }
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {

            // The cropped file is already bounded by withMaxResultSize, so it is uploaded without
            // recompression.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                final String picturePath = FileUtils.getFilePathByUri(this, resultUri);
                uploadImg(picturePath);
            } else {
                showToast("图片上传失败");
            }

        } else if (requestCode == REQUEST_CROP && data != null) {
            // Reads the file the system crop wrote to imgCropPath. If the file is missing, the
            // result gives no feedback.
            File file = new File(imgCropPath);
            if (file.exists()) {
                String picPath = file.getAbsolutePath();
                uploadImg(picPath);
            }
        } else if (requestCode == REQUEST_TEMPLATE && data != null) {
            // A template already has a hosted address, so it is shown directly with no upload.
            url = data.getStringExtra("url");
            GlideUtils.load(this, url, ivUpload);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Restores full opacity after the preview screen closes.
        if (event.getTag().equals(TAG)) {
            setBackgroundAlpha(1f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserEvent event) {
        //会员状态为1时关闭页面
        User user = event.getUser();
        // A membership value of 1 closes the screen; any other value leaves it open.
        if (user.xwMember == 1) {
            finish();
        }
    }

    /**
     * The upload runs inside map on the schedulers from applyNewSchedulers. A null address counts
     * as failure, and url changes only on success. The subscription is stored so onDestroy can
     * cancel it, and a new upload replaces the stored reference.
     */
    private void uploadImg(final String picturePath) {
        timerSubscription = Observable.just(picturePath).map(new Func1<String, String>() {
            @Override
            public String call(String path) {
                return OSSUtils.uploadFile(picturePath);
            }
        })
                .compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("上传图片失败");
                    }

                    @Override
                    public void onNext(String data) {
                        dismissLoading();
                        if (data == null) {
                            showToast("上传图片失败");
                        } else {
                            url = data;
                            GlideUtils.load(AdEditActivity.this, data, ivUpload);
                        }
                    }
                });
    }

    /**
     * Decodes the file and encodes it as JPEG at quality 100. While the result is over 600 KB, it
     * re-encodes at 90, then 85, and so on, then uploads the bytes. A 1500 KB start might go
     * 100→90→85 until the size is ≤600. Sizes use integer division, so 615423 bytes counts as 600
     * and stops the loop.
     */
    private void compressAndUploadImg(final String picturePath) {
        timerSubscription = Observable.just(picturePath).map(new Func1<String, String>() {
            @Override
            public String call(String path) {

                //压缩图片
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                // BitmapFactory.decodeFile returns null for an unreadable file, and the compress
                // call then throws, which reaches onError as an upload failure toast.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                int rate = 90;
                MyLog.log("初始大小：" + bytes.length / 1024);
                while (baos.toByteArray().length / 1024 > 600) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, rate, baos);
                    MyLog.log("压缩后：" + baos.toByteArray().length / 1024);
                    rate = rate - 5;
                }

                MyLog.log("最终大小：" + baos.toByteArray().length / 1024);
                return OSSUtils.uploadFile(baos.toByteArray());
            }
        }).compose(SchedulersCompat.applyNewSchedulers())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("上传图片失败");
                    }

                    @Override
                    public void onNext(String data) {
                        dismissLoading();
                        if (data == null) {
                            showToast("上传图片失败");
                        } else {
                            url = data;
                            GlideUtils.load(AdEditActivity.this, data, ivUpload);
                        }
                    }
                });
    }

    private void openAlbum() {
        // The crop destination is generated before the picker opens, so both crop branches in
        // onActivityResult have a file to write to.
        imgCropPath = FileUtils.generateImgPathInStoragePath(FileUtils.getIconDir());
        //打开相册
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, REQUEST_ALBUM);
    }

    /**
     * 裁剪图片
     *
     * @param aspectX 宽度X
     * @param aspectY 高度Y
     * @param uri     图片Uri
     */

    protected void cropImage(int aspectX, int aspectY, Uri uri) {
        // Starts the system crop action. outputX and outputY reuse the aspect values, so the
        // numbers passed become the output pixel size. From API 24, file URIs cannot be shared
        // with other apps, so the source is re-wrapped through FileProvider with a read grant. The
        // result is written to imgCropPath and read back under REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", aspectX);
        intent.putExtra("outputY", aspectY);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String path = FileUtils.getFilePathByUri(this, uri);
            File file = new File(path);
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            uri = FileProvider.getUriForFile(this, "com.selmetec.wen.fileprovider", file);
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        File cancasFile = new File(imgCropPath);
        cancasFile.deleteOnExit();
        //裁剪后放入intent
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cancasFile));
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * All three popup entries share popListener. The window itself is created only once, while the
     * text views and listeners are rebound on every call.
     */
    private void initPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_pop_select, null);
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        tvOne.setText("从手机中选择");
        tvTwo.setText("从模板库中选择");
        TextView tvThree = (TextView) view.findViewById(R.id.tv_cancel);
        tvThree.setOnClickListener(popListener);
        tvOne.setOnClickListener(popListener);
        tvTwo.setOnClickListener(popListener);


        if (popWindow == null) {
            // Focusable with outside touches off, and any dismissal restores the background
            // opacity that showPopWindow dimmed.
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setFocusable(true);
            popWindow.setTouchable(true);
            popWindow.setOutsideTouchable(false);
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        //将触摸事件分发给弹窗内容
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            // With outside touch disabled, every touch is forwarded to the content view and
            // reported as handled, so the window's own touch handling is skipped.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!popWindow.isOutsideTouchable()) {
                    View conentView = popWindow.getContentView();
                    if (conentView != null) {
                        conentView.dispatchTouchEvent(event);
                    }
                }
                return popWindow.isFocusable()
                        && !popWindow.isOutsideTouchable();
            }
        });


    }


    /**
     * Each click dismisses the popup, Cancel included, and that dismissal restores the background
     * through the dismiss listener.
     */
    private View.OnClickListener popListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_one:
                    chooseImageSource(1);
                    break;
                case R.id.tv_two:
                    chooseImageSource(2);
                    break;
                default:
                    break;
            }
            popWindow.dismiss();
        }
    };


    /**
     * Anchors on its own content view at the bottom and dims the background. The isShowing check
     * keeps a second tap from dimming twice.
     */
    protected void showPopWindow() {
        if (popWindow != null) {
            if (!popWindow.isShowing()) {
                popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
                setBackgroundAlpha(0.6f);
            }
        }

    }


    /**
     * The presenter's loading state is mapped onto this screen's loading indicator.
     */
    @Override
    public void showLoading(String TAG) {
        showLoading2();
    }

    @Override
    public void showNormal(String TAG) {
        dismissLoading();
    }

    /**
     * The presenter's message is shown unchanged.
     */
    @Override
    public void requestFailed(String TAG, String msg) {
        showToast(msg);
    }

    /**
     * In create mode the response is cast to AdResult so the new id can be returned with code 200.
     * In edit mode code 201 is returned without an id, because the caller already knows it.
     */
    @Override
    public void requestSuccess(String TAG, Object data) {

        if (adBean == null) {
            AdResult adResult = (AdResult) data;
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("link", link);
            intent.putExtra("url", url);
            intent.putExtra("style", style);
            intent.putExtra("id",adResult.getId());
            setResult(200, intent);
            showSuccessDialog("添加成功");
        } else {
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("link", link);
            intent.putExtra("url", url);
            intent.putExtra("style", style);
            setResult(201, intent);
            showSuccessDialog("修改成功");
        }
    }

    /**
     * Detaches the presenter created in initView so later responses no longer reach this screen.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();

        presenter.detachView();
    }

    /**
     * Cancels a pending upload so its callbacks do not touch destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }


    /**
     * Both storage permissions are requested together, and RxPermissions emits true only when
     * every one is granted. Choice 1 opens the gallery, choice 2 opens the template picker, whose
     * address returns under REQUEST_TEMPLATE.
     */
    @SuppressLint("CheckResult")
    protected void chooseImageSource(final int choice) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    if (choice == 1) {
                        // Types "2" and "3" are never cropped, so they pick directly without
                        // creating a crop path.
                        if ("2".equals(type) || "3".equals(type)) {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
                            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(i, REQUEST_ALBUM);
                        } else {
                            openAlbum();
                        }
                    } else {
                        AdTemplateChoiceActivity.navigation(type, AdEditActivity.this, REQUEST_TEMPLATE);
                    }
                } else {
                    // 获取权限失败
                    showToast("授权失败，无法进行下一步");
                }
            }
        });

    }

}
