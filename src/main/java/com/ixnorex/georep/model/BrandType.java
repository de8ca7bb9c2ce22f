package com.ixnorex.georep.model;

/**
 * Plain holder for one brand type row of BrandTypeModel. Nothing reads it back yet; the stock and
 * assortment screens only build a "Brand" placeholder.
 */
public class BrandType {
    /**
     * Fields are package-private with setters only, so they can be read only inside this package.
     */
    int brand_type_id;
    String brand_type;

    public void setBrand_type_id(int brand_type_id) {
        this.brand_type_id = brand_type_id;
    }

    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }
}
