/*
 * Lets the user edit the text layers of an ad template over its picture, then exports and uploads
 * the result. The screen is started for a result with a template parcelable. It asks the presenter
 * for the template's text styles and loads the template picture in the background. One list of
 * styles is shared by the adapter rows and the header preview, and edits to text, colour, bold,
 * underline and size change those style objects in place and refresh both. On confirm the styles
 * are drawn onto a copy of the picture, saved to a file and uploaded, and the returned url becomes
 * the activity result before the screen finishes.
 */
package com.selmetec.wen.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.picker.NumPicker;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.model.bean.TemplateStyle;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdTemplatePresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.TemplateEditAdapter;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.RefreshUserEvent;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.OSSUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.header.AdImageHeaderView;
import com.selmetec.wen.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 模板编辑
 */

@Route(path= "/login/ad_edit_template")
public class AdEditTemplateActivity extends BaseNetActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Passed to ImgViewActivity.navigation, and compared with FinishEvent tags in handleEvent.
     */
    private static String TAG = AdEditTemplateActivity.class.getSimpleName();

    private TemplateEditAdapter adapter;

    private AdTemplate adTemplate;

    private StateView stateView;

    /**
     * Template picture once it has loaded. It stays null until loadPicture succeeds, and confirm
     * does nothing while it is null.
     */
    private Bitmap mBitmap;

    private AdImageHeaderView headerView;

    private AdTemplatePresenter presenter;

    /**
     * Template id used to fetch styles, to retry, and to report usage after upload.
     */
    private int id;

    /**
     * The same instance is given to the adapter and to headerView.initUI, so it is cleared and
     * refilled in place, never replaced.
     */
    private List<TemplateStyle> list = new ArrayList<>();

    private Subscription mSub;

    /**
     * Path of the latest composed image file, overwritten by both the header click and confirm.
     */
    private String path;

    /**
     * Opens this screen for a result. A successful upload returns result code 200 with a url
     * extra.
     */
    public static void navigation(AdTemplate template, Activity activity, int requestCode) {
        ARouter.getInstance().build("/login/ad_edit_template")
                .withParcelable("template", template)
                .navigation(activity, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start but unregistered only in onDestroy.
        registerEventBus(this);
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_template);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new AdTemplatePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("编辑广告模板");
        // The intent must carry a template, because its id is read below without a null check.
        adTemplate = getIntent().getParcelableExtra("template");
        stateView = StateView.inject(flContent);
        // list is still empty here and is filled when the style request succeeds.
        adapter = new TemplateEditAdapter(this, R.layout.item_edit_template, list);
        adapterListener();
        headerView = new AdImageHeaderView(this);
        headerView.setListener(viewListener);
        // The header takes adapter position 0, so entry i of list sits at adapter position i + 1.
        adapter.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        id = adTemplate.getId();
        // The result arrives in requestSuccess with the tag getAdTemplateStyle.
        presenter.getAdTemplateStyle(id);
    }

    /**
     * 适配器控件编辑变化监听事件
     */
    private void adapterListener() {
        // Typed text is written into the style object and refreshes only the header preview, not
        // the row being typed in.
        adapter.setListener(new TemplateEditAdapter.OnTextChangedListener() {
            @Override
            public void onChanged(int position, CharSequence s) {
                MyLog.log("---------item edit ------------:" + position);
                TemplateStyle style = list.get(position);
                style.getStyle().setContent((String) s);
                headerView.updateTextView(style.getStyle(), position, true);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyLog.log("---------item click ------------:" + position);
                final TemplateStyle style = list.get(position);
                // The colour choices store an index from 0 to 3, which createBitmap maps to
                // default, white, text black and dark red.
                switch (view.getId()) {
                    case R.id.iv_default:
                        style.getStyle().setPosition(0);
                        break;
                    case R.id.iv_white:
                        style.getStyle().setPosition(1);
                        break;
                    case R.id.iv_gray:
                        style.getStyle().setPosition(2);
                        break;
                    case R.id.iv_red:
                        style.getStyle().setPosition(3);
                        break;
                    case R.id.tv_bold:
                        // Flips between 0 and 1, and any value other than 0 becomes 0.
                        style.getStyle().setB(style.getStyle().getB() == 0 ? 1 : 0);
                        break;
                    case R.id.tv_underline:
                        style.getStyle().setU(style.getStyle().getU() == 0 ? 1 : 0);
                        break;
                    case R.id.ll_size:
                        final int currentSize;
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        // Hides the keyboard so it does not cover the picker popup.
                        if (inputMethodManager != null && inputMethodManager.isActive()) {
							inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                        }
                        // Size is stored as a string and truncated to set the picker's start, e.g.
                        // "16.5" becomes 16.
                        currentSize = (int) Float.parseFloat(style.getStyle().getSize());
                        // The picker offers sizes from 10 to 120 with seven entries visible.
                        NumPicker numPicker = new NumPicker.Builder(AdEditTemplateActivity.this)
                                .setBackgroundPop(Color.TRANSPARENT)
                                .setStartNum(10)
                                .setEndNum(120)
                                .setCurrentNum(currentSize)
                                .setVisibleItemsCount(7)
                                .build();

                        numPicker.setListener(new NumPicker.OnNumSelectListener() { //选择器选择
                            @Override
                            public void onSelected(int selectedNum) {
                                setBackgroundAlpha(1f);
                                // Only a changed value is written back as a string, e.g. picking
                                // 24 stores "24", and then the row and header are refreshed.
                                if (currentSize != selectedNum) {
                                    style.getStyle().setSize("" + selectedNum);
                                    AdEditTemplateActivity.this.adapter.notifyItemChanged(position + 1);
                                    headerView.updateTextView(style.getStyle(), position, false);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        numPicker.setDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(1f);
                            }
                        });

                        numPicker.show();
                        // Dims the window while the picker is open, and both selection and
                        // dismissal restore full alpha.
                        setBackgroundAlpha(0.6f);
                        // Refreshes every row, each offset by one for the header.
                        for (int i = 0; i < list.size(); i++) {
                            AdEditTemplateActivity.this.adapter.notifyItemChanged(i + 1);
                        }
                        break;
                }
                // Runs for every clicked id, including the size case while the picker is still
                // open, so colour, bold and underline changes redraw at once.
                AdEditTemplateActivity.this.adapter.notifyItemChanged(position + 1);
                headerView.updateTextView(style.getStyle(), position, false);

                MyLog.log(style.getStyle().toString());
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyLog.log("stop失去焦点");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Only events with this screen's tag restore the alpha that viewListener dimmed.
        if (event.getTag().equals(TAG)) {
            setBackgroundAlpha(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserEvent event) {
        // Closes the editor once the refreshed user reports xwMember 1.
        if (event.getUser().xwMember == 1) {
            finish();
        }
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClick() {
        // Ignored until the template picture has loaded.
        if (mBitmap == null) {
            return;
        }
        // Text is drawn onto a copy of the picture, the copy is saved, and its path is uploaded.
        path = FileUtils.saveBitmap(createBitmap(mBitmap));
        uploadImg(path);
    }


    @Override
    public void showLoading(String tag) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String tag) {
        stateView.showContent();
    }

    @Override
    public void requestError(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        // Retry repeats the same style request for the same template id.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getAdTemplateStyle(id);
            }
        });
    }

    @Override
    public void requestFailed(String tag, String msg) {
        stateView.showError();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void requestSuccess(String tag, Object obj) {
        // The picture load starts before the list is filled. headerView.initUI later receives the
        // same list object that this branch fills.
        if ("getAdTemplateStyle".equals(tag)) {
            loadPicture();
            list.clear();
            list.addAll((List<TemplateStyle>) obj);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Pairs with the attachView call in initView.
        presenter.detachView();
    }

    /**
     * A header click previews the current composition: it renders the composition to a file, opens
     * ImgViewActivity with TAG, and dims the window. A FinishEvent carrying TAG restores the
     * alpha.
     */
    private View.OnClickListener viewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            path = FileUtils.saveBitmap(createBitmap(mBitmap));
            ImgViewActivity.navigation(TAG, path);
            setBackgroundAlpha(0.6f);
        }
    };


    private void uploadImg(String path) {
        timerSubscription = Observable.just(path)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // The upload runs inside the map step, on the thread the scheduler
                        // transformer picks. A null return is treated as failure in onNext.
                        String url = OSSUtils.uploadFile(s);
                        return url;
                    }
                })
                .compose(SchedulersCompat.<String>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is shown when the subscription starts, and dismissed in both
                        // onError and onNext.
                        showLoading2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("上传图片失败");
                    }

                    @Override
                    public void onNext(String url) {
                        dismissLoading();
                        if (url == null) {
                            showToast("上传图片失败");
                            return;
                        }
                        MyLog.log("url:" + url);
                        Intent intent = new Intent();
                        intent.putExtra("url", url);
                        // Result code 200 with the url extra is what the caller of navigation
                        // receives.
                        setResult(200, intent);
                        // The usage report carries the template id, the uploaded url and the
                        // current user id, all as strings. The activity finishes without waiting
                        // for the report.
                        Map<String, String> map = new HashMap<>(3);
                        map.put("templetId", id + "");
                        map.put("userAdpicUrl", url);
                        map.put("userId", ShardPreUtils.getUserId());
                        presenter.addTemplateUsedCount(map);
                        finish();
                    }
                });
    }

    private void loadPicture() {
        String url = adTemplate.getAdPicUrl();
        MyLog.log("模板图片路径：" + url);
        mSub = Observable.just(url)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        try {
                            // Glide's submit().get() blocks until the picture is decoded, so this
                            // must stay off the main thread. Any failure returns null, which
                            // onNext shows as an error.
                            return Glide.with(AdEditTemplateActivity.this)
                                    .asBitmap()
                                    .load(url)
                                    .submit()
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .compose(SchedulersCompat.<Bitmap>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<Bitmap>() {
                    @Override
                    public void onStart() {
                        stateView.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stateView.showError();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap == null) {
                            stateView.showError();
                        } else {
                            stateView.showContent();
                            mBitmap = bitmap;
                            // The header gets the picture together with the shared styles list.
                            headerView.initUI(bitmap, list);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Cancels the picture load if it is still running, so its callbacks do not reach views
        // after destroy.
        if (mSub != null && !mSub.isUnsubscribed()) {
            mSub.unsubscribe();
        }
        try {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                // Drops the activity's reference to the picture.
                mBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导出文本到bitmap上
     */
    private Bitmap createBitmap(Bitmap bmp) {
        // The output matches the picture's size, and each style's x and y are pixel offsets on it.
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        MyLog.log(w + "," + h);
        Bitmap bmpText = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpText);
        // 画原图
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bmp, 0, 0, paint);
        // 添加文字
        for (TemplateStyle templateStyle : list) {
            TemplateStyle.StyleBean bean = templateStyle.getStyle();
            // Styles with empty text are skipped, so no paint or bounds are computed for them.
            if (TextUtils.isEmpty(bean.getContent())) {
                continue;
            }
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTextAlign(Paint.Align.LEFT);
            if (bean.getB() == 1) {
                mPaint.setFakeBoldText(true);
            }
            if (bean.getU() == 1) {
                mPaint.setUnderlineText(true);
            }
            // 字体颜色
            switch (bean.getPosition()) {
                // 默认情况用户不修改
                case 0:
                    mPaint.setColor(bean.getDefaultColor());
                    break;
                // 白色
                case 1:
                    mPaint.setColor(getResColor(R.color.white));
                    break;
                // 黑色
                case 2:
                    mPaint.setColor(getResColor(R.color.text_black));
                    break;
                // 深红色
                case 3:
                    mPaint.setColor(getResColor(R.color.color_D0021B));
                    break;
                // Any unknown index falls back to the default colour, the same as 0.
                default:
                    mPaint.setColor(bean.getDefaultColor());
                    break;
            }
            // 字体大小
            float size = Float.parseFloat(bean.getSize());
            // The stored size is doubled, e.g. "14" draws at 28 px.
            mPaint.setTextSize(size * 2);
            Rect bounds = new Rect();
            // The bounds place the text by its box. x is shifted by bounds.left, and the baseline
            // goes bounds.height() below y, e.g. y 100 with 30 px high text gives baseline 130.
            mPaint.getTextBounds(bean.getContent(), 0, bean.getContent().length(), bounds);
            MyLog.log("bounds:" + bounds + "size:" + size);
            // 画上文本
            canvas.drawText(bean.getContent(), bounds.left + templateStyle.getX(),
                    bounds.height() + templateStyle.getY(), mPaint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmpText;
    }

    /**
     * ContextCompat resolves the colour resource the same way on all API levels.
     */
    private int getResColor(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

}
