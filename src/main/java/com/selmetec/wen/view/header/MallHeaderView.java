/*
 * Header view for a mall screen with an image banner, a count label and a goods container.
 * updateUI fills it with a fixed count and a single bundled image. startPlay and stopPlay let the
 * host pause and resume the banner's auto-play. Tapping the rank row opens the score ranking
 * screen.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetec.wen.R;
import com.selmetec.wen.util.BannerImageLoader;
import com.selmetec.wen.view.activity.ScoreRankActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class MallHeaderView extends FrameLayout {

    private Context mContext;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    public MallHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public MallHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.header_mall, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Call once the view exists; the label, image loader, image list and 3000 ms interval are all
     * set before start.
     */
    public void updateUI() {
        tvCount.setText("100+");
        banner.setImageLoader(new BannerImageLoader());
        // Capacity 2, though only one asset image is added.
        List<String> list = new ArrayList<>(2);
        list.add("file:///android_asset/ic_mall_1.jpg");
        banner.setImages(list);
        banner.setDelayTime(3000);
        banner.start();
    }

    public void startPlay(){
        // The binding's unbind sets banner to null, so both play methods do nothing after
        // unbinding.
        if (banner != null){
            banner.startAutoPlay();
        }
    }

    public void stopPlay(){
        if (banner != null){
            banner.stopAutoPlay();
        }
    }

    /**
     * Opens the ranking screen through that activity's static navigation helper.
     */
    @OnClick(R.id.ll_rank)
    public void onViewClicked() {
        ScoreRankActivity.navigation();
    }
}
