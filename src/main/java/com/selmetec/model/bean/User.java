/*
 * A public-field user profile record whose only behaviour is toString. That method joins all
 * twenty-seven fields, including the private id and the nested Token, into one line for logging.
 */
package com.selmetec.model.bean;

public class User {
    public String nickname;
    public String headImgUrl;
    public String phone;
    public String sex;
    public String email;
    public String orgName;
    public String xwOpenid;
    public int xwMember;
    public String campany;
    public String selfinfor;
    public String wxorcode;
    public String refereeUserId;
    public String sdistribLevel;
    public int adminYn;
    public int agentYn;
    /**
     * Both date-time fields are long, so unset values print as 0 in toString.
     */
    public long createDatetime;
    public int createUserId;
    private int id;
    public String inviCode;
    public long lastloginDatetime;
    public String lastloginIp;
    public int orgId;
    public int regsource;
    public int status;
    public int num;
    /**
     * An int here but a string in Token, so copying a value between the two classes needs a
     * conversion.
     */
    public int isSelectIdentity;
    /**
     * Printed through string concatenation, so a null token shows as "null". Because Token
     * declares no toString of its own, a set token prints in the default Object form.
     */
    public Token token;

    @Override
    public String toString() {
        return "User{" +
                "nickname='" + nickname + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", email='" + email + '\'' +
                ", orgName='" + orgName + '\'' +
                ", xwOpenid='" + xwOpenid + '\'' +
                ", xwMember=" + xwMember +
                ", campany='" + campany + '\'' +
                ", selfinfor='" + selfinfor + '\'' +
                ", wxorcode='" + wxorcode + '\'' +
                ", refereeUserId='" + refereeUserId + '\'' +
                ", sdistribLevel='" + sdistribLevel + '\'' +
                ", adminYn=" + adminYn +
                ", agentYn=" + agentYn +
                ", createDatetime=" + createDatetime +
                ", createUserId=" + createUserId +
                ", id=" + id +
                ", inviCode='" + inviCode + '\'' +
                ", lastloginDatetime=" + lastloginDatetime +
                ", lastloginIp='" + lastloginIp + '\'' +
                ", orgId=" + orgId +
                ", regsource=" + regsource +
                ", status=" + status +
                ", num=" + num +
                ", isSelectIdentity=" + isSelectIdentity +
                ", token=" + token +
                '}';
    }
}
