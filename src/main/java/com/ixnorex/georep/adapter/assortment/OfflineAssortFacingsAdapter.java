/*
 * Lists saved offline assortment facing submissions, one row per entry with its submit id and a
 * delete button. Delete first asks for confirmation, then removes the entry's items through
 * AssortmentFacingsOfflineSyncDb, starts OfflineCheckInActivity and finishes the current activity.
 * The list is therefore rebuilt by reopening the screen rather than by removing the row from
 * assortFacings here.
 */
package com.ixnorex.georep.adapter.assortment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.lindt_assort.AssortFacingsOfflineSync;
import com.ixnorex.georep.OfflineCheckInActivity;
import com.ixnorex.georep.R;
import com.ixnorex.georep.components.ImageLoader;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.model.AssortmentFacingsOfflineSyncDb;

import java.util.ArrayList;

public class OfflineAssortFacingsAdapter extends BaseAdapter {

    ArrayList<AssortFacingsOfflineSync> assortFacings = new ArrayList<>();
    Context context;
    /**
     * Static, so one inflater is shared by every instance and replaced by each constructor call.
     */
    private static LayoutInflater inflater=null;
    ImageLoader imageLoader;
    int user_id;
    AssortmentFacingsOfflineSyncDb database;

    public OfflineAssortFacingsAdapter(Activity context, ArrayList<AssortFacingsOfflineSync> data) {
        this.context = context;
        this.assortFacings =data;
        inflater = (LayoutInflater) this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        database = new AssortmentFacingsOfflineSyncDb(context);
        SharedPreferences pref = this.context.getSharedPreferences(Constants.appName, Activity.MODE_PRIVATE);
        // Defaults to 0 when no id is stored.
        user_id = pref.getInt("id", 0);
    }


    @Override
    public int getCount() {
        return assortFacings.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final AssortFacingsOfflineSync data = assortFacings.get(position);
        Holder holder;
        imageLoader = new ImageLoader(context);
        // A new row is inflated for every call and convertView is not reused.
        View vi = inflater.inflate(R.layout.offline_calander_row, null);
        holder=new Holder();
        holder.message = (TextView) vi.findViewById(R.id.offline_location_name);
        holder.cancel = (ImageButton) vi.findViewById(R.id.cancel_in_row);
        holder.cancel.setVisibility(View.VISIBLE);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        holder.message.setTypeface(tf);
        vi.setTag(holder);

        // The row text is built from the entry's offline facing id.
        holder.message.setText("You did Assort Facing with Submit ID number "+String.valueOf(assortFacings.get(position).getAssort_offline_facing_id()));

        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage("Are you sure you want to delete ");
                dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Deletes by offline facing id in the database only; assortFacings keeps
                        // the entry, so notifyDataSetChanged redraws the same rows until the
                        // activity is replaced below.
                        database.CancelAssortFacingItems(assortFacings.get(position).getAssort_offline_facing_id());
                        notifyDataSetChanged();
                        Intent go_onetime = new Intent(context,OfflineCheckInActivity.class);
                        // Starting OfflineCheckInActivity and finishing this one reloads the list
                        // from the database.
                        context.startActivity(go_onetime);
                        ((Activity)context).finish();
                    }
                });
                dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                // Dialog buttons are only available after show(), which is why their colours are
                // set here.
                Button b = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                b.setTextColor(context.getResources().getColor(R.color.dialog_button_color));
                Button ba = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                ba.setTextColor(context.getResources().getColor(R.color.dialog_button_color));
            }
        });




        return vi;
    }
    public class Holder {
        TextView message;
        ImageButton cancel;
    }
}
