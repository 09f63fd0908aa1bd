/*
 * Four public string fields filled from a login reply, token and user id among them.
 */
package com.selmetec.model.response;

/**
 * 登录返回数据
 *
 */
public class LoginResponse {
    public String token;
    public String userId;
    public String isSelectIdentity;
    public String num;
}
