/*
 * Shows three counts in a promotion header: two article counts and a view count, each formatted
 * with its unit. The views are bound in initView from the constructor, so updateUI can be called
 * any time after construction.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetec.wen.R;

import java.util.Locale;

/**
 * Desc:推广页面Header
 *
 */
public class GeneralizeHeaderView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.tv_sum1)
    TextView tvSum1;
    @BindView(R.id.tv_sum2)
    TextView tvSum2;
    @BindView(R.id.tv_sum3)
    TextView tvSum3;

    public GeneralizeHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public GeneralizeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralizeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.header_generalize, this);
        ButterKnife.bind(this, this);
    }

    public void updateUI(int notAward, int awarded, int viewSum) {
        // Locale.getDefault decides the digits %d produces; the first two counts use the article
        // unit, the third uses the times unit.
        tvSum1.setText(String.format(Locale.getDefault(), "%d篇", notAward));
        tvSum2.setText(String.format(Locale.getDefault(), "%d篇", awarded));
        tvSum3.setText(String.format(Locale.getDefault(), "%d次", viewSum));
    }
}
