/*
 * Pairs a push type code with one payload: each constructor fills either the PushUser or the
 * RenewData and leaves the other null. MessageHandler posts types 3, 5 and 8 with a user and type
 * 9 with renewal data.
 */
package com.selmetec.wen.event;

import com.selmetec.wen.entity.PushUser;
import com.selmetec.wen.entity.RenewData;

public class PayEvent {
    private int type;
    private PushUser user;
    private RenewData renewData;

    public PayEvent(int type, PushUser user) {
        this.type = type;
        this.user = user;
    }

    public PayEvent(int type, RenewData renewData) {
        this.renewData = renewData;
        this.type = type;
    }

    public PushUser getUser() {
        return user;
    }

    public void setUser(PushUser user) {
        this.user = user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RenewData getRenewData() {
        return renewData;
    }

    public void setRenewData(RenewData renewData) {
        this.renewData = renewData;
    }
}
