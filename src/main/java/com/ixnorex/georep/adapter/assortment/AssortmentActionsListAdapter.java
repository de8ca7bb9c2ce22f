/*
 * Shows a list of assortment actions, each row with the product name found by id, the due date
 * reformatted and a checkbox for the done flag. Products are loaded once from ProductModel in the
 * constructor and scanned again for every row. A checkbox click writes "1" or "0" into the action
 * list that was passed in, then asks the owning AssortActionsFragment to show its update prompt
 * for that position. getAssortActions returns that same list, so the fragment reads the changed
 * flag from it.
 */
package com.ixnorex.georep.adapter.assortment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.lindt_assort.AssortmentActions;
import com.ixnorex.georep.R;
import com.ixnorex.georep.components.TimeManager;
import com.ixnorex.georep.fragments.assortment_fragments.AssortActionsFragment;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.ProductModel;

import java.util.ArrayList;

public class AssortmentActionsListAdapter extends BaseAdapter {

    /**
     * Replaced by the list passed to the constructor; rows read and write its entries directly.
     */
    ArrayList<AssortmentActions> assortmentActions = new ArrayList<AssortmentActions>();
    /**
     * All products, used only to turn each action's product id into a display name.
     */
    ArrayList<Product> products = new ArrayList<Product>();
    Context context;
    private LayoutInflater inflater = null;
    AssortActionsFragment assortActionsFragment;

    public AssortmentActionsListAdapter(Context context, ArrayList<AssortmentActions> assotmentActions,AssortActionsFragment assortActionsFragment) {
        this.context = context;
        this.assortmentActions = assotmentActions;
        this.assortActionsFragment = assortActionsFragment;
        products = new ProductModel(context).getAllProducts();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return assortmentActions.size();
    }

    @Override
    public Object getItem(int position) {
        return assortmentActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row (see getItemViewType), and at least one even when empty, since a
        // count of zero is not allowed.
        return assortmentActions.size()==0 ? 1 : assortmentActions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type, so a view is never reused for a different position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A new row is inflated on every call and convertView is not used, so the Holder is filled
        // fresh each time.
        View vi = inflater.inflate(R.layout.assort_action_row_layout, null);
        holder = new Holder();
        holder.tv_id_action_item_name = (TextView) vi.findViewById(R.id.tv_id_action_item_name);
        holder.tv_id_action_due_date = (TextView) vi.findViewById(R.id.tv_id_action_due_date);
        holder.cb_id_checkbox = (CheckBox) vi.findViewById(R.id.cb_id_checkbox);

        // To apply the font for indivisual textboxes
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        holder.tv_id_action_item_name.setTypeface(tf);
        holder.tv_id_action_due_date.setTypeface(tf);

        vi.setTag(holder);

        // To show the products names based on product id for selected action.
        for(int i=0; i<products.size(); i++) {
            // The action's product_id is a string and is parsed to an int here, so a non-numeric
            // value throws NumberFormatException. Every matching product overwrites the text, and
            // with no match the name keeps its layout value.
            if (Integer.parseInt(assortmentActions.get(position).getProduct_id()) == products.get(i).getProduct_id()) {
                holder.tv_id_action_item_name.setText(products.get(i).getName());
            }
        }

        // To get the date with required date format.
        String dateWithRequiredFormat = TimeManager.getDateWithRequiredFormat(assortmentActions.get(position).getDue_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yy");
        // The stored due date is read as "yyyy-MM-dd HH:mm:ss" and shown as day, short month name
        // and two-digit year.
        holder.tv_id_action_due_date.setText(dateWithRequiredFormat);

        // Pending actions are shown unchecked.
        if(assortmentActions.get(position).getDone().equals("0")){
            // Only "0" sets the box explicitly; any other value leaves it in its layout state.
            holder.cb_id_checkbox.setChecked(false);
        }

        // On Listview checkbox click listener, to update the Action status whether completed or not.
        holder.cb_id_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so its new state is what gets stored
                // before the fragment is told which position changed.
                assortmentActions.get(position).setDone(holder.cb_id_checkbox.isChecked() ? "1" : "0");
                assortActionsFragment.showUpdateActionItemAlert(position);
            }
        });

        return vi;
    }

    public class Holder {
        TextView tv_id_action_item_name;
        TextView tv_id_action_due_date;
        CheckBox cb_id_checkbox;
    }

    /**
     * Refreshes the listview rows.
     */
    public void updateRows() {
        notifyDataSetChanged();
    }

    /**
     * To get assortment actions from this adapter class.
     */
    public ArrayList<AssortmentActions> getAssortActions() {
        return assortmentActions;
    }
}
