/*
 * Lets the signed-in user edit their nickname, gender, email and head photo, then upload the
 * changes. initData2 loads the cached profile into the labels. Each edit updates its label, the
 * cached User and a request map that already holds userId, so the upload carries userId plus only
 * the fields that changed. One bottom popup serves both the gender choice and the photo-source
 * choice, with popType telling its two options apart. A photo goes through camera or album, then a
 * system crop into photoCropPath, and the crop result becomes the upload file. On success the user
 * is saved locally and the screen finishes after two seconds, and onDestroy then posts a
 * UserChangedEvent.
 */
package com.selmetec.wen.view.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.UpdateUserPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.util.RegexUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.SuccessDialog;
import com.selmetec.wen.widget.CharLengthFilter;
import com.selmetec.wen.widget.EmojiFilter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

@Route(path = "/login/user_info")
public class UserInfoActivity extends BaseNetActivity {
    /**
     * Request codes that tell the three activity results apart in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 50;
    private static final int REQUEST_CAMERA = 51;
    private static final int REQUEST_CROP = 52;
    /**
     * Shared selection popup, built once in initPopWindow and relabeled by showGenderSelect and
     * showPhotoSelect.
     */
    private PopupWindow popWindow;
    private User user;
    /**
     * Fields for the update request. It starts with userId and gains nickName, sex or email only
     * when the user changes them.
     */
    private Map<String, String> map;
    /**
     * Set only by a successful update; onDestroy reads it to decide whether to broadcast
     * UserChangedEvent.
     */
    private boolean isChanged;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    /**
     * Input field of the most recently opened name or email popup; each open replaces it.
     */
    private EditText etInput;
    private TextView tvOne, tvTwo;
    private UpdateUserPresenter presenter;
    /**
     * Cropped photo to upload. It stays null until a crop succeeds, and while null updateData
     * sends no image part.
     */
    private File file;
    /**
     * 1 means the popup shows gender choices, 2 means photo-source choices; popListener reads it
     * to interpret tvOne and tvTwo.
     */
    private int popType;
    /**
     * Where the crop writes its output; a fresh path is generated before each camera or album
     * launch.
     */
    private String photoCropPath;
    /**
     * MediaStore entry the camera writes into; it is cropped on success or deleted on cancel.
     */
    private Uri imageUri;

    public static void navigation() {
        ARouter.getInstance().build("/login/user_info")
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter reports back through requestSuccess and requestFailed, and
        // releaseResources detaches it.
        presenter = new UpdateUserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("编辑资料");
        isChanged = false;
        initPopWindow();
        // Only userId at first; with no edits the upload carries userId alone.
        map = new HashMap<>(4);
        map.put("userId", ShardPreUtils.getUserId());

        // Without a cached user the screen finishes at once, because the edit handlers write into
        // user's fields.
        user = ShardPreUtils.getUser();
        if (user != null) {
            // Empty values show a placeholder in the primary color and filled values show in gray;
            // gender and email follow the same pattern.
            if (TextUtils.isEmpty(user.nickname)) {
                tvUsername.setText("待完善");
                tvUsername.setTextColor(getResColor(R.color.colorPrimary));
            } else {
                tvUsername.setText(user.nickname);
                tvUsername.setTextColor(getResColor(R.color.text_gray));
            }
            if (TextUtils.isEmpty(user.sex)) {
                tvGender.setText("待完善");
                tvGender.setTextColor(getResColor(R.color.colorPrimary));
            } else {
                // Sex "0" shows the female label and any other non-empty value the male label,
                // matching the "0" and "1" that popListener writes.
                if ("0".equals(user.sex)) {
                    tvGender.setText("女");
                    tvGender.setTextColor(getResColor(R.color.text_gray));
                } else {
                    tvGender.setText("男");
                    tvGender.setTextColor(getResColor(R.color.text_gray));
                }
            }

            if (TextUtils.isEmpty(user.email)) {
                tvEmail.setText("待完善");
                tvEmail.setTextColor(getResColor(R.color.colorPrimary));
            } else {
                tvEmail.setText(user.email);
                tvEmail.setTextColor(getResColor(R.color.text_gray));
            }
            // The phone number is shown as is, with no placeholder and no editor here.
            tvTelephone.setText(user.phone);
            // With no URL the image view keeps whatever its layout sets.
            if (!TextUtils.isEmpty(user.headImgUrl)) {
                GlideUtils.loadRound(this, user.headImgUrl, ivPhoto);
            }
        } else {
            finish();
        }
    }

