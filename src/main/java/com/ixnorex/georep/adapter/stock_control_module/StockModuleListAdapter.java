/*
 * Adapts a list of stock items for a ListView, drawing one row per item with its type, its
 * description, and either its serial number or its quantity. StockReturnsListAdapter reuses the
 * activity and list fields and only replaces getView with its own row layout.
 */
package com.ixnorex.georep.adapter.stock_control_module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.stock_module.StockControlModule;
import com.ixnorex.georep.R;

import java.util.ArrayList;

/**
 * Lists stock on hand, one row per item in list order: type, description, and the serial number
 * for a Device or the quantity otherwise. The list is held by reference, not copied.
 */
public class StockModuleListAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<StockControlModule> stockControlModules;

    public StockModuleListAdapter(Activity activity, ArrayList<StockControlModule> stockControlModules) {
        this.activity = activity;
        this.stockControlModules = stockControlModules;
    }

    @Override
    public int getCount() {
        return stockControlModules.size();
    }

    @Override
    public Object getItem(int position) {
        return stockControlModules.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not stay with an item when the list is reordered
        // or shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full, so no text from its previous item remains.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.stock_list_row, parent, false);
        // A null type matches nothing in the check below and shows the quantity, without throwing.
        StockControlModule item = stockControlModules.get(position);
        ((TextView) row.findViewById(R.id.tv_id_stock_row_type)).setText(item.getType());
        ((TextView) row.findViewById(R.id.tv_id_stock_row_description)).setText(item.getDescription());
        ((TextView) row.findViewById(R.id.tv_id_stock_row_serial_qty)).setText(
                "Device".equals(item.getType()) ? item.getSerial_number() : item.getQuantity());
        return row;
    }
}
