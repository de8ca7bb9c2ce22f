/*
 * Feeds a spinner from its own copy of the strings passed in; getItem, getCount and getView all
 * read that copy rather than ArrayAdapter's list. Rows use a view holder, so a recycled row only
 * gets new text and colour.
 */
package com.ixnorex.georep.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnorex.georep.R;

import java.util.ArrayList;

public class SpinnerAdapterForTieredMulti extends ArrayAdapter<String> {
    Context context;
    ArrayList<String> tempArray;
    ArrayList<String> optionarray;
    private static LayoutInflater inflater = null;

    public SpinnerAdapterForTieredMulti(Context context, int resource,
                                        int textViewResourceId, ArrayList<String> objects) {
        super(context, resource, textViewResourceId, objects);

        // copy all the options into a master list
        this.context = context;
        this.tempArray = objects;
        // A new list, so adding options later does not change the caller's list.
        this.optionarray = new ArrayList<String>(tempArray);
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a layout with a custom view

        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The passed resource ids are not used here; rows always come from spinner_row_layout
            // with the drop_down text view.
            convertView = inflater.inflate(R.layout.spinner_row_layout, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.drop_down);
            Typeface drawerTypeface = Typeface.createFromAsset(context.getAssets(),
                    "OpenSans-Semibold.ttf");
            // The row keeps its current typeface, with the style set to NORMAL.
            holder.name.setTypeface(holder.name.getTypeface(), Typeface.NORMAL);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting text to layout text views
        holder.name.setText(optionarray.get(position));
        // The colour is set on every bind, so a recycled row cannot keep a colour from elsewhere.
        holder.name.setTextColor(context.getResources().getColor(R.color.black));

        return convertView;

    }


    public ArrayList<String> getOptionarray() {
        return optionarray;
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return optionarray.get(position);
    }

    @Override
    public int getCount() {
        return optionarray.size();
    }

    public void setOptionarray(ArrayList<String> optionarray) {
        // Appends to the existing options instead of replacing them, and does not notify, so the
        // spinner only shows the new entries after it next asks for views.
        this.optionarray.addAll(optionarray);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView home;
        TextView name;
    }

}
