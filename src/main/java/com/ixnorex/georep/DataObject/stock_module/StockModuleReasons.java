package com.ixnorex.georep.DataObject.stock_module;

/**
 * Plain holder for one stock reason row of StockModuleReasonsDB. toString gives the reason, which
 * the swop spinner shows and posts.
 */
public class StockModuleReasons {
    int stockreason_id;
    String reason;

    public int getStockreason_id() {
        return stockreason_id;
    }

    public void setStockreason_id(int stockreason_id) {
        this.stockreason_id = stockreason_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // The spinner text is also the posted value, so changing this output changes what is sent.
        return reason;
    }
}
