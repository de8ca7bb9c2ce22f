/*
 * Lists products with an editable facings count for the drop and shelf currently chosen in
 * AssortFacingsFragment, and records the counts in three lists. Entries created here go into
 * selectedAssort and scannedAssort as the same object, while select1 gets a separate object for
 * the same product, drop and shelf. Every edit of a row's field runs clickOperations, which adds
 * or updates the entry for that product and the fragment's current drop and shelf, or removes it
 * when the field is empty or zero. Drawing a row refills the field from selectedAssort. The
 * fragment is cast to AssortFacingsFragment for both steps, so the adapter must be built with one.
 */
package com.ixnorex.georep.adapter.assortment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.lindt_assort.AssortDrops;
import com.ixnorex.georep.DataObject.lindt_assort.Assortment;
import com.ixnorex.georep.R;
import com.ixnorex.georep.fragments.assortment_fragments.AssortFacingsFragment;
import com.ixnorex.georep.geo_rep_applevel.CommonFunctions;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.model.Product;

import java.util.ArrayList;
import java.util.Arrays;

public class AssortmentFacingsListAdapter extends BaseAdapter {

    /**
     * Rows shown; updateRows replaces its contents in place.
     */
    ArrayList<Product> productArrayList = new ArrayList<Product>();
    Context context;
    /**
     * Entered counts, each tied to a product, a drop and a shelf; other classes read and change it
     * through the getters.
     */
    private ArrayList<Assortment> selectedAssort = new ArrayList<>();
    /**
     * Separate entries for the same counts, matched by product id, drop id and shelf.
     */
    private ArrayList<Assortment> select1 = new ArrayList<>();
    private LayoutInflater inflater = null;
    /**
     * Holds the same entry objects that clickOperations adds to selectedAssort, added and removed
     * together with them.
     */
    private ArrayList<Assortment> scannedAssort = new ArrayList<>();
    Fragment fragment;

    /*
    * Group Split values get from SharedPreferences file
    * */
    String group_split = "";

    public AssortmentFacingsListAdapter(Context context, ArrayList<Product> productArrayList,Fragment fragment) {
        this.context = context;
        this.productArrayList = productArrayList;
        this.fragment = fragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SharedPreferences preferences = context.getSharedPreferences(Constants.check_out,Context.MODE_PRIVATE);
        // Read once when the adapter is built; empty when unset, which turns off the category
        // colour below.
        group_split = preferences.getString("group_split","");
    }

