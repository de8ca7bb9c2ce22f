/*
 * Backs a product search box: the list given to the constructor is shown as-is, and the filter
 * rebuilds it from a snapshot taken at construction. Filtering runs case-insensitive substring
 * matches against each product's name and then its details, collects the hits into a fresh list,
 * and publishResults copies them back into the shown list in place. Because that shown list is
 * also the one the caller passed in, and the one held by ArrayAdapter, every filter pass rewrites
 * the caller's list too.
 */
package com.ixnorex.georep.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixnorex.georep.R;
import com.ixnorex.georep.model.Product;

import java.util.ArrayList;

public class ProductSearchAdapter extends ArrayAdapter<Product> {


    private ArrayList<Product> data = new ArrayList<Product>();
    /**
     * Shallow copy of the starting list, used as the search source so that narrowing the shown
     * list never loses products for later queries.
     */
    private ArrayList<Product> itemsAll;
    private ArrayList<Product> suggestions;
    int layoutResourceId;
    Activity activity;
    String emptyText = "";

    public ProductSearchAdapter(Activity context,int layoutResourceId,ArrayList<Product> data) {
        super(context, layoutResourceId,data);
        this.layoutResourceId = layoutResourceId;
        this.activity = context;
        this.data = data;
        this.itemsAll = (ArrayList<Product>) data.clone();
        this.suggestions = new ArrayList<Product>();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View row = convertView;
        if(row==null){

            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId,null,false);

        }
        Product item = null;

        // The size check keeps a position from a stale count from reading past the end after a
        // filter shrinks the list.
        if(data.size()>position) {
            item = data.get(position);

        }

        if(item!=null){

            TextView name = (TextView)row.findViewById(R.id.location_search_name);
            // The font is loaded from assets each time a row is bound.
            name.setTypeface(Typeface.createFromAsset(activity.getAssets(),"OpenSans-Light.ttf"));
            if(name!=null) name.setText(item.getName());
        }
        return row;

    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            try {
                return ((Product) resultValue).getName();
            }catch (Exception e){
                // Any failure, such as an object that is not a Product, turns into the empty
                // string instead of an exception.
                return emptyText;
            }
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // Each pass fills a new list, so results already handed to publishResults are never
                // cleared by a later pass.
                suggestions = new ArrayList<Product>();
                for (Product product : itemsAll) {
                    // Name and constraint are both lowercased, so "cola" matches "Diet Cola":
                    // "diet cola" contains "cola".
                    if(product.getName().toLowerCase().startsWith(constraint.toString().toLowerCase()) || product.getName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(product);
                    } else if(product.getProduct_details() != null && (product.getProduct_details().toLowerCase().startsWith(constraint.toString().toLowerCase()) || product.getProduct_details().toLowerCase().contains(constraint.toString().toLowerCase()))){
                        suggestions.add(product);
                    } else {     //Check by each word for multi word search
                        String[] words = product.getName().split(" ");
                        for (String word : words) {
                            if(word.startsWith(constraint.toString().toLowerCase()) || word.contains(constraint.toString().toLowerCase())) {
                                suggestions.add(product);
                                break;
                            }
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives a result with count 0, so publishResults leaves the list
                // untouched.
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // On zero hits the previous list is kept and only invalidated, so an unmatched query
            // still shows the last results.
            if(results.count > 0) {
                data.clear();
                data.addAll((ArrayList<Product>) results.values);
                notifyDataSetChanged();
            }
            else {
                notifyDataSetInvalidated();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
