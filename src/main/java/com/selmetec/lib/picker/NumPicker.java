/*
 * Shows a bottom popup holding a scrolling wheel of consecutive integers between two bounds, and
 * reports the chosen number when the confirm text is tapped. A Builder collects the range, the
 * starting value and the styling. The private constructor inflates the layout, sets up the
 * PopupWindow, fills the wheel through initWheel and registers itself as the wheel's change
 * listener. Each wheel change recomputes currentNum from the item position, and the confirm click
 * passes that value to the OnNumSelectListener before dismissing. show and hide check isShow
 * first, so repeated calls neither show the popup twice nor dismiss it when it is hidden.
 */
package com.selmetec.lib.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.lib.R;
import com.selmetec.lib.picker.adapter.ArrayWheelAdapter;
import com.selmetec.lib.picker.listener.OnWheelChangedListener;
import com.selmetec.lib.picker.wheel.WheelView;
import com.selmetec.lib.picker.widget.CanShow;

public class NumPicker implements OnWheelChangedListener, CanShow {

    // Text settings
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    private static final int DEFAULT_TEXT_SIZE = 18;

    private static final int DEF_VISIBLE_ITEMS = 5;
    private Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Position of currentNum among the wheel items, found in initWheel; it stays 0 when the range
     * is empty.
     */
    private int index;
    private boolean isCyclic = false;
    private int padding = 5;
    private int backgroundPop = Color.BLACK;
    /**
     * Both bounds are inclusive. currentNum is the value handed out on confirm: it is clamped into
     * range by initWheel and then overwritten by every onChanged call.
     */
    private int startNum, endNum, currentNum;
    private View popView;
    private PopupWindow popWindow;
    private WheelView wheelView;
    private OnNumSelectListener listener;
    private PopupWindow.OnDismissListener dismissListener;

    private NumPicker(Builder builder) {
        this.context = builder.mContext;
        this.backgroundPop = builder.backgroundPop;
        this.isCyclic = builder.isCyclic;
        this.padding = builder.padding;
        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
        this.visibleItems = builder.visibleItems;
        this.currentNum = builder.currentNum;
        this.endNum = builder.endNum;
        this.startNum = builder.startNum;

        popView = LayoutInflater.from(context).inflate(R.layout.view_num_picker, null);
        wheelView = (WheelView) popView.findViewById(R.id.wheel_view);
        wheelView.setShadowColor(0, 0, 0);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(backgroundPop));
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        // The Builder carries no dismiss listener, so the field is still null here; a real
        // listener only gets attached through setDismissListener.
        popWindow.setOnDismissListener(dismissListener);
        // Outside touches are disabled, so every touch is forwarded to the content view and the
        // interceptor returns true, consuming the event; the explicit dispatch is what delivers it
        // to the wheel and the confirm text.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!popWindow.isOutsideTouchable()) {
                    View contentView = popWindow.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }
                return popWindow.isFocusable() && !popWindow.isOutsideTouchable();
            }
        });
        initWheel();
        // This is registered after initWheel, so currentNum already holds the clamped starting
        // value before any change callback can reach onChanged.
        wheelView.addChangingListener(this);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The value sent is the last position the wheel reported, or the clamped
                    // builder value if the wheel was never moved.
                    listener.onSelected(currentNum);
                }
                popWindow.dismiss();
            }
        });
    }

    private void initWheel() {
        // An empty range builds no items and skips clamping, so currentNum keeps the
        // builder's value.
        if (startNum > endNum) {
            return;
        }
        // Clamps the starting value into the range, e.g. start 1, end 12 and builder value 0 gives
        // 1, which later yields index 0.
        if (currentNum < startNum) {
            currentNum = startNum;
        }
        if (currentNum > endNum) {
            currentNum = endNum;
        }
        // One item per integer in the range, e.g. the defaults 0 to 10000 give 10001 items.
        String[] items = new String[endNum - startNum + 1];
        for (int i = 0; i <= endNum - startNum; i++) {
            int num = startNum + i;
            // After clamping, exactly one number in the range matches, so index is always set on
            // this path.
            if (num == currentNum) {
                index = i;
            }
            items[i] = num + "";
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, items);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(index);
        wheelView.setVisibleItems(visibleItems);
        wheelView.setCyclic(isCyclic);
        adapter.setPadding(padding);
        adapter.setTextColor(textColor);
        adapter.setTextSize(textSize);
    }

    public void setListener(OnNumSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Also updates the live popup, since the constructor has already passed the earlier null value
     * to it.
     */
    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        popWindow.setOnDismissListener(dismissListener);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The item position maps back to a number by adding startNum, e.g. position 3 with
        // startNum 5 gives 8.
        currentNum = newValue + startNum;
    }


    @Override
    public void show() {
        if (!isShow()) {
            // popView serves as the parent whose window token is used; the popup sits at the
            // bottom edge with no offset and spans the full width.
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void hide() {
        if (isShow()) {
            popWindow.dismiss();
        }
    }

    @Override
    public boolean isShow() {
        return popWindow.isShowing();
    }

    public static class Builder {
        /**
         * The default text color
         */
        public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
        /**
         * The default text size
         */
        public static final int DEFAULT_TEXT_SIZE = 18;
        private static final int DEF_VISIBLE_ITEMS = 5;
        private Context mContext;

        private int textColor = DEFAULT_TEXT_COLOR;
        private int textSize = DEFAULT_TEXT_SIZE;
        private int visibleItems = DEF_VISIBLE_ITEMS;
        private boolean isCyclic = false;
        private int padding = 5;
        /**
         * White here replaces the NumPicker field default of black, because the constructor always
         * copies this value.
         */
        private int backgroundPop = Color.WHITE;
        private int startNum = 0;
        private int endNum = 10000;
        private int currentNum = 0;

        /**
         * 构造
         *
         * @param context 上下文对象
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 设置弹窗背景
         *
         * @param backgroundPop 颜色值
         */
        public Builder setBackgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        /**
         * 设置字体颜色
         *
         * @param textColor 颜色值
         */
        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * 设置字体大小
         *
         * @param textSize 字体大小（sp)
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * 设置可见数量
         *
         * @param visibleItems 可见数量
         */
        public Builder setVisibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        /**
         * 是否循环
         *
         * @param isCyclic 循环则为true
         */
        public Builder setCyclic(boolean isCyclic) {
            this.isCyclic = isCyclic;
            return this;
        }

        /**
         * 设置滚轮之间的padding
         *
         * @param padding padding （dp)
         */
        public Builder setItemPadding(int padding) {
            this.padding = padding;
            return this;
        }


        public Builder setStartNum(int startNum) {
            this.startNum = startNum;
            return this;
        }

        public Builder setEndNum(int endNum) {
            this.endNum = endNum;
            return this;
        }

        public Builder setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
            return this;
        }

        /**
         * Each call inflates a new layout and creates a new popup, so the context must be able to
         * inflate views.
         */
        public NumPicker build() {
            return new NumPicker(this);
        }

    }

    /**
     * 数字选择器点击回调
     */
    public interface OnNumSelectListener {
        /**
         * Receives a number between startNum and endNum when the range is not empty.
         */
        void onSelected(int num);

        void onCancel();
    }


}
