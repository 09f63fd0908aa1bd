/*
 * Shows an update prompt with one message and two buttons; confirm runs the listener, if any, then
 * dismisses, and cancel only dismisses. Titles and colors must be set through setButtonTitle and
 * setButtonColor before show(), since each show builds a new Dialog from the current fields. An
 * empty left title leaves only the confirm button and makes the dialog non-cancelable.
 */
package com.selmetec.wen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetec.wen.R;
import com.selmetec.wen.util.ScreenUtils;

public class UpdateDialog {

    private Context context;
    private String msg1;
    private String leftTitle;
    private String rightTitle;

    /**
     * -1 means unset and keeps the layout's color; opaque white is also -1 as an int, so it is
     * treated the same way.
     */
    private int leftColor = -1;
    private int rightColor = -1;

    private OnConfirmListener listener;

    public UpdateDialog(Context context, String msg1, OnConfirmListener listener) {
        this.context = context;
        this.msg1 = msg1;
        this.listener = listener;
    }

    public void setButtonTitle(String leftTitle, String rightTitle) {
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
    }

    public void setButtonColor(@ColorInt int leftColor, @ColorInt int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    private Dialog createDialog() {
        View view = View.inflate(context, R.layout.dialog_update, null);
        TextView tvMsg1 = view.findViewById(R.id.tv_msg1);
        tvMsg1.setText(msg1);

        final Button btConfirm = view.findViewById(R.id.bt_confirm);
        Button btCancel = view.findViewById(R.id.bt_cancel);

        // A null title leaves the button with empty text.
        btCancel.setText(leftTitle);
        btConfirm.setText(rightTitle);

        if (leftColor != -1) {
            btCancel.setTextColor(leftColor);
        }
        if (rightColor != -1) {
            btConfirm.setTextColor(rightColor);
        }

        final Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Theme);
        dialog.setCanceledOnTouchOutside(false);

        // Without a left title, cancel is removed, confirm gets another background and the back
        // key no longer closes the dialog.
        if (TextUtils.isEmpty(leftTitle)) {
            btCancel.setVisibility(View.GONE);
            btConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_white_bottom_10));
            dialog.setCancelable(false);
        }
        // The width is 80 percent of the screen width, truncated: a 1080-pixel screen gives 864.
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);

        dialog.addContentView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick();
                }
                dialog.dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public void show() {
        createDialog().show();
    }

    public interface OnConfirmListener {
        void onClick();
    }

}
