/*
 * Shortcut helpers that read resources and the package name from the context returned by
 * Utils.getContext(). Each call fetches Resources again instead of caching them, so these work
 * wherever that context is available.
 */
package com.selmetec.wen.util;

import android.content.res.Resources;

import com.selmetec.lib.util.Utils;

public class UIUtils {
    public static Resources getResource(){
        return Utils.getContext().getResources();
    }
    public static String getString(int id){
        return getResource().getString(id);
    }
    public static String getString(int id,Object...args){
        return getResource().getString(id,args);
    }
    public static String[] getStringArr(int id){
        return getResource().getStringArray(id);
    }
    public static int getColor(int id){
        return getResource().getColor(id);
    }

    /**
     * 读取packageName
     */
    public static String getPackageName() {
        return Utils.getContext().getPackageName();
    }

}
