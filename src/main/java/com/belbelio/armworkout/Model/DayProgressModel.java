package com.belbelio.armworkout.Model;

/**
 * One program day and its progress out of 100; lists of these are stored in preferences as JSON.
 */
public class DayProgressModel {
    /**
     * Gson stores these by field name, so renaming one reads back null or 0 from lists already
     * stored.
     */
    private String day;
    private int progress;

    public DayProgressModel(String day, int progress) {
        this.day = day;
        this.progress = progress;
    }

    public String getDay() {
        return day;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
