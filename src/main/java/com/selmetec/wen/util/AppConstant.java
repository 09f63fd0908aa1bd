/*
 * Holds a file path computed once from the app context, when the class first loads.
 */
package com.selmetec.wen.util;

import com.selmetec.lib.util.Utils;

import java.io.File;

public class AppConstant {

    /**
     * 开屏广告图片的保存路径（应用私有目录，目录总是存在）
     */
    public static final String AD_IMG_PATH = Utils.getContext().getFilesDir().getAbsolutePath()
            + File.separator + "ad_img.jpg";
}
