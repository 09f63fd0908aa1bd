package com.selmetec.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay signature for a VIP order. The JSON key "package" is a Java keyword, so the field
 * is packageX and Gson maps it by SerializedName.
 */
public class WeSign {
    private String appid;
    private String partnerid;
    private String prepay_id;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String orderNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
