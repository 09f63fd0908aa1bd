package com.selmetec.wen.view.activity;

import com.selmetec.wen.view.activity.common.Accounts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.AdSettingData;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.wen.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Shared by the ad setting tests: the session of a seed user and the opened setting screen. */
public final class AdScreens {

    private AdScreens() {
    }

    /** Logs in through the stand-in and keeps the session and the user as the login screen does. */
    public static void login(String phone) {
        Accounts.login(phone, "123456");
    }

    /**
     * Opens 我的广告设置 offline (the retry view shows), then taps 点击重试 with the network back, so
     * the showAd answer arrives after the pages have subscribed to InitEvent (under Robolectric the
     * first answer would otherwise come before the pager has made its pages); waits for it.
     */
    public static AdSettingActivity open() {
        AdSettingActivity activity = openOffline();
        retry(activity);
        return activity;
    }

    /** Opens 我的广告设置 with no network: the pages are there and the retry view shows. */
    public static AdSettingActivity openOffline() {
        clearFileProviderRoots();
        ConnectivityManager cm = connectivity();
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AdSettingActivity activity = Robolectric.buildActivity(AdSettingActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps 点击重试 with the network back and waits until the showAd answer has reached the pages. */
    public static void retry(AdSettingActivity activity) {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        View retry = findText(activity.findViewById(R.id.fl_content), "点击重试");
        ((View) retry.getParent()).performClick();
        TestSupport.await(() -> loaded(activity));
    }

    private static NetworkInfo network;

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * FileProvider keeps its roots in a static cache, which would still name an earlier test's
     * storage folders.
     */
    private static void clearFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean loaded(AdSettingActivity activity) {
        // the QR-code page shows one of its states once InitEvent has reached it
        View code = page(activity, 6);
        return code.findViewById(R.id.ll_upload).getVisibility() == View.VISIBLE
                || code.findViewById(R.id.rl_show).getVisibility() == View.VISIBLE
                || code.findViewById(R.id.rl_no).getVisibility() == View.VISIBLE;
    }

    public static Fragment fragment(AdSettingActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getParent() == pager && f.getTag() != null
                    && f.getTag().endsWith(":" + index)) {
                return f;
            }
        }
        return null;
    }

    public static View page(AdSettingActivity activity, int index) {
        return fragment(activity, index).getView();
    }

    public static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture file as the album or a crop screen would leave it. */
    public static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(75, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4A90E2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The newest screen started for a result that matches (older ones are dropped). */
    public static Intent started(Activity activity, Predicate<Intent> which) {
        Intent found = null;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (which.test(next.intent)) {
                found = next.intent;
            }
        }
        assertNotNull(found);
        return found;
    }

    public static Predicate<Intent> action(String action) {
        return intent -> action.equals(intent.getAction());
    }

    public static Predicate<Intent> screen(Class<?> type) {
        return intent -> intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** Answers a screen started for a result, as that screen would. */
    public static void answer(Activity activity, Intent started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
    }

    /** Picks a picture in the album the page opened. */
    public static void pickFromAlbum(Activity activity) throws IOException {
        Intent started = started(activity, action(Intent.ACTION_PICK).or(action(Intent.ACTION_GET_CONTENT)));
        File file = picture(new File(activity.getExternalFilesDir("album"), "photo.jpg"));
        answer(activity, started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Writes the crop screen's output where the page asked for it and answers it. */
    public static Intent cropTo(Activity activity) throws IOException {
        Intent crop = started(activity, action("com.android.camera.action.CROP"));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()));
        answer(activity, crop, Activity.RESULT_OK, new Intent());
        return crop;
    }

    /** Waits for the upload the page started (its loading dialog closes). */
    public static void awaitUpload() {
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.await(() -> !loading.isShowing());
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static AdSettingData showAd() {
        RecordingView view = new RecordingView();
        AdSettingPresenter presenter = new AdSettingPresenter();
        presenter.attachView(view);
        Map<String, String> map = new HashMap<>();
        map.put("uid", ShardPreUtils.getUserId());
        presenter.getAdInfo(map);
        view.awaitCall("requestSuccess:getAdInfo");
        return (AdSettingData) view.data;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
