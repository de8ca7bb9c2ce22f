/*
 * Loads the checked-in location's assortment actions with a Volley POST and shows them through
 * AssortmentActionsListAdapter. That adapter is given this fragment so it can call
 * showUpdateActionItemAlert after flipping a row's done flag. The alert either starts
 * UpdateAction, an AsyncTask that posts the flag and reports the reply in a dialog, or flips the
 * flag back through putBackDoneFlag. Loading is driven by the pager's visibility hint and by
 * onCreateView, which share isVisibleToUser and isLoaded, and one progressDialog made in
 * onCreateView serves both the list load and the update.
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
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixnorex.georep.DataObject.lindt_assort.AssortmentActions;
import com.ixnorex.georep.R;
import com.ixnorex.georep.adapter.assortment.AssortmentActionsListAdapter;
import com.ixnorex.georep.geo_rep_applevel.ApplicationController;
import com.ixnorex.georep.geo_rep_applevel.CommonFunctions;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.NetworkHandler;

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
 * Tab 3 of the assortment pager: lists the checked-in location's actions and posts an action's
 * done flag once the user confirms the change.
 */
public class AssortActionsFragment extends Fragment {
    /**
     * Both ids are read in onCreateView, defaulting to 0 when the preference is missing, and are
     * sent as decimal strings.
     */
    int user_id, location_id = 0;
    ProgressDialog progressDialog;
    ListView lv_id_actions;
    AssortmentActionsListAdapter actionsListAdapter;
    /**
     * isVisibleToUser keeps the latest hint so onCreateView can tell whether the page is already
     * showing; isLoaded records that a load was started, so onCreateView does not start a second
     * one.
     */
    private boolean isVisibleToUser = false, isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assort_actions, container, false);
        // Key "id" of the app preferences; 0 when absent.
        user_id = getActivity().getSharedPreferences(Constants.appName, Context.MODE_PRIVATE).getInt("id", 0);
        SharedPreferences prefs_check_out = getActivity().getSharedPreferences(Constants.check_out, Context.MODE_PRIVATE);
        location_id = prefs_check_out.getInt("location_id", 0);
        // Not cancelable and not closed by touches outside, so the user waits until a response or
        // error handler dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        lv_id_actions = (ListView) view.findViewById(R.id.lv_id_actions);
        // Loads here only when the page became visible before the view existed.
        if (isVisibleToUser && !isLoaded) {
            getActionsList();
            isLoaded = true;
        }
        return view;
    }

    /**
     * A "success" status replaces the list with a new adapter; any other reply keeps the old one.
     */
    public void getActionsList() {
        progressDialog.setMessage("Getting Actions, please wait..");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.Kget_actions,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a malformed body still closes the dialog.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a status key throws JSONException, which is caught
                            // below, and the current adapter stays.
                            if (jsonObject.getString("status").equals("success")) {
                                JSONArray actions = jsonObject.getJSONArray("Actions");
                                ArrayList<AssortmentActions> actionsList = new ArrayList<>();
                                // Every field is read as a string; a missing key throws before the
                                // adapter is built, so no partial list is shown.
                                for (int i = 0; i < actions.length(); i++) {
                                    JSONObject data = actions.getJSONObject(i);
                                    AssortmentActions assortmentActions = new AssortmentActions();
                                    assortmentActions.setAction_id(data.getString("action_id"));
                                    assortmentActions.setProduct_id(data.getString("product_id"));
                                    assortmentActions.setDue_date(data.getString("due_date"));
                                    assortmentActions.setDone(data.getString("done"));
                                    actionsList.add(assortmentActions);
                                }
                                // The adapter receives this fragment so it can open the confirm
                                // dialog for a row.
                                actionsListAdapter = new AssortmentActionsListAdapter(getActivity(), actionsList, AssortActionsFragment.this);
                                lv_id_actions.setAdapter(actionsListAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("AssortActions", "onErrorResponse: " + error.toString());
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form fields of the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", String.valueOf(user_id));
                params.put("location_id", String.valueOf(location_id));
                return params;
            }
        };
        // Initial timeout 0 ms, one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Stored even while the fragment is not added, for onCreateView to act on later.
        isVisibleToUser = visible;
        // Reloads every time the page becomes visible while added.
        if (visible && isAdded()) {
            getActionsList();
            isLoaded = true;
        }
    }

    /**
     * Called by the adapter after it has already written the new done flag into the action. OK
     * posts that flag; Cancel, or OK while offline, puts the old flag back.
     */
    public void showUpdateActionItemAlert(int position) {
        // This is the same object the adapter's list holds, so putBackDoneFlag edits the row's own
        // data.
        final AssortmentActions action = actionsListAdapter.getAssortActions().get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog ends only through OK or Cancel, and the flipped flag is
        // either posted or put back.
        builder.setMessage("Do you want to update this action?").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                    putBackDoneFlag(action);
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");
                    return;
                }
                progressDialog.setMessage("Updating Action, please wait..");
                progressDialog.show();
                // Passes the flag already set by the adapter; the thread pool lets the task run
                // alongside other AsyncTasks instead of queuing on the serial executor.
                new UpdateAction(action.getAction_id(), action.getDone()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                putBackDoneFlag(action);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // getButton gives the buttons only once the dialog is shown, so the colours are set after
        // show().
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
    }

    private void putBackDoneFlag(AssortmentActions action) {
        // A plain toggle where "1" becomes "0" and any other value becomes "1". For example, if
        // the adapter changed "0" to "1", Cancel gives "0" back.
        action.setDone(action.getDone().equals("1") ? "0" : "1");
        actionsListAdapter.updateRows();
    }

    private void showAlertDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The empty listener still closes the dialog, as every AlertDialog button does.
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
     * Posts one action's id and done flag. null (an exception) shows nothing; a body that is not
     * JSON shows "Failed to Update Action".
     */
    class UpdateAction extends AsyncTask<Void, Void, String> {
        /**
         * Copied at construction, so flipping the action again while the task runs does not change
         * what is posted.
         */
        String action_id, done;

        UpdateAction(String action_id, String done) {
            this.action_id = action_id;
            this.done = done;
        }

        @Override
        protected String doInBackground(Void... voids) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("action_id", action_id));
            nameValuePairs.add(new BasicNameValuePair("done", done));
            String result;
            try {
                result = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kupdate_actions, nameValuePairs);
                // A null reply is turned into an empty string, which new JSONObject rejects in
                // onPostExecute, so it ends in the failure dialog rather than in silence.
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
            Log.d("AssortActions", "onPostExecute:updateaction " + result);
            // Runs on the main thread, so the dialog is closed here before any branch.
            progressDialog.dismiss();
            if (result == null) {
                return;
            }
            try {
                // A status other than "success" shows no dialog and leaves the row's flag as
                // changed.
                if (new JSONObject(result).getString("status").equals("success")) {
                    showAlertDialog("Action Updated Successfully");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showAlertDialog("Failed to Update Action");
            }
        }
    }
}
