/*
 * Shows the chosen point-of-sale entries with category, name and rounded quantity, and a remove
 * button on each row. The context must be a TaskActivity, because removal calls back into it to
 * update stored answers. Removing a row also takes it out of the parent product adapter's two
 * selection lists and deletes its database row by unique id.
 */
package com.ixnorex.georep.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.POSTaskModel;
import com.ixnorex.georep.R;
import com.ixnorex.georep.TaskActivity;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.StorePOSAnswersDB;

import java.util.ArrayList;

@SuppressLint("SetTextI18n")
public class TaskPOSSelectedItemsAdapter extends BaseAdapter {
    ArrayList<POSTaskModel> posTaskarray;
    Context mContext;
    TaskPOSAdapter taskPOSAdapter = null;
    TaskActivity mTaskActivity;
    StorePOSAnswersDB posAnswersDB;
    /**
     * Holds the last row built by getView.
     */
    View view;

    public TaskPOSSelectedItemsAdapter(Context taskAddPosActivity,
                                       ArrayList<POSTaskModel> selectedPOS, TaskPOSAdapter taskPOSAdapterinput) {
        posTaskarray = selectedPOS;
        mContext = taskAddPosActivity;
        taskPOSAdapter = taskPOSAdapterinput;
        // This cast throws if the context is not a TaskActivity.
        mTaskActivity = (TaskActivity) mContext;
        posAnswersDB = new StorePOSAnswersDB(mContext);
    }

    @Override
    public int getCount() {
        return posTaskarray.size();
    }

    @Override
    public Object getItem(int position) {
        return posTaskarray.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView Category;
        TextView Brand;
        ImageView Plus;
    }

    public int getViewTypeCount() {
        if (getCount() < 1)
            return 1;
        return getCount();
    }

    /**
     * With the view type count equal to the row count, every position has its own type, so a row
     * is only reused at the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Product product = posTaskarray.get(position).getProduct();


        if (convertView == null) {
            view = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.task_selected_pos_lv_layout, null);
        } else {
            view = convertView;
        }
         TextView Pos_Category = view.findViewById(R.id.tv_id_selected_pos_type);
         TextView Pos = view.findViewById(R.id.tv_id_selected_pos);
         TextView PosQty = view.findViewById(R.id.tv_id_pos_selected_qty);
         ImageView Plus_Remove = view.findViewById(R.id.ib_id_remove_item);

        Pos_Category.setText(product.getProduct_type());
        Pos.setText(product.getName());
        // A NaN quantity shows as 0; otherwise it is rounded, so 2.6 shows as 3.
        PosQty.setText( String.valueOf(product.getQuantity().isNaN() ? 0 : (int)Math.round(product.getQuantity())));

        // The listener captures the position at bind time; notifyDataSetChanged after a removal
        // rebinds the rows, so later clicks use the current positions.
        Plus_Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedItem(position);
            }
        });

        return view;
    }

    public void removeSelectedItem(int position) {

        POSTaskModel selected = posTaskarray.get(position);
        String uniqueId = posTaskarray.get(position).getUniqueId();
        // remove(Object) drops the first entry equal to this one.
        posTaskarray.remove(posTaskarray.get(position));
        // The same entry leaves the parent's selections; when that is this list, it is gone already.
        taskPOSAdapter.getSelectedPOS().remove(selected);
        // The activity receives the list after the removal, together with the old position and the
        // unique id.
        mTaskActivity.updateStoreTaskAnswersDb(posTaskarray, position, uniqueId);
        posAnswersDB.deleteRow(uniqueId);
        // Removes from the barcode list by index, so it assumes that list lines up position for
        // position with this one; a shorter list throws IndexOutOfBoundsException.
        taskPOSAdapter.getSelectedPOSForBarCode().remove(position);

        notifyDataSetChanged();

    }


}
