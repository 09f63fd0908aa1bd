/*
 * Wraps one mutable string in a public field that getParam and setParam also read and write.
 */
package com.selmetec.model;

public class RequestParam {
    public String params;

    public RequestParam(String param) {
        this.params = param;
    }

    public String getParam() {
        return params;
    }

    public void setParam(String param) {
        this.params = param;
    }
}
