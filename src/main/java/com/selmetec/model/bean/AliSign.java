/*
 * Carries two strings from an Alipay payment response: an order string, aliPayOrderStr, and an
 * order number.
 */
package com.selmetec.model.bean;

/**
 * description: 支付宝签名信息
 */

public class AliSign {


    /**
     * orderNo : 20180406140551736695
     */

    private String aliPayOrderStr;
    /**
     * Held as a string; the sample's 20 digits already exceed the 19 digits a long can hold.
     */
    private String orderNo;

    public String getAliPayOrderStr() {
        return aliPayOrderStr;
    }

    public void setAliPayOrderStr(String aliPayOrderStr) {
        this.aliPayOrderStr = aliPayOrderStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
