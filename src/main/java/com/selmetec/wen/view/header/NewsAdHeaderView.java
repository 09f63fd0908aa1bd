/*
 * Header view for a news advert with a time label, an image, a secondary label and a comment row.
 * updateUI sets the time and loads a bundled asset image through Glide. The two show methods
 * toggle the label and the comment row independently.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

public class NewsAdHeaderView extends FrameLayout {

    private Context mContext;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.ll_comment)
    LinearLayout llComent;

    public NewsAdHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public NewsAdHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsAdHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.header_news_ad, this);
        ButterKnife.bind(this, this);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden label takes no layout space.
     */
    public void textShow(boolean show){
        tvNo.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Same GONE behaviour for the comment row.
     */
    public void commentShow(boolean show){
        llComent.setVisibility(show ? VISIBLE : GONE);
    }

    public void updateUI(String time) {
        tvTime.setText(time);
        // The image path is a fixed asset and does not depend on time.
        GlideUtils.load(mContext, "file:///android_asset/img_banner1.jpg", ivImg);
    }
}
