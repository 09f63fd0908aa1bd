/*
 * Base for the ad settings pages, offering a bottom popup to pick an image source, plus album,
 * camera and system crop launches. The popup leads through a storage permission request to the
 * album or to a template hook that subclasses may override. Results come back to the subclass
 * through onActivityResult with request code 50 (album) or 52 (crop or camera), and imagePath
 * holds the file the crop or camera writes to. initEditText makes a title field close the keyboard
 * on Enter.
 */
package com.selmetec.wen.view.fragment.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.lib.util.MyLog;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.view.base.BaseNetFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * 广告设置页的基类：图片来源弹窗（从手机中选择 / 从模板库中选择）、相册、拍照、系统裁剪，
 * 标题输入框的设置。请求码：50 相册，52 裁剪（或拍照）结果，55 模板。
 */
public abstract class BaseAdFragment extends BaseNetFragment {

    /**
     * Request code for the album pick; the result carries the chosen image's Uri.
     */
    protected static final int REQUEST_ALBUM = 50;
    /**
     * Shared by the crop and camera launches, so the subclass reads imagePath for either result.
     */
    protected static final int REQUEST_CROP = 52;

    /**
     * Not created here; subclasses are expected to set it before using it.
     */
    protected AdSettingPresenter presenter;

    /**
     * 回退开关时为 true：失败后把开关拨回去不再提交 updateAdType
     */
    protected boolean reverting;

    /**
     * 裁剪（或拍照）输出的文件，打开相册前生成
     */
    protected String imagePath;

    /**
     * Built on the first chooseImage call and reused after that.
     */
    private PopupWindow popWindow;

    /**
     * 当前是否是用户看到的页面
     */
    public abstract boolean isUsed();

    /**
     * 标题输入框：回车不换行，收起键盘
     */
    protected void initEditText(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key event is consumed; IME actions arrive with a null event
                // and get the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    hideSoftInput(editText);
                    return true;
                }
                return false;
            }
        });
    }

    private void hideSoftInput(View view) {
        // Uses the edit text's window token, so the keyboard is hidden for the window the field is
        // in.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出图片来源选择
     */
    protected void chooseImage() {
        if (popWindow == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_pop_select, null);
            TextView tvOne = (TextView) view.findViewById(R.id.tv_one);
            TextView tvTwo = (TextView) view.findViewById(R.id.tv_two);
            tvOne.setText("从手机中选择");
            tvTwo.setText("从模板库中选择");
            tvOne.setOnClickListener(popListener);
            tvTwo.setOnClickListener(popListener);
            view.findViewById(R.id.tv_cancel).setOnClickListener(popListener);
            // Full width at the bottom, and only as tall as its content.
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable, so the popup gets touches and the back key, and a back press dismisses
            // it.
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(false);
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            // Every dismissal, by a choice, by cancel or by back, undims the window.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // Dims the window to 0.6 while the popup is showing.
            setWindowAlpha(0.6f);
        }
    }

    /**
     * Any other id, such as tv_cancel, only dismisses the popup.
     */
    private View.OnClickListener popListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_one) {
                selectImage(1);
            } else if (v.getId() == R.id.tv_two) {
                selectImage(2);
            }
            popWindow.dismiss();
        }
    };

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 1 从相册选择，其他 从模板库选择；需要存储权限
     */
    @SuppressLint("CheckResult")
    protected void selectImage(final int source) {
        // RxPermissions emits true only if both permissions are granted; if either is refused,
        // only the toast is shown.
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Example: source 2 goes to openTemplateChoice, which does nothing
                            // unless the subclass overrides it.
                            if (source == 1) {
                                openAlbum();
                            } else {
                                openTemplateChoice();
                            }
                        } else {
                            showToast("授权失败，无法进行下一步");
                        }
                    }
                });
    }

    /**
     * 有模板库的页面打开模板选择（请求码 55）
     */
    protected void openTemplateChoice() {
    }

    protected void openAlbum() {
        // The output path is made before the album opens, so it is ready when the picked image is
        // sent on to cropImage.
        imagePath = FileUtils.generateImgPathInStoragePath(FileUtils.getIconDir());
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 拍照，照片写到 imagePath，结果同裁剪（请求码 52）
     */
    protected void openCamera() {
        // A new file path is made for each photo, and the camera app writes its output to it.
        imagePath = FileUtils.generateImgPathInStoragePath(FileUtils.getIconDir());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.selmetec.wen.fileprovider", new File(imagePath));
        // Without the write grant, the camera app could not write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 系统裁剪，宽高比与输出大小都为 outputWidth x outputHeight，输出到 imagePath
     */
    protected void cropImage(int outputWidth, int outputHeight, Uri uri) {
        // The crop screen is opened by its action string; the result returns with code 52.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Aspect ratio and output size share the same values: for 750 and 1334 the crop box is
        // 750:1334 and the output is 750 x 1334 pixels.
        intent.putExtra("aspectX", outputWidth);
        intent.putExtra("aspectY", outputHeight);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        // The cropped image is not returned in the result intent; it is written to EXTRA_OUTPUT.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // From API 24, file Uris may not be passed to other apps, so the source is turned into a
        // FileProvider content Uri with a read grant.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(FileUtils.getFilePathByUri(getContext(), uri));
            MyLog.log("path:" + file.getAbsolutePath());
            uri = FileProvider.getUriForFile(getContext(), "com.selmetec.wen.fileprovider", file);
        }
        intent.setDataAndType(uri, "image/*");
        File output = new File(imagePath);
        // The output file is only marked for deletion when the VM exits, so it stays available for
        // the result handler.
        output.deleteOnExit();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        startActivityForResult(intent, REQUEST_CROP);
    }
}
