package com.ixnorex.georep.adapter.stock_control_module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.stock_module.StockControlModule;
import com.ixnorex.georep.R;

import java.util.ArrayList;

/**
 * Lists stock pending return, one row per item in list order: description, reason and the date
 * it was added. The list is held by reference, so row positions index the caller's list.
 */
public class StockReturnsListAdapter extends StockModuleListAdapter {

    public StockReturnsListAdapter(Activity activity, ArrayList<StockControlModule> stockControlModules) {
        // The list, count, items and ids all come from StockModuleListAdapter.
        super(activity, stockControlModules);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always a stock_returns_row, because this adapter has one view type.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.stock_returns_row, parent, false);
        StockControlModule item = stockControlModules.get(position);
        ((TextView) row.findViewById(R.id.tv_id_ret_row_description)).setText(item.getDescription());
        ((TextView) row.findViewById(R.id.tv_id_ret_row_reason)).setText(item.getReason());
        ((TextView) row.findViewById(R.id.tv_id_ret_row_date)).setText(item.getAdded_date());
        return row;
    }
}
