/*
 * Shows the image URLs from the launching intent as swipeable pages and saves the current image to
 * a folder on request. initData2 builds one ImageFragment per URL, a busy flag per position and
 * the pager adapter over those fragments. The page listener keeps mPosition and the "n/total"
 * counter in step. The save button starts a DownloadTask for mPosition unless one is already
 * running for that page, and the task clears the flag when it finishes. onDestroy cancels any
 * tasks still pending or running.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmetec.wen.R;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.view.base.BaseActivity;
import com.selmetec.wen.view.fragment.ImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerActivity extends BaseActivity {


    /**
     * Intent extra keys: IMG_URLS holds a string ArrayList, and POSITION the index shown first (0
     * if absent).
     */
    public static final String IMG_URLS = "imageUrls";
    public static final String POSITION = "position";
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private int mPosition;
    private List<ImageFragment> fragments;
    private List<String> urls;
    /**
     * True while a download for that position is running; repeated save taps on the same page are
     * ignored.
     */
    private SparseBooleanArray flagArray;
    /**
     * Every task started is kept so onDestroy can cancel unfinished ones; finished tasks are never
     * removed.
     */
    private List<DownloadTask> tasks;


    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_pager);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Intent intent = getIntent();
        tasks = new ArrayList<>();
        urls = intent.getStringArrayListExtra(IMG_URLS);
        mPosition = intent.getIntExtra(POSITION, 0);
        // A missing URL list is treated as empty, which gives no pages.
        int count = urls == null ? 0 : urls.size();
        fragments = new ArrayList<>(count);
        flagArray = new SparseBooleanArray(count);
        ImageFragment fragment;
        for (int i = 0; i < count; i++) {
            fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", urls.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
            flagArray.put(i, false);
        }
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // count is copied into a final local for the listener. Example: with 5 URLs, selecting
        // index 2 shows "3/5".
        final int total = count;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                tvCount.setText((position + 1) + "/" + total);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(mPosition);
        // Sets the same text onPageSelected writes, for the starting position.
        tvCount.setText((mPosition + 1) + "/" + count);
    }


    @OnClick({R.id.tv_count, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_count:

                break;
            case R.id.tv_save:
                downloadImg();
                break;
        }
    }

    private void downloadImg() {
        // The bound check also covers an empty list, where mPosition 0 is not below size 0. The
        // flag is set before execute, so a second tap before the task ends finds it true.
        if (mPosition < fragments.size() && !flagArray.get(mPosition)) {
            String url = urls.get(mPosition);
            flagArray.put(mPosition, true);
            DownloadTask task = new DownloadTask(mPosition);
            tasks.add(task);
            task.execute(url);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending and running downloads are cancelled here. A cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so it shows no toast.
        for (DownloadTask task : tasks) {
            if (task != null) {
                if (!task.isCancelled() && task.getStatus() != AsyncTask.Status.FINISHED) {
                    task.cancel(true);
                }
            }
        }
    }


    /**
     * 下载图片并保存到 XiangWen 文件夹，结果：0 已取消，1 失败，2 成功
     */
    class DownloadTask extends AsyncTask<String, Void, Integer> {

        int position;

        public DownloadTask(int position) {
            this.position = position;
        }

        @Override
        protected Integer doInBackground(String... params) {
            // If already cancelled, the method returns 0 without downloading. Otherwise it blocks
            // on Glide for a local file of the image. It copies that file into the XiangWen
            // directory under the current time in milliseconds followed by the extension FileUtils
            // finds for the cached path. It then broadcasts a media-scanner request for the new
            // file. Any exception gives 1.
            String url = params[0];
            int reval = 0;
            if (!isCancelled()) {
                try {
                    File srcFile = Glide.with(ImageViewPagerActivity.this).load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    String srcPath = srcFile.getAbsolutePath();
                    String destPath = System.currentTimeMillis() + FileUtils.getImageFileExt(srcPath);
                    File destFile = new File(FileUtils.getDir("XiangWen"), destPath);
                    FileUtils.copy(srcFile, destFile);
                    ImageViewPagerActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(destFile.getPath()))));
                    reval = 2;
                } catch (Exception e) {
                    e.printStackTrace();
                    reval = 1;
                }
            }
            return reval;
        }

        @Override
        protected void onPostExecute(Integer state) {
            super.onPostExecute(state);
            // Clears the flag for the task's own position, not mPosition, so that page can be
            // saved again even if the user has swiped away. A result of 0 shows no toast.
            flagArray.put(position, false);
            if (state == 2) {
                showToast("已保存到XiangWen文件夹下");
            } else if (state == 1) {
                showToast("下载失败");
            }
        }
    }


    /**
     * Serves the fragments built in initData2 by index, so pages, urls and flagArray share the
     * same positions.
     */
    class PageAdapter extends FragmentPagerAdapter {


        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
