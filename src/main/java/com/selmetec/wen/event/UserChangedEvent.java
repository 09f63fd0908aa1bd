/*
 * Signals a user change; isUpdate starts true, so the no-argument constructor matches passing
 * true.
 */
package com.selmetec.wen.event;

public class UserChangedEvent {
    private boolean isUpdate = true;

    public UserChangedEvent() {
    }

    public UserChangedEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
