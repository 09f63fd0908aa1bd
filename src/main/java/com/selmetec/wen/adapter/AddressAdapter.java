/*
 * Lists one level of an address picker; the same list can hold provinces, cities or counties, and
 * each row shows the item's name.
 */
package com.selmetec.wen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.Province;

import java.util.List;

/**
 * desc: 地址选择列表，依次列出省、城市、区县的名称
 */
public class AddressAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String name = null;
        if (item instanceof Province) {
            name = ((Province) item).getName();
        } else if (item instanceof Province.City) {
            name = ((Province.City) item).getName();
        } else if (item instanceof Province.County) {
            name = ((Province.County) item).getName();
        }
        helper.setText(R.id.tv_name, name);
    }
}
