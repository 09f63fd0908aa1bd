/*
 * Inflates its layout into itself in the constructor, then keeps the icon and title in step with a
 * checked flag. initialize and both colour setters store their values and call setChecked with the
 * current flag, so the shown icon and colour always follow the latest settings. Subclasses choose
 * a different layout by overriding getLayoutId.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.lib.navigation.item.BaseTabItem;
import com.selmetec.wen.R;

/**
 * 底部导航的普通选项：图标在上，标题在下，选中时换图标和标题颜色
 */
public class SpecialTab extends BaseTabItem {

    private ImageView mIcon;
    private TextView mTitle;
    private int mDefaultDrawable;
    private int mCheckedDrawable;
    /**
     * Both colours start equal, so until a setter runs, checking changes only the icon.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        // getLayoutId is called from this constructor, before a subclass's own fields are set, so
        // overrides should return a constant.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mIcon = findViewById(R.id.iv_tab_icon);
        mTitle = findViewById(R.id.tv_tab_title);
    }

    protected int getLayoutId() {
        return R.layout.item_special_tab;
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mTitle.setText(title);
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }
}
