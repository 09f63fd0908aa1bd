/*
 * Plays one video in a player object shared across the app. Launching it with a url extra sets the
 * video source; without one, initData2 falls back to a fixed address. A tap on the play icon gives
 * the player this screen's receiver group and plays into flContainer. The activity's lifecycle
 * drives the player: resuming shows the play icon again and turns off two group flags, stopping
 * pauses the player, and destroying releases it.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.selmetec.videolib.ReceiverGroupManager;
import com.selmetec.videolib.ShareAnimationPlayer;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.view.base.BaseActivity;

@Route(path = "/login/online_video")
public class OnlineVideoActivity extends BaseActivity {
    @BindView(R.id.iv_album)
    ImageView ivAlbum;
    @BindView(R.id.iv_play)
    ImageView ivPlayer;
    @BindView(R.id.rl_album)
    RelativeLayout rlAlbum;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.videoContainer)
    RelativeLayout videoContainer;

    private ReceiverGroup receiverGroup;
    private DataSource source;

    /**
     * The url is passed under the key "url", which initData2 reads back.
     */
    public static void navigation(String url) {
        ARouter.getInstance().build("/login/online_video")
                .withString("url", url)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_video);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        GlideUtils.load(this, "http://open-image.nosdn.127.net/57baaaeaad4e4fda8bdaceafdb9d45c2.jpg", ivAlbum);

        // Kept in a field because both the play handler and onResume use this group.
        receiverGroup = ReceiverGroupManager.get().getReceiverGroup(this);
        String url = getIntent().getStringExtra("url");
        // A missing extra gives null, and in that case the default source is used.
        source = new DataSource(url != null ? url : "https://v.qq.com/iframe/player.html?vid=n0322wkx240&tiny=0&auto=0");
        source.setTitle("这是一个视频");
    }

    @OnClick(R.id.iv_play)
    public void onViewClicked() {
        // The receiver group is set before play so that the player starts with this screen's
        // receivers attached.
        ShareAnimationPlayer.get(getApplicationContext()).setReceiverGroup(receiverGroup);
        // The play icon is hidden while the video plays, and onResume shows it again.
        ivPlayer.setVisibility(View.GONE);
        ShareAnimationPlayer.get(getApplicationContext()).play(flContainer, source);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ivPlayer.setVisibility(View.VISIBLE);
        // Both flags are set to false again on each resume, which overrides any value the group
        // held earlier.
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        receiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Fetched through the application context, so every call here reaches the same player
        // instance that onViewClicked started.
        ShareAnimationPlayer.get(getApplicationContext()).pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player when this screen is destroyed.
        ShareAnimationPlayer.get(getApplicationContext()).destroy();

    }
}
