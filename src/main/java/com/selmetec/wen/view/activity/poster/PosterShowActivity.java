/*
 * Previews one poster template passed in by PosterActivity: it reads the template from the launch
 * bundle, shows its name as the title and loads its image. The tutorial button opens the guide
 * screen, and the start button forwards the same bundle to the poster editor.
 */
package com.selmetec.wen.view.activity.poster;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.view.base.BaseActivity;

@Route(path = "/poster/poster_show")
public class PosterShowActivity extends BaseActivity {

    @BindView(R.id.iv_poster)
    ImageView ivPoster;

    /**
     * Kept from the launch intent so the start button can pass the unchanged bundle on to
     * EditPosterActivity.
     */
    private Bundle bundle;

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_poster_show);
    }

    public static void navigation(Bundle bundle) {
        // The extra key "data" must match the getBundleExtra key read in initData2.
        ARouter.getInstance().build("/poster/poster_show").withBundle("data", bundle).navigation();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        bundle = getIntent().getBundleExtra("data");
        // The "adTemplate" key must match the one PosterActivity puts in the bundle.
        AdTemplate adTemplate = bundle.getParcelable("adTemplate");
        // A missing template leaves the default title and an empty image instead of failing.
        if (adTemplate != null) {
            setTitleText(adTemplate.getName());
            GlideUtils.load(this, adTemplate.getAdPicUrl(), ivPoster);
        }
    }

    @OnClick({R.id.tv_use_way, R.id.bt_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_use_way:
                PosterGuideActivity.navigation();
                break;
            case R.id.bt_start:
                EditPosterActivity.navigation(bundle);
                break;
        }
    }
}
