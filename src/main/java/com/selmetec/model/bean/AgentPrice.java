/*
 * Describes one agent level offer: price, total account count, bond, agency fee, level, deposit
 * and name, all kept as strings, plus a boolean selection flag and an int agentYear. Gson reads
 * agentFee from the JSON key agencyFee. Nothing here does arithmetic on the amounts, and toString
 * renders every field as name=value pairs.
 */
package com.selmetec.model.bean;

import com.google.gson.annotations.SerializedName;

public class AgentPrice {


    /**
     * 费用
     */
    private String price;

    /**
     * 总共可操作账号数
     */
    private String totalAccount;

    /**
     * 人即保证金
     */
    private String bond;
    /**
     * 所需代理费
     */
    @SerializedName("agencyFee")
    private String agentFee;

    /**
     * 代理等级
     */
    private String level;

    /**
     * 缴纳的保证金
     */
    private String depositMoney;

    /**
     * 级别名
     */
    private String name;

    /**
     * 是否选中
     */
    private boolean isSelect;

    /**
     * Primitive int, so an offer that lacks this value reads as 0.
     */
    private int agentYear;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(String agentFee) {
        this.agentFee = agentFee;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor pair follows the boolean bean style isSelect() and setSelect(); the flag stays
     * false until set.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getAgentYear() {
        return agentYear;
    }

    public void setAgentYear(int agentYear) {
        this.agentYear = agentYear;
    }

    /**
     * Lists name first, then the other fields; string values are wrapped in single quotes, so a
     * null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "AgentPrice{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", totalAccount='" + totalAccount + '\'' +
                ", bond='" + bond + '\'' +
                ", agentFee='" + agentFee + '\'' +
                ", level='" + level + '\'' +
                ", depositMoney='" + depositMoney + '\'' +
                ", isSelect=" + isSelect +
                ", agentYear=" + agentYear +
                '}';
    }
}
