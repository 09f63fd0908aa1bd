/*
 * Carries an int id and an int flush value, both defaulting to 0 when unset.
 */
package com.selmetec.model.bean;

public class AdResult {
    private int id;
    private int flush;

    public int getFlush() {
        return flush;
    }

    public void setFlush(int flush) {
        this.flush = flush;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
