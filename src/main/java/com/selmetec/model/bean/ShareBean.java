/*
 * Carries one string, sharingId, through a single getter and setter pair.
 */
package com.selmetec.model.bean;

public class ShareBean {
    private String sharingId;

    public String getSharingId() {
        return sharingId;
    }

    public void setSharingId(String sharingId) {
        this.sharingId = sharingId;
    }
}
