package com.selmetec.model.bean;

import java.util.List;

/**
 * One industry group of the template filter, with its options.
 */
public class Tmt {
    private String name;
    private List<OptionItem> list;

    public String getName() {
        return name;
    }

    public List<OptionItem> getList() {
        return list;
    }
}
