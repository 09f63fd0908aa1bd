/*
 * Shows a message dialog with one button whose label can be overridden. Pressing the button passes
 * the clicked button view to the caller's listener, if any, and then dismisses. Each show() builds
 * a new Dialog, so the fields are read at that time.
 */
package com.selmetec.wen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetec.wen.R;
import com.selmetec.wen.util.ScreenUtils;

public class FailureTwoDialog {

    private Context context;
    private String msg;
    private String buttonText;
    private View.OnClickListener listener;

    /**
     * Leaves buttonText null, so the label from the layout is kept.
     */
    public FailureTwoDialog(Context context, String msg, View.OnClickListener listener) {
        this.context = context;
        this.msg = msg;
        this.listener = listener;
    }

    public FailureTwoDialog(Context context, String msg, String buttonText, View.OnClickListener listener) {
        this.context = context;
        this.msg = msg;
        this.listener = listener;
        this.buttonText = buttonText;
    }


    private Dialog createDialog() {
        View view = View.inflate(context, R.layout.dialog_message1, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        final Button btConfirm = view.findViewById(R.id.bt_confirm);
        // Only a non-empty buttonText replaces the label; null or empty keeps the layout's text.
        if (!TextUtils.isEmpty(buttonText)) {
            btConfirm.setText(buttonText);
        }
        tvMsg.setText(msg);
        final Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Theme);
        dialog.setCanceledOnTouchOutside(false);
        // The width is 60 percent of the screen width, truncated: a 1080-pixel screen gives 648.
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.6f);
        dialog.addContentView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The View passed on is the confirm button itself.
                if (null != listener) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public void show() {
        createDialog().show();
    }

}
