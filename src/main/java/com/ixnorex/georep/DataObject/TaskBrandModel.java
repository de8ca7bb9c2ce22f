/*
 * Carries one brand row between TaskBrandsDataDB and its callers, with getters and setters and
 * nothing else. brand_id is an int that reads 0 until set, but client_id and added_date are
 * Strings, so they come through unparsed.
 */
package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one task brand row of TaskBrandsDataDB, despite its name.
 */
public class TaskBrandModel {
    int brand_id;
    String brand_name;
    /**
     * delete_status is plain text, and no filtering on it happens here.
     */
    String delete_status;
    String client_id;
    String added_date;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }
}
