/*
 * Carries one brand facing between BrandFacingsDBModel and its callers, each field read and
 * written only through its getter and setter with no checks on the values. brandFacingTaskId links
 * the facing to a task by id, and nothing here checks that the task exists.
 */
package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one brand facing row of BrandFacingsDBModel.
 */
public class BrandFacing {
    int brandFacingId;
    int brandFacingTaskId;
    String type;
    String description;

    public int getBrandFacingId() {
        return brandFacingId;
    }

    public void setBrandFacingId(int brandFacingId) {
        this.brandFacingId = brandFacingId;
    }

    public int getBrandFacingTaskId() {
        return brandFacingTaskId;
    }

    public void setBrandFacingTaskId(int brandFacingTaskId) {
        this.brandFacingTaskId = brandFacingTaskId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
