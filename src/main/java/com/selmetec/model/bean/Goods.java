package com.selmetec.model.bean;

import java.io.Serializable;

/**
 * One mall item: its price in coins and its picture. Serializable, because it travels to the
 * detail and order screens as the "goods" extra.
 */
public class Goods implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int coin;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCoin() {
        return coin;
    }

    public String getUrl() {
        return url;
    }
}
