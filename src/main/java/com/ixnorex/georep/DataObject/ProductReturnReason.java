/*
 * Carries one return reason between ProductReturnReasonsDBModel and its callers: an int id, the
 * reason text and its code, each set and read unchanged with no checks.
 */
package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one product return reason row of ProductReturnReasonsDBModel.
 */
public class ProductReturnReason {
    int reasonId;
    String reason;
    String reason_code;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason_code() {
        return reason_code;
    }

    public void setReason_code(String reason_code) {
        this.reason_code = reason_code;
    }
}
