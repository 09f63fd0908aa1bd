// Plain stand-in for playerbase (com.kk.taurus.playerbase): a decoder plan, naming the class of an
// internal player (a BaseInternalPlayer subclass with a public no-arg constructor).
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {
    private final int idNumber;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        this.idNumber = idNumber;
        this.classPath = classPath;
        this.desc = desc;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public String getClassPath() {
        return classPath;
    }

    @Override
    public String toString() {
        return "DecoderPlan{" + idNumber + ", " + classPath + ", " + desc + "}";
    }
}
