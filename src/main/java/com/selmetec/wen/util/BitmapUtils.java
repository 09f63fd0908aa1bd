package com.selmetec.wen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.bumptech.glide.Glide;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.rx.SimpleSubscriber;
import com.selmetec.wen.listener.BitmapLoadListener;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Bitmap helpers: async loading through Glide reported to a listener, JPEG quality compression to
 * a size cap, sampled decoding of a file toward a target size, and even scaling. The methods are
 * independent and share no state.
 */
public class BitmapUtils {

    /**
     * 在新线程里用 Glide 取得图片（网络地址或本地路径），主线程回调；返回的订阅可用来取消
     */
    public static Subscription loadBitmap(Context context, String url, final BitmapLoadListener listener) {
        // The application context keeps the background Glide request from holding an Activity.
        final Context appContext = context.getApplicationContext();
        return Observable.just(url)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        try {
                            // submit().get() blocks until the bitmap is ready, which is why this
                            // step runs off the main thread.
                            return Glide.with(appContext).asBitmap().load(s).submit().get();
                        } catch (Exception e) {
                            // Wraps checked exceptions so they reach the listener's onError
                            // instead of escaping the map step.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .compose(SchedulersCompat.<Bitmap>applyNewSchedulers())
                .subscribe(new SimpleSubscriber<Bitmap>() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        listener.onNext(bitmap);
                    }
                });
    }

    /**
     * 质量压缩成 JPEG，直到不超过 maxKb（质量最低降到 10）
     */
    public static byte[] compressBitmapQuality(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Sizes are compared in whole kilobytes by integer division, so e.g. 1535 bytes counts as
        // 1 KB. The loop stops at quality 10 even if the result is still too large.
        while (baos.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            // Reset drops the previous attempt, so the size reflects only the new encoding.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 按目标宽高采样读取图片文件（采样后宽高仍不小于目标宽高）
     */
    public static Bitmap compressBitmapSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass reads the dimensions without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while the next power of two still keeps both sides at or above
        // the target. e.g. 4000x3000 with target 1000x700 goes to 2 (2000x1500), then 4
        // (1000x750), and stops before 8.
        while (options.outWidth / (inSampleSize * 2) >= width
                && options.outHeight / (inSampleSize * 2) >= height) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // Switches back to a full decode with the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按比例缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Filtering smooths the scaled pixels; e.g. scale 0.5 turns 800x600 into 400x300.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
