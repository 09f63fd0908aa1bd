/*
 * Lets the user edit an article that was cached in DataSaveHolder under its cid. The presenter
 * loads the article's paragraphs into a RecyclerView, with a header row holding the editable
 * title. Each row can have its text edited or be deleted, or can get a picked image inserted after
 * it. Picked images are resized, compressed and uploaded off the main thread, and the returned
 * path becomes a new image row. Save and preview both call combine, which splices the rows back
 * into detail.content as HTML; save then posts the article fields through the presenter. Presenter
 * callbacks are split by tag: "saveContent" drives a loading dialog, and any other tag drives the
 * StateView over the content frame.
 */
package com.selmetec.wen.view.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.model.bean.NewsDetail;
import com.selmetec.model.bean.NewsItem;
import com.selmetec.model.bean.User;
import com.selmetec.model.response.NewsResponse;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.news.NewsEditPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.news.NewsEditAdapter;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.util.BitmapUtils;
import com.selmetec.wen.util.DataSaveHolder;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.OSSUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.MessageTipDialog;
import com.selmetec.wen.widget.StateView;
import com.selmetec.wen.widget.pop.InputPopView;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

/**
 * The route path must match the one built in navigation, since that is how callers open this
 * screen.
 */
@Route(path = "/main/news/edit")
public class EditNewsActivity extends BaseNetActivity {

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private NewsEditAdapter adapter;

    /**
     * Data index of the row whose child button was last clicked. The edit, add and delete
     * callbacks read this field when they run, not when their dialog or upload started.
     */
    private int position;

    /**
     * Intent value, defaulting to 0. combine treats 0 as a page containing a rich_media_content
     * div and any other value as a plain body page, and the value is forwarded to the view screen.
     */
    private int type;

    /**
     * Key used to look up the cached article, to load its paragraphs and to identify it in the
     * save request.
     */
    private String cid;

    private NewsEditPresenter presenter;

    /**
     * Filled in saveNews and prefixed to cid in the bundle sent to the view screen after a
     * successful save.
     */
    private String uid;

    /**
     * Cached article whose title and content are overwritten in place by title edits and by
     * combine.
     */
    private NewsDetail detail;

    private StateView stateView;

    @BindView(R.id.fl_content)
    FrameLayout flContent;


    /**
     * The cid must already be stored in DataSaveHolder; otherwise initData2 shows an error toast
     * and closes the screen.
     */
    public static void navigation(String cid, int type) {
        ARouter.getInstance()
                .build("/main/news/edit")
                .withString("cid", cid)
                .withInt("type", type)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        
        setContentView(R.layout.activity_news_edit);
    }

