// Plain stand-in for UMeng share (com.umeng.socialize): the share platforms the code names, each
// with the short name that the share listeners compare against. No platform is reachable here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"),
    WEIXIN_CIRCLE("wxtimeline"),
    QQ("qq"),
    QZONE("qzone"),
    SMS("sms");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    /**
     * Short platform name, for example "wxsession" for WEIXIN.
     */
    public String getName() {
        return name;
    }
}
