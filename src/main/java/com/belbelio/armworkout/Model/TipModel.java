package com.belbelio.armworkout.Model;

/**
 * One tile of the guide grid: the day label and whether that day is ticked.
 */
public class TipModel {
    /**
     * This only holds data. The caller decides whether a day is ticked.
     */
    private String day;
    private boolean ticked;

    public TipModel(String day, boolean ticked) {
        this.day = day;
        this.ticked = ticked;
    }

    public String getDay() {
        return day;
    }

    public boolean isTicked() {
        return ticked;
    }

    public void setTicked(boolean ticked) {
        this.ticked = ticked;
    }
}
