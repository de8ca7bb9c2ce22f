/*
 * Lists the stock returns held for the signed-in user and sends one of them, or all of them
 * together, back to the warehouse after the user signs. A load starts from onCreateView or
 * setUserVisibleHint and runs getStockReturnItemsList, a Volley POST whose JSON reply refills
 * stockControlModules and rebuilds the list adapter. Tapping a row or the return-all button fills
 * stock_control_id and opens dialogWithSignature. Its submit button stores the signature, the
 * receiver and the reference in fields and starts ReturnStockToWarehouse. That task posts those
 * fields off the UI thread, and after a success the user's OK reloads the list.
 */
package com.ixnorex.georep.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixnorex.georep.DataObject.SignatureData;
import com.ixnorex.georep.DataObject.stock_module.StockControlModule;
import com.ixnorex.georep.R;
import com.ixnorex.georep.adapter.stock_control_module.StockReturnsListAdapter;
import com.ixnorex.georep.components.SignatureView;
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

public class StockReturnsFragment extends Fragment {

    /**
     * Row the user last tapped, kept so the signature dialog can show its serial number.
     */
    StockControlModule mStockControlModule;
    ListView lv_id_returns;
    Button btn_id_return_all_stock;
    ProgressDialog progressDialog;
    /**
     * Both ids come from shared preferences in getSharedPrefs, and each is 0 when nothing is
     * stored; only user_id is sent with the list request.
     */
    int user_id;
    int client_id;
    Typeface headerTypeface, semiBoldTf;
    StockReturnsListAdapter stockReturnsListAdapter;

    /**
     * One list is shared by the adapter, the row-tap handler (which indexes it by position) and
     * the return-all button, so it is cleared and refilled in place rather than replaced.
     */
    ArrayList<StockControlModule> stockControlModules;
    /**
     * These values, with reference_num_string, are written on the UI thread by the dialog's
     * handlers and read by ReturnStockToWarehouse on its worker thread, so they must be set before
     * that task is started.
     */
    private String signature_image = "", received_by_string = "", stock_control_id = "";

