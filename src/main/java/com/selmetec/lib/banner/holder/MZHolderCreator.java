/*
 * Factory the banner calls once for every instantiated page, to get a new holder that is not
 * shared.
 */
package com.selmetec.lib.banner.holder;

/**
 * 为每一页创建一个新的 ViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
