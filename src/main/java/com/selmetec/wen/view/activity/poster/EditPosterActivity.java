/*
 * Loads a poster template image and turns it into an editable canvas with buttons for text,
 * frames, album images, saving and sharing. initData2 reads the AdTemplate from the launch bundle
 * and calls loadPicture. Its onNext stores mBitmap and calls initBitmap, which builds operateView
 * and every button and reports one use of the template to the presenter. The text, frame and album
 * paths all add to or draw on operateView, so they only work after initBitmap has run. Save and
 * share both render operateView into a bitmap through getBitmapByView, and activity results, saved
 * state and release are passed on to UMShareAPI.
 */
package com.selmetec.wen.view.activity.poster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selmetec.lib.operate.ImageObject;
import com.selmetec.lib.operate.OperateUtils;
import com.selmetec.lib.operate.OperateView;
import com.selmetec.lib.operate.TextObject;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdTemplatePresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.listener.BitmapLoadListener;
import com.selmetec.wen.listener.ShareListener;
import com.selmetec.wen.util.BitmapUtils;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.util.ShareUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.MessageTipDialog;
import com.selmetec.wen.widget.pop.BorderPopView;
import com.selmetec.wen.widget.pop.TextStylePopView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 编辑海报
 */
@Route(path = "/poster/edit_poster")
public class EditPosterActivity extends BaseNetActivity {

    /**
     * Bound by EditPosterActivity_ViewBinding; every view this class builds in code is added to
     * this container.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Created and attached in initView, detached in releaseResources.
     */
    private AdTemplatePresenter presenter;
    /**
     * Template bitmap at its downloaded size; only loadPicture's onNext sets it, and initBitmap
     * hands operateView a scaled copy.
     */
    private Bitmap mBitmap;
    private OperateUtils operateUtils;
    private OperateView operateView;
    /**
     * Set in initBitmap and reused in onActivityResult to limit the size of picked images.
     */
    private int screenWidth;
    /**
     * Template id, sent as "templetId" in the usage report.
     */
    private int id;
    /**
     * Screen width divided by template width: a 1080 px screen and a 720 px template give 1.5.
     */
    private float scale = 1;
    /**
     * Subscription of the template load, cancelled in onDestroy.
     */
    private Subscription mSub;

    /**
     * The bundle must carry the "adTemplate" parcelable, because initData2 reads it from the
     * "data" extra without a null check on the bundle.
     */
    public static void navigation(Bundle data) {
        ARouter.getInstance()
                .build("/poster/edit_poster")
                .withBundle("data", data)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        // The layout must contain rl_root, which the generated binding requires.
        setContentView(R.layout.activity_edit_poster);
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter uses this activity as its view, so the empty callbacks near the end of the
        // class receive its results.
        presenter = new AdTemplatePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Intent intent = getIntent();
        // A launch without the "data" bundle makes the next line throw a NullPointerException.
        Bundle bundle = intent.getBundleExtra("data");
        AdTemplate adTemplate = bundle.getParcelable("adTemplate");
        // Created before the load so the text and album paths can use it once the canvas exists.
        operateUtils = new OperateUtils(this);
        // With no template nothing is loaded, so no canvas and no buttons ever appear.
        if (adTemplate != null) {
            id = adTemplate.getId();
            loadPicture(adTemplate);
        }
    }

