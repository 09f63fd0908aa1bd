/*
 * Small working replacement for BaseRecyclerViewAdapterHelper 2.x (not served in a form that fits
 * this code): an item that names its own view type, for BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
