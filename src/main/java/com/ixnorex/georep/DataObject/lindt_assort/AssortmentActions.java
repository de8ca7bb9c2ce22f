package com.ixnorex.georep.DataObject.lindt_assort;

/**
 * One shelf assortment action of a location from the server. due_date is "yyyy-MM-dd HH:mm:ss";
 * done is "1" or "0".
 */
public class AssortmentActions {
    String action_id;
    String product_id;
    String due_date;
    /**
     * done is text: test it with "1".equals(done), which also gives false on null instead of
     * throwing.
     */
    String done;

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }
}
