package com.belbelio.armworkout.Model;

import java.util.List;

/**
 * The root object of samp.json: every exercise, in file order.
 */
public class ExerciseList {
    /**
     * Null when samp.json has no "array" key.
     */
    private List<Array> array;

    public List<Array> getArray() {
        return array;
    }
}
