package com.ixnorex.georep.DataObject.lindt_assort;

import com.ixnorex.georep.model.Product;

/**
 * A facing picked on the facings screen: the product, its drop and shelf, and the facing count.
 * Not stored.
 */
public class Assortment {
    Product product;
    String facing;
    /**
     * Holds the AssortDrops object itself, not its id, so its fields are those of that object.
     */
    AssortDrops drop;
    /**
     * shelf is a plain String, matching how the facings screen keeps shelves.
     */
    String shelf;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getFacing() {
        return facing;
    }

    public void setFacing(String facing) {
        this.facing = facing;
    }

    public AssortDrops getDrop() {
        return drop;
    }

    public void setDrop(AssortDrops drop) {
        this.drop = drop;
    }

    public String getShelf() {
        return shelf;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
    }
}
