package com.selmetec.model.bean;

/**
 * One row of the agent score list. level and score are numbers shown as text.
 */
public class AgentScore {
    private String name;
    private String phone;
    private int level;
    private int score;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }
}
