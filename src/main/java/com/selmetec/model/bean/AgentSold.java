package com.selmetec.model.bean;

/**
 * One sold-accounts row: how many, to which member, for how much. totalAmount is text whose last
 * two characters the list cuts off.
 */
public class AgentSold {
    private int total;
    private String phone;
    private String totalAmount;

    public int getTotal() {
        return total;
    }

    public String getPhone() {
        return phone;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
