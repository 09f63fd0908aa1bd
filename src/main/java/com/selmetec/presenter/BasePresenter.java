/*
 * Base for presenters that hold their view through a weak reference and collect RxJava
 * subscriptions so that detachView can cancel them. attachView must run first, because it creates
 * the reference and the list that addSubscription, getView and detachView use. The encoding
 * helpers turn a parameter map into Gson JSON, pass it through EncryptUtils.base64Encode and wrap
 * it under a single key for a request. The decoding helpers reverse that step and parse the JSON
 * with Gson or fastjson.
 */
package com.selmetec.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.lib.util.MyLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 基础 Presenter
 *
 * @param <R> View 类型
 */
public abstract class BasePresenter<R> implements IBasePresenter<R> {

    private List<Subscription> list;

    private WeakReference<R> weakView;

    /**
     * 绑定 View，并重置订阅列表
     *
     * @param view 要绑定的 View
     */
    @Override
    public void attachView(R view) {
        weakView = new WeakReference<>(view);
        // Replaces the list on each attach, so subscriptions added before an earlier attach are no
        // longer tracked here.
        list = new ArrayList<>();
    }

    /**
     * 清除 View 引用并取消所有未结束的订阅
     */
    @Override
    public void detachView() {
        // Throws a NullPointerException if called before attachView, since weakView is still null.
        weakView.clear();
        clearSubscription();
    }

    /**
     * Returns the view held by the weak reference, without keeping it in a field.
     */
    public R getView() {
        // Returns null once detachView has cleared the reference or the view has been collected,
        // so callers must check for null.
        return weakView.get();
    }

    protected void addSubscription(Subscription subscription) {
        list.add(subscription);
    }

    /**
     * Cancels only subscriptions that are still active and skips null entries. The list itself is
     * not emptied.
     */
    private void clearSubscription() {
        for (Subscription s : list) {
            if (s != null && !s.isUnsubscribed()) {
                s.unsubscribe();
            }
        }
    }

    /**
     * Gson turns the map into JSON text such as {"id":"1"}, which is logged and then encoded as
     * one string.
     */
    public String encode(Map<String, String> params) {
        Gson gson = new Gson();
        String jsonParam = gson.toJson(params);
        MyLog.log("加密前json：" + jsonParam);
        return EncryptUtils.base64Encode(jsonParam);
    }

    /**
     * Reverses encode: Base64 to JSON text, then Gson into the given class. The Type overload
     * below handles generic targets such as a list of beans.
     */
    public <T> T decode(String encodeBase64, Class<T> classOfT) {
        String decodeStr = EncryptUtils.base64Decode(encodeBase64);
        MyLog.log("解密后json：" + decodeStr);
        Gson gson = new Gson();
        return gson.fromJson(decodeStr, classOfT);
    }

    public <T> T decode(String encodeBase64, Type typeOfT) {
        String decodeStr = EncryptUtils.base64Decode(encodeBase64);
        MyLog.log("解密后json：" + decodeStr);
        Gson gson = new Gson();
        return gson.fromJson(decodeStr, typeOfT);
    }

    /**
     * Uses fastjson instead of Gson and returns an untyped list, so callers must cast each
     * element.
     */
    public List<?> decodeList(String encodeBase64, Class<?> classOfT) {
        String decodeStr = EncryptUtils.base64Decode(encodeBase64);
        MyLog.log("解密后字符串：" + decodeStr);
        return JSONObject.parseArray(decodeStr, classOfT);
    }

    /**
     * The whole encoded map is sent as a single entry keyed "params"; encodeKeyedParams does the
     * same under a key the caller chooses.
     */
    protected Map<String, String> encodeParams(Map<String, String> params) {
        Map<String, String> encodeParams = new HashMap<>(1);
        String encode = encode(params);
        MyLog.log("加密后：" + encode);
        encodeParams.put("params", encode);
        return encodeParams;
    }

    protected Map<String, String> encodeKeyedParams(String key, Map<String, String> params) {
        Map<String, String> encodeParams = new HashMap<>(1);
        String encode = encode(params);
        MyLog.log("加密后：" + encode);
        encodeParams.put(key, encode);
        return encodeParams;
    }

    /**
     * Parses plain JSON with fastjson, with no Base64 step.
     */
    public <T> T fromJson(String jsonString, Class<T> type) {
        return JSONObject.parseObject(jsonString, type);
    }
}
