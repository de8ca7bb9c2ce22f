/*
 * Lists the facings queued in AssortmentFacingsOfflineSyncDb and uploads them on demand. onCreate
 * builds a non-cancelable progress dialog and loads the list. The sync button first checks the
 * offline toggle, then shows the dialog and runs SyncOfflineFacings, which posts every row of the
 * list loaded last. onPostExecute hides the dialog and reloads from the database.
 */
package com.ixnorex.georep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixnorex.georep.DataObject.lindt_assort.AssortFacingsOfflineSync;
import com.ixnorex.georep.adapter.assortment.OfflineAssortFacingsAdapter;
import com.ixnorex.georep.geo_rep_applevel.CommonFunctions;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.NetworkHandler;
import com.ixnorex.georep.model.AssortmentFacingsOfflineSyncDb;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Offline queue: lists the facings stored while offline and, when online, syncs them to the
 * server, removing each row the server accepts.
 */
public class OfflineCheckInActivity extends Activity {
    ListView lv_id_offline_facings;
    ProgressDialog progressDialog;
    /**
     * offlineFacings starts empty and is replaced, not cleared, on each load, and the sync task
     * reads whichever list was loaded last.
     */
    ArrayList<AssortFacingsOfflineSync> offlineFacings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_checkin);
        progressDialog = new ProgressDialog(this);
        // Neither a touch outside nor the back key can close the dialog, so it stays up until
        // onPostExecute dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        lv_id_offline_facings = (ListView) findViewById(R.id.lv_id_offline_facings);
        findViewById(R.id.btn_id_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the offline toggle is on, the method alerts and returns before the dialog
                // or the task start, so nothing is posted.
                if (NetworkHandler.isNetworkToggleOff(OfflineCheckInActivity.this)) {
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");
                    return;
                }
                progressDialog.setMessage("Sync in progress, please wait..");
                progressDialog.show();
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting behind them on the serial executor.
                new SyncOfflineFacings().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        showOfflineFacings();
    }

    private void showOfflineFacings() {
        // Reads all queued rows afresh and sets a new adapter, so the ListView shows the database
        // as it is at this moment.
        offlineFacings = new AssortmentFacingsOfflineSyncDb(this).getAllAssortmentOfflineFacings();
        lv_id_offline_facings.setAdapter(new OfflineAssortFacingsAdapter(this, offlineFacings));
    }

    private void showAlertDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The button colour is set after show() because getButton returns the button only once the
        // dialog has been shown.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
    }

    /**
     * Posts each listed row with the fields it was stored with. A row stays queued when the reply
     * is missing, not JSON or not "success".
     */
    class SyncOfflineFacings extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            AssortmentFacingsOfflineSyncDb database = new AssortmentFacingsOfflineSyncDb(OfflineCheckInActivity.this);
            for (AssortFacingsOfflineSync row : offlineFacings) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("facingdetails", row.getFacingDetails()));
                nameValuePairs.add(new BasicNameValuePair("location_id", row.getLocation_id()));
                nameValuePairs.add(new BasicNameValuePair("client_id", row.getClient_id()));
                nameValuePairs.add(new BasicNameValuePair("user_id", row.getUser_id()));
                try {
                    // Each row is posted separately. A failure on one row is logged and the loop
                    // moves to the next, so one bad reply does not stop the rest.
                    String result = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_shelfassortmentfacing, nameValuePairs);
                    // A reply that parses but has no "status" key makes getString throw, which
                    // lands in the catch and leaves the row queued.
                    if (new JSONObject(result).getString("status").equals("success")) {
                        database.CancelAssortFacingItems(row.getAssort_offline_facing_id());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This is the only place the non-cancelable dialog is closed. The reload after it
            // drops the rows that were removed during the run.
            progressDialog.dismiss();
            showOfflineFacings();
        }
    }
}
