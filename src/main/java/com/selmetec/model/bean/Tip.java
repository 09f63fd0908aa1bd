/*
 * A public-field record of display settings. display_duration is its only int, so it defaults to 0
 * when unset.
 */
package com.selmetec.model.bean;

public class Tip {
    public int display_duration;
    public String display_template;
    public String open_url;
    public String web_url;
    public String download_url;
    public String app_name;
    public String package_name;
    public String display_info;
    public String type;
}
