package com.selmetec.model.bean;

/**
 * Launch ad config read from homeAds.js. control "1" turns the launch ad on; the picture is
 * baseUrl plus a size-named file, and toUrl is opened when the ad is tapped.
 */
public class AdImg {
    private String control;
    private String baseUrl;
    private String toUrl;

    public String getControl() {
        return control;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getToUrl() {
        return toUrl;
    }
}
