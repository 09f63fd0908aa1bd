package com.selmetec.model.bean;

import java.util.List;

/**
 * The mall's goods list.
 */
public class MallData {
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }
}
