/*
 * Keeps one JSON news list per channel under the key prefix plus channel code, with a save
 * timestamp under a second key. It reads them back as a NewsRecord or parses the JSON into News
 * objects with Gson.
 */
package com.selmetec.wen.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.entity.NewsRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表缓存：每个频道只保留最近一次的列表，存在 ShardPreUtils 中
 */
public class NewsRecordHelper {

    private static final String KEY_JSON = "newsRecord_";
    private static final String KEY_TIME = "newsRecordTime_";

    public static void save(String channelCode, String json) {
        ShardPreUtils.putString(KEY_JSON + channelCode, json);
        // Both keys are overwritten, so a later save for the same channel replaces the list and
        // its time; for example, channel "abc" uses newsRecord_abc and newsRecordTime_abc.
        ShardPreUtils.putLong(KEY_TIME + channelCode, System.currentTimeMillis());
    }

    /**
     * 没有缓存时返回 null
     */
    public static NewsRecord getLastNewsRecord(String channelCode) {
        String json = ShardPreUtils.getString(KEY_JSON + channelCode, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The time is 0 if JSON exists but no timestamp was stored.
        return new NewsRecord(channelCode, json, ShardPreUtils.getLong(KEY_TIME + channelCode, 0));
    }

    public static List<News> convertToNewsList(String json) {
        List<News> list = new Gson().fromJson(json, new TypeToken<List<News>>() {
        }.getType());
        // "null" 或空文本解析为 null 时返回空列表
        return list == null ? new ArrayList<News>() : list;
    }
}
