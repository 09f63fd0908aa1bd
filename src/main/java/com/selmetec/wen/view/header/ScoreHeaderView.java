/*
 * Shows a score, an optional select toggle and a rules link that opens a bottom popup with
 * justified rule text. The constructor builds the popup once after binding the views, and
 * onViewClicked only shows it. Showing the popup sets the hosting activity's background alpha to
 * 0.6, and the dismiss listener sets it back to 1, so the activity passed in must be the one the
 * popup covers.
 */
package com.selmetec.wen.view.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetec.lib.justify.DocumentView;
import com.selmetec.lib.justify.style.JustifiedSpan;
import com.selmetec.lib.justify.style.TextAlignment;
import com.selmetec.lib.justify.util.ArticleBuilder;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity;

@SuppressLint("ViewConstructor")
public class ScoreHeaderView extends FrameLayout {

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    private Context mContext;
    private PopupWindow popWindow;
    /**
     * Needed for setBackgroundAlpha, which a plain Context does not offer, hence the extra
     * constructor parameter.
     */
    private BaseActivity activity;

    public ScoreHeaderView(BaseActivity baseActivity, @NonNull Context context) {
        this(baseActivity,context, null);
    }

    public ScoreHeaderView(BaseActivity baseActivity, @NonNull Context context, @Nullable AttributeSet attrs) {
        // Unlike the other headers this view cannot be inflated from XML, since each constructor
        // needs the activity.
        super(context, attrs);
        this.mContext = context;
        this.activity = baseActivity;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.header_score, this);
        ButterKnife.bind(this, this);
        // Runs after bind so the popup exists before the rules link can be tapped.
        initPopWindow();
    }

    public void updateUI(int select, final View.OnClickListener listener){
        // select goes straight to setVisibility, so it should be VISIBLE, INVISIBLE or GONE.
        tvSelect.setVisibility(select);
        // The tag holds the toggle state as a Boolean and must be set before the listener reads
        // it, because unboxing a missing tag would throw.
        tvSelect.setTag(false);
        tvSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelect = (boolean) view.getTag();
                // The caller's listener runs before the toggle, so reading the tag there gives the
                // state from before this click.
                if (listener != null) listener.onClick(view);

                // Flips the icon and the tag together: a click while the tag is true shows the
                // unselect icon and stores false, and the next click reverses both.
                if (isSelect){
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_btn_unselect);
                    // setCompoundDrawables draws with the bounds as given, so they are set to the
                    // drawable's own minimum size first.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvSelect.setCompoundDrawables(drawable,null,null,null);
                    view.setTag(false);
                }else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_btn_select);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvSelect.setCompoundDrawables(drawable,null,null,null);
                    view.setTag(true);
                }
            }
        });
    }

    public void showScore(String score){
        tvScore.setText(score);
    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        showPopWindow();
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pop_rule,null);
        TextView tvBar = view.findViewById(R.id.tv_bar);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvBar.setText("享币规则");
        tvTitle.setText("享币规则");

        LinearLayout llContent = view.findViewById(R.id.ll_content);
        DocumentView documentView = new DocumentView(mContext, 1);
        documentView.getDocumentLayoutParams().setTextSize(14);
        documentView.getDocumentLayoutParams().setTextColor(Color.parseColor("#4a4a4a"));
        // Inside a View the name TextAlignment means View's own annotation, so the enum is named in full.
        documentView.getDocumentLayoutParams().setTextAlignment(com.selmetec.lib.justify.style.TextAlignment.JUSTIFIED);
        documentView.getDocumentLayoutParams().setLineHeightMultiplier(15);
        documentView.setText(new ArticleBuilder().append(mContext.getResources().getString(R.string.coin_rule_content),
                false,new JustifiedSpan()));
        llContent.addView(documentView);
        view.findViewById(R.id.iv_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow.dismiss();
                    }
                });

        // Always null here, since initPopWindow runs once from the constructor.
        if (popWindow == null) {
            popWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //使其聚集
            popWindow.setFocusable(true);
            popWindow.setTouchable(true);
            popWindow.setOutsideTouchable(false);
            // 设置动画
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    activity.setBackgroundAlpha(1f);
                }
            });
        }
        
        // With outside touch turned off, each touch is handed to the content view directly and
        // then reported as consumed, so the popup's own touch handling is skipped while the close
        // button still gets its events.
        popWindow.setTouchInterceptor(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (!popWindow.isOutsideTouchable()) {
                    View contentView = popWindow.getContentView();
                    if (contentView != null) contentView.dispatchTouchEvent(event);
                }
                boolean isConsume = popWindow.isFocusable() && !popWindow.isOutsideTouchable();
                return isConsume;
            }
        });
    }

    protected void showPopWindow() {
        // Does nothing while the popup is already showing, so a repeat tap neither shows it again
        // nor resets the alpha.
        if (null != popWindow && !popWindow.isShowing()) {

            // Gravity.BOTTOM with zero offsets places the popup against the bottom edge, where the
            // bottom animation style plays.
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            activity.setBackgroundAlpha(0.6f);
        }
    }

}
