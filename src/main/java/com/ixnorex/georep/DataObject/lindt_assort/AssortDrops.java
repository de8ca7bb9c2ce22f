/*
 * Carries one drop of a location for the shelf assortment screens. Every field is a String, so
 * shelf counts, widths and positions arrive as unparsed text.
 */
package com.ixnorex.georep.DataObject.lindt_assort;

/**
 * Plain holder for one drop of a location, a row of AssortmentDropsDb. drop_name is the label the
 * facings screen gives it ("Drop 1", ...); it is not stored, and toString gives it for the drop
 * spinner.
 */
public class AssortDrops {
    String drop_id;
    String drop_description;
    /**
     * drop_shelves and drop_shelf_width are text with no default, so both are null until set, and
     * a caller that needs numbers must parse them.
     */
    String drop_shelves;
    String drop_shelf_width;
    /**
     * position is stored as given, and this class does not sort or compare drops by it.
     */
    String position;
    String location_id;
    String client_id;
    String user_id;
    String drop_name;

    public String getDrop_id() {
        return drop_id;
    }

    public void setDrop_id(String drop_id) {
        this.drop_id = drop_id;
    }

    public String getDrop_description() {
        return drop_description;
    }

    public void setDrop_description(String drop_description) {
        this.drop_description = drop_description;
    }

    public String getDrop_shelves() {
        return drop_shelves;
    }

    public void setDrop_shelves(String drop_shelves) {
        this.drop_shelves = drop_shelves;
    }

    public String getDrop_shelf_width() {
        return drop_shelf_width;
    }

    public void setDrop_shelf_width(String drop_shelf_width) {
        this.drop_shelf_width = drop_shelf_width;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDrop_name() {
        return drop_name;
    }

    public void setDrop_name(String drop_name) {
        this.drop_name = drop_name;
    }

    /**
     * Returns drop_name, which is null until setDrop_name runs, because the label is not part of
     * the stored row.
     */
    @Override
    public String toString() {
        return drop_name;
    }
}
