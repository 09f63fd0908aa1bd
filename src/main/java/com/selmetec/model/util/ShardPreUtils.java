/*
 * Static wrappers over one private SharedPreferences file that store login, device, location, ad
 * and channel settings under fixed string keys. Each call fetches the file again through
 * Utils.getContext(), so that context must be available before any method runs. Writes use
 * apply(), which updates the in-memory copy at once and saves to disk in the background, so a read
 * right after a write sees the new value. The user object is stored as Gson JSON text and rebuilt
 * on read.
 */
package com.selmetec.model.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.bean.User;

public class ShardPreUtils {

    /**
     * Every key below lives in this one file, so changing the name starts from an empty store.
     */
    private static final String FILE_NAME = "config";

    /**
     * Fetched anew on each call instead of being held in a field.
     */
    private static SharedPreferences getSP() {
        return Utils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call yields a new editor, so every put method here commits its own single change.
     */
    private static SharedPreferences.Editor getEditor() {
        return getSP().edit();
    }

    /**
     * Returns true until saveRun has stored false, because true is the default when the key is
     * absent.
     */
    public static boolean firstRun() {
        return getSP().getBoolean("firstRun", true);
    }

    public static void saveRun() {
        getEditor().putBoolean("firstRun", false).apply();
    }

    public static void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getSP().getString(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getSP().getLong(key, defaultValue);
    }

    /**
     * Returns an empty string rather than null when nothing is saved. The other string getters
     * follow the same rule, except adControl and channelCode, which have their own defaults.
     */
    public static String getToken() {
        return getString("token", "");
    }

    public static void saveToken(String token) {
        putString("token", token);
    }

    public static String getUserId() {
        return getString("userId", "");
    }

    public static void saveUserId(String userId) {
        putString("userId", userId);
    }

    public static String getIMEI() {
        return getString("imei", "");
    }

    public static void saveIMEI(String imei) {
        putString("imei", imei);
    }

    public static void saveProvince(String province) {
        putString("province", province);
    }

    public static String getProvince() {
        return getString("province", "");
    }

    public static void savePhone(String phone) {
        putString("phone", phone);
    }

    public static String getPhone() {
        return getString("phone", "");
    }

    public static void saveCity(String city) {
        putString("city", city);
    }

    public static String getCity() {
        return getString("city", "");
    }

    public static void saveLongitude(String longitude) {
        putString("longitude", longitude);
    }

    public static String getLongitude() {
        return getString("longitude", "");
    }

    public static void saveLatitude(String latitude) {
        putString("latitude", latitude);
    }

    public static String getLatitude() {
        return getString("latitude", "");
    }

    public static void saveKeyboardHeight(int height){
        getEditor().putInt("keyboardHeight",height).apply();
    }

    public static String getAdBaseUrl(){
        return getString("adBaseUrl","");
    }

    public static void saveAdBaseUrl(String adBaseUrl){
        putString("adBaseUrl", adBaseUrl);
    }

    public static String getAdToUrl(){
        return getString("adToUrl","");
    }

    public static void saveAdToUrl(String adToUrl){
        putString("adToUrl", adToUrl);
    }

    /**
     * Falls back to "0" when no value has been saved.
     */
    public static String getAdControl(){
        return getString("adControl","0");
    }

    public static void saveAdControl(String adControl){
        putString("adControl", adControl);
    }

    /**
     * Falls back to 800 when saveKeyboardHeight has never run.
     */
    public static int getKeyboardHeight(){
        return getSP().getInt("keyboardHeight",800);
    }

    public static void saveChannelCode(String channelCode){
        putString("channelCode",channelCode);
    }
    /**
     * Falls back to "60" when no channel code is saved.
     */
    public static String getChannelCode() {
        return getString("channelCode","60");
    }

    /**
     * A null user is stored as an empty string, which getUser then reads as no saved user.
     */
    public static void saveUser(User user) {
        if (user==null){
            ShardPreUtils.putString("user","");
            return;
        }
        ShardPreUtils.putString("user",new Gson().toJson(user));
    }

    /**
     * With no stored JSON, returns a new User with orgId and xwMember set to -1, so callers get an
     * object rather than null. Otherwise Gson rebuilds the saved user from its JSON.
     */
    public static User getUser() {
        String user = ShardPreUtils.getString("user","");
        if (TextUtils.isEmpty(user)){
            User u = new User();
            u.orgId = -1;
            u.xwMember = -1;
            return u;
        }
        return new Gson().fromJson(user, User.class);
    }
}
