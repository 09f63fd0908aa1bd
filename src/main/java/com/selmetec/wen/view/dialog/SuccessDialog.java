/*
 * Shows a non-cancelable dialog with only a message and no button. The dialog is kept in a field
 * so the caller can close it later with dismiss().
 */
package com.selmetec.wen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetec.wen.R;

public class SuccessDialog {

    private Context context;
    private String title;

    private Dialog dialog;

    public SuccessDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    private Dialog createDialog() {
        View view = View.inflate(context, R.layout.dialog_success, null);
        TextView tvTitle = view.findViewById(R.id.tv_message);
        tvTitle.setText(title);

        final Dialog dialog = new Dialog(context, R.style.Custom_Dialog_Theme);
        // With cancel off, neither the back key nor an outside touch closes it; only dismiss()
        // does.
        dialog.setCancelable(false);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public void show() {
        dialog = createDialog();
        dialog.show();
    }

    public void dismiss() {
        // Before show, dialog is null and nothing happens; after repeated shows only the latest
        // dialog is closed.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

}
