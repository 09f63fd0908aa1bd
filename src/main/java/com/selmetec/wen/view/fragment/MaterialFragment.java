/*
 * Lists the materials of one channel and lets the user download or share each item's picture.
 * initView creates and attaches the news presenter. initData then reads the channel code, wires
 * pull-to-refresh and the adapter, and requests the list, whose result comes back through
 * requestSuccess or requestFailed. A download or share tap loads the picture with Glide inside an
 * RxJava chain, one load at a time, and then saves it to the gallery or opens a share board.
 * onDestroy cancels a pending load and releases the share SDK.
 */
package com.selmetec.wen.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selmetec.lib.refresh.RefreshLayout;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.NewsData;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.presenter.news.NewsContract;
import com.selmetec.presenter.news.NewsListPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.agent.MaterialAdapter;
import com.selmetec.wen.listener.ShareBoardListener;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.UIUtils;
import com.selmetec.wen.view.base.BaseNetFragment;
import com.selmetec.wen.widget.NormalRefreshViewHolder;
import com.selmetec.wen.widget.StateView;
import com.selmetec.wen.widget.pop.CustomShareAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class MaterialFragment extends BaseNetFragment implements RefreshLayout.RefreshLayoutDelegate, NewsContract.View {
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;


    /**
     * Read from the arguments in initData and passed as both parameters of every list request.
     */
    private String channelCode;
    /**
     * This list is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced with a new list.
     */
    private List<News> list = new ArrayList<>();
    private MaterialAdapter adapter;
    /**
     * Created in initView and used in initData, so initView must run before initData or the first
     * request throws a NullPointerException.
     */
    private NewsListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Falls back to "101" when the key is absent, but getArguments() itself must be non-null.
        channelCode = getArguments().getString("channelCode", "101");

        refreshLayout.setDelegate(this);
        // A grid with one span lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        NormalRefreshViewHolder refreshViewHolder = new NormalRefreshViewHolder(getContext(), false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        refreshViewHolder.setPullDownRefreshText("下拉刷新");
        refreshViewHolder.setReleaseRefreshText("松开刷新");
        refreshViewHolder.setRefreshingText("刷新中");
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
        adapter = new MaterialAdapter(getContext(), R.layout.item_agent_material, list);
        recyclerView.setAdapter(adapter);

        // The list is filled only in requestSuccess; the notify right after this call redraws
        // whatever the list holds at that moment.
        presenter.getNewsList(channelCode, channelCode);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the shared list, and the picture URL is the picture server
                // prefix joined with the item's pic3 path; 1 asks for a save and 2 for a share.
                if (view.getId() == R.id.tv_download) {
                    loadPicture(ApiUtils.PICTURE_SERVER + list.get(position).pic3, 1);
                } else if (view.getId() == R.id.tv_share) {
                    loadPicture(ApiUtils.PICTURE_SERVER + list.get(position).pic3, 2);
                }
            }
        });

        // Built in code as the adapter's empty view, shown while the list holds no items, for
        // example before the first response or when the channel has none.
        TextView tv_default = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tv_default.setText("暂时没有数据，敬请期待");
        tv_default.setTextSize(14);
        tv_default.setTextColor(UIUtils.getColor(R.color.text_gray));
        tv_default.setGravity(Gravity.CENTER);
        tv_default.setBackgroundColor(UIUtils.getColor(R.color.white));
        tv_default.setLayoutParams(params);
        adapter.setEmptyView(tv_default);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new NewsListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Pairs with the attachView call in initView.
        presenter.detachView();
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
    public void requestFailed(String tag, String errorCode) {
        // Stops the pull-to-refresh spinner whether the request came from a pull or from the first
        // load. Error code "404" shows the plain error state; every other code shows a retry view
        // whose click repeats the same channel request.
        refreshLayout.endRefreshing();
        if (!"404".equals(errorCode)) {
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    presenter.getNewsList(channelCode, channelCode);
                }
            });
        } else {
            stateView.showError();
        }
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        refreshLayout.endRefreshing();
        // result must be a NewsData, or this cast throws ClassCastException. Only page 1 is ever
        // requested, so its body items replace the list the adapter reads.
        NewsData newsData = (NewsData) result;
        list.clear();
        list.addAll(newsData.body);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // With no network no request is made: a toast is shown, and the header is closed if it is
        // already refreshing so that it does not spin forever.
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToast("当前网络不可用");
            if (refreshLayout.getCurrentRefreshStatus() == RefreshLayout.RefreshStatus.REFRESHING) {
                refreshLayout.endRefreshing();
            }
            return;
        }
        presenter.getNewsList(channelCode, channelCode);

    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Returns false without starting any request, so no further pages are loaded from here.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the share SDK as well as to the superclass.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set when a picture load starts and cleared on every path that ends that load (error, null
     * bitmap, save or share), so taps made during a load are ignored.
     */
    private boolean isRunning = false;
    /**
     * Kept so that onDestroy can cancel a load still in flight.
     */
    private Subscription mSub;

    /**
     * Any type other than 1 goes to the share branch. Example: two quick taps on download start
     * only one load, because the second tap sees isRunning true and returns.
     */
    private void loadPicture(String url, final int type) {//type 1表示保存，2表示分享
        if (isRunning) return;//重复点击
        isRunning = true;
        mSub = Observable.just(url).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {
                try {
                    // submit().get() blocks until Glide has decoded the bitmap, so it has to run
                    // off the main thread, on the scheduler that applyNewSchedulers supplies. Any
                    // failure is turned into a null bitmap, which onNext reports.
                    return Glide.with(getContext()).asBitmap().load(url).submit().get();

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).compose(SchedulersCompat.<Bitmap>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<Bitmap>() {
                    @Override
                    public void onStart() {
                        // Shows a loading indicator before the load starts; onError and onNext
                        // both dismiss it.
                        showLoading3();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        isRunning = false;
                        showToast("图片加载失败");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        dismissLoading();
                        // A null bitmap means the Glide call in the map step failed.
                        if (bitmap == null) {
                            showToast("图片加载失败");
                            isRunning = false;
                            return;
                        }
                        if (type == 1) {
                            savePicture(bitmap);
                        } else {
                            sharePicture(bitmap);
                        }
                        isRunning = false;
                    }
                });
    }

    //分享图片
    private void sharePicture(final Bitmap bitmap) {

        if (bitmap == null) {
            showToast("图片分享失败");
        } else {
            // The bitmap is compressed once, at JPEG quality 40, into this stream. Its bytes
            // become the thumbnail while the full bitmap is the shared image, and every platform
            // chosen on the board reuses the same bytes.
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
            CustomShareAction action = new CustomShareAction(getContext(), false);
            action.setBoardListener(new ShareBoardListener() {
                @Override
                public void onClick(SHARE_MEDIA share_media) {
                    MyLog.log("分享平台：" + share_media.toString());
                    UMImage image = new UMImage(getContext(), bitmap);
                    image.setThumb(new UMImage(getContext(), stream.toByteArray()));
                    // shareListener receives the outcome of each share.
                    new ShareAction(getActivity()).withMedia(image).setPlatform(share_media)
                            .setCallback(shareListener).share();
                }
            });
            action.open();
        }
    }

    //保存图片
    private void savePicture(Bitmap bitmap) {
        // After saving, a media-scanner broadcast for the file URI lets the gallery index the new
        // picture; the toast follows without waiting for the scan.
        String path = FileUtils.saveBitmapToCamera(bitmap);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
        MyLog.log("图片保存路径" + path);
        showToast("图片已保存到相册中");
    }

    /**
     * Reacts to share outcomes: success and cancel show a toast, and start does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            MyLog.log("--------------------->" + "EditPosterActivity onResult");
            showToast("分享成功");


        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only QQ and Qzone failures, and WeChat session and timeline failures, matched by
            // platform name, show a long toast asking to install that app; failures on any other
            // platform show nothing.
            if ("qq".equals(platform.getName()) || "qzone".equals(platform.getName())) {
                Toast.makeText(getContext(), "请安装QQ", Toast.LENGTH_LONG).show();
            }

            if ("wxsession".equals(platform.getName()) || "wxtimeline".equals(platform.getName())) {

                Toast.makeText(getContext(), "请安装微信", Toast.LENGTH_LONG).show();
            }

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            MyLog.log("--------------------->" + "EditPosterActivity onCancel");
            showToast("分享取消");


        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending picture load from calling back into a destroyed fragment.
        if (mSub != null && !mSub.isUnsubscribed()) {
            mSub.unsubscribe();
        }
        // Releases the share SDK for this context once the fragment is gone.
        UMShareAPI.get(getContext()).release();
    }
}
