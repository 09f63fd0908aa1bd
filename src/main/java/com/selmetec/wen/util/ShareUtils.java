/*
 * Shows a CustomShareAction board, and when the user picks a platform the onClick callback builds
 * Umeng share media and sends it with ShareAction. share and shareWeb send a web link with title,
 * description and thumbnail. shareWeb first loads the image through BitmapUtils and falls back to
 * the app logo when the path is empty, loading fails or the bitmap is null. sharePicture shares a
 * bitmap together with a smaller thumbnail prepared before the board opens. shareWeb and
 * sharePicture wrap the app's ShareListener through getUMShareListener, while share hands the
 * caller's UMShareListener straight to Umeng.
 */
package com.selmetec.wen.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selmetec.lib.util.MyLog;
import com.selmetec.wen.R;
import com.selmetec.wen.listener.BitmapLoadListener;
import com.selmetec.wen.listener.ShareBoardListener;
import com.selmetec.wen.listener.ShareListener;
import com.selmetec.wen.widget.pop.CustomShareAction;

public class ShareUtils {

    /**
     * 分享
     *
     * @param activity：activity
     * @param url：链接
     * @param imagePath：图片URL path
     * @param title：标题
     * @param description：描述
     * @param listener：分享回调
     */

    public static void share(Activity activity, String url, String imagePath, String title,
                             String description, com.umeng.socialize.UMShareListener listener) {

        // Media are built only inside onClick, so nothing is created unless the user picks a
        // platform.
        CustomShareAction shareAction = new CustomShareAction(activity, false);
        shareAction.setBoardListener(new ShareBoardListener() {
            @Override
            public void onClick(SHARE_MEDIA platform) {
                MyLog.log("分享平台：" + platform.toString());
                MyLog.log("图片path:" + imagePath);
                UMWeb web = new UMWeb(url);
                UMImage image;
                // An empty or null path falls back to the bundled logo; any other path is handed
                // to UMImage as a string.
                if (TextUtils.isEmpty(imagePath)) {
                    image = new UMImage(activity, R.mipmap.ic_logo);
                } else {
                    image = new UMImage(activity, imagePath);
                }
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                web.setTitle(title);
                web.setDescription(description);
                web.setThumb(image);
                // The caller's listener is passed unchanged, so this path shows none of the
                // install hints from getUMShareListener.
                new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(listener).share();
            }

        });
        // open only shows the board; sharing happens later in the onClick callback.
        shareAction.open();

    }

    /**
     * 带图片的分享
     */

    public static void shareWeb(Activity activity, String url, String imagePath, String title,
                                String description, ShareListener listener) {
        CustomShareAction shareAction = new CustomShareAction(activity, false);
        shareAction.setBoardListener(new ShareBoardListener() {
            @Override
            public void onClick(SHARE_MEDIA platform) {

                MyLog.log("分享平台：" + platform.toString());
                MyLog.log("图片path:" + imagePath);
                if (TextUtils.isEmpty(imagePath)) {
                    UMImage image = new UMImage(activity, R.mipmap.ic_logo);
                    startShare(activity, url, image, platform, title, description, listener);
                } else {
                    // Loading is asynchronous, and each of onError and onNext calls startShare
                    // with either the logo or the loaded image.
                    BitmapUtils.loadBitmap(activity, imagePath, new BitmapLoadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            UMImage image = new UMImage(activity, R.mipmap.ic_logo);
                            startShare(activity, url, image, platform, title, description, listener);
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            if (bitmap == null) {
                                UMImage image = new UMImage(activity, R.mipmap.ic_logo);
                                startShare(activity, url, image, platform, title, description, listener);
                            } else {
                                // The loaded bitmap is turned into bytes by compressBitmapQuality
                                // with argument 32 before it is wrapped.
                                UMImage image = new UMImage(activity, BitmapUtils.compressBitmapQuality(bitmap, 32));
                                startShare(activity, url, image, platform, title, description, listener);
                            }
                        }
                    });
                }

            }

        });
        shareAction.open();
    }

    /**
     * 图片分享
     *
     * @param bitmap：要分享的图片
     * @param listener：分享回调
     */
    public static void sharePicture(Activity activity, Bitmap bitmap, ShareListener listener) {

        CustomShareAction shareAction = new CustomShareAction(activity, false);

        // Both byte arrays are computed once on the calling thread before the board opens and are
        // reused for whichever platform is picked.
        final byte[] fullImage = BitmapUtils.compressBitmapQuality(bitmap, 800);//原图
        //缩略图
        final byte[] thumbImage = BitmapUtils.compressBitmapQuality(BitmapFactory.decodeByteArray(fullImage, 0,
                fullImage.length), 60);

        shareAction.setBoardListener(new ShareBoardListener() {

            @Override
            public void onClick(SHARE_MEDIA platform) {
                MyLog.log("分享平台：" + platform.toString());
                UMImage image = new UMImage(activity, fullImage);
                image.setThumb(new UMImage(activity, thumbImage));
                // Unlike share, the result goes through the wrapping listener, so QQ and WeChat
                // errors show an install hint.
                new ShareAction(activity).withMedia(image)
                        .setPlatform(platform).setCallback(ShareUtils.getUMShareListener(activity, listener))
                        .share();
            }

        });
        shareAction.open();

    }

    /**
     * Common tail for every branch of shareWeb. An empty description is replaced by the title, so
     * title "A" with description "" sends "A" for both.
     */
    private static void startShare(Activity activity, String url, UMImage image,
                                   SHARE_MEDIA platform, String title, String description, ShareListener listener) {
        UMWeb web = new UMWeb(url);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        web.setTitle(title);
        if (TextUtils.isEmpty(description)) {
            web.setDescription(title);
        } else {
            web.setDescription(description);
        }
        web.setThumb(image);
        new ShareAction(activity).withMedia(web).setPlatform(platform).setCallback(getUMShareListener(activity, listener)).share();
    }

    /**
     * Every forward checks for null, so a null ShareListener is allowed; the install hints in
     * onError are shown whether or not a listener is set.
     */
    private static UMShareListener getUMShareListener(Context context, ShareListener listener) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

                if (listener != null) {
                    listener.onStar(share_media);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                // The platform name alone picks the hint, so any error on QQ, Qzone or either
                // WeChat target shows it, whatever the cause, before the listener's onError runs.
                if ("qq".equals(share_media.getName()) || "qzone".equals(share_media.getName())) {
                    Toast.makeText(context, "请安装QQ", Toast.LENGTH_SHORT).show();
                }

                if ("wxsession".equals(share_media.getName()) || "wxtimeline".equals(share_media.getName())) {
                    Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onError(share_media, throwable);
                }


            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onCancel(share_media);
                }

            }
        };
    }

}
