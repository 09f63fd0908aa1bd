/*
 * A read-only holder of user state decoded from a push. toString prints all four fields.
 */
package com.selmetec.wen.entity;

/**
 * 推送 data（Base64 的 JSON）中的用户状态，由 Gson 解析；
 * member、orgId 可能不在推送里，所以用 Integer
 */
public class PushUser {
    /**
     * A primitive int, so a missing agent key reads as 0, never null.
     */
    private int agent;
    private Integer member;
    private Integer orgId;
    /**
     * Kept as the raw string from the push; no date parsing happens here.
     */
    private String expiryDate;

    public int getAgent() {
        return agent;
    }

    public Integer getMember() {
        return member;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String toString() {
        return "PushUser{" +
                "agent=" + agent +
                ", member=" + member +
                ", orgId=" + orgId +
                ", expiryDate='" + expiryDate + '\'' +
                '}';
    }
}
