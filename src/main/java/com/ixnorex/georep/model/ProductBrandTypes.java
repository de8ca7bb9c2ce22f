package com.ixnorex.georep.model;

/**
 * The type and brand filters chosen on the assortment screen, shared by its two spinners.
 */
public class ProductBrandTypes {
    /**
     * Both fields stay null until the matching spinner sets them.
     */
    String product_type;
    String brand_type;

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getBrand_type() {
        return brand_type;
    }

    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }
}
