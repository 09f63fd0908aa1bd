package com.selmetec.wen.view.activity.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.LoginPresenter;
import com.selmetec.wen.R;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/** For the account screens' tests: a login through the stand-in, clicks, dialog texts. */
public final class Accounts {

    private Accounts() {
    }

    /** Logs in through the stand-in and keeps token, userId and user as the login screen does. */
    public static User login(String phone, String password) {
        RecordingView view = new RecordingView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", EncryptUtils.getMD5(password));
        presenter.login(params);
        TestSupport.await(() -> view.data != null || view.text != null);
        User user = (User) view.data;
        if (user != null) {
            ShardPreUtils.savePhone(user.phone);
            ShardPreUtils.saveToken(user.token.token);
            ShardPreUtils.saveUserId(user.token.userId);
            ShardPreUtils.saveUser(user);
        }
        return user;
    }

    /** A click, then the looper idled so that ButterKnife takes the next one. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view in the latest dialog, or null. */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    public static String dialogMessage() {
        return dialogText(R.id.tv_message);
    }
}
