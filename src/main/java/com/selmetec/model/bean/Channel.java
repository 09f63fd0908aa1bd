package com.selmetec.model.bean;

/**
 * A news channel: its name (the tab title) and its code (the list path). Read by FastJson from
 * gory_id and stored in the preferences as Gson JSON, so the fields are public. Two channels are
 * equal when their codes are, which the channel lists rely on in removeAll and retainAll.
 */
public class Channel {
    public String channelName;
    public String channelCode;

    public Channel() {
    }

    public Channel(String channelName, String channelCode) {
        this.channelName = channelName;
        this.channelCode = channelCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Channel)) return false;
        Channel other = (Channel) o;
        return channelCode == null ? other.channelCode == null : channelCode.equals(other.channelCode);
    }

    @Override
    public int hashCode() {
        return channelCode == null ? 0 : channelCode.hashCode();
    }
}
