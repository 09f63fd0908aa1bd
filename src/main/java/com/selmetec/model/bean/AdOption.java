/*
 * Pairs two option lists for ad setup, an industry list of Tmt entries and a scenes list of
 * OptionItem entries, with plain accessors and no logic.
 */
package com.selmetec.model.bean;

import java.util.List;

public class AdOption {
    private List<Tmt> industry;
    private List<OptionItem> scenes;

    public List<Tmt> getIndustry() {
        return industry;
    }

    public void setIndustry(List<Tmt> industry) {
        this.industry = industry;
    }

    public List<OptionItem> getScenes() {
        return scenes;
    }

    public void setScenes(List<OptionItem> scenes) {
        this.scenes = scenes;
    }


}
