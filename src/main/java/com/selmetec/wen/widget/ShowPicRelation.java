package com.selmetec.wen.widget;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.selmetec.lib.util.MyLog;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.ImageViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

//webview和javascript关联对象
public class ShowPicRelation {
    private List<String> list = new ArrayList<>();

    private Context mContext;
    private static final String TAG = ShowPicRelation.class.getSimpleName();

    public ShowPicRelation(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void openImg(String imgUrl) {
        MyLog.log("图片地址：" + imgUrl);
        Intent i = new Intent(mContext, ImageViewPagerActivity.class);
        // indexOf compares against the transformed URLs and gives -1 when imgUrl is not among
        // them.
        i.putExtra("position", list.indexOf(imgUrl));
        // The cast holds because list is always created as an ArrayList.
        i.putStringArrayListExtra("imageUrls", (ArrayList<String>) list);
        mContext.startActivity(i);
    }

    @JavascriptInterface
    public void getImgArray(String imgs) {
        String[] imgList = imgs.split(";");
        // The list is never cleared, so each call appends to earlier entries.
        for (String aImgList : imgList) {
            list.add(AppUtils.transformPicUrl(aImgList));
        }
    }
}
