/*
 * Shows a two-button tip dialog with a main message, an optional second message and a confirm
 * button that runs the listener before dismissing. Button labels and text colors come from
 * setButtonTitle and setButtonColor, which must be called before show() because createDialog reads
 * the fields at that point. Leaving the left title empty turns it into a single-button dialog that
 * cannot be cancelled.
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

public class MessageTipDialog {

    private Context context;
    private String msg1;
    private String msg2;
    private String leftTitle;
    private String rightTitle;

    /**
     * -1 marks a color as unset, so the layout's color is kept; because -1 is also the int for
     * opaque white, passing white has the same effect.
     */
    private int leftColor = -1;
    private int rightColor = -1;

    private OnConfirmListener listener;

    public MessageTipDialog(Context context, String msg1, String msg2, OnConfirmListener listener) {
        this.context = context;
        this.msg1 = msg1;
        this.msg2 = msg2;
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
        View view = View.inflate(context, R.layout.dialog_message_tip, null);
        TextView tvMsg1 = view.findViewById(R.id.tv_msg1);
        tvMsg1.setText(msg1);

        // The second message view is filled and made visible only when msg2 is non-empty;
        // otherwise its layout visibility is left alone.
        if (!TextUtils.isEmpty(msg2)) {
            TextView tvMsg2 = view.findViewById(R.id.tv_msg2);
            tvMsg2.setText(msg2);
            tvMsg2.setVisibility(View.VISIBLE);
        }
        final Button btConfirm = view.findViewById(R.id.bt_confirm);
        Button btCancel = view.findViewById(R.id.bt_cancel);

        // Titles are set unconditionally, so a null title shows an empty label.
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

        // With no left title the cancel button is removed, the confirm button takes a different
        // background, and back-key cancel is turned off, so confirm is the only exit.
        if (TextUtils.isEmpty(leftTitle)) {
            btCancel.setVisibility(View.GONE);
            btConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_white_bottom_10));
            dialog.setCancelable(false);
        }
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.7f);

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
