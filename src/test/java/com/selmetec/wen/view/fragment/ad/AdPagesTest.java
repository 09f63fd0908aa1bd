/*
 * Drives the ad settings screen under Robolectric against the server started by TestSupport. The
 * tests cover the team/own switch on each page, creating, deleting and sorting ads, saving phone
 * and QR code ads, previewing an image, and the fields each request carries. Each test logs in
 * through AdScreens, opens the activity and reaches a page by its pager index. It clicks views,
 * then waits with TestSupport.await for the answer to reach the UI before checking both the
 * widgets and what showAd() reads back. RecordingPresenter, installed with record, keeps a copy of
 * each request a page sends so later tests can check its keys.
 */
package com.selmetec.wen.view.fragment.ad;

import static com.selmetec.wen.view.activity.AdScreens.awaitUpload;
import static com.selmetec.wen.view.activity.AdScreens.click;
import static com.selmetec.wen.view.activity.AdScreens.cropTo;
import static com.selmetec.wen.view.activity.AdScreens.findText;
import static com.selmetec.wen.view.activity.AdScreens.pickFromAlbum;
import static com.selmetec.wen.view.activity.AdScreens.fragment;
import static com.selmetec.wen.view.activity.AdScreens.idle;
import static com.selmetec.wen.view.activity.AdScreens.list;
import static com.selmetec.wen.view.activity.AdScreens.page;
import static com.selmetec.wen.view.activity.AdScreens.showAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.AdSettingData;
import com.selmetec.presenter.bus.AdSettingPresenter;
import com.selmetec.server.StubServer;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.ad.AdSettingAdapter;
import com.selmetec.wen.view.activity.AdScreens;
import com.selmetec.wen.view.activity.AdSettingActivity;
import com.selmetec.wen.view.activity.ImgViewActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts with the server up; the storage permissions
        // are granted because the upload tests pick, crop and write image files.
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the link sheet from the page's link row, types the text and confirms; idle() after
     * each click lets the sheet appear and then lets the page handle the confirm before the caller
     * asserts.
     */
    static void enterLink(AdSettingActivity activity, View page, String link) {
        page.findViewById(R.id.tv_link).performClick();
        idle();
        // The sheet is taken as the most recent dialog, so nothing else may open a dialog between
        // the click and this line.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_input)).setText(link);
        sheet.findViewById(R.id.bt_confirm).performClick();
        idle();
    }

    @Test
    public void switchingAPageBetweenTeamAndOwnAdSendsClick() {
        AdScreens.login("13800000003");
        AdSettingActivity activity = AdScreens.open();
        View splash = page(activity, 0);
        AdSplashFragment splashPage = (AdSplashFragment) fragment(activity, 0);
        // Under this login the splash page starts on its own ad with the switch off.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_own).getVisibility());
        assertFalse(splashPage.swAd.isChecked());

        click(splashPage.swAd);
        TestSupport.await(() -> splash.findViewById(R.id.rl_team).getVisibility() == View.VISIBLE);
        assertEquals("广告标题：团队开屏广告", ((TextView) splash.findViewById(R.id.tv_team_title)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_own).getVisibility());
        // The map from showAd() holds one Y/N flag per ad type; the splash page is key "1" and the
        // phone page key "8".
        assertEquals("Y", showAd().getMap().get("1"));

        // the team has no phone ad: refused, and the switch goes back
        AdPhoneFragment phonePage = (AdPhoneFragment) fragment(activity, 5);
        click(phonePage.swAd);
        TestSupport.await(() -> "团队暂未设置此类广告".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phonePage.swAd.isChecked());
        // The edit form is still shown because the refused switch never left the own side.
        assertEquals(View.VISIBLE, phonePage.llEdit.getVisibility());
        assertEquals("N", showAd().getMap().get("8"));
    }

    @Test
    public void createsTheFirstOwnSplashAd() throws IOException {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();
        View splash = page(activity, 0);
        ((EditText) splash.findViewById(R.id.et_title)).setText("春季上新");

        // A text that is not a link is refused with a toast, and the link row keeps its
        // placeholder string; only after that is a valid link entered.
        enterLink(activity, splash, "not a link");
        assertEquals("跳转地址错误", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.text_input_link), ((TextView) splash.findViewById(R.id.tv_link)).getText().toString());
        enterLink(activity, splash, "https://www.site-a.example/spring");

        // A title and link without an image are refused with a toast.
        click(splash.findViewById(R.id.bt_confirm));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        click(splash.findViewById(R.id.iv_upload));
        // The upload icon opens a popup menu, and the album entry is found there by its text.
        click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从手机中选择"));
        pickFromAlbum(activity);
        // cropTo answers the album pick and returns the crop intent the page started; the splash
        // page asks for an output 720 pixels wide.
        Intent crop = cropTo(activity);
        assertEquals(720, crop.getIntExtra("outputX", 0));
        // Waits for the cropped image to be uploaded, so the confirm that follows has an image URL
        // to send.
        awaitUpload();

        click(splash.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> splash.findViewById(R.id.rl_own).getVisibility() == View.VISIBLE);
        assertEquals("广告标题：春季上新", ((TextView) splash.findViewById(R.id.tv_own_title)).getText().toString());
        assertEquals("跳转地址：https://www.site-a.example/spring", ((TextView) splash.findViewById(R.id.tv_own_link)).getText().toString());
        // The saved ad is read back from the server's splash list, and its image URL is the
        // uploaded one.
        AdSettingData.Content.AdBean saved = showAd().getContent().getSplash().get(0);
        assertEquals("春季上新", saved.getName());
        assertTrue(saved.getOssurl().startsWith("http://img.site-a.example/share/upload/"));
    }

    private static TextView row(View page, int index, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so index
        // must be a row on screen.
        return list(page).findViewHolderForAdapterPosition(index).itemView.findViewById(id);
    }

    private static void confirmPrompt() {
        // Confirms whichever dialog was shown last, which is the delete prompt in every test that
        // calls this.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
    }

    @Test
    public void deletesOwnAdsAfterTheConfirmDialog() {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();
        // Page 3 starts with two own ads; deleting the first leaves the one titled 周末特惠.
        View content = page(activity, 3);
        click(list(content).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        assertEquals("确定删除此广告吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        confirmPrompt();
        TestSupport.await(() -> list(content).getAdapter().getItemCount() == 1);
        assertEquals("广告标题：周末特惠", row(content, 0, R.id.tv_ad_title).getText().toString());

        // the last floating ad goes: the page resets to the empty form
        View floating = page(activity, 1);
        click(list(floating).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        confirmPrompt();
        TestSupport.await(() -> floating.findViewById(R.id.rl_et).getVisibility() == View.VISIBLE);
        assertEquals(0, list(floating).getAdapter().getItemCount());
        assertEquals("确定", ((TextView) floating.findViewById(R.id.bt_confirm)).getText().toString());
        // The server agrees: one content-page ad remains in getTopContent and the top floating
        // list getTop is empty.
        AdSettingData.Content data = showAd().getContent();
        assertEquals(1, data.getTopContent().size());
        assertEquals(0, data.getTop().size());
    }

    @Test
    public void sortsTheContentPageAdsAndSavesTheOrder() {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();
        // Row 3 of the activity's own list selects the content page, so the title-bar action acts
        // on that page.
        click(((RecyclerView) activity.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(3).itemView);
        View content = page(activity, 3);
        TextView right = activity.findViewById(R.id.tv_title_right);
        AdSettingAdapter adapter =
                (AdSettingAdapter) list(content).getAdapter();

        // The first click enters sort mode; the same view then reads 保存.
        click(right);
        assertEquals("保存", right.getText().toString());
        assertTrue(adapter.isItemDraggable());
        assertEquals(View.VISIBLE, content.findViewById(R.id.tv_drag).getVisibility());
        // Calls the adapter's drag callback directly to swap rows 0 and 1 instead of simulating a
        // touch drag.
        adapter.onItemDragMoving(list(content).findViewHolderForAdapterPosition(0),
                list(content).findViewHolderForAdapterPosition(1));
        // The second click sends the new order, and sort mode ends once the answer arrives.
        click(right);
        TestSupport.await(() -> content.findViewById(R.id.tv_drag).getVisibility() == View.GONE);
        assertEquals("排序", right.getText().toString());
        assertFalse(adapter.isItemDraggable());
        assertEquals("广告标题：周末特惠", row(content, 0, R.id.tv_ad_title).getText().toString());
        // Ad 503 now leads the server's content list, so the new order was stored and not only
        // shown.
        assertEquals(503, showAd().getContent().getTopContent().get(0).getId());

        // the order can't be saved (one ad is gone meanwhile): sort mode ends, the old order is back
        click(right);
        adapter.onItemDragMoving(list(content).findViewHolderForAdapterPosition(0),
                list(content).findViewHolderForAdapterPosition(1));
        // A second presenter with its own recording view deletes ad 502 on the server, so the page
        // still lists it when it saves.
        RecordingView other = new RecordingView();
        AdSettingPresenter presenter = new AdSettingPresenter();
        presenter.attachView(other);
        presenter.deleteAd("502", "");
        other.awaitCall("requestSuccess:deleteAd");
        click(right);
        TestSupport.await(() -> "广告不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(adapter.isItemDraggable());
        // Row 0 was 周末特惠 after the first save; the second drag moved it to row 1, and after the
        // refused save it is back at row 0.
        assertEquals("广告标题：周末特惠", row(content, 0, R.id.tv_ad_title).getText().toString());
    }

    @Test
    public void savesAPhoneAd() {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();
        AdPhoneFragment phone = (AdPhoneFragment) fragment(activity, 5);
        // An empty number is refused by the page with a toast.
        click(phone.btConfirm);
        assertEquals("请填写电话号码", ShadowToast.getTextOfLatestToast());

        phone.etPhone.setText("13912345678");
        click(phone.btConfirm);
        TestSupport.await(() -> phone.rlShow.getVisibility() == View.VISIBLE);
        assertEquals("13912345678", phone.tvPhone.getText().toString());
        // The phone number is stored as the ad's goToUrl field.
        assertEquals("13912345678", showAd().getContent().getPhone().get(0).getGoToUrl());
    }

    @Test
    public void savesAQrCodeCroppedTo750By750() throws IOException {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();
        AdCodeFragment code = (AdCodeFragment) fragment(activity, 6);
        click(code.btConfirm);
        assertEquals("请上传二维码图片", ShadowToast.getTextOfLatestToast());

        click(code.getView().findViewById(R.id.iv_upload));
        pickFromAlbum(activity);
        Intent crop = cropTo(activity);
        // The QR code page asks for a square crop; aspectX is also checked as 750, the same value
        // as the output size.
        assertEquals(750, crop.getIntExtra("outputX", 0));
        assertEquals(750, crop.getIntExtra("outputY", 0));
        assertEquals(750, crop.getIntExtra("aspectX", 0));
        awaitUpload();
        click(code.btConfirm);
        TestSupport.await(() -> code.rlShow.getVisibility() == View.VISIBLE);
        // Once saved, the shown code gets a delete button.
        assertEquals(View.VISIBLE, code.ivDelete.getVisibility());
        assertTrue(showAd().getContent().getQrCode().get(0).getOssurl().startsWith("http://img.site-a.example/"));
    }

    @Test
    public void previewsAnAdImageFullScreenAndBack() {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();
        // Tapping a row's view action on the floating page dims the settings window to alpha 0.6.
        click(list(page(activity, 1)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_view));
        assertEquals(0.6f, activity.getWindow().getAttributes().alpha, 0.001f);

        // the image viewer (started directly until the route tables are in) posts its tag on back
        Intent intent = new Intent(activity, ImgViewActivity.class)
                .putExtra("tag", AdSettingActivity.TAG)
                .putExtra("url", "http://img.site-a.example/share/upload/ad501.jpg");
        // setup() takes the viewer through create, start and resume before back is pressed.
        Robolectric.buildActivity(ImgViewActivity.class, intent)
                .setup().get().onBackPressed();
        // idle() lets the tag posted on back reach the settings activity, which then restores full
        // alpha.
        idle();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    /** The fragment's presenter, writing down each request it is asked to send. */
    static class RecordingPresenter extends AdSettingPresenter {
        /**
         * Each list keeps copies of the option maps in call order, so later changes the page makes
         * to the same map do not alter what was recorded.
         */
        final List<Map<String, String>> types = new ArrayList<>();
        final List<Map<String, String>> infos = new ArrayList<>();
        final List<String> deletes = new ArrayList<>();

        @Override
        public void updateAdType(Map<String, String> option) {
            types.add(new HashMap<>(option));
            // super is called after recording, so the real request still goes out and the page
            // still gets its answer.
            super.updateAdType(option);
        }

        @Override
        public void updateAdInfo(Map<String, String> option) {
            infos.add(new HashMap<>(option));
            super.updateAdInfo(option);
        }

        @Override
        public void deleteAd(String adId, String order) {
            // A delete is kept as "adId order", for example "503 502".
            deletes.add(adId + " " + order);
            super.deleteAd(adId, order);
        }
    }

    /**
     * Swaps a page's presenter for a recording one; attachView points it at the page so answers
     * still reach the fragment, and only requests sent after this call are recorded.
     */
    static RecordingPresenter record(AdSettingActivity activity, int index) {
        BaseAdFragment page = (BaseAdFragment) fragment(activity, index);
        RecordingPresenter presenter = new RecordingPresenter();
        presenter.attachView(page);
        page.presenter = presenter;
        return presenter;
    }

    private static String typeRequest(Map<String, String> map) {
        // Flattens a switch request, so {type=5, edit=Y, cache=0} gives "5 edit Y cache 0"; a
        // missing key prints as null.
        return map.get("type") + " edit " + map.get("edit") + " cache " + map.get("cache");
    }

    @Test
    public void aSwitchThatCannotBeSentGoesBackOnceAndAsksNoMore() {
        AdScreens.login("13800000003");
        AdSettingActivity activity = AdScreens.open();
        RecordingPresenter splash = record(activity, 0);
        AdSplashFragment splashPage = (AdSplashFragment) fragment(activity, 0);
        // With the server stopped the switch request fails, and the switch turns back without
        // sending a second request.
        StubServer.stop();
        try {
            click(splashPage.swAd);
            TestSupport.await(() -> !splashPage.swAd.isChecked());
            assertEquals(1, splash.types.size());
        } finally {
            // Runs even when an assertion fails, so later tests still find the server up.
            StubServer.start();
        }
    }

    @Test
    public void switchRequestsCarryTypeSideAndCache() {
        AdScreens.login("13800000003");
        AdSettingActivity activity = AdScreens.openOffline();
        RecordingPresenter floating = record(activity, 1);
        RecordingPresenter content = record(activity, 3);
        // The recorders are installed before retry, so the requests retry triggers are caught.
        AdScreens.retry(activity);
        // the top floating page opens on the team side (the stored choice, one ad and the switch
        // footer); setting its switch only confirms the side, it does not ask for the list again
        assertEquals(2, list(page(activity, 1)).getAdapter().getItemCount());
        // remove(0) drops the opening request, so the indexes below count only the switch clicks.
        assertEquals("5 edit Y cache 0", typeRequest(floating.types.remove(0)));
        // The content page sent no type request when it opened.
        assertTrue(content.types.isEmpty());

        Switch floatSwitch = page(activity, 1).findViewById(R.id.sw_ad);
        click(floatSwitch);
        // The first click moves the floating page off the team side, shown by its empty form; the
        // second click turns it back.
        TestSupport.await(() -> page(activity, 1).findViewById(R.id.rl_et).getVisibility() == View.VISIBLE);
        click(floatSwitch);
        Switch contentSwitch = page(activity, 3).findViewById(R.id.sw_ad);
        click(contentSwitch);
        TestSupport.await(() -> list(page(activity, 3)).getAdapter().getItemCount() == 2);
        // Switching off sends edit N with cache 1 and switching back on sends edit Y with cache 0;
        // the content page's switch sends type 2 with edit Y and cache 1.
        assertEquals("5 edit N cache 1", typeRequest(floating.types.get(0)));
        assertEquals("5 edit Y cache 0", typeRequest(floating.types.get(1)));
        assertEquals("2 edit Y cache 1", typeRequest(content.types.get(0)));
        assertEquals("10003", content.types.get(0).get("uid"));
    }

    @Test
    public void saveRequestsCarryTypeStyleAndSeqAndDeleteSendsTheRemainingOrder() throws IOException {
        AdScreens.login("13800000002");
        AdSettingActivity activity = AdScreens.open();

        // bottom floating page: UCrop to 75:12, at most 750x120
        RecordingPresenter floating = record(activity, 2);
        View bottom = page(activity, 2);
        click(bottom.findViewById(R.id.iv_upload));
        click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从手机中选择"));
        pickFromAlbum(activity);
        // started returns the intent the page launched for UCropActivity, whose extras carry the
        // size limit and aspect ratio.
        Intent crop = AdScreens.started(activity, AdScreens.screen(UCropActivity.class));
        assertEquals(120, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        assertEquals(12f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0.001f);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A picture is written at the crop's output path, then the crop is answered with RESULT_OK
        // and that URI, as the crop screen itself would answer.
        AdScreens.picture(new File(output.getPath()));
        AdScreens.answer(activity, crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        awaitUpload();
        click(bottom.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> list(bottom).getAdapter().getItemCount() == 1);
        // The first info request: type 6, style 0, seq 0, edit 0 and the name 底部浮动广告 though no
        // title was typed; goToUrl is absent since no link was entered.
        Map<String, String> sent = floating.infos.get(0);
        assertEquals("6 style 0 seq 0 edit 0 底部浮动广告", sent.get("type") + " style " + sent.get("style")
                + " seq " + sent.get("seq") + " edit " + sent.get("edit") + " " + sent.get("name"));
        assertEquals(null, sent.get("goToUrl"));

        // bottom content page, tiled: picked with GET_CONTENT, shrunk and uploaded
        RecordingPresenter content = record(activity, 4);
        View bottomContent = page(activity, 4);
        // Choosing tile gives style 1 in the request; this page answers no crop intent before
        // awaitUpload.
        click(bottomContent.findViewById(R.id.rd_tile));
        click(bottomContent.findViewById(R.id.iv_upload));
        click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从手机中选择"));
        pickFromAlbum(activity);
        awaitUpload();
        click(bottomContent.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> list(bottomContent).getAdapter().getItemCount() == 1);
        sent = content.infos.get(0);
        assertEquals("3 style 1 seq 1 edit 0", sent.get("type") + " style " + sent.get("style")
                + " seq " + sent.get("seq") + " edit " + sent.get("edit"));
        assertEquals("位置：平铺", row(bottomContent, 0, R.id.tv_ad_position).getText().toString());

        // deleting the second of two content-page ads sends the one left
        RecordingPresenter top = record(activity, 3);
        // Row 1 of page 3 is ad 503; the delete sends its id with the ids left, here only 502,
        // recorded as "503 502".
        click(list(page(activity, 3)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        confirmPrompt();
        TestSupport.await(() -> list(page(activity, 3)).getAdapter().getItemCount() == 1);
        assertEquals("503 502", top.deletes.get(0));
    }
}
