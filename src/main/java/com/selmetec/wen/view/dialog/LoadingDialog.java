/*
 * Shows a loading indicator that plays load.gif from the app's assets through GlideUtils, at
 * wrap-content size or at a given size. The last created Dialog is kept so that dismiss and
 * isShowing can act on it.
 */
package com.selmetec.wen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

public class LoadingDialog {
    private Context context;
    /**
     * Replaced on every show, so dismiss and isShowing only ever see the most recent dialog; null
     * until the first show.
     */
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * The content shows the GIF loaded from the assets folder, at the given size.
     */
    private Dialog createDialog(int width, int height) {
        View view = View.inflate(context, R.layout.dialog_load, null);
        ImageView ivImage = view.findViewById(R.id.iv_img);

        GlideUtils.loadGif(context,"file:///android_asset/load.gif", ivImage);
        final Dialog dialog = new Dialog(context, R.style.load_Dialog_Theme);
        // Outside touches do not close it; the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.addContentView(view, new LinearLayout.LayoutParams(width, height));
        return dialog;
    }

    public void show() {
        dialog = createDialog(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void show(int width, int height) {
        dialog = createDialog(width, height);
        dialog.show();
    }

    public void dismiss() {
        // Before any show, dialog is null and this does nothing.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }
}
