/*
 * Shows a one-button confirmation dialog with a message. Each show() inflates a fresh view and
 * Dialog from the stored context, message and listener. Pressing the confirm button runs the
 * listener, if any, and then dismisses the dialog.
 */
package com.selmetec.wen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetec.wen.R;

public class ConfirmDialog {

    private Context context;
    private String msg;

    private OnConfirmListener listener;

    public ConfirmDialog(Context context, String msg, OnConfirmListener listener) {
        this.context = context;
        this.msg = msg;
        this.listener = listener;
    }

    private Dialog createDialog() {
        View view = View.inflate(context, R.layout.dialog_confirm, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        Button btConfirm = view.findViewById(R.id.bt_confirm);

        tvMsg.setText(msg);

        final Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Theme);
        // Touches outside do not close it, but the back key still cancels it without calling the
        // listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog is dismissed either way, after the callback
                // runs.
                if (null != listener) {
                    listener.onClick();
                }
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
