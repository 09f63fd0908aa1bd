/*
 * Resolves and creates storage folders, turns image Uris into file paths, detects image types from
 * file headers, saves bitmaps as JPEG and reads stream or asset contents. A Uri lookup asks the
 * media store first and otherwise copies the content into the cache dir through copyToCache and
 * writeStream. Streams opened here are closed in finally blocks via closeQuietly. Path, save and
 * asset helpers log failures and return null, while copy passes IOException to its caller. New
 * image names use the current millisecond, as in IMG_<millis>.jpg.
 */
package com.selmetec.wen.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 外部存储根目录下的文件夹（如相册保存用的文件夹），返回的路径以分隔符结尾
     */
    public static String getDir(String name) {
        // The mkdirs result is not checked, so the path is returned whether or not the folder now
        // exists; for name "Pictures" the result is the external root path plus "/Pictures/".
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 头像、裁剪等临时图片的目录（应用私有，不需要存储权限）
     */
    public static String getIconDir() {
        Context context = Utils.getContext();
        File dir = context.getExternalFilesDir("icon");
        if (dir == null) {
            // 没有外部存储时用内部存储
            dir = new File(context.getFilesDir(), "icon");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Unlike getDir, this path has no trailing separator, so a file name must be joined with
        // new File(dir, name) or a separator added.
        return dir.getAbsolutePath();
    }

    /**
     * 在 dir 下生成一个新的 jpg 文件路径（文件本身不创建）
     */
    public static String generateImgPathInStoragePath(String dir) {
        File parent = new File(dir);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // Names come from the clock, so two calls in the same millisecond for one dir give the
        // same path, and the second file written replaces the first.
        return new File(parent, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Uri 转文件路径：file 直接取路径；content 先查媒体库，查不到时复制到缓存目录
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path, the same as file; any scheme other than
        // content yields null.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if (!"content".equals(scheme)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is requested. A null cursor, no rows, a missing column, an
            // empty value or a thrown query error all fall through to copyToCache, after the
            // cursor is closed.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path)) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            MyLog.log("查询图片路径失败：" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    /**
     * Copies the Uri's bytes into a new IMG_<millis>.jpg in the app cache dir and returns its
     * path, with the .jpg name whatever the real format; returns null when the resolver gives no
     * stream or any step throws.
     */
    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File dest = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            writeStream(in, dest);
            return dest.getAbsolutePath();
        } catch (Exception e) {
            MyLog.log("复制图片失败：" + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 按文件内容判断图片扩展名（如 ".jpg"），无法识别时为 ".jpg"
     */
    public static String getImageFileExt(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the header and sets outMimeType without allocating pixels;
        // for a missing or undecodable file outMimeType stays null and the result is the ".jpg"
        // default.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String type = options.outMimeType;
        if ("image/png".equals(type)) {
            return ".png";
        } else if ("image/gif".equals(type)) {
            return ".gif";
        } else if ("image/webp".equals(type)) {
            return ".webp";
        }
        return ".jpg";
    }

    public static void copy(File src, File dest) throws IOException {
        // Opened outside the try, so a missing src throws FileNotFoundException straight to the
        // caller with nothing to close; an existing dest is overwritten.
        InputStream in = new FileInputStream(src);
        try {
            writeStream(in, dest);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 保存到临时图片目录，返回路径；失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap) {
        return saveJpeg(bitmap, new File(generateImgPathInStoragePath(getIconDir())));
    }

    /**
     * 保存到相册（DCIM/Camera），返回路径；失败返回 null
     */
    public static String saveBitmapToCamera(Bitmap bitmap) {
        // Shared public DCIM/Camera folder, unlike saveBitmap, which writes into the app-private
        // icon dir.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveJpeg(bitmap, new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * 读取 assets 中的文本文件，失败返回 null
     */
    public static String getDataFromAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // All bytes are gathered first and decoded as UTF-8 once, so a multi-byte character
            // split across two 8192-byte reads stays intact.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            MyLog.log("读取 assets 失败：" + fileName);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Writes at JPEG quality 100, replacing any existing file; the folder must already exist,
     * otherwise opening the stream throws and null is returned.
     */
    private static String saveJpeg(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            MyLog.log("保存图片失败：" + e.getMessage());
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    private static void writeStream(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The caller owns in and closes it; only out is closed here.
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Accepts null and swallows close errors, so finally blocks can call it without hiding an
     * earlier exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
