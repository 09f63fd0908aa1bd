package com.selmetec.model.bean;

/**
 * One template filter option; its name is also the value sent as the filter.
 */
public class OptionItem {
    private String name;

    public String getName() {
        return name;
    }
}
