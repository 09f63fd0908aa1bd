/*
 * A lazily created singleton wrapping a HashMap from cid to article detail. Nothing here removes
 * entries, so they stay for the life of the process.
 */
package com.selmetec.wen.util;

import com.selmetec.model.bean.NewsDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * 在页面之间传递文章详情（数据太大不放进 Intent），按 cid 保存在内存中
 */
public class DataSaveHolder {

    /**
     * Volatile so that the double-checked init publishes a fully built instance.
     */
    private static volatile DataSaveHolder instance;
    private final Map<String, NewsDetail> data = new HashMap<>();

    private DataSaveHolder() {
    }

    public static DataSaveHolder getInstance() {
        if (instance == null) {
            synchronized (DataSaveHolder.class) {
                if (instance == null) {
                    instance = new DataSaveHolder();
                }
            }
        }
        return instance;
    }

    public void saveData(String cid, NewsDetail detail) {
        // Saving the same cid again replaces the earlier detail.
        data.put(cid, detail);
    }

    /**
     * 没有保存过时返回 null
     */
    public NewsDetail getData(String cid) {
        return data.get(cid);
    }
}