    /**
     * isVisibleToUser keeps the last visibility hint so a fragment shown before its view existed
     * can still load in onCreateView; isLoaded stops onCreateView from loading a second time.
     */
    private boolean isVisibleToUser = false,isLoaded=false;
    private String reference_num_string;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_returns, container, false);
        // Preferences and views must be set up before any load, because getStockReturnItemsList
        // needs user_id and the progressDialog that initViews creates.
        getSharedPrefs();
        initViews(view);
        // Covers a visibility hint that arrived before the fragment was added, when
        // setUserVisibleHint could not load yet.
        if(isVisibleToUser && !isLoaded) {
            getStockReturnItemsList();
            isLoaded=true;
        }
        return view;
    }


    private void getSharedPrefs() {
        SharedPreferences spShared = getActivity().getSharedPreferences(Constants.appName, Context.MODE_PRIVATE);
        user_id = spShared.getInt("id", 0);
        client_id = spShared.getInt("client_id", 0);
    }

    private void initViews(View view) {
        // The progress dialog can't be dismissed by the user, so it stays up until a response, an
        // error or the return task closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        headerTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        semiBoldTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Semibold.ttf");
        stockControlModules = new ArrayList<>();

        TextView tv_id_ret_description = (TextView) view.findViewById(R.id.tv_id_ret_description);
        TextView tv_id_ret_reason = (TextView) view.findViewById(R.id.tv_id_ret_reason);
        TextView tv_id_ret_date = (TextView) view.findViewById(R.id.tv_id_ret_date);
        tv_id_ret_description.setTypeface(headerTypeface);
        tv_id_ret_reason.setTypeface(headerTypeface);
        tv_id_ret_date.setTypeface(headerTypeface);

        lv_id_returns = (ListView) view.findViewById(R.id.lv_id_returns);
        btn_id_return_all_stock = (Button) view.findViewById(R.id.btn_id_return_all_stock);

        btn_id_return_all_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rows loaded, the button only shows an alert and no request is made.
                if (stockControlModules.size() == 0) {
                    showAlertDialog("No Items to return");
                } else {
                    // Checked before any ids are gathered, so in offline mode the shared
                    // stock_control_id keeps its earlier value.
                    if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                        showAlertDialog("You are in offline mode. Please go to online mode for this operation.");
                        return;
                    }
                    stock_control_id = "";
                    // Joins every row's id with commas, so rows with ids 7, 9 and 12 give
                    // "7,9,12", the value the return task sends as stock_control_id.
                    for (int i = 0; i < stockControlModules.size(); i++) {
                        if (stock_control_id.isEmpty())
                            stock_control_id = stockControlModules.get(i).getStock_control_id();
                        else
                            stock_control_id = stock_control_id + "," + stockControlModules.get(i).getStock_control_id();
                    }
                    // true hides the serial-number row, since one serial number can't describe
                    // several items.
                    dialogWithSignature(true);
                }
            }
        });
    }

    /**
     * Shows a message with a single OK button that only closes it; setCancelable(false) stops
     * back-press from closing it.
     */
    private void showAlertDialog(final String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
        // The button is looked up only after show, once the dialog has built it.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
    }

    /**
     * Called after each successful load, so a fresh adapter is built around the refilled list and
     * the item-click listener is set again.
     */
    private  void showReturnStockListView() {
        stockReturnsListAdapter = new StockReturnsListAdapter(getActivity(), stockControlModules);
        lv_id_returns.setAdapter(stockReturnsListAdapter);

        lv_id_returns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes stockControlModules directly, the same list the adapter was
                // built on, so a single row's id replaces any joined list from an earlier
                // return-all.
                mStockControlModule = stockControlModules.get(i);
                stock_control_id = mStockControlModule.getStock_control_id();
                dialogWithSignature(false);
            }
        });
    }

    /**
     * Builds a new dialog each time it is called, with a fresh SignatureView, so no strokes carry
     * over from an earlier return.
     */
    private void dialogWithSignature(boolean returnAll) {
        final Dialog signatureDialog = new Dialog(getContext());
        signatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signatureDialog.setCanceledOnTouchOutside(false);
        signatureDialog.setContentView(R.layout.signature_stock_module);

        // Init views in layout
        final LinearLayout ll_main = (LinearLayout) signatureDialog.findViewById(R.id.linearLayout);
        // Each return starts unsigned, so no earlier signature is sent with it.
        signature_image = "";
        final LinearLayout ll_qty_to_sell = (LinearLayout) signatureDialog.findViewById(R.id.ll_id_qty_to_sell);
        final SignatureView signatureView = new SignatureView(getActivity(), null);
        Button btn_id_clear_sign = (Button) signatureDialog.findViewById(R.id.btn_id_clear_sign);
        Button btn_id_submit = (Button) signatureDialog.findViewById(R.id.btn_id_submit);
        btn_id_submit.setEnabled(true);

        final LinearLayout ll_id_sign_reference = (LinearLayout) signatureDialog.findViewById(R.id.ll_id_sign_reference);
        final LinearLayout ll_id_sign_serial_num = (LinearLayout) signatureDialog.findViewById(R.id.ll_id_sign_serial_num);

        final EditText et_id_sign_received_by = (EditText) signatureDialog.findViewById(R.id.et_id_sign_received_by);
        final EditText et_id_sign_reference_num = (EditText) signatureDialog.findViewById(R.id.et_id_sign_reference_num);
        final EditText et_id_qty_to_sell = (EditText) signatureDialog.findViewById(R.id.et_id_qty_to_sell);
        final EditText et_id_sign_serial_num = (EditText) signatureDialog.findViewById(R.id.et_id_sign_serial_num);
        // The serial number is shown for reference only; what the user types is never read, only
        // the row's stored value.
        et_id_sign_serial_num.setEnabled(false);

        TextView tv_id_close = (TextView) signatureDialog.findViewById(R.id.tv_id_close);
        TextView tv_id_received_by = (TextView) signatureDialog.findViewById(R.id.tv_id_received_by);
        TextView tv_id_reference_num = (TextView) signatureDialog.findViewById(R.id.tv_id_reference_num);
        TextView tv_id_sign_hint = (TextView) signatureDialog.findViewById(R.id.tv_id_sign_hint);
        TextView tv_id_serial_num = (TextView) signatureDialog.findViewById(R.id.tv_id_serial_num);


        et_id_sign_received_by.setTypeface(semiBoldTf);
        et_id_sign_reference_num.setTypeface(semiBoldTf);
        et_id_sign_serial_num.setTypeface(semiBoldTf);
        tv_id_close.setTypeface(headerTypeface);
        tv_id_received_by.setTypeface(headerTypeface);
        tv_id_reference_num.setTypeface(headerTypeface);
        tv_id_sign_hint.setTypeface(semiBoldTf);
        tv_id_serial_num.setTypeface(headerTypeface);

        // For a single row the serial number comes from the tapped row, or is empty if none has
        // been tapped yet.
        if (!returnAll) {
            et_id_sign_serial_num.setText(mStockControlModule != null ? mStockControlModule.getSerial_number():"");
            ll_id_sign_serial_num.setVisibility(View.VISIBLE);
        } else
            ll_id_sign_serial_num.setVisibility(View.GONE);

        ll_id_sign_reference.setVisibility(View.VISIBLE);
        // The quantity section in this shared layout isn't used for returns, so it is always
        // hidden here.
        ll_qty_to_sell.setVisibility(View.GONE);

        signatureView.setBackgroundColor(Color.WHITE);

        // The signature pad is added in code to fill ll_main, which is the same layout later
        // handed to save.
        ll_main.addView(signatureView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        btn_id_clear_sign.setTypeface(semiBoldTf);
        btn_id_submit.setTypeface(semiBoldTf);

        btn_id_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offline check is repeated at submit time because the mode may change while
                // the dialog is open.
                if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");
                    return;
                }

                // Without a drawn signature, signature_image stays empty, as the dialog set it.
                if (signatureView.isSignDone()) {
                    try {
                        // The drawing cache of ll_main is switched on just before save receives
                        // ll_main; any exception from saving is swallowed and the return still
                        // goes ahead.
                        ll_main.setDrawingCacheEnabled(true);
                        SignatureData signData = signatureView.save(ll_main);
                        if (signData != null && signData.getmImageBlob() != null)
                            signature_image = signData.getmImageBlob();
                        else
                            signature_image = "";
                    } catch (Exception e) {

                    }
                }
                // Both texts are taken as typed, empty strings included; no field is required
                // before sending.
                received_by_string = et_id_sign_received_by.getText().toString();
                reference_num_string = et_id_sign_reference_num.getText().toString();
                // The dialog closes before the request starts, so a failure is reported with an
                // alert and the user must open the dialog again to retry.
                signatureDialog.dismiss();
                progressDialog.setMessage("Return to Warehouse, Please wait...");
                progressDialog.show();
                // The thread-pool executor lets the task run at once instead of queuing behind
                // other AsyncTasks on the default serial executor.
                new ReturnStockToWarehouse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        btn_id_clear_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clearing also empties signature_image, so a submit after clearing without a
                    // new drawing sends no signature.
                    signatureView.clear();
                    signature_image = "";
                } catch (Exception e) {

                }
            }
        });

        tv_id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signatureDialog.dismiss();
            }
        });

        WindowManager.LayoutParams params = signatureDialog.getWindow().getAttributes();
        // The dialog is sized to 95% of the screen width, so a 1080-pixel-wide screen gives
        // int(1080 × 0.95) = 1026 pixels.
        params.width = (int) (CommonFunctions.getDeviceMetrics(getContext()).widthPixels * 0.95);
        signatureDialog.show();
    }

    /**
     * Public so the success alert of ReturnStockToWarehouse can reload the list through it; each
     * call shows the progress dialog, which the reply or the error handler closes.
     */
    public void getStockReturnItemsList() {
        progressDialog.setMessage("Getting Return Stock, please wait..");
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                Constants.Kget_return_stock, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(response);
                // The progress dialog closes before parsing, so a reply that is not success or
                // can't be parsed leaves the list as it was with no message.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("success")) {
                        // The list the adapter shows is emptied only now, and refilled before the
                        // adapter is rebuilt, so a failed request leaves the old rows in place.
                        stockControlModules.clear();
                        JSONArray returnArray = jsonObject.getJSONArray("Returns");
                        // Each key is read with getString, so a row missing any of these fields
                        // throws JSONException and stops the loop, and the adapter is then not
                        // rebuilt.
                        for (int i = 0; i < returnArray.length(); i++) {
                            JSONObject returnsJsonObject = returnArray.getJSONObject(i);
                            StockControlModule controlModule = new StockControlModule();
                            controlModule.setStock_control_id(returnsJsonObject.getString("stock_control_id"));
                            // client_id arrives as a string and is turned into an int; a value
                            // that isn't a whole number throws NumberFormatException, which this
                            // catch block does not handle.
                            controlModule.setClient_id(Integer.parseInt(returnsJsonObject.getString("client_id")));
                            controlModule.setDelete_status(returnsJsonObject.getString("delete_status"));
                            controlModule.setType(returnsJsonObject.getString("Type"));
                            controlModule.setDescription(returnsJsonObject.getString("Description"));
                            controlModule.setDetails(returnsJsonObject.getString("Details"));
                            controlModule.setSerial_number(returnsJsonObject.getString("Serial_Number"));
                            controlModule.setQuantity(returnsJsonObject.getString("Quantity"));
                            controlModule.setScan_code(returnsJsonObject.getString("Scan_code"));
                            controlModule.setAction(returnsJsonObject.getString("Action"));
                            controlModule.setReason(returnsJsonObject.getString("Reason"));
                            controlModule.setUser_id(returnsJsonObject.getString("user_id"));
                            controlModule.setLocation_id(returnsJsonObject.getString("location_id"));
                            controlModule.setWare_house_status(returnsJsonObject.getString("Warehouse"));
                            controlModule.setReturn_status(returnsJsonObject.getString("Returns"));
                            controlModule.setReceived_by(returnsJsonObject.getString("received_by"));
                            controlModule.setReference(returnsJsonObject.getString("reference"));
                            controlModule.setCount(returnsJsonObject.getString("count"));
                            controlModule.setCount_id(returnsJsonObject.getString("count_id"));
                            controlModule.setAdded_date(returnsJsonObject.getString("added_date"));
                            stockControlModules.add(controlModule);
                        }
                        showReturnStockListView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error is only logged and the spinner closed, so the user
                // sees the old list with no message.
                Log.d("AssetsFragment", "onErrorResponse: " + error.toString());
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the POST form body; only the user id is sent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", String.valueOf(user_id));
                return params;
            }

        };
        // A timeout of 0 ms, one retry and a backoff multiplier of 1 are set on this request
        // before it joins the app-wide queue.
        strReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        ApplicationController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads again each time the fragment becomes visible while added; before it is added, the
        // request waits for onCreateView.
        if (isVisibleToUser && isAdded()) {
            getStockReturnItemsList();
            isLoaded=true;
        }
    }

    /**
     * Inner class, so it reads the fragment's shared fields when it runs, not when it was created.
     */
    class ReturnStockToWarehouse extends AsyncTask<Void, Void, String> {
        String result = null;

        @Override
        protected String doInBackground(Void... voids) {
            // The four form fields are stock_control_id (one id or a comma-joined list),
            // signature, received and reference.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("stock_control_id", String.valueOf(stock_control_id)));
            params.add(new BasicNameValuePair("signature", String.valueOf(signature_image)));
            params.add(new BasicNameValuePair("received", received_by_string));
            params.add(new BasicNameValuePair("reference", String.valueOf(reference_num_string)));
            try {
                result = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_return_stock, params);
                // An empty string, not null, is returned when the call gives no result, so
                // onPostExecute goes on to parse it, which throws JSONException and is caught
                // there with a failure alert.
                if (result == null)
                    return "";
                progressDialog.dismiss();
            } catch (Exception imex) {
                // Like a call with no result, this goes on to onPostExecute's failure alert.
                result = "";
                progressDialog.dismiss();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            // Closes the spinner again on the UI thread whatever the outcome.
            progressDialog.dismiss();
            // A fragment that has left its screen has no context to show the outcome in.
            if (response == null || !isAdded())
                return;
            try {
                JSONObject mObject = new JSONObject(response);
                String status = mObject.getString("status");
                // A parsed reply whose status isn't "success" closes the spinner and shows
                // nothing.
                if (status.equals("success")) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            getContext());
                    alertDialog
                            .setMessage("Returns to Warehouse Successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // OK on the success alert reloads the list, so returned rows
                                    // drop out if the server no longer lists them.
                                    getStockReturnItemsList();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The same failure alert appears for an empty result, a failed call and a reply
                // that can't be parsed.
                showAlertDialog("Returns to Warehouse failed");
            }
        }
    }

}
