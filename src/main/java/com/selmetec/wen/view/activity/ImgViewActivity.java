/*
 * Shows one image full screen, loaded either from a URL or from a passed Bitmap, and announces its
 * closing with an EventBus FinishEvent carrying the caller's tag. Callers open it through one of
 * the two navigation helpers. Each helper puts the tag and either the url or the bitmap into the
 * route extras, and onCreate reads them back under the same keys.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.util.GlideUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/img_view")
public class ImgViewActivity extends AppCompatActivity {
    /**
     * Sent back in every FinishEvent this screen posts, so listeners can tell which caller's
     * viewer closed.
     */
    private String tag;

    /*跳转到当前页面并且传递一个字符串*/
    public static void navigation(String tag, String url) {
        ARouter.getInstance().build("/login/img_view")
                .withString("url", url)
                .withString("tag", tag)
                .navigation();
    }

    /*跳转到当前页面并且传递一个Bitmap*/
    public static void navigation(String tag, Bitmap bmp) {
        ARouter.getInstance().build("/login/img_view")
                .withParcelable("bitmap", bmp)
                .withString("tag", tag)
                .navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_view);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        String url = intent.getStringExtra("url");
        Bitmap bmp = intent.getParcelableExtra("bitmap");

        ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
        ImageView iv_del = (ImageView) findViewById(R.id.iv_del);

        // The Bitmap is used only when no URL was passed. In every other case, including when both
        // extras are null, the URL goes to Glide.
        if (url == null && bmp != null) {
            iv_img.setImageBitmap(bmp);
        } else {
            GlideUtils.loadIntoUseFitWidth(this, url, iv_img);
        }
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The event is posted after finish() is requested, and the tag is the same one
                // that arrived with the intent.
                EventBus.getDefault().post(new FinishEvent(tag));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key posts the same event as the delete icon, so both ways out notify listeners.
        EventBus.getDefault().post(new FinishEvent(tag));
    }
}
