/*
 * Lists products for point-of-sale selection, showing type, name and brand. Alongside the rows it
 * holds two lists of chosen entries, one for picks and one for barcode scans, which callers read
 * and replace through getters and setters. Entries in those lists are matched to products by name.
 * updateRows swaps in new search results in place and refreshes the list.
 */
package com.ixnorex.georep.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.POSTaskModel;
import com.ixnorex.georep.R;
import com.ixnorex.georep.model.Product;

import java.util.ArrayList;

public class TaskPOSAdapter extends BaseAdapter {
    ArrayList<Product> productarray;
    Context mContext;
    ArrayList<POSTaskModel> selectedPOS = new ArrayList<POSTaskModel>();
    ArrayList<POSTaskModel> selectedPOSForBarCode = new ArrayList<POSTaskModel>();
    /**
     * Starts at -1; only stored and returned here.
     */
    private int selectedItemPos = -1;

    public TaskPOSAdapter(Activity taskAddPosActivity, ArrayList<Product> productarray) {
        this.productarray = productarray;
        this.mContext = taskAddPosActivity;
    }

    @Override
    public int getCount() {
        return productarray.size();
    }

    @Override
    public Object getItem(int position) {
        return productarray.get(position);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView tv_id_row_category;
        TextView tv_id_lv_row_brand;
        TextView tv_id_lv_row_pos;
    }


    /**
     * Rows are not recycled (see getItemViewType), so the count only has to be at least one, which
     * the list view requires.
     */
    @Override
    public int getViewTypeCount() {
        if (getCount() < 1)
            return 1;
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater li = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Product product = productarray.get(position);


        if (convertView == null) {
            convertView = li.inflate(R.layout.task_pos_lv_layout, null);
            holder = new ViewHolder();
            holder.tv_id_row_category = convertView.findViewById(R.id.tv_id_row_category);
            holder.tv_id_lv_row_pos = convertView.findViewById(R.id.tv_id_lv_row_pos);
            holder.tv_id_lv_row_brand = convertView.findViewById(R.id.tv_id_lv_row_brand);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each bind, so a reused holder never shows an earlier product's
        // text.
        holder.tv_id_row_category.setText(product.getProduct_type());
        holder.tv_id_lv_row_pos.setText(product.getName());
        holder.tv_id_lv_row_brand.setText(product.getBrand());

        // Logs each product's SKU code every time a row is bound.
        Log.d("TaskPOSAdapter", "getView: sku_code : "+product.getProduct_sku_code());

        return convertView;
    }


    public void updateRows(ArrayList<Product> productSearchresults) {

        // A null list is replaced, so results can still be loaded.
        if(this.productarray == null){
            this.productarray = new ArrayList<Product>();
        }

        // Clears and refills the list in place, so the caller's list that was passed to the
        // constructor changes too; passing this same list would empty it before addAll reads it.
        this.productarray.clear();
        this.productarray.addAll(productSearchresults);
        notifyDataSetChanged();
    }

    /**
     * Returns the index in selectedPOS of the first entry whose product name equals the name of
     * the row at position, or -1 if there is none; with duplicate names, the first one wins.
     */
    public int getItemPosition(int position) {
        for (int j = 0; j < selectedPOS.size(); j++) {
            if (selectedPOS.get(j).getProduct().getName().equals(productarray.get(position).getName())) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Same name match as getItemPosition, but over the barcode list and for a given product.
     */
    public int getScannedItemPosition(Product product) {
        for (int j = 0; j < selectedPOSForBarCode.size(); j++) {
            if (selectedPOSForBarCode.get(j).getProduct().getName().equals(product.getName())) {
                return j;
            }
        }
        return -1;
    }

    public ArrayList<POSTaskModel> getSelectedPOS() {
        return selectedPOS;
    }

    /**
     * Stores the given list itself, so later changes made through either reference are shared.
     */
    public void setSelectedPOS(ArrayList<POSTaskModel> selectedPOS) {
        this.selectedPOS = selectedPOS;
    }

    public ArrayList<POSTaskModel> getSelectedPOSForBarCode() {
        return selectedPOSForBarCode;
    }

    public void setSelectedPOSForBarCode(ArrayList<POSTaskModel> selectedPOSForBarCode) {
        this.selectedPOSForBarCode = selectedPOSForBarCode;
    }

    public ArrayList<Product> getProductarray() {
        return productarray;
    }

    public int getSelectedItemPos() {
        return selectedItemPos;
    }

    public void setSelectedItemPos(int selectedItemPos) {
        this.selectedItemPos = selectedItemPos;
    }

}
