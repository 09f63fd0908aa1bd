package com.selmetec.model.bean;

/**
 * One settled balance row. settleDatetime is a time in milliseconds; the amounts are text whose
 * last two characters the list cuts off, so each must be at least two characters long.
 */
public class AgentBalance {
    private String settleNo;
    private long settleDatetime;
    // 结算金额
    private String settleAmount;
    // 手续费
    private String serviceCharge;
    // 实际到账
    private String actualAmount;

    public String getSettleNo() {
        return settleNo;
    }

    public long getSettleDatetime() {
        return settleDatetime;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getActualAmount() {
        return actualAmount;
    }
}
