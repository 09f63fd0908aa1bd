package com.selmetec.model.bean;

import java.util.List;

/**
 * One entry of the update list. versionName is compared with its dots removed, log holds one
 * line per change, and force "1" means the update cannot be skipped.
 */
public class AppUpdate {
    private String versionName;
    private List<String> log;
    private String downUrl;
    private String force;

    public String getVersionName() {
        return versionName;
    }

    public List<String> getLog() {
        return log;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getForce() {
        return force;
    }
}
