/*
 * Builds an ad preview from a bitmap and a list of text styles. The image is scaled to the screen
 * width minus 15dp margins on each side, a preview button is placed over its lower end corner, and
 * each style becomes a TextView placed and sized by the same scale. initUI must run before
 * updateTextView, because it sets the scale field and creates the text views whose ids (start +
 * index) updateTextView looks up. setListener must be called before initUI, since the button takes
 * the listener value at creation.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetec.model.bean.TemplateStyle;
import com.selmetec.wen.R;
import com.selmetec.wen.util.ScreenUtils;

import java.util.List;

public class AdImageHeaderView extends FrameLayout {
    private Context mContext;
    /**
     * Base id for the text views; style i gets id 100 + i.
     */
    private int start = 100;
    private float scale = 1.0f;
    /**
     * Margins around the image in px, set by initUI and reused to offset every text view.
     */
    private int top, left, right;
    private OnClickListener listener;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    public AdImageHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public AdImageHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdImageHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.header_ad_image, this);
        ButterKnife.bind(this, this);
    }

    public void initUI(Bitmap bitmap, List<TemplateStyle> styleList) {
        top = 0;
        left = right = dp2px(15);
        //计算缩放系数
        scale = (ScreenUtils.getScreenWidth(mContext)-left-right) * 1.0f / bitmap.getWidth();
        int height = (int) (bitmap.getHeight() * scale);

        ImageView ivImage = new ImageView(mContext);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params1.topMargin = top;
        params1.rightMargin = left;
        params1.leftMargin = right;
        ivImage.setLayoutParams(params1);
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivImage.setImageBitmap(bitmap);
        rlContent.addView(ivImage);

        //增加预览按钮
        TextView tvPreview = new TextView(mContext);
        int viewHeight = dp2px(25);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2px(55), viewHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
        params.rightMargin = right + dp2px(10);
        // The button is 25dp high. It sits at the top if the image is shorter, is centered if the
        // image leaves less than 7dp spare, and otherwise sits 7dp above the image's bottom; e.g.
        // at 3px per dp with a 600px image, 600 - 75 - 21 = 504.
        if (height < viewHeight) {
            params.topMargin = 0;
        } else {
            if (height < viewHeight + dp2px(7)) {
                params.topMargin = top + (height - viewHeight) / 2;
            } else {
                params.topMargin = height - viewHeight - dp2px(7);
            }
        }
        tvPreview.setLayoutParams(params);
        tvPreview.setText("预览");
        tvPreview.setGravity(Gravity.CENTER);
        tvPreview.setTextColor(getResources().getColor(R.color.white));
        tvPreview.setTextSize(12);
        tvPreview.setBackground(getResources().getDrawable(R.drawable.bg_99ffffff_15));
        // Uses the listener held at this moment; a later setListener call does not reach this
        // button.
        tvPreview.setOnClickListener(listener);
        rlContent.addView(tvPreview);


        for (int i = 0; i < styleList.size(); i++) {
            //添加文字
            addTextContent(styleList.get(i), i, this.scale);
        }
    }

    /**
     * Positions follow the style's x and y in bitmap pixels, scaled and shifted by the image
     * margins; the id start + index is what updateTextView searches for.
     */
    private void addTextContent(TemplateStyle style, int index, float scale) {
        TextView textView = new TextView(mContext);
        textView.setId(start + index);
        TemplateStyle.StyleBean styleBean = style.getStyle();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (style.getY() * scale + this.top);
        params.leftMargin = (int) (style.getX() * scale + this.left);
        params.rightMargin = this.right;
        textView.setLayoutParams(params);
        // The size string is parsed as a float, scaled to screen pixels, truncated, then converted
        // to sp because setTextSize(float) takes sp units.
        textView.setTextSize(px2sp((int) (Float.parseFloat(styleBean.getSize()) * scale)));
        try {
            textView.setTextColor(styleBean.getDefaultColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0：不加粗；1：加粗
        if (styleBean.getB() == 1) {
            textView.getPaint().setFakeBoldText(true);
        }

        // 0：不加下划线；1：加下划线
        if (styleBean.getU() == 1) {
            textView.getPaint().setUnderlineText(true);
        }

        textView.setText(styleBean.getTitle());
        rlContent.addView(textView);
    }

    /**
     * Scans every child for the id start + index; the image and the button get no id, so only text
     * views added by initUI can match. When isTitle is true the bean content replaces the text
     * first. Style is applied only if the resulting text is non-empty.
     */
    public void updateTextView(TemplateStyle.StyleBean bean, int index, boolean isTitle) {
        for (int i = 0; i < rlContent.getChildCount(); i++) {
            View child = rlContent.getChildAt(i);
            if (child.getId() == start + index) {
                try {
                    TextView textView = (TextView) child;
                    String content = textView.getText().toString().trim();
                    if (isTitle) {
                        textView.setText(bean.getContent());
                        content = bean.getContent();
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // Size may be a decimal string, as in addTextContent. A parse failure, like a
                        // child that isn't a TextView, is caught and leaves the view partly updated.
                        textView.setTextSize(px2sp((int) (Float.parseFloat(bean.getSize()) * scale)));
                        // Position picks the color: 0 uses the bean's default color, 1 white, 2
                        // black and 3 red; any other value keeps the current color.
                        switch (bean.getPosition()) {
                            //默认颜色
                            case 0:
                                textView.setTextColor(bean.getDefaultColor());
                                break;
                            //白色
                            case 1:
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                break;
                            //黑色
                            case 2:
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                                break;
                            //红色
                            case 3:
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_D0021B));
                                break;
                            default:
                                break;
                        }

                        // 0：不加粗；1：加粗
                        if (bean.getB() == 1) {
                            textView.getPaint().setFakeBoldText(true);
                        } else {
                            textView.getPaint().setFakeBoldText(false);
                        }

                        // 0：不加下划线；1：加下划线
                        if (bean.getU() == 1) {
                            textView.getPaint().setUnderlineText(true);
                        } else {
                            textView.getPaint().setUnderlineText(false);
                        }
                        textView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private int dp2px(int dp) {
        return ScreenUtils.dp2px(mContext, dp);
    }

    private int px2sp(int px) {
        return ScreenUtils.px2sp(mContext, px);
    }
}
