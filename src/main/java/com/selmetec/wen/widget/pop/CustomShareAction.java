/*
 * Builds a bottom share sheet whose items each close the sheet and hand a SHARE_MEDIA value to a
 * ShareBoardListener, and dims the host activity while the sheet is up. The constructor inflates
 * the layout and sets up the window once; showReport decides whether the extra row holding the
 * report item is visible. open() shows the sheet and lowers the window alpha, and the window's
 * dismiss listener, reached from any item, from the cancel text or by any other dismissal,
 * restores full alpha before calling the optional OnDismissListener. Both listeners can be set at
 * any time before a tap, as they are read only when events fire.
 */
package com.selmetec.wen.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selmetec.wen.R;
import com.selmetec.wen.listener.ShareBoardListener;
import com.selmetec.wen.widget.ShareItem;

public class CustomShareAction {
    private PopupWindow popWindow;
    private Context context;
    private OnDismissListener dismissListener;
    private ShareBoardListener boardListener;

    /**
     * context must be an Activity, since setBackground casts it to reach the window.
     */
    public CustomShareAction(Context context, boolean showReport) {
        this.context = context;
        initPopWindow(showReport);
    }

    private void initPopWindow(boolean showReport) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_share, null);
        ShareItem wechatView = view.findViewById(R.id.share_wechat);
        ShareItem wxCircleView = view.findViewById(R.id.share_wxcircle);
        ShareItem qqView = view.findViewById(R.id.share_qq);
        ShareItem qzoneView = view.findViewById(R.id.share_qzone);
        ShareItem reportView = view.findViewById(R.id.share_report);
        TextView cancelButton = view.findViewById(R.id.tv_cancel);
        // All six clickables share popListener, which tells them apart by view id.
        wechatView.setOnClickListener(popListener);
        wxCircleView.setOnClickListener(popListener);
        qqView.setOnClickListener(popListener);
        qzoneView.setOnClickListener(popListener);
        reportView.setOnClickListener(popListener);
        cancelButton.setOnClickListener(popListener);
        // With showReport false, both the divider and the ll2 row are removed from layout, so the
        // sheet wraps to the remaining items.
        if (!showReport) {
            view.findViewById(R.id.view_line).setVisibility(View.GONE);
            LinearLayout itemLayoyt = view.findViewById(R.id.ll2);
            itemLayoyt.setVisibility(View.GONE);
        }
        if (popWindow == null) {
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setFocusable(true);
            popWindow.setTouchable(true);
            popWindow.setOutsideTouchable(false);
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal path, so the dimming is undone before the caller is
                    // told the sheet has closed.
                    setBackground(1f);
                    if (dismissListener != null) dismissListener.onDismiss();
                }
            });
        }
        // Touches are forwarded to the content view and consumed, because the window is focusable
        // and outside-touchable is off.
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
    }

    public void open() {
        // Skipped while the sheet is already showing, which also keeps the dim from being applied
        // twice.
        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            setBackground(0.6f);
        }
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setBoardListener(ShareBoardListener boardListener) {
        this.boardListener = boardListener;
    }

    /**
     * Example: 0.6f sets the activity window alpha to 0.6 and adds FLAG_DIM_BEHIND, while exactly
     * 1.0f restores full alpha and clears the flag. The attributes must be written back with
     * setAttributes for the change to take effect.
     */
    private void setBackground(float bg) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = bg;
        if (bg == 1.0f) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }


    private View.OnClickListener popListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each share item dismisses first, so the dismiss listener and the restored alpha run
            // before boardListener.onClick; the report item sends SMS, and cancel only dismisses.
            switch (v.getId()) {
                case R.id.share_wechat:
                    popWindow.dismiss();
                    if (boardListener != null) boardListener.onClick(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_wxcircle:
                    popWindow.dismiss();
                    if (boardListener != null) boardListener.onClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.share_qq:
                    popWindow.dismiss();
                    if (boardListener != null) boardListener.onClick(SHARE_MEDIA.QQ);
                    break;
                case R.id.share_qzone:
                    popWindow.dismiss();
                    if (boardListener != null) boardListener.onClick(SHARE_MEDIA.QZONE);
                    break;
                case R.id.share_report:
                    popWindow.dismiss();
                    if (boardListener != null) boardListener.onClick(SHARE_MEDIA.SMS);
                    break;
                case R.id.tv_cancel:
                    popWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Called after the sheet closes and the background alpha is back to 1.
     */
    public interface OnDismissListener {
        void onDismiss();

    }
}
