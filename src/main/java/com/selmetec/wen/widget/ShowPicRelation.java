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
        // imgUrl is transformed the same way as the stored URLs before it is looked up; indexOf
        // gives -1 when it is not among them.
        i.putExtra("position", list.indexOf(AppUtils.transformPicUrl(imgUrl)));
        // The cast holds because list is always created as an ArrayList.
        i.putStringArrayListExtra("imageUrls", (ArrayList<String>) list);
        mContext.startActivity(i);
    }

    @JavascriptInterface
    public void getImgArray(String imgs) {
        String[] imgList = imgs.split(";");
        // Each call replaces the entries from earlier calls.
        list.clear();
        for (String aImgList : imgList) {
            list.add(AppUtils.transformPicUrl(aImgList));
        }
    }
}
