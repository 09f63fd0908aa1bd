/*
 * Generic server reply with a status code, an optional message and a typed payload. A status of 0
 * counts as success.
 */
package com.selmetec.model.response;

public class BaseObjectResponse<T> {
    public int status;
    public String message;
    public T data;

    public BaseObjectResponse(int status) {
        this.status = status;
    }

    public BaseObjectResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public BaseObjectResponse(int status, T data) {
        this.status = status;
        this.data = data;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * BaseSubscriber posts an InvalidTokenEvent when this returns true.
     */
    public boolean isInvalid() {
        return status == 4444;
    }
}
