/*
 * Holds one facing from the server's latest facings for a location, filled through its setters.
 * Most fields have only setters; product_id and facings are the only values a reader of this
 * object can get back.
 */
package com.ixnorex.georep.DataObject.lindt_assort;

/**
 * One latest facing row of a location from the server. product_id is an int, compared with ==.
 */
public class AssortFacing {
    String shelf_facings_id;
    /**
     * product_id is an int, so a product lookup matches it against an int id, while the other ids
     * here stay Strings.
     */
    int product_id;
    String shelf_assortment_drop_id;
    String shelf;
    String facings;
    String location_id;
    String client_id;
    String user_id;

    public void setShelf_facings_id(String shelf_facings_id) {
        this.shelf_facings_id = shelf_facings_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setShelf_assortment_drop_id(String shelf_assortment_drop_id) {
        this.shelf_assortment_drop_id = shelf_assortment_drop_id;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
    }

    public String getFacings() {
        return facings;
    }

    public void setFacings(String facings) {
        this.facings = facings;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