    @Override
    public int getCount() {
        return productArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return productArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Rows are not recycled (see getItemViewType); an empty list still reports one, since zero
        // is not allowed.
        return productArrayList.size()==0 ? 1 : productArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder;
        // A fresh row is inflated each call, so the TextWatcher added below always goes onto a new
        // EditText and no earlier watcher stays attached to it.
        View vi = inflater.inflate(R.layout.row_assortfacings, null);
        holder = new Holder();

        holder.tv_id_assort_product_name = (TextView) vi.findViewById(R.id.tv_id_assort_product_name);
        holder.et_id_facings = (EditText)vi.findViewById(R.id.et_id_facings);

        // To apply the font for indivisual textboxes
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        holder.tv_id_assort_product_name.setTypeface(tf);
        holder.et_id_facings.setTypeface(tf);

        vi.setTag(holder);


        holder.tv_id_assort_product_name.setText(productArrayList.get(position).getName());

        // Cleared first so that only a matching selected entry below puts a value in the field.
        holder.et_id_facings.setText("");

        /*
        * Category wise product color changing.
        * */
        String product_assort_group = productArrayList.get(position).getAssort_listing();
        if(product_assort_group == null){
            product_assort_group = "";
        }
        // For example, assort_listing "2,5" with group_split "5" gives category 1; the pieces are
        // not trimmed, so "2, 5" would yield " 5" and not match.
        String[] strArrayProduct = product_assort_group.split(",");


        int assortmentCategory = 0;
        // The category colour applies only when group_split is set.
        if( group_split != "" && !group_split.equals("")){
            if(Arrays.asList(strArrayProduct).contains(String.valueOf(group_split.trim()))){
                assortmentCategory = 1;
            }
        }


        String assort_core = productArrayList.get(position).getAssort_core();
        // Core products ("1") take dark_gold ahead of the category colour; a product that is
        // neither keeps the layout's colour.
        if(assort_core != null && assort_core.equals("1")){
            holder.tv_id_assort_product_name.setTextColor(context.getResources().getColor(R.color.dark_gold));
        }else if(assortmentCategory == 1){
            holder.tv_id_assort_product_name.setTextColor(context.getResources().getColor(R.color.background_color_as_app_color));
        }


        /*
        *  Check for Selected Items of Assortment Products
        */

        for (int i = 0; i<selectedAssort.size(); i++){

            /*
            * If product, selected drop and selected shelf match a selected item, show its facing value.
            * */

            int product_id1 = productArrayList.get(position).getProduct_id();
            int product_id2 = selectedAssort.get(i).getProduct().getProduct_id();
                // A match needs the same product id and then, ignoring case, the fragment's
                // current drop id and shelf; the loop does not stop, so the last match sets the
                // field.
                if(product_id1 == product_id2) {

                    if (((AssortFacingsFragment) fragment).getSelectedDrop().getDrop_id().equalsIgnoreCase( selectedAssort.get(i).getDrop().getDrop_id() )) {
                        if (((AssortFacingsFragment) fragment).getSelectedShelf().equalsIgnoreCase( selectedAssort.get(i).getShelf())){
                            holder.et_id_facings.setText(selectedAssort.get(i).getFacing());
                        }

                    }
                }
        }

        // Added after the field is filled, so prefilling does not call clickOperations, while
        // every later edit, including deleting the text, does.
        holder.et_id_facings.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clickOperations(editable.toString(),position);
            }
        });


        return vi;
    }


    public class Holder {
        TextView tv_id_assort_product_name;
        EditText et_id_facings;
    }


    /**
     * Update Rows
     */
    public void updateRows(ArrayList<Product> newProductList) {
        if (productArrayList == null) {
            productArrayList = new ArrayList<Product>();
        }

        // newProductList must be a different list object, because clearing first would also empty
        // it.
        productArrayList.clear();
        productArrayList.addAll(newProductList);
        notifyDataSetChanged();
    }

    /**
     * When the facing value changes, store it into the selectedAssort, scannedAssort and temp lists;
     * an empty or zero value removes the item from them.
     */
    public void clickOperations(String faceCount, int postn) {

        Assortment assortment;
        // Only "", "0" and "0.0" count as no facing; for example "3" adds or updates an entry,
        // while "" removes it, and "00" would still be stored as a count.
        if(!faceCount.isEmpty() && !faceCount.equalsIgnoreCase("0") && !faceCount.equalsIgnoreCase("0.0")){

            // Index in selectedAssort of this row's product under the current drop and shelf, or
            // -1.
            int position = getItemPosition(postn);
            if (position == -1) {
                assortment = new Assortment();
                assortment.setProduct(CommonFunctions.getProduct(productArrayList.get(postn)));
                assortment.setFacing(faceCount);
                assortment.setDrop(((AssortFacingsFragment)fragment).getSelectedDrop());
                assortment.setShelf(((AssortFacingsFragment)fragment).getSelectedShelf());
                selectedAssort.add(assortment);
                // The same object goes into both lists, so a later setFacing on one is seen
                // through the other.
                scannedAssort.add(assortment);
            } else {
                selectedAssort.get(position).setFacing(faceCount);
                // The index found in selectedAssort is used for scannedAssort too, which holds
                // because both lists are appended and pruned together.
                scannedAssort.get(position).setFacing(faceCount);

            }

            // select1 is searched on its own, since its entries are separate objects.
            int tempPosition = getTempItemPosition(postn);
            if (tempPosition == -1) {
                assortment = new Assortment();
                assortment.setProduct(CommonFunctions.getProduct(productArrayList.get(postn)));
                assortment.setDrop(((AssortFacingsFragment)fragment).getSelectedDrop());
                assortment.setShelf(((AssortFacingsFragment)fragment).getSelectedShelf());
                assortment.setFacing(faceCount);
                // select1 gets its own object, so its facing has to be set here as well as on the
                // shared entry.
                select1.add(assortment);
            } else {
                select1.get(tempPosition).setFacing(faceCount);
            }

        }else{
            // Nothing happens when no entry exists, so clearing an empty field is harmless.
            int position = getItemPosition(postn);
            if(position != -1){
                // The scanned list holds the same entry, which is removed by itself, not by index.
                scannedAssort.remove(selectedAssort.remove(position));
            }

            int tempPosition = getTempItemPosition(postn);
            if(tempPosition != -1){
                // Removed by index, since its entry is a different object from the one in
                // selectedAssort.
                select1.remove(tempPosition);
            }
        }
    }


    /**
     * Returns the index in selectedAssort of the product at the given position
     * for the selected drop and shelf, or -1.
     */
    private int getItemPosition(int position) {

        // Drop and shelf are read from the fragment at call time, so an entry is only found while
        // the same drop and shelf are chosen, and position must index the current product list.
        AssortDrops assortDrops =  ((AssortFacingsFragment)fragment).getSelectedDrop();
        String selectedShelf =  ((AssortFacingsFragment)fragment).getSelectedShelf();

        for (int i =0; i < selectedAssort.size(); i++){

            if(selectedAssort.get(i).getProduct().getProduct_id() == productArrayList.get(position).getProduct_id()){
                String selDropId = selectedAssort.get(i).getDrop().getDrop_id();
                String selShelf = selectedAssort.get(i).getShelf();

                // Exact comparison here, while getView compares ignoring case, so ids differing
                // only in case share a displayed value but count as separate entries.
                if(selDropId.equals(assortDrops.getDrop_id()) && selShelf.equals(selectedShelf)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index in the temp list of the product at the given position
     * for the selected drop and shelf, or -1.
     */
    private int getTempItemPosition(int position) {

        AssortDrops assortDrops =  ((AssortFacingsFragment)fragment).getSelectedDrop();
        String selectedShelf =  ((AssortFacingsFragment)fragment).getSelectedShelf();

        for (int i =0; i < select1.size(); i++){

            // Same matching rule as getItemPosition, applied to select1.
            if(select1.get(i).getProduct().getProduct_id() == productArrayList.get(position).getProduct_id()){
                String selDropId = select1.get(i).getDrop().getDrop_id();
                String selShelf = select1.get(i).getShelf();

                if(selDropId.equals(assortDrops.getDrop_id()) && selShelf.equals(selectedShelf)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * To get selected assortment items
     */
    public ArrayList<Assortment> getSelectedAssort() {
        return selectedAssort;
    }

    /**
     * To set selected assortment items to this list.
     */
    public void setSelectedAssort(ArrayList<Assortment> selectedAssort) {
        // Replaces the list reference; entries already in the old list are no longer updated by
        // this adapter.
        this.selectedAssort = selectedAssort;
    }

    /**
     * To get the temp list of selected assortment items.
     */
    public ArrayList<Assortment> getSelect1() {
        return select1;
    }

    /**
     * To set the temp list of selected assortment items.
     */
    public void setSelect1(ArrayList<Assortment> select1) {
        this.select1 = select1;
    }

    /**
     * To get Scanned assortment list.
     */
    public ArrayList<Assortment> getScannedAssort() {
        return scannedAssort;
    }

    /**
     * To set Scanned assortment list.
     */
    public void setScannedAssort(ArrayList<Assortment> scannedAssort) {
        this.scannedAssort = scannedAssort;
    }
}
