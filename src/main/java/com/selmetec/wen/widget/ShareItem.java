/*
 * A share-menu cell that inflates an icon-and-title layout into itself and fills it from XML
 * attributes. The three-argument constructor reads the attributes, then initView inflates the
 * layout, binds the views and falls back to a default title and icon when none is given.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetec.wen.R;

//分享item
public class ShareItem extends FrameLayout {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Drawable icon;
    private String title;

    public ShareItem(@NonNull Context context) {
        this(context, null);
    }

    public ShareItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ShareItem);
        // Values are read by their position in the ShareItem styleable (1 for the icon, 0 for the
        // title), so reordering its attributes would swap them.
        icon = mTypedArray.getDrawable(1);
        title = mTypedArray.getString(0);
        mTypedArray.recycle();//记得释放资源
        // This runs after icon and title are set, since initView applies them.
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_share, this);
        // Binding must follow inflate, because the bound views come from the inflated layout.
        ButterKnife.bind(this, this);
        // A null or empty title both fall back to the default text.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("分享");
        } else {
            tvTitle.setText(title);
        }
        if (icon == null) {
            ivIcon.setImageResource(R.drawable.umeng_socialize_menu_default);
        } else {
            ivIcon.setImageDrawable(icon);
        }
    }

}
