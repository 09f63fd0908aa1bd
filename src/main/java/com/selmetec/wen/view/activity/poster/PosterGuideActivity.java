/*
 * Shows a fixed help image for setting up posters, loaded from the app's assets into a
 * SubsamplingScaleImageView with zooming switched off.
 */
package com.selmetec.wen.view.activity.poster;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity;

/**
 * The path must equal the one built in navigation so the router can resolve this screen.
 */
@Route(path = "/poster/poster_guide")
public class PosterGuideActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    SubsamplingScaleImageView ivImg;

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_poster_guide);
    }

    public static void navigation() {
        ARouter.getInstance().build("/poster/poster_guide").navigation();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        setTitleText("海报设置教程");
        // ImageSource.asset reads the file from the assets folder by name, so a rename there must
        // be matched here.
        ivImg.setImage(ImageSource.asset("ic_poster_guide.png"));
        ivImg.setMinimumScaleType(3);
        // Turning zoom off keeps the image at the scale chosen by the minimum scale type.
        ivImg.setZoomEnabled(false);

    }
}
