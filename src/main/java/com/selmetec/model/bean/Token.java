/*
 * Holds four public strings. num and isSelectIdentity are strings here, although User declares
 * them as int.
 */
package com.selmetec.model.bean;

public class Token {
    public String token;
    public String userId;
    public String isSelectIdentity;
    public String num;

}
