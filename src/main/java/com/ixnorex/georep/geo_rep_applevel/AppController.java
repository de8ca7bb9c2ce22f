package com.ixnorex.georep.geo_rep_applevel;

import com.ixnorex.georep.DataObject.stock_module.StockControlModule;
import com.ixnorex.georep.model.MapDataObject;
import com.ixnorex.georep.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the stock screen's shared state: the last scanned barcode, the lists
 * handed to the scanner, and the locations offered when no check-in is active.
 */
public class AppController {

    /**
     * Created on the first getInstance call and then kept for the rest of the process; every
     * screen shares the same fields.
     */
    private static AppController instance;

    /**
     * Starts empty rather than null, so the barcode can be compared before any scan has set it.
     */
    private String barcode = "";
    /**
     * Null until setStockControlModules is called; the list is stored as given, not copied.
     */
    private ArrayList<StockControlModule> stockControlModules;
    private ArrayList<Product> stockModProducts;
    private List<MapDataObject> allLocationsList = new ArrayList<MapDataObject>();

    public static AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public ArrayList<StockControlModule> getStockControlModules() {
        return stockControlModules;
    }

    public void setStockControlModules(ArrayList<StockControlModule> stockControlModules) {
        this.stockControlModules = stockControlModules;
    }

    public void setStockModProducts(ArrayList<Product> stockModProducts) {
        this.stockModProducts = stockModProducts;
    }

    // The live list: whoever loads locations adds to it.
    public List<MapDataObject> getAllLocationsList() {
        return allLocationsList;
    }
}
