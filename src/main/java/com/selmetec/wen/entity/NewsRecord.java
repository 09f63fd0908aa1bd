/*
 * A cache entry holding a channel code, the cached JSON and a timestamp. Only the JSON has a
 * getter.
 */
package com.selmetec.wen.entity;

/**
 * 某个频道最近一次缓存的新闻列表（json 为 List<News> 的 Gson 文本）
 */
public class NewsRecord {
    private String channelCode;
    private String json;
    private long time;

    public NewsRecord(String channelCode, String json, long time) {
        this.channelCode = channelCode;
        this.json = json;
        this.time = time;
    }

    public String getJson() {
        return json;
    }
}
