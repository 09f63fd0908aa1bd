/*
 * Shows a bottom-anchored, focusable popup with one filtered text field, a confirm button and a
 * back label, and reports the outcome through CallBack. The constructor builds the whole popup and
 * schedules keyboard focus. open() shows it and dims the host window, and the dismiss listener
 * restores full opacity on any dismissal. The setters for button text, back visibility, field
 * height, text size and Enter handling work any time after construction, because the views already
 * exist by then.
 */
package com.selmetec.wen.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.widget.CharLengthFilter;
import com.selmetec.wen.widget.EmojiFilter;

public class InputPopView {

    private Context context;
    private PopupWindow popWindow;
    private String contentText;
    private String hintText;
    private int maxLength;
    private CallBack callBack;
    /**
     * Created in initPopView, so every setter below depends on the constructor having run it.
     */
    private EditText etInput;
    private TextView tvBack;
    private Button btConfirm;


    /**
     * The context must be an Activity, because setBackground casts it. The constructor must also
     * run on a thread with a Looper, such as the UI thread, because initPopView creates a plain
     * Handler.
     */
    public InputPopView(Context context, String contentText, String hintText, int maxLength) {
        this.context = context;
        this.contentText = contentText;
        this.hintText = hintText;
        this.maxLength = maxLength;

        initPopView();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setButtonText(String text) {
        btConfirm.setText(text);
    }

    public void setBackVisibility(boolean visibility) {
        tvBack.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the field's layout params outright with full width and the given height in pixels,
     * so any margins or weight from the layout file are dropped.
     */
    public void setEditViewHeight(int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        etInput.setLayoutParams(params);
    }

    public void setTextSize(float size) {
        etInput.setTextSize(size);
    }

    /**
     * The listener returns true, marking the action as handled, only when Enter is disabled and
     * the action came from a key event with KEYCODE_ENTER. Any other action is left to the default
     * handling.
     */
    public void enableEnter(final boolean enableEnter) {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for soft keyboard editor actions
                return !enableEnter && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    private void initPopView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_input, null);
        etInput = (EditText) view.findViewById(R.id.et_input);
        etInput.setFilters(new InputFilter[]{new CharLengthFilter(maxLength), new EmojiFilter()});
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        btConfirm = (Button) view.findViewById(R.id.bt_confirm);

        // The hint is applied only when there is no initial text. With initial text, the cursor is
        // moved to its end.
        if (TextUtils.isEmpty(contentText)) {
            if (!TextUtils.isEmpty(hintText)) {
                etInput.setHint(hintText);
            }
        } else {
            etInput.setText(contentText);
            // setText runs the input filters, so the stored text can end up shorter than
            // contentText. The out-of-range selection that would then throw is caught, and the
            // default cursor position is kept.
            try {
                etInput.setSelection(contentText.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        //(若为true则无效，只要按下实体返回键pop就会消失)如果外面设置了半透明覆盖，在点击外面的时候，会有两个效果
        //一个是点击事件透传，一个是pop消失
        popWindow.setOutsideTouchable(false);
        // When outside touches are disabled, every touch is forwarded straight to the content
        // view. The interceptor then returns true, because the window is focusable and not
        // outside-touchable, so the popup's own touch handling, which would close it on outside
        // taps, never sees the event.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!popWindow.isOutsideTouchable()) {
                    View view = popWindow.getContentView();
                    if (view != null) {
                        view.dispatchTouchEvent(event);
                    }
                }
                return popWindow.isFocusable() && !popWindow.isOutsideTouchable();
            }
        });

        // Lets the popup take keyboard input and be laid out with the soft keyboard shown.
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setAnimationStyle(R.style.BottomAnimation);

        //popupwindow关闭的时候设置背景透明度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackground(1);
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before delivery, so "  hi " arrives as "hi", and a blank
                // field arrives as an empty string. call() runs while the popup is still showing,
                // before the keyboard is hidden.
                String data = etInput.getText().toString().trim();
                if (callBack != null) {
                    callBack.call(data);
                }
                InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                }
                popWindow.dismiss();
            }

        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                }
                // Unlike confirm, back() is called only after the popup has been dismissed.
                popWindow.dismiss();
                if (callBack != null) {
                    callBack.back();
                }
            }
        });

        // Runs 50 ms after construction whether or not open() has been called, forcing focus and
        // the soft keyboard onto the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                InputMethodManager innInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (innInputMethodManager != null) {
                    innInputMethodManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 50);
    }

    public void open() {
        if (popWindow != null && !popWindow.isShowing()) {
            // With Gravity.BOTTOM, the y offset lifts the popup up from the bottom edge by the
            // value ShardPreUtils returns. The isShowing check stops a second call from stacking
            // another show and dim.
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, ShardPreUtils.getKeyboardHeight());
            //setting alpha
            setBackground(0.6f);
        }
    }


    /**
     * Any alpha other than exactly 1 turns the dim flag on. For example, open passes 0.6 and sets
     * the flag, and the dismiss listener passes 1 and clears it.
     */
    private void setBackground(float alpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public interface CallBack {
        void call(String text);

        void back();
    }

}