    /**1、开启编辑功能和初始按钮*/
    private void initBitmap() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        // Stretches the template to the full screen width and keeps its aspect ratio: a 720x1280
        // template on a 1080 px screen gives scale 1.5 and height 1920.
        scale = (screenWidth * 1.0f) / mBitmap.getWidth();
        int screenHeight = (int) (mBitmap.getHeight() * scale);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // OperateView draws the scaled copy, and mBitmap keeps the downloaded size.
        operateView = new OperateView(this, BitmapUtils.scaleBitmap(mBitmap, scale));
        operateView.setLayoutParams(lp);    //重新设置大小
        // Added before the buttons, so the buttons added next sit above the poster in the drawing
        // order.
        rlRoot.addView(operateView);
        //设置可以同时添加多个贴纸
        operateView.setMultiAdd(true);
        // 顶部操作
        initTopOptionView();
        // 底部操作
        initBottomOptionView();
        // The usage report sends an empty "userAdpicUrl"; the capacity matches the three keys.
        Map<String, String> paramsMap = new HashMap<>(3);
        paramsMap.put("templetId", id + "");
        paramsMap.put("userAdpicUrl", "");
        paramsMap.put("userId", ShardPreUtils.getUserId());
        presenter.addTemplateUsedCount(paramsMap);
    }

    /**设置返回按钮*/
    private void initTopOptionView() {
        // Builds the top bar: a back icon at the start edge and a tutorial button at the end edge,
        // both 15 px-dimens from the top.
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_30);

        ImageView ivBack = new ImageView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        ivBack.setLayoutParams(lp);
        // Elevation exists only from API 21. On older devices the buttons stay on top only because
        // they were added after operateView.
        if (Build.VERSION.SDK_INT >= 21) {
            ivBack.setElevation(10f);
        }
        ivBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivBack.setImageResource(R.mipmap.ic_back_1);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same confirmation as the system back key, so the user cannot leave
                // without seeing the prompt.
                showBackPrompt();
            }
        });
        rlRoot.addView(ivBack);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_56), getResources().getDimensionPixelSize(R.dimen.qb_px_28));
        lp1.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        lp1.topMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // ALIGN_PARENT_END pins the button to the end edge, which is the right side in
        // left-to-right layouts.
        lp1.addRule(RelativeLayout.ALIGN_PARENT_END);   //右对齐

        TextView btnTitle = new TextView(this);
        if (Build.VERSION.SDK_INT >= 21) {
            btnTitle.setElevation(10f);
        }
        btnTitle.setGravity(Gravity.CENTER);
        btnTitle.setTextColor(Color.WHITE);
        btnTitle.setBackgroundResource(R.drawable.bg_804a90e2_5);
        btnTitle.setTextSize(12f);
        btnTitle.setText("教程");
        btnTitle.setLayoutParams(lp1);
        rlRoot.addView(btnTitle);

        btnTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到教程页面
                PosterGuideActivity.navigation();
            }
        });
    }

    /**添加下方按钮*/
    private void initBottomOptionView() {
        int color = getResources().getColor(R.color.text_black);
        // All five bottom buttons are squares of this size, 15 above the bottom. Text, frame and
        // image sit qb_px_25, 85 and 145 from the start; share and save sit qb_px_25 and 85 from
        // the end.
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_45);

        // 文字编辑
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size, size);
        layoutParams1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        layoutParams1.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_25);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView btnText = new TextView(this);
        if (Build.VERSION.SDK_INT >= 21) {
            btnText.setElevation(10f);
        }
        btnText.setGravity(Gravity.CENTER);
        btnText.setTextColor(color);
        btnText.setBackgroundResource(R.drawable.shape_circle_ffffff);
        btnText.setTextSize(14f);
        btnText.setText("文字");
        btnText.setLayoutParams(layoutParams1);
        rlRoot.addView(btnText);
        // 边框添加
        RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(size, size);
        layoutParams01.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        layoutParams01.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_85);
        layoutParams01.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView btnBorder = new TextView(this);
        if (Build.VERSION.SDK_INT >= 21) {
            btnBorder.setElevation(10f);
        }
        btnBorder.setGravity(Gravity.CENTER);
        btnBorder.setTextColor(color);
        btnBorder.setBackgroundResource(R.drawable.shape_circle_ffffff);
        btnBorder.setTextSize(14f);
        btnBorder.setText("边框");
        btnBorder.setLayoutParams(layoutParams01);
        rlRoot.addView(btnBorder);
        // 图片添加
        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(size, size);
        layoutParams0.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        layoutParams0.leftMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_145);
        layoutParams0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView btnAlbum = new TextView(this);
        if (Build.VERSION.SDK_INT >= 21) {
            btnAlbum.setElevation(10f);
        }
        btnAlbum.setGravity(Gravity.CENTER);
        btnAlbum.setTextColor(color);
        btnAlbum.setBackgroundResource(R.drawable.shape_circle_ffffff);
        btnAlbum.setTextSize(14f);
        btnAlbum.setText("图片");
        btnAlbum.setLayoutParams(layoutParams0);
        rlRoot.addView(btnAlbum);
        // 分享
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size, size);
        layoutParams2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        layoutParams2.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_25);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
        TextView btnShare = new TextView(this);
        if (Build.VERSION.SDK_INT >= 21) {
            btnShare.setElevation(10f);
        }
        btnShare.setGravity(Gravity.CENTER);
        btnShare.setTextColor(color);
        btnShare.setBackgroundResource(R.drawable.shape_circle_804a90e2);
        btnShare.setTextSize(14f);
        btnShare.setText("分享");
        btnShare.setLayoutParams(layoutParams2);
        rlRoot.addView(btnShare);
        // 保存图片
        RelativeLayout.LayoutParams layoutParams02 = new RelativeLayout.LayoutParams(size, size);
        layoutParams02.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        layoutParams02.rightMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_85);
        layoutParams02.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams02.addRule(RelativeLayout.ALIGN_PARENT_END);
        TextView btnSave = new TextView(this);
        if (Build.VERSION.SDK_INT >= 21) {
            btnSave.setElevation(10f);
        }
        btnSave.setGravity(Gravity.CENTER);
        btnSave.setTextColor(color);
        btnSave.setBackgroundResource(R.drawable.shape_circle_804a90e2);
        btnSave.setTextSize(14f);
        btnSave.setText("保存");
        btnSave.setLayoutParams(layoutParams02);
        rlRoot.addView(btnSave);

        //设置按钮点击事件
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null makes showEditStyle create a new text object instead of editing
                // one.
                showEditStyle(null);
            }
        });
        btnBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BorderPopView(EditPosterActivity.this, new BorderPopView.CallBack() {
                    @Override
                    public void select(int type) {
                        // Maps the chosen frame type to drawFrame arguments: 1 passes width 0 and
                        // colour 0; 2 and 3 pass white at 20 and 30; 4 passes black at 30; 5
                        // passes true as the third argument. Any other value draws nothing.
                        MyLog.log("type:" + type);
                        switch (type) {
                            case 1:
                                operateView.drawFrame(0, 0, false);
                                break;
                            case 2:
                                operateView.drawFrame(20, Color.WHITE, false);
                                break;
                            case 3:
                                operateView.drawFrame(30, Color.WHITE, false);
                                break;
                            case 4:
                                operateView.drawFrame(30, Color.BLACK, false);
                                break;
                            case 5:
                                operateView.drawFrame(0, 0, true);
                                break;
                            default:
                                break;
                        }
                    }
                }).open();
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the canvas as it appears on screen, so the saved image has the view's
                // size and not the template's. The compressed bytes are decoded back into a Bitmap
                // because saveBitmapToCamera takes a Bitmap.
                byte[] bytes = BitmapUtils.compressBitmapQuality(getBitmapByView(operateView), 600);
                Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                String path = FileUtils.saveBitmapToCamera(bitmap1);
                // The scan broadcast makes the new file appear in the gallery.
                sendUpdateBroadcast(new File(path));
                MyLog.log("图片保存路径" + path);
                showToast("图片已保存到相册中");
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing uses the uncompressed render, unlike saving.
                Bitmap bitmap = getBitmapByView(operateView);
                sharePicture(bitmap);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void openAlbum() {
        // Asks for both storage permissions; RxPermissions emits true only if all of them are
        // granted, and only then does the picker open.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            MyLog.log("有读权限");
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // Request code 50 is the only one onActivityResult handles itself.
                            startActivityForResult(intent, 50);
                        } else {
                            showToast("授权失败，无法进行下一步");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code so that share callbacks complete, even when the result
        // belongs to the picker.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {
            // A cancelled pick can return null data, and then nothing happens.
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The content URI is turned into a file path because decodeFile needs one.
                    // decodeFile returns null if that fails, and the check below catches it.
                    String filePath = FileUtils.getFilePathByUri(this, uri);
                    //下面就用我们得到的图片路径得到图片的Bitmap
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    // operateView is still null if the template never loaded, so there is nothing
                    // to add the image to.
                    if (bitmap == null || operateView == null) {
                        showToast("图片添加失败");
                        return;
                    }
                    // screenWidth was set in initBitmap. operateView is created there too, so once
                    // it exists screenWidth is not 0 here.
                    int screenHeight = ScreenUtils.getScreenHeight(this);
                    // Shrinks the image when either side reaches the screen size, using the
                    // smaller ratio so both sides fit. A 2160x3000 image on a 1080x1920 screen
                    // gives 0.5 and 0.64, picks 0.5, and becomes 1080x1500. The limit is the full
                    // screen height, not the canvas height.
                    if (bitmap.getWidth() >= screenWidth || bitmap.getHeight() >= screenHeight) {
                        float scale1 = screenWidth * 1.0f / bitmap.getWidth();
                        float scale2 = screenHeight * 1.0f / bitmap.getHeight();
                        if (scale1 > scale2) {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, scale2);
                        } else {
                            bitmap = BitmapUtils.scaleBitmap(bitmap, scale1);
                        }
                    }
                    ImageObject imageObject = operateUtils.getImageObject(bitmap, operateView, 5, bitmap.getWidth(), bitmap.getHeight());
                    operateView.addItem(imageObject);
                } else {
                    showToast("图片添加失败");
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes saved state to UMShareAPI so it can restore a share that is still in progress.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * 更新相册
     */
    private void sendUpdateBroadcast(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    /**
     * With null, confirming creates a new text object. Otherwise the popup opens with the object's
     * text, direction, bold, underline and colour, and confirming changes that same object.
     */
    private void showEditStyle(final TextObject edtiObject) {
        TextStylePopView popView = new TextStylePopView(this);
        if (edtiObject != null){
            popView.setContent(edtiObject.getText());
            if (edtiObject.isHorizontal()){
                popView.setDirection(TextStylePopView.HORIZONTAL);
            }else{
                popView.setDirection(TextStylePopView.VERTICAL);
            }
            popView.setBold(edtiObject.isBold());
            popView.setUnderline(edtiObject.isUnderline());
            popView.setTextColor(edtiObject.getColor());
        }
        popView.setListener(new TextStylePopView.OnConfirmListener() {
            @Override
            public void onConfirm(String color, int direction, boolean showUnderline, boolean checkedBold, String textColor) {
               if (edtiObject == null){
                   TextObject itemObject = operateUtils.getTextObject(color, operateView, 5, 150, 100, getResources().getDimensionPixelSize(R.dimen.qb_px_240), getResources().getDimensionPixelSize(R.dimen.qb_px_120));
                   if (itemObject != null) {
                       if (direction == TextStylePopView.HORIZONTAL) {
                           itemObject.setHorizontal(true);
                       } else {
                           itemObject.setHorizontal(false);
                       }
                       itemObject.setUnderline(showUnderline);
                       itemObject.setBold(checkedBold);
                       itemObject.setColor(Color.parseColor(textColor));
                       // commit is called after all style setters and before the object is added,
                       // so the object is drawn with its final style.
                       itemObject.commit();
                       operateView.addItem(itemObject);

                       // Installed again each time a text object is created. Tapping a text object
                       // then reopens this popup in edit mode for that object; before the first
                       // text object exists, no listener is set here.
                       operateView.setOnListener(new OperateView.MyListener() {
                           @Override
                           public void onClick(TextObject obj) {
                               showEditStyle(obj);
                           }
                       });
                   }
               }else{
                   edtiObject.setText(color);
                   if (direction == TextStylePopView.HORIZONTAL) {
                       edtiObject.setHorizontal(true);
                   } else {
                       edtiObject.setHorizontal(false);
                   }
                   edtiObject.setUnderline(showUnderline);
                   edtiObject.setBold(checkedBold);
                   edtiObject.setColor(Color.parseColor(textColor));
                   edtiObject.commit();
               }
            }

            @Override
            public void onDismiss() {

            }
        });
        popView.open();
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes directly; only the dialog's confirm callback does.
        showBackPrompt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a template load that is still running, so its callbacks do not run loading,
        // toast or initBitmap on a destroyed activity.
        if (mSub != null && !mSub.isUnsubscribed()) {
            mSub.unsubscribe();
        }
        UMShareAPI.get(this).release();
    }

    /**显示返回提示框*/
    private void showBackPrompt() {
        // Only the confirm callback calls finish, so the edits are dropped only after the user
        // agrees.
        MessageTipDialog dialog = new MessageTipDialog(this, "请确定您编辑的海报已保存", "返回后将不保存！", new MessageTipDialog.OnConfirmListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        dialog.setButtonTitle("取消", "确定");
        dialog.show();
    }

    /**加载模板图片*/
    private void loadPicture(AdTemplate adTemplate) {
        String picUrl = adTemplate.getAdPicUrl();
        MyLog.log("模板图片路径：" + picUrl);
        // onStart shows a loader. onError hides it and shows a toast, but leaves the screen open
        // with no canvas. onNext finishes the activity on a null bitmap and otherwise builds the
        // editor.
        mSub = BitmapUtils.loadBitmap(this, picUrl, new BitmapLoadListener() {
            @Override
            public void onStart() {
                showLoading2();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showToast("图片加载失败");
            }

            @Override
            public void onNext(Bitmap bitmap) {
                dismissLoading();
                if (bitmap == null) {
                    showToast("图片加载失败");
                    finish();
                } else {
                    mBitmap = bitmap;
                    initBitmap();
                }
            }
        });
    }

    /**分享图片*/
    private void sharePicture(Bitmap bitmap) {
        // Shows a toast instead of passing a null bitmap to ShareUtils.
        if (bitmap == null) {
            showToast("图片分享失败");
            return;
        }
        ShareUtils.sharePicture(this, bitmap, shareListener);
    }

    /**
     * Only success and cancel show a toast; the start and error callbacks do nothing.
     */
    ShareListener shareListener = new ShareListener() {
        @Override
        public void onStar(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            showToast("分享取消");
        }
    };

    /**
     * These presenter view callbacks are empty, so nothing the presenter reports through them
     * changes the screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showNormal(String msg) {

    }

    @Override
    public void requestFailed(String url, String msg) {

    }

    @Override
    public void requestSuccess(String url, Object object) {

    }

    /**得到bitmap*/
    public Bitmap getBitmapByView(View v) {
        // Draws the view at its current size, so it must already be laid out: a width or height of
        // 0 makes createBitmap throw IllegalArgumentException.
        Bitmap image = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        v.draw(canvas);
        return image;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaches the presenter that initView attached.
        presenter.detachView();
    }

}
