package com.selmetec.model.bean;

/**
 * The team's new invitation code.
 */
public class TeamCode {
    private String code;

    public String getCode() {
        return code;
    }
}
