package com.ixnorex.georep.model;

/**
 * Plain holder for a product type; the assortment screen builds a "Type" placeholder with it.
 */
public class ProductType {
    /**
     * Setter-only with package-private fields, so the values can be read only inside this package.
     */
    String product_type;
    String product_type_id;

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }
}
