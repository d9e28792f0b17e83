package com.belbelio.armworkout.Model;

/**
 * One tile of the guide grid: the day label and whether that day is ticked.
 */
public class TipModel {
    private String day;
    private boolean isTrue;

    public TipModel(String day, boolean isTrue) {
        this.day = day;
        this.isTrue = isTrue;
    }

    public String getDay() {
        return day;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
