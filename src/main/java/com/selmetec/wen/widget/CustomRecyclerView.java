/*
 * Configures a RecyclerView from XML attributes. The constructor reads divider, layout and margin
 * settings from the CustomRecyclerView styleable, then installs a layout manager and a
 * DividerDecoration built from those settings. Attributes are read by index, so the indices here
 * must match the order of the attributes in the styleable. setScrollEnabled forwards to the layout
 * manager only when that manager is a CustomLinearLayoutManager.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.selmetec.wen.R;

public class CustomRecyclerView extends RecyclerView {
    private Drawable mDividerDrawable;
    private int mDividerSize = 1;
    private int mDividerColor;

    private int mNumColumns = 1;
    private int mOrientation = OrientationHelper.VERTICAL;
    private boolean mUseStaggerLayout;

    private LayoutManager mLayoutManager;

    private DividerDecoration mDividerDecoration;

    private int mMarginLeft;
    private int mMarginRight;

    private Context mContext;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomRecyclerView);
        // Defaults to a light grey divider when no colour is set.
        mDividerColor = typedArray.getColor(0,
                Color.parseColor("#EFEFEF"));
        // Divider thickness defaults to 1 dp converted to pixels.
        mDividerSize = typedArray.getDimensionPixelSize(3,
                dp2px(1));
        // When a drawable is set here, setDivider uses it in place of the colour.
        mDividerDrawable = typedArray.getDrawable(4);
        mUseStaggerLayout = typedArray.getBoolean(5,
                mUseStaggerLayout);
        mNumColumns = typedArray.getInt(6, mNumColumns);
        mOrientation = typedArray.getInt(7, mOrientation);
        // The from and end positions both default to 0 and are passed to the decoration unchanged.
        int fromPosition = typedArray.getInt(1, 0);
        int endPosition = typedArray.getInt(2, 0);
        mMarginLeft = typedArray.getDimensionPixelSize(8, 0);
        mMarginRight = typedArray.getDimensionPixelSize(9, 0);
        // The TypedArray is recycled only after all values have been copied into fields, since it
        // must not be read after recycle.
        typedArray.recycle();

        setLayoutManager();
        setDivider(fromPosition, endPosition);
    }

    private void setLayoutManager() {
        if (!mUseStaggerLayout) {
            // A linear layout is used only when staggering is off and the orientation is vertical.
            // With staggering off, any other orientation gets a grid with mNumColumns columns.
            // With staggering on, either orientation gets a staggered grid.
            if (mOrientation == OrientationHelper.VERTICAL) {
                mLayoutManager = new CustomLinearLayoutManager(mContext);
            } else {
                mLayoutManager = new GridLayoutManager(mContext, mNumColumns,
                        mOrientation, false);
            }
        } else {
            mLayoutManager = new StaggeredGridLayoutManager(mNumColumns, mOrientation);
        }
        setLayoutManager(mLayoutManager);
    }

    public void setScrollEnabled(boolean enable){
        // With a grid or staggered layout manager the call has no effect.
        if (mLayoutManager instanceof CustomLinearLayoutManager) {
            ((CustomLinearLayoutManager)mLayoutManager).setScrollEnabled(enable);
        }
    }

    private void setDivider(int fromPosition, int endPosition) {
        // Both branches set the same positions and margins; only the source of the divider
        // differs.
        if (mDividerDrawable == null) { // 未设置drawable
            mDividerDecoration = new DividerDecoration(mContext, mOrientation, mDividerColor,
                    mDividerSize, mMarginLeft, mMarginRight);
            mDividerDecoration.setFromPosition(fromPosition);
            mDividerDecoration.setEndPosition(endPosition);
        } else { // 已设置drawable
            mDividerDecoration = new DividerDecoration(mContext, mOrientation, mDividerDrawable,
                    mDividerSize, mMarginLeft, mMarginRight);
            mDividerDecoration.setFromPosition(fromPosition);
            mDividerDecoration.setEndPosition(endPosition);
        }

        addItemDecoration(mDividerDecoration);
    }

    public int dp2px(float dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 1 dp at density
        // 2.75 gives 3.25 and so 3 px.
        return (int) (dp * density + 0.5f);
    }
}
