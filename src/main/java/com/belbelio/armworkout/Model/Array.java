package com.belbelio.armworkout.Model;

import java.io.Serializable;

/**
 * One exercise of samp.json. It travels in intents inside an ArrayList, so it is Serializable.
 */
public class Array implements Serializable {
    /**
     * Gson fills these fields by name from the keys of samp.json, so a renamed field reads as null
     * or 0.
     */
    private String NAME;
    private String TEMP;
    private String THUMB;
    private String DESC;
    private String TIME;
    private String VIDEO;
    private int KCAL;

    public String getNAME() {
        return NAME;
    }

    public String getTEMP() {
        return TEMP;
    }

    public String getTHUMB() {
        return THUMB;
    }

    public String getDESC() {
        return DESC;
    }

    public String getTime() {
        return TIME;
    }

    public String getVIDEO() {
        return VIDEO;
    }

    public int getKCAL() {
        return KCAL;
    }
}