    /**
     * Inflates the two-option sheet and wires its three buttons to popListener. The PopupWindow
     * itself is created only while popWindow is still null.
     */
    private void initPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_pop_select, null);
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(popListener);
        tvOne.setOnClickListener(popListener);
        tvTwo.setOnClickListener(popListener);
        // 设置弹出的效果
        if (popWindow == null) {
            // 设置弹出的效果
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setFocusable(true);
            popWindow.setTouchable(true);
            popWindow.setOutsideTouchable(false);
            popWindow.setAnimationStyle(R.style.BottomAnimation);
            // Showing the popup dims the activity to 0.6 alpha; dismissing it by any route
            // restores full opacity.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    private void showGenderSelect() {
        // popType must be set before the popup shows, so that popListener reads tvOne as male and
        // tvTwo as female.
        popType = 1;
        tvTwo.setText("女");
        tvOne.setText("男");
        // Does nothing if the popup is already open, so a second tap neither re-shows it nor dims
        // twice.
        if (popWindow != null && !popWindow.isShowing()) {
            // 设置弹出的效果
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.6f);
        }
    }

    private void showPhotoSelect() {
        // With popType 2, tvOne launches the camera and tvTwo the album.
        popType = 2;
        tvTwo.setText("从相册上传");
        tvOne.setText("相机");
        if (popWindow != null && !popWindow.isShowing()) {
            // 设置弹出的效果
            popWindow.showAtLocation(popWindow.getContentView(), Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.6f);
        }
    }

    /**
     * Handles the sheet's buttons. tvOne and tvTwo mean different things depending on popType, and
     * every click, cancel included, ends by dismissing the popup.
     */
    private View.OnClickListener popListener = new View.OnClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_one:
                    if (popType == 1) {// 男
                        tvGender.setText("男");
                        tvGender.setTextColor(getResColor(R.color.text_gray));
                        // Writing "1" both to the map and to the cached user keeps the upload and
                        // the later local save consistent.
                        map.put("sex", "1");
                        user.sex = "1";
                    } else if (popType == 2) {// 相机
                        // The camera path needs both storage-write and camera permissions.
                        // RxPermissions emits true only when every requested permission is
                        // granted, and otherwise a toast is shown.
                        new RxPermissions(UserInfoActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            openCamera();
                                        } else {
                                            showToast("授权失败，无法进行下一步");
                                        }
                                    }
                                });
                    }
                    break;
                case R.id.tv_two:
                    if (popType == 1) {// 女
                        tvGender.setText("女");
                        tvGender.setTextColor(getResColor(R.color.text_gray));
                        map.put("sex", "0");
                        user.sex = "0";
                    } else if (popType == 2) {// 图库
                        // Picking from the album only needs read access to external storage.
                        new RxPermissions(UserInfoActivity.this)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            openAlbum();
                                        } else {
                                            showToast("授权失败，无法进行下一步");
                                        }
                                    }
                                });
                    }
                    break;

                default:
                    break;
            }
            popWindow.dismiss();
        }
    };

    /**
     * Routes row taps to their editors; confirm uploads everything accumulated in map and file.
     */
    @OnClick({2131821060, 2131821061, 2131821063, 2131821065, 2131821067, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                showPhotoSelect();
                break;
            case R.id.ll_username:
                resetName();
                break;
            case R.id.ll_gender:
                showGenderSelect();
                break;
            case R.id.ll_email:
                resetEmail();
                break;
            case R.id.bt_confirm:
                updateData();
                break;
        }
    }

    /**
     * Builds a new input popup on each call, prefilled with the name currently shown and limited
     * by CharLengthFilter(15) and EmojiFilter. Confirm applies the name only when it is non-empty
     * after trimming and differs from the old text.
     */
    private void resetName() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        etInput = (EditText) view1.findViewById(R.id.et_input);
        etInput.setFilters(new InputFilter[]{new CharLengthFilter(15), new EmojiFilter()});
        Button btConfirm = (Button) view1.findViewById(R.id.bt_confirm);
        final String old = tvUsername.getText().toString();
        etInput.setText(old);
        // Consumes Enter key events so they don't act on the field; other editor actions pass
        // through.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 拦截回车键
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // 设置弹出的效果
        final PopupWindow popWindowInput = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindowInput.setFocusable(true);
        popWindowInput.setTouchable(true);
        popWindowInput.setOutsideTouchable(false);
        // With outside touch off, every touch is forwarded to the content view and then consumed,
        // since focusable is true and outsideTouchable false; the popup therefore handles all
        // touches itself.
        popWindowInput.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!popWindowInput.isOutsideTouchable()) {
                    View contentView = popWindowInput.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }

                return popWindowInput.isFocusable() && !popWindowInput.isOutsideTouchable();
            }
        });
        // INPUT_METHOD_NEEDED lets the soft keyboard open alongside the popup.
        popWindowInput.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindowInput.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or unchanged name leaves the map, label and user untouched, but the
                // popup still closes.
                String name = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    if (!name.equals(old)) {
                        map.put("nickName", name);
                        tvUsername.setText(name);
                        user.nickname = name;
                    }
                }
                // Hides the keyboard before dismissing, so it doesn't stay open over the activity.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                popWindowInput.dismiss();
            }
        });
        MyLog.log("keyh:" + ShardPreUtils.getKeyboardHeight());
        // Offsetting the popup from the bottom by the stored keyboard height places it above the
        // keyboard.
        popWindowInput.showAtLocation(popWindowInput.getContentView(), Gravity.BOTTOM, 0, ShardPreUtils.getKeyboardHeight());
        setBackgroundAlpha(0.6f);
        // 自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 50 ms after the popup is shown, so that requestFocus and SHOW_FORCED act on
                // a field in a window that is already visible.
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
            }
        }, 50);
    }

    /**
     * Same flow as resetName, but limited to 40 characters and checked with RegexUtils.isEmail.
     */
    private void resetEmail() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_input, null);
        etInput = (EditText) view1.findViewById(R.id.et_input);
        Button btConfirm = (Button) view1.findViewById(R.id.bt_confirm);
        final String old = tvEmail.getText().toString();
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), new EmojiFilter()});
        etInput.setText(old);

        // 设置弹出的效果
        final PopupWindow popWindowInput = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindowInput.setFocusable(true);
        popWindowInput.setTouchable(true);
        popWindowInput.setOutsideTouchable(false);
        view1.setFocusableInTouchMode(false);
        popWindowInput.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindowInput.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(email)) {
                    // An invalid address only shows a toast; the popup still closes and the old
                    // email stays.
                    if (RegexUtils.isEmail(email)) {
                        if (!email.equals(old)) {
                            map.put("email", email);
                            tvEmail.setText(email);
                            user.email = email;
                        }
                    } else {
                        showToast("邮箱格式不正确");
                    }
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                popWindowInput.dismiss();
            }
        });
        // Forwards all touches to the content view and consumes them, as in resetName.
        popWindowInput.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!popWindowInput.isOutsideTouchable()) {
                    View contentView = popWindowInput.getContentView();
                    if (contentView != null) {
                        contentView.dispatchTouchEvent(event);
                    }
                }

                return popWindowInput.isFocusable() && !popWindowInput.isOutsideTouchable();
            }
        });
        popWindowInput.showAtLocation(popWindowInput.getContentView(), Gravity.BOTTOM, 0, ShardPreUtils.getKeyboardHeight());
        setBackgroundAlpha(0.6f);
        // 自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
            }
        }, 50);
    }

    private void openCamera() {
        MyLog.log("打开相机");
        // A fresh crop target for this photo; cropImage writes there and onActivityResult reads
        // the same path.
        photoCropPath = FileUtils.generateImgPathInStoragePath(FileUtils.getIconDir());
        imageUri = Uri.fromFile(new File(FileUtils.getIconDir() + "/head.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        // Inserts an empty MediaStore image row, and the camera writes the full photo into it
        // through EXTRA_OUTPUT. imageUri ends up holding that row's URI, which onActivityResult
        // later crops or deletes.
        imageUri = UserInfoActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        MyLog.log("打开图库");
        photoCropPath = FileUtils.generateImgPathInStoragePath(FileUtils.getIconDir());
        // The chosen image's URI comes back in onActivityResult's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Launches the system crop action on cropFile. height feeds aspectX and outputX, and width
     * feeds aspectY and outputY, so callers passing 400,400 ask for a square 400x400 JPEG. Because
     * return-data is false, the image is written to photoCropPath rather than returned in the
     * intent.
     */
    protected void cropImage(int height, int width, Uri cropFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", height);
        intent.putExtra("aspectY", width);
        intent.putExtra("outputX", height);
        intent.putExtra("outputY", width);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        // From Android 7.0 on, file URIs can't be shared with another app. The source is therefore
        // resolved to a path and re-shared through FileProvider with a read grant, using an
        // authority that must match the app's FileProvider declaration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String formatedFilePath = FileUtils.getFilePathByUri(UserInfoActivity.this, cropFile);
            File cropFilePath = new File(formatedFilePath);
            if (!cropFilePath.getParentFile().exists()) {
                cropFilePath.getParentFile().mkdirs();
            }
            Uri uri = FileProvider.getUriForFile(UserInfoActivity.this, "com.selmetec.wen" +
                    ".fileprovider", cropFilePath);
            intent.setDataAndType(uri, "image/*");
        } else {// 7.0以下
            intent.setDataAndType(cropFile, "image/*");
        }

        // onActivityResult checks this same path for the cropped file once the crop finishes.
        File cropFile1 = new File(photoCropPath);
        cropFile1.deleteOnExit();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile1));

        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera success crops the captured row, while a cancelled capture deletes the empty row.
        // An album result with data crops the chosen URI. A successful crop whose file exists
        // becomes the upload file and is shown as a circle.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    cropImage(400, 400, imageUri);
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case REQUEST_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    cropImage(400, 400, uri);
                }

                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    File cropped = new File(photoCropPath);
                    if (cropped.exists()) {
                        file = cropped;
                        GlideUtils.displayCircleImage(UserInfoActivity.this, file.getAbsolutePath(),
                                ivPhoto);
                    }
                }

                break;

            default:
                break;
        }
    }

    private void updateData() {
        // 1.编码请求参数
        final String params = presenter.encode(map);
        // 2.构造multiPart
        final MultipartBody multiPart;
        if (file == null) {// 不带头像图片
            multiPart = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("params", params)
                    .build();
        } else {// 带头像图片
            multiPart = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("params", params)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
        }
        // 3.调用更新接口
        presenter.updateUser(multiPart);
    }

    /**
     * Left empty, so no loading indicator is shown during the update.
     */
    @Override
    public void showLoading(String requestTag) {

    }

    @Override
    public void showNormal(String requestTag) {

    }

    /**
     * Failures only show a toast; edits remain in map and user, so confirm can be tapped again.
     */
    @Override
    public void requestFailed(String requestTag, String msg) {
        showToast(msg);
    }

    @Override
    public void requestSuccess(String requestTag, Object object) {
        isChanged = true;
        User user = (User) object;// 重新更新保存个人资料从本地
        // Only headImgUrl is taken from the response; the other fields were already edited locally
        // into this.user before being saved.
        this.user.headImgUrl = user.headImgUrl;
        ShardPreUtils.saveUser(this.user);
        final SuccessDialog successDialog = new SuccessDialog(this, "修改成功");
        successDialog.show();
        // The subscription is kept so onDestroy can cancel it. When it fires after 2 seconds, it
        // dismisses the dialog and finishes the screen.
        timerSubscription = Observable.timer(2, TimeUnit.SECONDS)
                .compose(SchedulersCompat.<Long>applyNewSchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        successDialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending timer so it won't dismiss the dialog or call finish on a destroyed
        // activity.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        // Broadcasts only after a successful update, so leaving without saving posts nothing.
        if (isChanged) {
            EventBus.getDefault().post(new UserChangedEvent(false));
        }
    }

    /**
     * Resolves a color resource through ContextCompat for the label colors.
     */
    private int getResColor(@ColorRes int resColor) {
        return ContextCompat.getColor(this, resColor);
    }
}
