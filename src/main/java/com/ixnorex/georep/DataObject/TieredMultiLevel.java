/*
 * Carries one tiered multi-level row between TieredMultiLevelDBModel and its callers, with a
 * getter and setter per field and no other logic.
 */
package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one tiered multi-level row of TieredMultiLevelDBModel.
 */
public class TieredMultiLevel {
    int tiered_id;
    int task_id;
    String tiered_levels;
    /**
     * tiered_levels_count is stored separately and is not derived from tiered_levels or
     * tiered_level_names. Nothing here keeps the three in step, so a caller that changes one must
     * update the others.
     */
    int tiered_levels_count;
    String tiered_level_names;

    public int getTiered_id() {
        return tiered_id;
    }

    public void setTiered_id(int tiered_id) {
        this.tiered_id = tiered_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTiered_levels() {
        return tiered_levels;
    }

    public void setTiered_levels(String tiered_levels) {
        this.tiered_levels = tiered_levels;
    }

    public int getTiered_levels_count() {
        return tiered_levels_count;
    }

    public void setTiered_levels_count(int tiered_levels_count) {
        this.tiered_levels_count = tiered_levels_count;
    }

    public String getTiered_level_names() {
        return tiered_level_names;
    }

    public void setTiered_level_names(String tiered_level_names) {
        this.tiered_level_names = tiered_level_names;
    }
}
