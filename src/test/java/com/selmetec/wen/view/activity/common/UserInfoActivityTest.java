/*
 * Edits the profile screen of a user logged in before each test and checks what reaches the stub
 * server. Name and email go through an input popup and gender through a choice popup. The photo
 * goes through an album pick and a crop, whose results the test answers itself with a JPEG written
 * to disk. Confirming uploads the changes; the test then reads the user kept by ShardPreUtils and
 * logs in again to read what the server returns. The second test shows that a field equal to the
 * locally stored value is not sent.
 */
package com.selmetec.wen.view.activity.common;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Accounts.login("13800000001", "123456");
    }

    private static PopupWindow popup() {
        // Reads the popup shown last, so each helper works on whatever the previous click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the input popup (emptied first, as the filters count the text already there) and confirms. */
    private static void input(String text) {
        EditText input = popup().getContentView().findViewById(R.id.et_input);
        input.setText("");
        input.setText(text);
        click(popup().getContentView().findViewById(R.id.bt_confirm));
    }

    private static void writeJpeg(File file) throws Exception {
        // A small 40 by 40 image in one color, compressed as JPEG at quality 90, gives the screen
        // a real image file to decode and upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE8483F);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void editedProfileAndPhotoAreUploaded() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        click(activity.findViewById(R.id.ll_username));
        // The name holds an emoji as a surrogate pair plus 13 other characters; the test expects
        // the emoji dropped and the rest cut to 11 characters, 小明 plus abcdefghi.
        input("小明\uD83D\uDE00abcdefghijk");
        assertEquals("小明abcdefghi", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());

        click(activity.findViewById(R.id.ll_gender));
        // The second option of the gender popup shows as 女 and is later stored as sex 0.
        click(popup().getContentView().findViewById(R.id.tv_two));
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_gender)).getText().toString());

        click(activity.findViewById(R.id.ll_email));
        // An address without @ is refused with a toast, so the email row is opened again for a
        // valid one.
        input("not-a-mail");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.ll_email));
        input("xiaoming@mail.example");

        // photo from the album, then the crop, each answered as the other app would
        click(activity.findViewById(R.id.ll_photo));
        // The second option of the photo popup picks from the album.
        click(popup().getContentView().findViewById(R.id.tv_two));
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(FileUtils.getIconDir(), "picked.jpg");
        writeJpeg(picked);
        // The pick is answered with the file's Uri, as the album app would answer it, after which
        // the screen asks for a crop.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input is shared through the app's file provider authority.
        assertEquals("com.selmetec.wen.fileprovider", crop.getData().getAuthority());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cropped image is written to the path the crop was given as its output, so the screen
        // finds a file there.
        writeJpeg(new File(output.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());

        click(activity.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> "修改成功".equals(Accounts.dialogMessage()));
        User stored = ShardPreUtils.getUser();
        assertEquals("小明abcdefghi", stored.nickname);
        assertEquals("0", stored.sex);
        assertEquals("xiaoming@mail.example", stored.email);
        // Since the photo was uploaded, the stored head image URL starts with the upload location.
        assertTrue(stored.headImgUrl.startsWith("http://img.site-a.example/share/upload/"));
        // The screen finishes after the asynchronous success reply, so the test waits for that.
        TestSupport.await(activity::isFinishing);

        // A fresh login reads the profile back from the server instead of from local storage.
        User onServer = Accounts.login("13800000001", "123456");
        assertEquals("小明abcdefghi", onServer.nickname);
        assertEquals(stored.headImgUrl, onServer.headImgUrl);
    }

    @Test
    public void onlyChangedFieldsAreSent() {
        // The locally stored user is changed so that its nickname differs from the server's and
        // its email is empty.
        User user = ShardPreUtils.getUser();
        user.nickname = "本机旧昵称";
        user.email = "";
        ShardPreUtils.saveUser(user);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        click(activity.findViewById(R.id.ll_gender));
        click(popup().getContentView().findViewById(R.id.tv_two));
        click(activity.findViewById(R.id.ll_username));
        // Typing the nickname already stored locally counts as no change, so the server keeps
        // 普通读者. Only the gender change reaches the server, and the empty local email does not
        // clear the server's address.
        input("本机旧昵称");
        click(activity.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> "修改成功".equals(Accounts.dialogMessage()));

        User onServer = Accounts.login("13800000001", "123456");
        assertEquals("0", onServer.sex);
        assertEquals("普通读者", onServer.nickname);
        assertEquals("reader@mail.example", onServer.email);
    }
}
