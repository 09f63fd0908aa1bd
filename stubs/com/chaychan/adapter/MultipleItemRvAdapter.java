/*
 * Small working replacement for chaychan's MultipleItemRvAdapter library (not served in a form
 * that fits this code): a BaseQuickAdapter whose rows come from item providers. The subclass
 * picks each item's view type in getViewType, registers one provider per type in
 * registerItemProvider, and calls finishInitialize() from its constructor; each row is then
 * inflated from its provider's layout() and bound by its convert().
 */
package com.chaychan.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /**
     * Registers the providers; to be called once by the subclass constructor.
     */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviderDelegate.getProvider(viewType);
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviderDelegate.getProvider(helper.getItemViewType());
        if (provider.mContext == null) {
            provider.mContext = mContext;
        }
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
