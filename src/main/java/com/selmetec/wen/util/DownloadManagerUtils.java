/*
 * download queues an APK request into the app's external Downloads folder and registers a receiver
 * for that download's completion. When the matching id arrives, the receiver unregisters itself
 * and install opens the package installer on the saved file. clearCurrentTask removes a task by
 * the id that download returned.
 */
package com.selmetec.wen.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.selmetec.lib.util.MyLog;

import java.io.File;

/**
 * 用系统下载管理器下载安装包，下载完成后打开安装界面
 */
public class DownloadManagerUtils {

    /**
     * getUriForFile only works if a FileProvider is declared with this exact authority.
     */
    private static final String AUTHORITY = "com.selmetec.wen.fileprovider";

    private Context context;
    private DownloadManager downloadManager;

    public DownloadManagerUtils(Context context) {
        // The application context lets the receiver and the later install outlive the calling
        // screen.
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 开始下载，返回下载任务的 id
     */
    public long download(String url, String title, String desc) {
        // The title is also used as the file name, both for the destination and when install looks
        // the file up.
        final String fileName = title;
        File old = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // Clearing the old file first means install opens the fresh download, not a leftover file
        // from a past run.
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(desc);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        final long id = downloadManager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Every download completion reaches this receiver; only the id from this call
                // triggers install, and -1 is the default when the extra is missing.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                    // Unregistering first makes the receiver one-shot, so a later broadcast cannot
                    // start a second install.
                    c.unregisterReceiver(this);
                    install(new File(c.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName));
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 下载完成的广播由系统下载服务发出
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            // Releases before O lack the registerReceiver overload that takes flags.
            context.registerReceiver(receiver, filter);
        }
        return id;
    }

    /**
     * 取消下载任务
     */
    public void clearCurrentTask(long id) {
        try {
            // remove also deletes any partly or fully downloaded file; failures are logged, not
            // thrown.
            downloadManager.remove(id);
        } catch (Exception e) {
            MyLog.log("取消下载失败：" + e);
        }
    }

    private void install(File apk) {
        // A missing file, e.g. after removal or a failed download, means there is nothing to
        // install.
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when starting an activity from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
