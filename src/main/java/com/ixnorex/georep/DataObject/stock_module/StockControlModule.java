/*
 * Carries one stock or return row from the stock module server to the stock screens. Only type and
 * description start as empty strings; every other String field stays null, and client_id stays 0,
 * until its setter runs. Nine fields, action, user_id, location_id, ware_house_status,
 * return_status, received_by, reference, count and count_id, have setters but no getters, so they
 * are stored on the object but cannot be read back through a getter.
 */
package com.ixnorex.georep.DataObject.stock_module;

/**
 * Plain holder for one stock or returns row of the stock module server, filled from JSON by the
 * stock screens. type is "Device" or "Consumables"; quantity is kept as the text sent.
 */
public class StockControlModule {
    String stock_control_id;
    /**
     * client_id is an int here, while the other ids are Strings, so a missing value reads as 0.
     */
    int client_id;
    String delete_status;
    /**
     * type and description start as "", so a reader can call equals or contains on them before
     * they are set without a NullPointerException. Passing null to their setters would undo that.
     */
    String type = "";
    String description = "";
    String details;
    String serial_number;
    /**
     * quantity stays text, so a caller doing arithmetic on it must parse it and handle a
     * non-numeric value itself.
     */
    String quantity;
    String scan_code;
    String action;
    String reason;
    String user_id;
    String location_id;
    String ware_house_status;
    String return_status;
    String received_by;
    String reference;
    String count;
    String count_id;
    String added_date;

    public String getStock_control_id() {
        return stock_control_id;
    }

    public void setStock_control_id(String stock_control_id) {
        this.stock_control_id = stock_control_id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getScan_code() {
        return scan_code;
    }

    public void setScan_code(String scan_code) {
        this.scan_code = scan_code;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setWare_house_status(String ware_house_status) {
        this.ware_house_status = ware_house_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public void setReceived_by(String received_by) {
        this.received_by = received_by;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCount_id(String count_id) {
        this.count_id = count_id;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }
}