    @Override
    protected void initData2(@Nullable Bundle bundle) {
        super.initData2(bundle);

        tvBarTitle.setText("编辑文章");
        cid = getIntent().getStringExtra("cid");
        type = getIntent().getIntExtra("type", 0);
        // Without the cached article there is no title or source HTML to rebuild, so the screen
        // closes before any views or requests are set up.
        detail = DataSaveHolder.getInstance().getData(cid);
        if (detail == null) {
            showToast("文章出错了");
            finish();
            return;
        }
        // This overlay shows loading, error and retry states for the paragraph load only.
        stateView = StateView.inject(flContent);
        // The loaded list arrives in requestSuccess under a non-save tag and replaces the adapter
        // data.
        presenter.getEditContent(cid);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        adapter = new NewsEditAdapter(this, R.layout.item_news_edit);

        recyclerView.setAdapter(adapter);

        initTitleView();

        // Copies the clicked position into the field before dispatching, because the edit, add and
        // delete handlers take no parameter and read it from there.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            this.position = position;
            switch (view.getId()) {
                case R.id.bt_edit:
                    editNewsItem();
                    break;
                case R.id.bt_add:
                    openAlbum();
                    break;
                case R.id.bt_delete:
                    deleteNewsItem();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Reuses the row layout as a list header for the title and hides its delete and add buttons,
     * so the title can only be edited. Because this header sits at adapter position 0, every data
     * row is shifted by one adapter position, which is why later notify calls add offsets.
     */
    private void initTitleView() {
        View view = View.inflate(this, R.layout.item_news_edit, null);
        TextView titleText = view.findViewById(R.id.tv_text);
        titleText.getPaint().setFakeBoldText(true);

        titleText.setText(detail.title);
        titleText.setTextSize(16);
        titleText.setTextColor(getResources().getColor(R.color.text_black));
        view.findViewById(R.id.bt_delete).setVisibility(View.GONE);
        view.findViewById(R.id.bt_add).setVisibility(View.GONE);

        adapter.addHeaderView(view);

        Button bt_edit = view.findViewById(R.id.bt_edit);
        bt_edit.setOnClickListener(v -> {
            InputPopView view1 = new InputPopView(EditNewsActivity.this, detail.title,
                    "请输入内容", 100);
            view1.setBackVisibility(false);
            view1.setEditViewHeight(getResources().getDimensionPixelOffset(R.dimen.qb_px_100));
            view1.setTextSize(16);
            view1.setCallBack(new InputPopView.CallBack() {
                @Override
                public void call(String str) {
                    // Empty input is ignored, so the title keeps its previous value.
                    if (!TextUtils.isEmpty(str)) {
                        detail.title = str;
                        titleText.setText(str);
                    }
                }

                @Override
                public void back() {
                }
            });
            view1.open();
        });

    }

    /**
     * Inserts an image-only row after the clicked row. The data index is position + 1, but the
     * header pushes the adapter position to position + 2. For example, adding after data row 3
     * stores the item at data index 4 and notifies adapter position 5.
     */
    private void addNewsItem(String filePath) {

        NewsItem newsItem = new NewsItem();
        newsItem.setImg(filePath);

        adapter.getData().add(position + 1, newsItem);
        adapter.notifyItemInserted(position + 2);
    }

    private void deleteNewsItem() {
        MessageTipDialog dialog = new MessageTipDialog(this, "确定删除此内容吗？", null,
                () -> {
                    // Runs only after the user confirms. A full refresh is used here, so no header
                    // offset is needed.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                });
        dialog.setButtonTitle("取消", "确定");
        
        int color = getResources().getColor(R.color.color_007AFF);
        dialog.setButtonColor(color, color);
        dialog.show();
    }

    /**
     * 用户编辑文字
     */
    private void editNewsItem() {
        // Marks the row as text before the dialog opens. On confirm, the new text is stored even
        // if it is empty, and adapter position position + 1 is refreshed because of the header.
        NewsItem item = adapter.getData().get(position);
        item.setTextNews(true);
        InputPopView view = new InputPopView(EditNewsActivity.this, item.getText(),
                "请输入内容", 3000);
        view.setBackVisibility(false);
        view.setEditViewHeight(getResources().getDimensionPixelOffset(R.dimen.qb_px_160));
        view.setTextSize(12);
        view.setCallBack(new InputPopView.CallBack() {
            @Override
            public void call(String str) {
                item.setText(str);
                // 粗略修改数据
                adapter.notifyItemChanged(position + 1);
            }

            @Override
            public void back() {
            }
        });

        view.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50 is the request code used in openAlbum. A result with no data is ignored.
        if (requestCode == 50 && data != null) {
            try {
                // Only failures while resolving the path or starting the pipeline land in this
                // catch; upload failures arrive in the subscriber's onError.
                String picPath = FileUtils.getFilePathByUri(this, data.getData());
                compressAndUploadImg(picPath);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("文件上传失败");
            }
        }
    }

    /**
     * 打开相册选图片
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 50);
    }


    /**
     * 压缩上传图片
     */
    private void compressAndUploadImg(String picPath) {
        // The image is first bounded by size (720, 1080), then quality-compressed with 300, then
        // uploaded. The chain runs on the schedulers from applyNewSchedulers, with results handled
        // in the subscriber. The subscription is kept so onDestroy can cancel a pending upload.
        timerSubscription = Observable
                .just(picPath)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return OSSUtils.uploadFile(BitmapUtils.compressBitmapQuality(
                                BitmapUtils.compressBitmapSize(picPath, 720, 1080), 300));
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
                    public void onNext(String path) {
                        dismissLoading();
                        // A null path from the upload is treated as a failure, and no row is
                        // inserted.
                        if (path == null) {
                            showToast("上传图片失败");
                        } else {
                            addNewsItem(path);
                        }
                    }
                });
    }

    /**
     * Rebuilds the article HTML from the current rows. Operation 1 saves the result; any other
     * value opens the preview screen.
     */
    private void combine(int operation) {
        Observable
                .just(detail.content).map(new Func1<String, String>() {
            @Override
            public String call(String sa) {
                String ss = null;
                // If the cached content is null, the result is null, and onNext shows an error
                // toast instead of saving or previewing.
                if (sa != null) {
                    StringBuilder sb = new StringBuilder();
                    // Keeps everything before the rich_media_content div as the head, and
                    // everything from the first "</div>" after it as the tail. The new div of
                    // paragraphs goes between them. For example, "A<div class=\"rich_media_content
                    // x\">old</div>B" becomes "A", the new div and rows, then "</div>B".
                    if (type == 0) {
                        int index = sa.indexOf("<div class=\"rich_media_content");
                        String top = sa.substring(0, index);
                        String content = sa.substring(index, sa.length());
                        int index2 = content.indexOf("</div>");
                        String footer = content.substring(index2, content.length());
                        // Each row becomes one paragraph carrying its style. Rows with an image
                        // path emit an img tag; other rows emit their escaped text.
                        for (NewsItem item : adapter.getData()) {
                            sb.append("<p style=\"" + escapeHtml(item.getStyle()) + "\">");
                            if(TextUtils.isEmpty(item.getImg())){
                                sb.append(escapeHtml(item.getText()));
                            } else {
                                sb.append("<img src=\""+ escapeHtml(item.getImg()) +"\">");
                            }
                            sb.append("</p>");
                        }
                        ss = top + "<div class=\"rich_media_content\" id= \"js_content\">"
                                + sb.toString() + footer;
                    } else {
                        // Keeps only the document up to "<body", writes a new body with a fixed
                        // margin, and closes body and html itself, so everything after the
                        // original body start is replaced.
                        String top = sa.substring(0, sa.indexOf("<body"));
                        sb.append("<body style=\"margin: -10px 8px 0px;\">");
                        for (NewsItem item : adapter.getData()) {
                            sb.append("<p style=\"" + escapeHtml(item.getStyle()) + "\">");
                            if(TextUtils.isEmpty(item.getImg())){
                                sb.append(escapeHtml(item.getText()));
                            } else {
                                sb.append("<img src=\""+ escapeHtml(item.getImg()) +"\">");
                            }
                            sb.append("</p>");
                        }
                        ss = top + sb.toString() + "</body></html>";
                    }
                }
                return ss;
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
                        e.printStackTrace();
                        dismissLoading();
                        showToast("未知错误");
                    }

                    @Override
                    public void onNext(String content) {
                        dismissLoading();
                        if (content == null) {
                            showToast("未知错误");
                        } else {
                            // Stored before branching so that both the save request and the
                            // preview bundle carry the rebuilt HTML.
                            detail.content = content;
                            if (operation == 1) {
                                saveNews(content);
                            } else {
                                // 查看
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("detail", detail);
                                bundle.putInt("operation", 2);
                                bundle.putInt("type", type);
                                NewsViewActivity.navigation(bundle);
                            }

                        }
                    }
                });
    }

    /**
     * String.valueOf turns a null argument into the text "null" before encoding, so a missing
     * style or text is written as that word.
     */
    private static String escapeHtml(String s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    @Override
    protected void initView() {

        // Creates and attaches the presenter that the paragraph load, the retry listener and
        // saveNews call; releaseResources detaches it.
        presenter = new NewsEditPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        presenter.detachView();
    }

    /**
     * Builds the form fields for the save request from the user profile and the edited article. A
     * null or empty intro is sent as an empty string, and the other article fields are passed as
     * they are.
     */
    private void saveNews(String newsContent) {

        detail.content = newsContent;

        User user = ShardPreUtils.getUser();
        HashMap map = new HashMap<>(12);
        uid = ShardPreUtils.getUserId();
        map.put("org_id", user.orgId + "");
        map.put("uid", uid);
        map.put("cid", cid);
        map.put("title", detail.title);
        map.put("cover", detail.pic);
        map.put("type", "1");
        map.put("xw_member", "1");
        map.put("content", newsContent);
        if (TextUtils.isEmpty(detail.intro)) {
            map.put("intro", "");
        } else {
            map.put("intro", detail.intro);
        }
        map.put("author", detail.author);
        map.put("autio", detail.autio);
        map.put("video", detail.video);
        presenter.saveContent(map);
    }


    @Override
    public void showLoading(String tag) {
        // Save requests use a blocking loading dialog, and every other request uses the StateView
        // over the list.
        if ("saveContent".equals(tag)) {
            showLoading2();
        } else {
            stateView.showLoading();
        }
    }

    @Override
    public void showNormal(String tag) {
        if ("saveContent".equals(tag)) {
            dismissLoading();
        } else {
            stateView.showContent();
        }
    }

    @Override
    public void requestFailed(String tag, String msg) {
        if ("saveContent".equals(tag)) {
            dismissLoading();
            // Save failures close the dialog and go to the base class error handling, leaving the
            // list visible.
            requestError(tag, msg);
        } else {
            stateView.showError();
        }
    }

    @Override
    public void networkUnavailable(String tag) {
        if ("saveContent".equals(tag)) {
            super.networkUnavailable(tag);
        } else {
            stateView.showRetry();
            // Retry reissues the paragraph load for the same cid.
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    presenter.getEditContent(cid);
                }
            });
        }
    }

