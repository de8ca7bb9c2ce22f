/*
 * Carries every product column as plain fields with getters and setters and no other logic.
 * CommonFunctions.getProduct copies all 21 fields one by one, so it must be extended whenever a
 * field is added here. Most ids and measures are strings, while price is a double, stock values
 * are ints and quantity is a boxed Double. The defaults matter to the filters: product_tag starts
 * empty, so a product with no tag is kept among the non-POS products, and quantity starts at zero.
 */
package com.ixnorex.georep.model;

/**
 * Plain holder for one product row of ProductModel, plus the quantity picked on a task screen,
 * which is not stored. toString gives the name, because products fill plain spinners whose
 * selected text is posted as the stock description.
 */
public class Product {
    int product_id;
    String product_type;
    String product_type_id;
    String name;
    double price;
    String product_image;
    /**
     * The only field with a capitalised name; its accessors are getProduct_Rating and
     * setProduct_Rating.
     */
    String Product_Rating;
    String product_sku_code;
    String product_details;
    String currency_type;
    int taxable;
    String brand;
    /**
     * sohValue and sohWarningLimit are ints, so unlike quantity they cannot hold a fractional
     * amount.
     */
    int sohValue;
    int sohWarningLimit;
    /**
     * CommonFunctions compares this tag by calling "POS".equals on it. A null set here is
     * therefore also treated as non-POS, with no exception.
     */
    String product_tag = "";
    String assort_width;
    String assort_listing;
    /**
     * Starts empty rather than null, so a fresh object returns a string that can be compared or
     * appended without a null check.
     */
    String assort_core = "";
    String measure_top;
    String measure_bottom;
    /**
     * Boxed, so setQuantity(null) is accepted. getQuantity can then return null, and unboxing that
     * into a double would throw NullPointerException. A new product starts at 0.0.
     */
    Double quantity = 0.0;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_Rating() {
        return Product_Rating;
    }

    public void setProduct_Rating(String Product_Rating) {
        this.Product_Rating = Product_Rating;
    }

    public String getProduct_sku_code() {
        return product_sku_code;
    }

    public void setProduct_sku_code(String product_sku_code) {
        this.product_sku_code = product_sku_code;
    }

    public String getProduct_details() {
        return product_details;
    }

    public void setProduct_details(String product_details) {
        this.product_details = product_details;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public int getTaxable() {
        return taxable;
    }

    public void setTaxable(int taxable) {
        this.taxable = taxable;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getSohValue() {
        return sohValue;
    }

    public void setSohValue(int sohValue) {
        this.sohValue = sohValue;
    }

    public int getSohWarningLimit() {
        return sohWarningLimit;
    }

    public void setSohWarningLimit(int sohWarningLimit) {
        this.sohWarningLimit = sohWarningLimit;
    }

    public String getProduct_tag() {
        return product_tag;
    }

    public void setProduct_tag(String product_tag) {
        this.product_tag = product_tag;
    }

    public String getAssort_width() {
        return assort_width;
    }

    public void setAssort_width(String assort_width) {
        this.assort_width = assort_width;
    }

    public String getAssort_listing() {
        return assort_listing;
    }

    public void setAssort_listing(String assort_listing) {
        this.assort_listing = assort_listing;
    }

    public String getAssort_core() {
        return assort_core;
    }

    public void setAssort_core(String assort_core) {
        this.assort_core = assort_core;
    }

    public String getMeasure_top() {
        return measure_top;
    }

    public void setMeasure_top(String measure_top) {
        this.measure_top = measure_top;
    }

    public String getMeasure_bottom() {
        return measure_bottom;
    }

    public void setMeasure_bottom(String measure_bottom) {
        this.measure_bottom = measure_bottom;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return name;
    }
}
