/*
 * Filters location suggestions for an autocomplete field by a case-insensitive substring match on
 * the location name. The constructor copies the given list into itemsAll as the search base.
 * performFiltering builds the matches from that copy on the filter's worker thread. publishResults
 * then swaps them into data, which is the very list the ArrayAdapter superclass displays, so row
 * counts and positions follow data.
 */
package com.ixnorex.georep.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixnorex.georep.R;
import com.ixnorex.georep.model.MapDataObject;

import java.util.ArrayList;

/**
 * Location suggestions for an AutoCompleteTextView, matched on the location name ignoring case.
 * Like ProductSearchAdapter it filters in place: the caller's list is the one shown, so a clicked
 * position indexes that list.
 */
public class LocationSearchAdapter extends ArrayAdapter<MapDataObject> {

    private ArrayList<MapDataObject> data;
    /**
     * Never changed after construction, so a narrower query can still match entries that an
     * earlier filter removed from data.
     */
    private ArrayList<MapDataObject> itemsAll;
    int layoutResourceId;
    Activity activity;

    public LocationSearchAdapter(Activity context, int layoutResourceId, ArrayList<MapDataObject> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.activity = context;
        this.data = data;
        // Snapshot taken at construction; every filter searches this full list.
        this.itemsAll = new ArrayList<>(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(layoutResourceId, parent, false);
        ((TextView) row.findViewById(R.id.location_search_name)).setText(data.get(position).getLocation_name());
        return row;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The text put into the field when a suggestion is picked is the location name.
            return ((MapDataObject) resultValue).getLocation_name();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint leaves count at 0 and values null, which publishResults treats
            // like no match.
            if (constraint != null) {
                ArrayList<MapDataObject> suggestions = new ArrayList<>();
                for (MapDataObject location : itemsAll) {
                    // Both sides are lowercased, so typing "west" matches a name "WestField", and
                    // an empty constraint matches every location.
                    if (location.getLocation_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(location);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // As in ProductSearchAdapter, zero matches leave the previous list in place.
            if (results.count > 0) {
                data.clear();
                data.addAll((ArrayList<MapDataObject>) results.values);
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
