/*
 * Shows three counts, each followed by a one-character unit drawn smaller than the number. The
 * constructors inflate the layout and bind the views, and updateUI formats each count through
 * setUiText.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetec.wen.R;

public class RecordHeaderView extends FrameLayout {
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_click)
    TextView tvClick;
    private Context mContext;

    public RecordHeaderView(@NonNull Context context) {
        this(context,null);
    }

    public RecordHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.header_record, this);
        ButterKnife.bind(this, this);
    }

    public void updateUI(String countAll,String view,String click){
        setUiText(tvCount,countAll,"篇");
        setUiText(tvView,view,"次");
        setUiText(tvClick,click,"次");
    }

    private void setUiText(TextView textView, String count, String unit) {
        SpannableString spannableString = new SpannableString(count+unit);
        // The span covers only the last character, so the unit must be exactly one character: for
        // count "12" and unit 篇 the text "12篇" has length 3, and the span runs from 2 to 3,
        // drawing 篇 at 0.67 of the size. A null count still gives text, "null篇".
        spannableString.setSpan(new RelativeSizeSpan(0.67f), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
}
