/*
 * Shows a bottom popup listing report reasons. Tapping one of the first seven reason labels
 * records a numeric code and text and highlights that label. The ninth label submits the last
 * recorded pair through OnFinishListener, while the eighth closes the popup at once and hands its
 * code to onOther. Opening dims the host window and dismissal undims it. The selection fields
 * survive dismissal, so reopening the same instance keeps the previous choice.
 */
package com.selmetec.wen.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.wen.R;

public class ReportPopView {

    private Context context;
    private PopupWindow popWindow;
    private OnFinishListener listener;
    /**
     * Current selection; 0 with null text until a reason is tapped, and never reset afterwards.
     */
    private int code = 0;
    private String text;
    /**
     * The label currently highlighted, so setColor can return it to the normal colour when another
     * is chosen.
     */
    private TextView textView;

    /**
     * One listener serves all nine labels and tells them apart by view id.
     */
    private View.OnClickListener popListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv1:
                    text = "标题夸张";
                    code = 1;
                    setColor((TextView) v);
                    break;
                case R.id.tv2:
                    text = "低俗色情";
                    code = 2;
                    setColor((TextView) v);
                    break;
                case R.id.tv3:
                    text = "错别字多";
                    code = 3;
                    setColor((TextView) v);
                    break;
                case R.id.tv4:
                    text = "旧闻重复";
                    code = 4;
                    setColor((TextView) v);
                    break;
                case R.id.tv5:
                    text = "内容不实";
                    code = 5;
                    setColor((TextView) v);
                    break;
                case R.id.tv6:
                    text = "涉嫌违法犯罪";
                    code = 6;
                    setColor((TextView) v);
                    break;
                case R.id.tv7:
                    text = "侵权（抄袭、侵犯名誉等）";
                    code = 7;
                    setColor((TextView) v);
                    break;
                // This reason skips the submit step: the popup closes and onOther receives code 8
                // without the text.
                case R.id.tv8:
                    text = "其他问题";
                    code = 8;
                    setColor((TextView) v);
                    popWindow.dismiss();
                    if (listener != null) {
                        listener.onOther(code);
                    }
                    break;
                // Submits whatever was selected last. If nothing was tapped, onFinish gets code 0
                // and null text.
                case R.id.tv9:
                    popWindow.dismiss();
                    if (listener != null) {
                        listener.onFinish(code, text);
                    }
                    break;
            }
        }
    };

    public ReportPopView(Context context) {
        this.context = context;
        initPopWindow();
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_report, null);
        ((TextView) view.findViewById(R.id.tv1)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv2)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv3)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv4)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv5)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv6)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv7)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv8)).setOnClickListener(popListener);
        ((TextView) view.findViewById(R.id.tv9)).setOnClickListener(popListener);

        // Always true here, since initPopWindow runs only from the constructor.
        if (popWindow == null) {
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setFocusable(true);
            popWindow.setTouchable(true);
            // With focus and outside touch both enabled, a tap outside closes the popup without
            // calling either listener method.
            popWindow.setOutsideTouchable(true);
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            //popupwindow关闭的时候设置背景透明度
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackground(1);
                }
            });
        }

    }

    public void open() {
        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            //setting alpha
            setBackground(0.6f);
        }
    }


    /**
     * Turns the previous label back to text_black before highlighting the new one in orange, so at
     * most one label stays highlighted. Re-tapping the same label resets it and then highlights it
     * again.
     */
    private void setColor(TextView textView) {
        if (this.textView != null) {
            this.textView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        }

        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
            this.textView = textView;
        }
    }

    /**
     * The context must be an Activity for the cast to succeed. An alpha of exactly 1 clears the
     * dim flag, and any other value sets it.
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

    public interface OnFinishListener {
        void onFinish(int code, String remark);

        void onOther(int code);
    }

}
