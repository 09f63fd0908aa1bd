/*
 * A Dialog subclass that shows a message with confirm and cancel buttons; confirm runs the
 * listener, if any, then dismisses, while cancel only dismisses. The layout and click handlers are
 * set in onCreate, which Dialog runs when the dialog is first created, so callers construct it and
 * call the inherited show().
 */
package com.selmetec.wen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetec.wen.R;

public class PromptDialog extends Dialog {

    private Context context;
    private String msg;

    /**
     * Typed as ConfirmDialog.OnConfirmListener, not the OnConfirmListener nested in this class.
     */
    private ConfirmDialog.OnConfirmListener listener;

    public PromptDialog(Context context, String msg, ConfirmDialog.OnConfirmListener listener) {
        // The theme is fixed here; callers only supply the context, message and listener.
        super(context, R.style.Custom_Dialog_Theme);
        this.context = context;
        this.msg = msg;
        this.listener = listener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls below only work after setContentView has attached the layout.
        setContentView(R.layout.dialog_prompt);
        TextView tvMsg = findViewById(R.id.tv_msg);
        Button btConfirm = findViewById(R.id.bt_confirm);
        Button btCancel = findViewById(R.id.bt_cancel);

        tvMsg.setText(msg);

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick();
                }
                dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Builds a separate Dialog with the same layout and handlers, where outside touches do not
     * close it and the content is full width with wrap-content height.
     */
    private Dialog createDialog() {
        View view = View.inflate(context, R.layout.dialog_prompt, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        Button btConfirm = view.findViewById(R.id.bt_confirm);
        Button btCancel = view.findViewById(R.id.bt_cancel);

        tvMsg.setText(msg);

        final Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Theme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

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

    public interface OnConfirmListener {
        void onClick();
    }

}
