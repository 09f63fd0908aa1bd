/*
 * Shows a full-width popup of border choices at the bottom of the screen and reports each tapped
 * choice to a CallBack as one of the BORDER_ constants. The constructor builds the window and
 * attaches the click handlers, so open() can be called at any time afterwards. Tapping a choice
 * only reports it and leaves the popup showing; the confirm button is the only control here that
 * dismisses it.
 */
package com.selmetec.wen.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetec.wen.R;

public class BorderPopView {
    /**
     * Values 1 to 5 are passed to CallBack.select, one for each border button in the layout.
     */
    public static final int BORDER_NO = 1;
    public static final int BORDER_THIN = 2;
    public static final int BORDER_BOLD = 3;
    public static final int BORDER_BLACK = 4;
    public static final int BORDER_SHADE = 5;
    private Context context;
    private PopupWindow popWindow;
    private CallBack callBack;

    public interface CallBack {
        void select(int flag);
    }

    public BorderPopView(Context context,CallBack callBack) {
        this.context = context;
        this.callBack=callBack;
        initPopView();
    }

    private void initPopView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_border, null);
        // Wires the five border buttons and the confirm button in the inflated layout to
        // onViewClicked.
        ButterKnife.bind(this, view);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);
        // Outside touches are turned off above, so every touch is forwarded straight to the
        // content view and then consumed: the return value is true because focusable is true and
        // outside-touchable is false.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWindow.isOutsideTouchable()) {
                } else {
                    View popView = popWindow.getContentView();
                    if (popView != null) {
                        popView.dispatchTouchEvent(event);
                    }
                }
                return popWindow.isFocusable() && !popWindow.isOutsideTouchable();
            }
        });
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setAnimationStyle(R.style.BottomAnimation);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Does nothing while the popup is already showing, so repeated calls do not stack windows; the
     * popup is placed with bottom gravity and no offset.
     */
    public void open() {
        if (popWindow != null && !popWindow.isShowing()) popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.iv_no, R.id.iv_thin, R.id.iv_bold, R.id.iv_black, R.id.iv_shade, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // Each border choice is sent once per tap, and a null callback is skipped; only bt_confirm
        // closes the window.
        switch (view.getId()) {
            case R.id.iv_no://无边框
                if(callBack!=null)callBack.select(BORDER_NO);
                break;
            case R.id.iv_thin://细边框
                if(callBack!=null)callBack.select(BORDER_THIN);
                break;
            case R.id.iv_bold://粗实线
                if(callBack!=null)callBack.select(BORDER_BOLD);
                break;
            case R.id.iv_black://黑框线
                if(callBack!=null)callBack.select(BORDER_BLACK);
                break;
            case R.id.iv_shade://阴影
                if(callBack!=null)callBack.select(BORDER_SHADE);
                break;
            case R.id.bt_confirm://确定
                popWindow.dismiss();
                break;
        }
    }
}