    @Override
    public void requestSuccess(String tag, Object o) {
        if ("saveContent".equals(tag)) {
            NewsResponse response = (NewsResponse) o;
            // Status 1 means success. The view screen then receives the combined uid and cid and
            // the returned sid. A FinishEvent tagged with this class name is posted before this
            // screen finishes.
            if (response.getStatus() == 1) {
                showToast("保存成功");
                Bundle bundle = new Bundle();
                bundle.putParcelable("detail", detail);
                bundle.putInt("operation", 1);
                bundle.putString("cid", uid + cid);
                bundle.putString("sid", response.getSid());
                bundle.putInt("type", type);
                NewsViewActivity.navigation(bundle);
                EventBus.getDefault().post(new FinishEvent("EditNewsActivity"));
                finish();
            } else {
                showToast("保存失败");
            }
        } else {
            // Any non-save success is taken as the paragraph list and replaces the adapter data;
            // the title header stays in place.
            List<NewsItem> list = (List<NewsItem>) o;
            adapter.setNewData(list);
        }
    }

    /**
     * These clicks are wired by the generated view binding class, which routes all three buttons
     * here.
     */
    @OnClick({R.id.iv_bar_back, R.id.bt_save, R.id.bt_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_back:
                finish();
                break;
            case R.id.bt_save:
                // 拼接内容
                combine(1);
                break;
            case R.id.bt_view:
                // 拼接内容
                combine(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the image upload so its callbacks do not touch the list or dialogs after the
        // screen is gone.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }


    /**
     * Appends the text plus a CRLF to fileName.txt in the "text" directory, creating the file and
     * its parent folders if needed. It seeks to the current length so existing content is kept,
     * and "rwd" mode writes content synchronously to storage. Errors are logged and not rethrown.
     */
    public void writeTxtToFile(String strcontent, String fileName) {

        String strFilePath = FileUtils.getDir("text") + fileName + ".txt";
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }
}
