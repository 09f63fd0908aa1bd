/*
 * Tests the article editor, which shows a cached article detail as rows of paragraphs and images
 * and can preview and save a user's own version. cacheDetail() fetches a detail through
 * NewsDetailPresenter and stores it in DataSaveHolder under its cid. It must run before open(),
 * because the editor reads the detail from there. The helpers lay out the list and click row
 * buttons or bar buttons, and nextViewer() skips other started intents until it finds the viewer.
 * The tests cover editing, deleting and adding an image, preview and save, a missing detail or
 * refused save, and how content is combined into HTML.
 */
package com.selmetec.wen.view.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestRoutes;
import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.NewsDetail;
import com.selmetec.model.bean.NewsItem;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.news.NewsDetailContract;
import com.selmetec.presenter.news.NewsDetailPresenter;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;
import com.selmetec.wen.util.DataSaveHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditNewsActivityTest {

    /**
     * NewsDetailPresenter attaches only a view of the contract's type; RecordingView supplies the
     * recorded calls and data.
     */
    static class DetailView extends RecordingView implements NewsDetailContract.View {
    }

    private EditNewsActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The viewer route is registered so that preview and save have a screen to start.
        TestRoutes.activity("/main/news/view", NewsViewActivity.class);
    }

    /** The detail as the article page caches it before opening the editor. */
    private NewsDetail cacheDetail(String cid) {
        DetailView view = new DetailView();
        NewsDetailPresenter presenter = new NewsDetailPresenter();
        presenter.attachView(view);
        presenter.getDetailNews(cid);
        // Waits for the success call, after which data holds the detail.
        view.awaitCall("requestSuccess:getDetailNews");
        NewsDetail detail = (NewsDetail) view.data;
        // The editor looks the detail up by this cid, so it has to be saved before open().
        DataSaveHolder.getInstance().saveData(cid, detail);
        return detail;
    }

    private void open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNewsActivity.class)
                .putExtra("cid", cid).putExtra("type", 0);
        ActivityController<EditNewsActivity> controller = Robolectric.buildActivity(EditNewsActivity.class, intent).setup();
        activity = controller.get();
        recyclerView = activity.findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private List<NewsItem> items() {
        // The adapter's data holds content rows only, so index 0 is the first paragraph and not
        // the title row.
        return ((BaseQuickAdapter<NewsItem, ?>) recyclerView.getAdapter()).getData();
    }

    /** Clicks a button of the row of data index i (the title row is adapter position 0). */
    private void clickInRow(int i, int id) {
        // Idling first applies pending adapter changes before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        // A height of 8000 px leaves room for every row of these short articles, so the row asked
        // for has a view holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 8000);
        recyclerView.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(id).performClick();
        // Idling afterwards runs what the click posted, so its effects are in place for the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickBar(int id) {
        // Idles before the click so that earlier row changes are applied when the bar button reads
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** The next activity started for the viewer (the album pick is started too). */
    private static Intent nextViewer() {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        TestSupport.await(() -> {
            // getNextStartedActivity takes each intent off the queue, so intents for other
            // screens, such as the album pick with no component, are dropped while searching.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(NewsViewActivity.class.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; on an empty body next() throws.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void editsParagraphsPreviewsAndSavesMyVersion() throws Exception {
        StubProbe.login("13800000002");
        NewsDetail detail = cacheDetail("260301");
        open("260301");
        // The cached article splits into four content rows.
        TestSupport.await(() -> items().size() == 4);
        assertEquals("春天万物复苏，也是调养身体的好时节。", items().get(0).getText());

        // edit the first text
        clickInRow(0, R.id.bt_edit);
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.et_input)).setText("我改写的第一段");
        input.getContentView().findViewById(R.id.bt_confirm).performClick();
        // delete the last paragraph, after confirming
        clickInRow(3, R.id.bt_delete);
        // Deleting asks first; confirming in the dialog removes the row and leaves three.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals(3, items().size());
        // add an image after the first paragraph: album, compress, upload
        clickInRow(0, R.id.bt_add);
        // Adding after row 0 starts an album pick for a result; it is answered with a 64 by 48
        // JPEG from the cache directory.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After compressing and uploading, the image row is inserted at index 1, right after the
        // first paragraph, which brings the count back to four.
        TestSupport.await(() -> items().size() == 4);
        String img = items().get(1).getImg();
        assertTrue(img, img.startsWith("http://img.site-a.example/share/upload/"));
        // The uploaded image can be fetched back from the server with a non-empty body.
        assertTrue(get(img).length() > 0);

        // preview: the viewer in operation 2, without the share controls
        clickBar(R.id.bt_view);
        // Preview starts the viewer with operation 2 in the data bundle, and for that operation
        // the viewer hides both share controls.
        Intent preview = nextViewer();
        Bundle data = preview.getBundleExtra("data");
        assertEquals(2, data.getInt("operation"));
        NewsViewActivity viewer = Robolectric.buildActivity(NewsViewActivity.class, preview).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.bt_share).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_share).getVisibility());

        // save: the stand-in keeps my copy, the viewer opens in operation 1 with its sid
        clickBar(R.id.bt_save);
        // After the success toast the viewer opens with operation 1, a cid made of user id and
        // article cid (10002 plus 260301), and a sid for the saved copy.
        TestSupport.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent saved = nextViewer();
        data = saved.getBundleExtra("data");
        assertEquals(1, data.getInt("operation"));
        assertEquals("10002" + "260301", data.getString("cid"));
        assertTrue(activity.isFinishing());
        // The saved page is fetched by that cid and sid to check the edited HTML: the rewritten
        // paragraph directly followed by the image, the original title, and no trace of the
        // deleted paragraph.
        String page = get("http://page.site-b.example/xwpage/share/editindex.html/?cid=10002260301&sid=" + data.getString("sid"));
        assertTrue(page, page.contains("<p style=\"font-size:16px;line-height:1.8;\">我改写的第一段</p><p style=\"null\"><img src=\"" + img + "\"></p>"));
        assertTrue(page.contains("<title>春季养生的五个小习惯</title>"));
        assertTrue(!page.contains("第二，饮食清淡"));
        // The cached detail's title is unchanged after the save.
        assertEquals("春季养生的五个小习惯", detail.title);
    }

    @Test
    public void noCachedDetailClosesAndARefusedSaveSaysSo() {
        // No detail was cached for 9999, so the editor toasts and finishes at once.
        open("9999");
        assertEquals("文章出错了", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // the stand-in refuses a save for a user it does not know
        StubProbe.login("13800000002");
        // Replacing the stored user id after login leaves a user the server does not know, so the
        // save comes back refused.
        ShardPreUtils.saveUserId("424242");
        cacheDetail("260305");
        open("260305");
        // This article splits into two content rows.
        TestSupport.await(() -> items().size() == 2);
        clickBar(R.id.bt_save);
        TestSupport.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void combineReplacesTheContentDivOrSaysUnknownError() {
        StubProbe.login("13800000002");
        NewsDetail detail = cacheDetail("260305");
        open("260305");
        TestSupport.await(() -> items().size() == 2);
        clickBar(R.id.bt_view);
        // The preview carries the rebuilt detail; its content is the original page with the
        // rich_media_content div holding one paragraph per row.
        NewsDetail rebuilt = nextViewer().getBundleExtra("data").getParcelable("detail");
        String content = rebuilt.content;
        assertTrue(content, content.startsWith("<html><head><meta charset=\"utf-8\"><title>小店老板的三年创业路</title></head><body>"));
        assertTrue(content, content.contains("<div class=\"rich_media_content\" id= \"js_content\">"
                + "<p style=\"font-size:16px;line-height:1.8;\">三年前，他在街角开了一家小面馆。</p>"
                + "<p style=\"font-size:16px;line-height:1.8;\">如今已经有了三家分店。</p></div><div class=\"rich_media_tool\">"));

        // no rich_media_content marker
        detail.content = "<html><head></head><body><p>正文</p></body></html>";
        // The test changes the detail it cached to content without the div marker, so combining
        // fails with an unknown-error toast and no viewer is started.
        clickBar(R.id.bt_view);
        TestSupport.await(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
        // nextViewer() already took the first preview's intent, so the queue stays empty unless
        // the second preview started something.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
