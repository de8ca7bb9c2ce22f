/*
 * Loads the checked-in location's shelf assortment drops with a Volley POST, rebuilds the local
 * AssortmentDropsDb table from the reply and shows the drops in a list. It also posts a new drop
 * from three text fields through the AddDrop AsyncTask. dropsList is created once and held by the
 * inline ArrayAdapter, and getDropsList only clears and refills it. The add button reads the
 * fields into string fields on the main thread, AddDrop reads them on a worker thread, and a
 * successful add reloads the list once the user taps OK. Loading follows the pager's visibility
 * hint and onCreateView, which share the isVisibleToUser and isLoaded flags.
 */
package com.ixnorex.georep.fragments.assortment_fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixnorex.georep.DataObject.lindt_assort.AssortDrops;
import com.ixnorex.georep.R;
import com.ixnorex.georep.geo_rep_applevel.ApplicationController;
import com.ixnorex.georep.geo_rep_applevel.CommonFunctions;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.NetworkHandler;
import com.ixnorex.georep.model.AssortmentDropsDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 1 of the assortment pager: lists the checked-in location's drops, keeps them in
 * AssortmentDropsDb for the facings and dashboard tabs, and adds a new drop.
 */
public class AssortDropsFragment extends Fragment {
    /**
     * Filled by getSharedPrefs from two preference files, 0 when a key is missing; client_id is
     * sent only when adding a drop.
     */
    int user_id, client_id, location_id = 0;
    ProgressDialog progressDialog;
    ListView lv_id_drops;
    EditText et_id_drop_name, et_id_drop_shelves, et_id_drop_width;
    /**
     * Created with the fragment and never replaced, since the adapter keeps this exact list.
     */
    ArrayList<AssortDrops> dropsList = new ArrayList<>();
    ArrayAdapter<AssortDrops> dropsAdapter;
    /**
     * Written by the add button's click handler and read by AddDrop.doInBackground; they hold the
     * text as it was at the last click.
     */
    private String drop_name_string = "", drop_shelves_string = "", drop_width_string = "";
    /**
     * isVisibleToUser keeps the latest hint so onCreateView knows whether to load; isLoaded stops
     * onCreateView from starting a second load after the hint already started one.
     */
    private boolean isVisibleToUser = false, isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assort_drops, container, false);
        getSharedPrefs();
        initViews(view);
        // Loads here only when the page became visible before the view existed.
        if (isVisibleToUser && !isLoaded) {
            getDropsList();
            isLoaded = true;
        }
        return view;
    }

    private void getSharedPrefs() {
        // User and client ids come from the app preferences, and the location comes from the
        // check-out preferences.
        SharedPreferences prefs = getActivity().getSharedPreferences(Constants.appName, Context.MODE_PRIVATE);
        user_id = prefs.getInt("id", 0);
        client_id = prefs.getInt("client_id", 0);
        location_id = getActivity().getSharedPreferences(Constants.check_out, Context.MODE_PRIVATE).getInt("location_id", 0);
    }

    private void initViews(View view) {
        // Made before any load can run; getDropsList and the add button both show it, and the user
        // cannot cancel it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        lv_id_drops = (ListView) view.findViewById(R.id.lv_id_drops);
        et_id_drop_name = (EditText) view.findViewById(R.id.et_id_drop_name);
        et_id_drop_shelves = (EditText) view.findViewById(R.id.et_id_drop_shelves);
        et_id_drop_width = (EditText) view.findViewById(R.id.et_id_drop_width);

        // The adapter holds dropsList itself, so a reload refills that list in place.
        dropsAdapter = new ArrayAdapter<AssortDrops>(getActivity(), R.layout.assort_drop_row, dropsList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Recycled rows are rebound in full, so each of the three texts belongs to the
                // current drop.
                View row = (convertView != null) ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.assort_drop_row, parent, false);
                // getItem reads dropsList, so the rows show whatever getDropsList last put there.
                AssortDrops drop = getItem(position);
                ((TextView) row.findViewById(R.id.tv_id_drop_row_name)).setText(drop.getDrop_description());
                ((TextView) row.findViewById(R.id.tv_id_drop_row_shelves)).setText(drop.getDrop_shelves());
                ((TextView) row.findViewById(R.id.tv_id_drop_row_width)).setText(drop.getDrop_shelf_width());
                return row;
            }
        };
        lv_id_drops.setAdapter(dropsAdapter);

        view.findViewById(R.id.btn_id_add_drop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline mode stops here, before the fields are read or the dialog is shown.
                if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");
                    return;
                }
                // The fields are read here, on the main thread, before the task runs.
                drop_name_string = et_id_drop_name.getText().toString();
                drop_shelves_string = et_id_drop_shelves.getText().toString();
                drop_width_string = et_id_drop_width.getText().toString();
                // Dismissed in onPostExecute on every path, including a failed request.
                progressDialog.setMessage("Adding Drop, please wait..");
                progressDialog.show();
                new AddDrop().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * On a "success" status the whole drops table is cleared and refilled with this location's
     * drops, so the other tabs read only these. Any other reply keeps the table and the list.
     */
    public void getDropsList() {
        progressDialog.setMessage("Getting Drops, please wait..");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.Kget_shelfassrtmentdrops,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so a bad reply cannot leave the dialog up.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("success")) {
                                // Read before clearTable, so a success reply without this array
                                // throws and leaves the stored drops untouched.
                                JSONArray drops = jsonObject.getJSONArray("Shelf_assortmentdrops");
                                // A new database helper is built for each reply, on the fragment's
                                // context.
                                AssortmentDropsDb dropsDb = new AssortmentDropsDb(getContext());
                                dropsDb.clearTable();
                                // Cleared in place; assigning a new list would leave the adapter
                                // showing the old one.
                                dropsList.clear();
                                for (int i = 0; i < drops.length(); i++) {
                                    JSONObject data = drops.getJSONObject(i);
                                    AssortDrops assortDrops = new AssortDrops();
                                    // All values are kept as strings, as the rows display them.
                                    assortDrops.setDrop_id(data.getString("shelf_assortmentdrop_id"));
                                    assortDrops.setDrop_description(data.getString("drop_name"));
                                    assortDrops.setDrop_shelves(data.getString("shelves"));
                                    assortDrops.setDrop_shelf_width(data.getString("width"));
                                    assortDrops.setPosition(data.getString("position"));
                                    assortDrops.setLocation_id(data.getString("location_id"));
                                    assortDrops.setClient_id(data.getString("client_id"));
                                    assortDrops.setUser_id(data.getString("user_id"));

                                    // The table was just emptied, so this finds a row only when
                                    // the reply repeats a drop id. Two entries with id 7 give one
                                    // stored row, updated by the second entry, while dropsList
                                    // holds both.
                                    if (dropsDb.isAssortmentDropExist(assortDrops.getDrop_id())) {
                                        dropsDb.update_assortment_drop(assortDrops, assortDrops.getDrop_id());
                                    } else {
                                        dropsDb.insert_assortment_drop(assortDrops);
                                    }
                                    dropsList.add(assortDrops);
                                }
                                // One notify after the loop, so the list redraws once for the
                                // whole reply.
                                dropsAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, since the dialog was already
                            // closed.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("AssortDrops", "onErrorResponse: " + error.toString());
                        // A network error only logs and closes the dialog; the list and the table
                        // stay as they were.
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields; client_id is not part of this request.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", String.valueOf(user_id));
                params.put("location_id", String.valueOf(location_id));
                return params;
            }
        };
        // Initial timeout 0 ms, one retry, backoff multiplier 1.0, as for the actions request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Kept even when the fragment is not added, for onCreateView to use.
        isVisibleToUser = visible;
        // Reloads every time the page becomes visible while added.
        if (visible && isAdded()) {
            getDropsList();
            isLoaded = true;
        }
    }

    private void showAlertDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The empty listener still closes the dialog, as AlertDialog buttons do.
        builder.setMessage(text).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
    }

    /**
     * Posts the entered drop as typed. null (an exception) shows nothing; a body that is not JSON
     * shows "Failed to Add Drop".
     */
    class AddDrop extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Six form fields: the three typed texts unchanged and possibly empty, and the three
            // ids as decimal strings.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("drop_name", drop_name_string));
            nameValuePairs.add(new BasicNameValuePair("shelves", drop_shelves_string));
            nameValuePairs.add(new BasicNameValuePair("width", drop_width_string));
            nameValuePairs.add(new BasicNameValuePair("location_id", String.valueOf(location_id)));
            nameValuePairs.add(new BasicNameValuePair("client_id", String.valueOf(client_id)));
            nameValuePairs.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
            String result;
            try {
                result = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_shelfassortmentdrop, nameValuePairs);
                // An empty string instead of null makes onPostExecute fail to parse it and show
                // the failure dialog.
                if (result == null) {
                    return "";
                }
            } catch (Exception e) {
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("AssortDrops", "onPostExecute:adddrop " + result);
            // Closed first, on the main thread, whatever the result.
            progressDialog.dismiss();
            if (result == null) {
                return;
            }
            try {
                // A status other than "success" shows nothing and does not reload the list.
                if (new JSONObject(result).getString("status").equals("success")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Drop Added Successfully").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The new drop appears only after OK, through a full reload that
                            // rebuilds the drops table.
                            getDropsList();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // The colour is set after show(), once getButton can return the button.
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showAlertDialog("Failed to Add Drop");
            }
        }
    }
}
