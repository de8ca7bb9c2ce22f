/*
 * Carries one POS level row between POSLevelDataDB and its callers, with a getter and setter per
 * field and no other logic. Because every field is a String, numeric and date columns arrive
 * unparsed and read null rather than 0 when never set.
 */
package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one POS level row of POSLevelDataDB. Every value, the ids included, is a String.
 */
public class POSLevelData {
    String point_of_saleid;
    String time_stamp;
    /**
     * delete_status is stored as text, and this class does not filter by it, so telling deleted
     * rows apart is left to whoever reads the object.
     */
    String delete_status;
    String client_id;
    String level1;
    String level2;
    String task_id;
    String added_date;

    public String getPoint_of_saleid() {
        return point_of_saleid;
    }

    public void setPoint_of_saleid(String point_of_saleid) {
        this.point_of_saleid = point_of_saleid;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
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

    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public String getLevel2() {
        return level2;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }
}
