/*
 * Plays one video passed as a Bundle under "data", whose "course" News supplies the data source
 * (pic3), the title and a view-count text (pic2). initData2 builds the DataSource and initPlayer
 * attaches listeners and receivers and starts playback. Orientation changes switch the view
 * between a margined 16:9 box and full screen and publish isLandscape to the receiver group.
 * userPause records a pause from the player controls so onResume does not undo it, and a -99006
 * player event clears it. onPause pauses or stops, onResume resumes or replays from the start, and
 * onDestroy releases the player.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.selmetec.model.bean.News;
import com.selmetec.videolib.ReceiverGroupManager;
import com.selmetec.wen.R;
import com.selmetec.wen.util.ScreenUtils;
import com.selmetec.wen.view.base.BaseActivity;

@Route(path = "/main/player")
public class PlayerActivity extends BaseActivity implements OnPlayerEventListener {

    @BindView(R.id.video_view)
    BaseVideoView videoView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_view)
    TextView tvView;
    /**
     * Built once in initData2 and handed to the view in initPlayer.
     */
    private DataSource dataSource;
    private ReceiverGroup mReceiverGroup;
    /**
     * Changed only in onConfigurationChanged; read by the event handler to choose the next
     * orientation and the back behaviour.
     */
    private boolean isLandscape;
    /**
     * Set by the -66001 assist event and cleared by the -99006 player event; onResume skips resume
     * while it is true.
     */
    private boolean userPause;

    public static void navigation(Bundle bundle) {
        ARouter.getInstance().build("/main/player")
                .withBundle("data", bundle)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_player);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getBundleExtra("data");
        // The bundle and its "course" parcelable must be present, since both are dereferenced
        // here.
        News course = bundle.getParcelable("course");
        dataSource = new DataSource();
        dataSource.setData(course.pic3);
        dataSource.setTitle(course.title);
        tvTitle.setText(course.title);
        tvView.setText(course.pic2 + "观看");
        initPlayer();
    }

    private void initPlayer() {
        // The portrait size is applied before playback starts, so the first frame is drawn in the
        // 16:9 box.
        updateVideo(false);

        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(mOnEventAssistHandler);

        // The group values are set before setReceiverGroup, so receivers see them when attached.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        videoView.setReceiverGroup(mReceiverGroup);
        videoView.setDataSource(dataSource);
        videoView.start();
    }

    private OnVideoViewEventHandler mOnEventAssistHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            // The default assist handling runs first, and the cases below add to it.
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case -66001:
                    userPause = true;
                    break;
                case -111:
                    videoView.stop();
                    break;
                case -104:
                    //触发屏幕旋转
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case -100:
                    //返回键被按下
                    if (isLandscape)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    else
                        finish();
                    break;
            }
        }
    };

    private void updateVideo(boolean landscape) {
        // The cast requires the video view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (landscape) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
        } else {
            // E.g. screen width 1080 and offset 20 give width 1040 and height 1040*9/16 = 585;
            // integer division truncates any remainder.
            int offset = getResources().getDimensionPixelOffset(R.dimen.qb_px_2);
            int width = ScreenUtils.getScreenWidth(this) - offset * 2;
            int height = width * 9 / 16;
            params.width = width;
            params.height = height;
            params.setMargins(offset, offset, offset, offset);
        }
        videoView.setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideo(true);
        } else {
            isLandscape = false;
            updateVideo(false);
        }
        // Receivers read this flag from the shared group values to adapt to the new orientation.
        mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A view not in a playback state is stopped instead, and onResume then replays it from the
        // start.
        if (videoView.isInPlaybackState())
            videoView.pause();
        else
            videoView.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video the user paused stays paused; one that was stopped restarts from position 0.
        if (videoView.isInPlaybackState()) {
            if (!userPause)
                videoView.resume();
        } else
            videoView.rePlay(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止并释放播放器
        videoView.stopPlayback();
    }

    private boolean checkPermission() {
        // From Android M on, the app needs overlay permission. Without it a toast is shown, the
        // settings screen is opened with request code 0 and false is returned; on older versions
        // this always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            //若未授权则请求权限
            showToast("当前无权限，请授权");
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
            return false;
        }
        return true;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Clears userPause so a later onResume resumes playback again.
            case -99006:
                userPause = false;
                break;
        }
    }
}
