/*
 * Non-generic status-and-message reply base; subclasses add their own typed data field.
 */
package com.selmetec.model.response;

public class ObjectResponse {
    public int status;
    public String message;

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isInvalid() {
        return status == 4444;
    }
}
