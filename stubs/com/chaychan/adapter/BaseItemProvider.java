/*
 * Small working replacement for chaychan's MultipleItemRvAdapter library (not served in a form
 * that fits this code): one row kind of a MultipleItemRvAdapter, with its view type, its layout
 * and its binding. mContext is set by the adapter before rows are made and bound.
 */
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    protected Context mContext;

    public abstract int viewType();

    public abstract int layout();

    /**
     * position is the data index (header left out).
     */
    public abstract void convert(V helper, T data, int position);
}
