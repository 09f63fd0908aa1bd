/*
 * Contract for a banner page: createView builds the page view, then onBind receives that page's
 * position and data.
 */
package com.selmetec.lib.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播页的 ViewHolder：createView 创建页面视图，onBind 绑定该页的数据
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
