package com.ixnorex.georep.DataObject;

import com.ixnorex.georep.model.Product;

/**
 * One POS product picked on a task. uniqueId is the pos_unique_id of its StorePOSAnswersDB row.
 */
public class POSTaskModel {
    Product product;
    /**
     * Keep this equal to the answer row's pos_unique_id; it is the only link back to that row.
     */
    String uniqueId;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
