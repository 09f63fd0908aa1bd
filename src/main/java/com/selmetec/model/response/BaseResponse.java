package com.selmetec.model.response;

/**
 * Response envelope of the app server. data is text: base64 JSON for most calls, plain for some.
 * Same status rules as BaseObjectResponse: 0 is success and 4444 is an invalid token.
 */
public class BaseResponse {
    public int status;
    public String message;
    public String data;

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isInvalid() {
        return status == 4444;
    }
}
