/*
 * Shows a dialog with a title, a message and one button that only closes it, so nothing is
 * reported back to the caller. A new Dialog is built on every show().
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
import com.selmetec.wen.util.ScreenUtils;

public class FailureDialog {

    private Context context;
    private String msg;
    private String title;

    public FailureDialog(Context context, String title, String msg) {
        this.context = context;
        this.title = title;
        this.msg = msg;
    }

    private Dialog createDialog() {
        View view = View.inflate(context, R.layout.dialog_failure, null);
        TextView tvMsg = view.findViewById(R.id.tv_message);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        Button btConfirm = view.findViewById(R.id.bt_confirm);

        tvMsg.setText(msg);
        tvTitle.setText(title);

        // The content width is 70 percent of the screen width, truncated to int: on a
        // 1080-pixel-wide screen that is 756.
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.7f);

        final Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Theme);
        // The dialog is not cancelable, so neither the back key nor an outside touch closes it;
        // the button is the only way out.
        dialog.setCancelable(false);
        dialog.addContentView(view, new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btConfirm.setOnClickListener(new View.OnClickListener() {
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

}
