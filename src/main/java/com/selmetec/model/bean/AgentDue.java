package com.selmetec.model.bean;

/**
 * One customer account that is about to expire. The list shows the last four characters of the
 * phone, so phone must be at least four characters long.
 */
public class AgentDue {
    private String nickname;
    private String phone;
    private String email;
    private String company;
    private String cover;
    private String expireDate;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany() {
        return company;
    }

    public String getCover() {
        return cover;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
