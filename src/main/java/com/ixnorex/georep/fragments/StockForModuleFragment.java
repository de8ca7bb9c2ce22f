/*
 * Shows the stock items held by the user whose id is stored in preferences, and lets that user
 * filter them, find one by barcode, add new stock, sell an item to a trader against a signature,
 * swop a device for a replacement product, or transfer an item to another user. getStockItemsList
 * fills stockControlModules, and showStockListView copies it into finalList, the full set every
 * filter reads from. Each dialog writes its inputs into shared string fields and then starts an
 * AsyncTask that posts those fields. Scans run in a separate activity, and onResume routes the
 * barcode left in AppController by the flag the scan button set.
 */
package com.ixnorex.georep.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixnorex.georep.DataObject.ClientUsers;
import com.ixnorex.georep.DataObject.SignatureData;
import com.ixnorex.georep.DataObject.stock_module.StockControlModule;
import com.ixnorex.georep.DataObject.stock_module.StockModuleReasons;
import com.ixnorex.georep.R;
import com.ixnorex.georep.ScanBarCodeActivityForStockModule;
import com.ixnorex.georep.adapter.LocationSearchAdapter;
import com.ixnorex.georep.adapter.stock_control_module.StockModuleListAdapter;
import com.ixnorex.georep.components.GetCameraImage;
import com.ixnorex.georep.components.SignatureView;
import com.ixnorex.georep.geo_rep_applevel.AppController;
import com.ixnorex.georep.geo_rep_applevel.ApplicationController;
import com.ixnorex.georep.geo_rep_applevel.CommonFunctions;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.NetworkHandler;
import com.ixnorex.georep.model.BrandType;
import com.ixnorex.georep.model.BrandTypeModel;
import com.ixnorex.georep.model.ClientUsersDB;
import com.ixnorex.georep.model.MapAndCartLocationsModel;
import com.ixnorex.georep.model.MapDataObject;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.ProductModel;
import com.ixnorex.georep.model.StockModuleReasonsDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose dialogs and background tasks talk through fields rather than parameters. Each
 * task reads the payload fields when it runs, so a dialog must finish writing them before it calls
 * executeOnExecutor.
 */
public class StockForModuleFragment extends Fragment {

    /**
     * Reassigned each time the add-stock dialog or the swop panel is built, so they point at the
     * views of the dialog opened last. updateAddStockPopUpWhenScan and
     * updateSwopStockPopUpWhenScan write scan results into whatever views these refer to.
     */
    EditText et_id_stock_barcode, et_id_swop_barcode, et_id_stock_details, et_id_swop_stock_details;
    Button btn_id_add_stock, btn_id_scan, btn_id_count_stock;
    ListView lv_id_stock;
    /**
     * The list the list view's adapter shows. Filters clear it and then assign a new list, while
     * finalList keeps the whole set.
     */
    ArrayList<StockControlModule> stockControlModules;
    StockModuleListAdapter stockModuleListAdapter;
    /**
     * The add-stock spinners are set in addStockDialog and the swop spinners in
     * dialogSwopAtTrader. showStockItem declares local spinners with two of these names, which
     * hide the fields inside that method.
     */
    Spinner sp_id_type, sp_id_category, sp_id_stock_description, sp_id_swop_stock_description, sp_id_stock_product_type, sp_id_swop_stock_product_type;
    /**
     * Request code passed by chooseImage; onActivityResult reads the photo only when this code
     * returns with RESULT_OK.
     */
    private static final int TAKE_PHOTO_FOR_SWOP = 1001;

    /**
     * allProductlist holds every product from ProductModel; stockModProducts holds the subset
     * tagged "Device" or "Consumables", appended to by getStockTypeProducts.
     */
    ArrayList<Product> allProductlist = new ArrayList<>();
    ArrayList<Product> stockModProducts = new ArrayList<>();
    /**
     * The lists held by the two description spinner adapters. They are cleared and refilled in
     * place, followed by notifyDataSetChanged, so each adapter must keep the same list object.
     */
    ArrayList<Product> descriptionsForAdd;
    ArrayList<Product> descriptionsForSwop;
    ArrayAdapter descriptionAdapterForAdd, descriptionAdapterForSwop;
    ProductModel productModel;

    /**
     * Payload shared by every submit path. A dialog copies its inputs here and then starts a task
     * that reads them on a worker thread; any field the dialog did not write is sent with its
     * earlier value.
     */
    String stock_type_String = "", stock_description_string = "", stock_details_string = "", stock_scan_code_string = "",
            stock_serial_num_string = "", stock_quantity = "", received_by_string = "";
    /**
     * signature_image is set when the signature dialog submits, swop_at_image when a camera photo
     * comes back, and swop_at_reason by the reason spinner and again on swop submit.
     */
    String signature_image = "", swop_at_reason = "", swop_at_image = "";
    String selected_user_id_string = "";
    /**
     * Stays "0" until showStockItem or the transfer button copies the chosen item's id; sell, swop
     * and transfer send it.
     */
    String stock_control_id = "0";
    /**
     * Read from the check_out preferences, then replaced when the user picks a location in
     * locatiosSearchDialog; sell and swop send it.
     */
    int location_id=0;

    /**
     * MediaStore entry created by chooseImage; the camera writes the photo into it and
     * onActivityResult reads it back.
     */
    Uri cameraImageUri = null;

    /**
     * One non-cancelable progress dialog serves every request; each request shows it and the
     * result handlers dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Null until the first successful load, which is why the type spinner listener checks it
     * before filtering.
     */
    ArrayList<StockControlModule> finalList;
    LinearLayout ll_id_search_stock;
    AutoCompleteTextView actionbar_search_edittext;
    Typeface headerTypeface,semiBoldTf;
    /**
     * Becomes true only when a location is picked in locatiosSearchDialog. Sell and swop submits
     * open that picker while this is false and check_in_time is empty or equals "0000-00-00
     * 00:00:00".
     */
    private boolean isLocationSelected;
    /**
     * isVisibleToUser records the last visibility hint; isLoaded is set after a load and checked
     * only in onCreateView.
     */
    private boolean isVisibleToUser = false;
    private boolean isLoaded = false;
    /**
     * Read from the check_out preferences, with "" when the key is missing.
     */
    private String check_in_time="";


    /**User id*/
    int user_id;
    /**CLient id*/
    int client_id;






    /**
     * Preferences are read first so user_id is set before any request, and initViews runs before
     * brandSpinner because the type spinner it fills is bound there.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inf = inflater.inflate(R.layout.fragment_stock_formodule, container, false);

        //session Data
        getSharedPrefs();

        initViews(inf);

        brandSpinner();
        // Loads here only when the visibility hint arrived before the view was built and no load
        // has run yet.
        if (isVisibleToUser && !isLoaded) {
            loadData();
            isLoaded = true;
        }

        return inf;
    }

    /**
     * Single entry point used by both onCreateView and setUserVisibleHint.
     */
    private void loadData() {
        getStockItemsList();
    }

    /**
     * Reads ids from the app preference file and location data from the check_out file; missing
     * keys give 0 or "".
     */
    private void getSharedPrefs() {
        /**get user id from session*/
        SharedPreferences userPrefs = getActivity().getSharedPreferences(Constants.appName, Context.MODE_PRIVATE);
        user_id = userPrefs.getInt("id", 0);
        client_id = userPrefs.getInt("client_id", 0);

        // location_id here is only the starting value; a location picked later in
        // locatiosSearchDialog overwrites it.
        SharedPreferences Prefs = getActivity().getSharedPreferences(Constants.check_out, Context.MODE_PRIVATE);
        location_id=Prefs.getInt("location_id", 0);
        check_in_time=Prefs.getString("check_in_time","");
    }

    /**
     * Loads the fonts, builds the progress dialog, binds the list and buttons, and reads the
     * products. Products are loaded here so stockModProducts is ready before any add or swop
     * dialog copies it.
     */
    private void initViews(View inf) {
        headerTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        semiBoldTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Semibold.ttf");

        // Not cancelable by touch or back, so it closes only when a request handler dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        ll_id_search_stock = (LinearLayout) inf.findViewById(R.id.ll_id_search_stock);
        actionbar_search_edittext = (AutoCompleteTextView) inf.findViewById(R.id.actionbar_search_edittext);

        sp_id_type = inf.findViewById(R.id.sp_id_type);
        sp_id_category = inf.findViewById(R.id.sp_id_category);
        lv_id_stock = inf.findViewById(R.id.lv_id_stock);

        btn_id_scan = inf.findViewById(R.id.btn_id_scan);
        btn_id_add_stock = inf.findViewById(R.id.btn_id_add_stock);
        btn_id_count_stock = inf.findViewById(R.id.btn_id_count_stock);

        // Opens a fresh add-stock dialog on each press; addStockDialog resets the payload fields
        // first.
        btn_id_add_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStockDialog();
            }
        });
        // Count stock only shows an information alert; it sends nothing and changes no state.
        btn_id_count_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Functionality currently under development")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

                // The alert's button exists only after show(), so its colour is set after the
                // dialog is shown.
                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));
            }
        });

        // Sets only isStockScanSelected, so onResume hands the returned barcode to getScannedItem.
        // finalList is shared through AppController before the scanner starts.
        btn_id_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStockScanSelected = true;
                isAddStockSelected=false;
                isSwopTradeSelected=false;
                AppController.getInstance().setStockControlModules(finalList);
                Intent qrScan = new Intent(getActivity(), ScanBarCodeActivityForStockModule.class);
                qrScan.putExtra(Constants.BARCODE_CALL_FROM, "stock_item");
                startActivity(qrScan);

            }
        });

        // Starts empty; the load's response fills it.
        stockControlModules = new ArrayList<>();
        productModel = new ProductModel(getContext());
        // getStockTypeProducts appends the Device and Consumables products of this list to
        // stockModProducts.
        allProductlist = productModel.getAllProducts();
        getStockTypeProducts();

    }


    /**
     * Wires the search box to finalList. Clearing the text restores every item; typing alone
     * filters nothing, and a suggestion must be picked to narrow the list.
     */
    private void searchFilter() {
        actionbar_search_edittext.addTextChangedListener(new TextWatcher() {

            @Override

            public void afterTextChanged(Editable s) {

                // Only the empty case acts, putting back the full list after a filter.
                if (s.toString().length() == 0) {
                    stockControlModules.clear();
                    stockControlModules = getfilteredItemsInSearch("");
                    updateStockItemsWithSearch();
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start,

                                          int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start,

                                      int before, int count) {


            }

        });
        // Builds the suggestions as the distinct descriptions of finalList in first-seen order.
        // Example: descriptions A, B, A give [A, B]; each new description is compared with every
        // one kept so far.
        ArrayList<String> descriptions = new ArrayList<>();

        for (int j = 0; j < finalList.size(); j++) {

            if (descriptions.size() == 0) {
                descriptions.add(finalList.get(j).getDescription());
            } else {
                boolean isAvailable = false;
                for (int k = 0; k < descriptions.size(); k++) {
                    if (descriptions.get(k).equals(finalList.get(j).getDescription())) {
                        isAvailable = true;
                    }
                }
                if (!isAvailable) {
                    descriptions.add(finalList.get(j).getDescription());
                }

            }

        }


        // Each suggestion row uses search_product_lv_layout with the text placed in its
        // R.id.product view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.search_product_lv_layout, R.id.product, descriptions);

        actionbar_search_edittext.setAdapter(adapter);

        actionbar_search_edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedDescription = (String) adapterView.getSelectedItem();
                stockControlModules.clear();
                // Filters by the box text, which after a pick holds the chosen suggestion. The
                // match is exact and case-sensitive.
                stockControlModules = getfilteredItemsInSearch(actionbar_search_edittext.getText().toString());
                updateStockItemsWithSearch();

            }

        });
    }

    /**
     * Empty searchString returns a new list with every item of finalList; otherwise only items
     * whose description equals it exactly. Example: "Router" keeps "Router" but not "router" or
     * "Router X".
     */
    private ArrayList<StockControlModule> getfilteredItemsInSearch(String searchString) {
        ArrayList<StockControlModule> filterArray = new ArrayList<>();
        for (int j = 0; j < finalList.size(); j++) {
            if (searchString.isEmpty()) {
                filterArray.add(finalList.get(j));
            } else {
                if (finalList.get(j).getDescription().equals(searchString)) {
                    filterArray.add(finalList.get(j));
                }
            }
        }
        return filterArray;
    }


    /**
     * A new adapter is built because stockControlModules now refers to a different list than the
     * old adapter holds.
     */
    private void updateStockItemsWithSearch() {
        stockModuleListAdapter = new StockModuleListAdapter(getActivity(), stockControlModules);
        lv_id_stock.setAdapter(stockModuleListAdapter);
    }

    /**
     * Called after each successful load. finalList is a copy, so later filters that clear
     * stockControlModules leave the full set intact.
     */
    private void showStockListView() {
        finalList = new ArrayList<>(stockControlModules);
        stockModuleListAdapter = new StockModuleListAdapter(getActivity(), stockControlModules);
        lv_id_stock.setAdapter(stockModuleListAdapter);

        // The row object is passed straight to showStockItem, which copies its values into the
        // payload fields.
        lv_id_stock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StockControlModule controlModule = (StockControlModule) parent.getItemAtPosition(position);
                showStockItem(controlModule);
            }
        });

        // Rebuilds the suggestions from the new finalList.
        searchFilter();
    }

    /**
     * Keeps products whose tag equals "Device" or "Consumables" exactly; any other tag, or a
     * different case, is left out.
     */
    private void getStockTypeProducts() {
        for (int j = 0; j < allProductlist.size(); j++) {
            if (allProductlist.get(j).getProduct_tag().equals("Device") || allProductlist.get(j).getProduct_tag().equals("Consumables")) {
                stockModProducts.add(allProductlist.get(j));

            }
        }
    }

    /**
     * Fills the list filter spinner. Position 0, "Select Type", shows all items; any other
     * position keeps items whose Type equals its label.
     */
    private void brandSpinner() {

        /**Type*/
        List<BrandType> brandTypeList = new ArrayList<>();
        BrandTypeModel brandTypeModel = new BrandTypeModel(getContext());
        BrandType brandPlaceholder = new BrandType();
        brandPlaceholder.setBrand_type("Brand");
        brandTypeModel.getAllBrandsTypes().add(0, brandPlaceholder);

        // The labels at positions 1 and 2 are compared with each item's Type, so they must match
        // the server's Type text exactly.
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("Select Type");
        typeList.add("Device");
        typeList.add("Consumables");

        ArrayAdapter<String> TypeAdapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_black, typeList);
        TypeAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_type.setAdapter(TypeAdapter);


        // The spinner reports its first selection when it is laid out; with finalList still null
        // that call changes nothing.
        sp_id_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "Select Type" passes the empty keyword, which returns every item.
                if (position == 0) {
                    if (finalList != null) {
                        stockControlModules.clear();
                        stockControlModules = getFilteredRecords("", true);
                        stockModuleListAdapter = new StockModuleListAdapter(getActivity(), stockControlModules);
                        lv_id_stock.setAdapter(stockModuleListAdapter);
                    }
                } else if (finalList != null) {
                    // As above, nothing is filtered before stock has loaded. The old list is
                    // cleared and then replaced with a new list, so the adapter is rebuilt to
                    // point at the new one.
                    stockControlModules.clear();
                    stockControlModules = getFilteredRecords(parent.getSelectedItem().toString(), true);
                    stockModuleListAdapter = new StockModuleListAdapter(getActivity(), stockControlModules);
                    lv_id_stock.setAdapter(stockModuleListAdapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same scan as the description filter but on Type. Example: "Device" keeps only items whose
     * getType() equals "Device"; an empty keyword keeps all of them.
     */
    private ArrayList<StockControlModule> getFilteredRecords(String serchKeyword, boolean isTypeSpinner) {
        ArrayList<StockControlModule> filterArray = new ArrayList<>();
        for (int j = 0; j < finalList.size(); j++) {
            if (serchKeyword.isEmpty()) {
                filterArray.add(finalList.get(j));
            } else {
                if (finalList.get(j).getType().equals(serchKeyword)) {
                    filterArray.add(finalList.get(j));
                }
            }
        }
        return filterArray;
    }

    /**
     * Builds the add-stock dialog. The type spinner decides whether the serial-number or the
     * quantity row shows and narrows the description list; picking a description fills details and
     * barcode. Submit copies the form into the payload and runs AddStockModule.
     */
    private void addStockDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_add_stock);
        // Clearing these first keeps values from an item opened earlier out of the new request.
        stock_type_String = "";
        stock_description_string = "";
        stock_details_string = "";
        stock_scan_code_string = "";
        stock_serial_num_string = "";
        stock_quantity = "";
        // Both rows start hidden; the type spinner's first selection shows one of them.
        LinearLayout ll_id_stock_qty = dialog.findViewById(R.id.ll_id_stock_qty);
        ll_id_stock_qty.setVisibility(View.GONE);
        LinearLayout ll_id_stock_serial_number = dialog.findViewById(R.id.ll_id_stock_serial_number);
        ll_id_stock_serial_number.setVisibility(View.GONE);
        TextView close = (TextView)dialog.findViewById(R.id.close);
        close.setTypeface(headerTypeface);

        et_id_stock_barcode = dialog.findViewById(R.id.et_id_stock_barcode);
        // Not typed by hand; it is filled from the chosen product or a scan.
        et_id_stock_barcode.setEnabled(false);
        EditText et_id_stock_serial_num = dialog.findViewById(R.id.et_id_stock_serial_num);
        EditText et_id_stock_qty = dialog.findViewById(R.id.et_id_stock_qty);

        et_id_stock_barcode.setTypeface(semiBoldTf);
        et_id_stock_serial_num.setTypeface(semiBoldTf);
        et_id_stock_qty.setTypeface(semiBoldTf);

        Button btn_id_stock_scan_barcode = dialog.findViewById(R.id.btn_id_stock_scan_barcode);
        Button btn_id_add_stock = dialog.findViewById(R.id.btn_id_add_stock);

        btn_id_stock_scan_barcode.setTypeface(semiBoldTf);
        btn_id_add_stock.setTypeface(semiBoldTf);

        sp_id_stock_product_type = (Spinner) dialog.findViewById(R.id.sp_id_stock_product_type);
        sp_id_stock_description = (Spinner) dialog.findViewById(R.id.sp_id_stock_description);

        et_id_stock_details = (EditText) dialog.findViewById(R.id.et_id_stock_details);

        // Starts as a copy of every stock product; the type listener narrows it on its first
        // callback.
        descriptionsForAdd = new ArrayList<>(stockModProducts);
        descriptionAdapterForAdd = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_black, descriptionsForAdd);
        descriptionAdapterForAdd.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_stock_description.setAdapter(descriptionAdapterForAdd);
        // The dialog's description spinner is stored in the field, so a scan handled in onResume
        // can change its selection.
        sp_id_stock_description.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Product selectedProduct = (Product) parent.getSelectedItem();
                // With no product of the chosen type nothing is selected.
                if (selectedProduct == null) {
                    return;
                }
                et_id_stock_details.setText(selectedProduct.getProduct_details());
                et_id_stock_details.setSelection(et_id_stock_details.getText().toString().length());
                et_id_stock_barcode.setText(selectedProduct.getProduct_sku_code());
                et_id_stock_barcode.setSelection(et_id_stock_barcode.getText().toString().length());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Index 0 is "Device" and 1 is "Consumables"; updateAddStockPopUpWhenScan selects by these
        // indexes.
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("Device");
        typeList.add("Consumables");

        ArrayAdapter<String> TypeAdapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_black, typeList);
        TypeAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_stock_product_type.setAdapter(TypeAdapter);
        // Runs on the first layout and after each type change, including one made by a scan.
        sp_id_stock_product_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // "Device" shows the serial-number row; any other label, here "Consumables", shows
                // the quantity row.
                if (parent.getSelectedItem().toString().equals("Device")) {
                    ll_id_stock_qty.setVisibility(View.GONE);
                    ll_id_stock_serial_number.setVisibility(View.VISIBLE);
                } else {
                    ll_id_stock_qty.setVisibility(View.VISIBLE);
                    ll_id_stock_serial_number.setVisibility(View.GONE);
                }

                // Refills the same list the adapter holds, so notifyDataSetChanged is enough to
                // show the new products.
                descriptionsForAdd.clear();
                for (int j = 0; j < stockModProducts.size(); j++) {
                    if (stockModProducts.get(j).getProduct_tag().equals(parent.getSelectedItem().toString())) {
                        descriptionsForAdd.add(stockModProducts.get(j));
                    }
                }
                descriptionAdapterForAdd.notifyDataSetChanged();
                // Resets to the first product of the new type. A scan sets the type before this
                // listener runs, so the block below selects the scanned SKU after this reset
                // instead of leaving the first entry chosen.
                sp_id_stock_description.setSelection(0);
                // barCode and the flag are used up here, so a later manual type change is not
                // pulled back to the scanned product.
                if (isAddSelectionDone) {
                    for (int j = 0; j < descriptionsForAdd.size(); j++) {
                        if (barCode.equals(descriptionsForAdd.get(j).getProduct_sku_code())) {
                            sp_id_stock_description.setSelection(j);
                        }
                    }
                    barCode="";
                    isAddSelectionDone=false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_id_stock_scan_barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Offline mode is checked first; while it is on, nothing is read or sent.
        btn_id_add_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");

                } else {

                    // The description sent is the selected Product's toString, the same text the
                    // spinner shows through ArrayAdapter.
                    stock_type_String = sp_id_stock_product_type.getSelectedItem().toString();
                    stock_description_string = sp_id_stock_description.getSelectedItem().toString();
                    stock_details_string = et_id_stock_details.getText().toString();
                    stock_scan_code_string = et_id_stock_barcode.getText().toString();
                    stock_serial_num_string = et_id_stock_serial_num.getText().toString();
                    stock_quantity = et_id_stock_qty.getText().toString();

                    // The form dialog closes before the task starts; the task then reads the
                    // payload fields just copied.
                    progressDialog.setMessage("Adding stock Please wait... ");
                    dialog.dismiss();
                    progressDialog.show();
                    new AddStockModule().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Sets only isAddStockSelected so onResume passes the barcode to
        // updateAddStockPopUpWhenScan, and shares stockModProducts through AppController first.
        btn_id_stock_scan_barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStockScanSelected=false;
                isAddStockSelected=true;
                isSwopTradeSelected=false;
                AppController.getInstance().setStockModProducts(stockModProducts);
                Intent qrScan = new Intent(getActivity(), ScanBarCodeActivityForStockModule.class);
                qrScan.putExtra(Constants.BARCODE_CALL_FROM, "stock_product_item");
                startActivity(qrScan);

            }
        });
        // Sized to 95% of the screen width; for example 1080 px gives (int)(0.95 * 1080) = 1026
        // px.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = CommonFunctions.getDeviceMetrics(getContext());
        int width = metrics.widthPixels;
        lp.width = (int) (0.95 * width);
        dialog.show();

    }

    /**
     * Sell-to-trader dialog with a signature pad. For items that are not Devices it also asks for
     * a quantity no greater than the item's. Submit then checks for a location, saves the
     * signature, and runs SellToTrader with the payload that showStockItem filled.
     */
    private void dialogWithSignature(final boolean isSellToTraderSelected, final StockControlModule controlModule) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.signature_stock_module);

        final LinearLayout linearLayout = dialog.findViewById(R.id.linearLayout);

        final LinearLayout ll_id_qty_to_sell = dialog.findViewById(R.id.ll_id_qty_to_sell);
        // The pad is created in code and added to fill linearLayout, which is also the view later
        // saved as the signature image.
        final SignatureView mSignature = new SignatureView(getActivity(), null);
        final Button clear = (Button) dialog.findViewById(R.id.btn_id_clear_sign);
        final Button btn_id_submit = (Button) dialog.findViewById(R.id.btn_id_submit);
        btn_id_submit.setEnabled(true);
        LinearLayout ll_id_sign_reference = dialog.findViewById(R.id.ll_id_sign_reference);
        final EditText et_id_sign_received_by = dialog.findViewById(R.id.et_id_sign_received_by);
        final EditText et_id_sign_reference_num = dialog.findViewById(R.id.et_id_sign_reference_num);

        final EditText et_id_qty_to_sell = dialog.findViewById(R.id.et_id_qty_to_sell);
        TextView tv_id_close= dialog.findViewById(R.id.tv_id_close);
        TextView tv_id_received_by= dialog.findViewById(R.id.tv_id_received_by);
        TextView tv_id_reference_num= dialog.findViewById(R.id.tv_id_reference_num);
        TextView tv_id_sign_hint= dialog.findViewById(R.id.tv_id_sign_hint);
        TextView tv_id_qty_header= dialog.findViewById(R.id.tv_id_qty_header);

        et_id_sign_received_by.setTypeface(semiBoldTf);
        et_id_sign_reference_num.setTypeface(semiBoldTf);
        et_id_qty_to_sell.setTypeface(semiBoldTf);

        tv_id_close.setTypeface(headerTypeface);
        tv_id_received_by.setTypeface(headerTypeface);
        tv_id_reference_num.setTypeface(headerTypeface);
        tv_id_qty_header.setTypeface(headerTypeface);
        tv_id_sign_hint.setTypeface(semiBoldTf);


        boolean isCantiqtyToSell = false;


        if (isSellToTraderSelected) {

            ll_id_sign_reference.setVisibility(View.GONE);
        } else {
            ll_id_sign_reference.setVisibility(View.GONE);
        }

        // Compared case-sensitively here, so any Type other than exactly "Device" gets the
        // quantity row and the quantity check.
        if (!controlModule.getType().equals("Device")) {
            ll_id_qty_to_sell.setVisibility(View.VISIBLE);
            isCantiqtyToSell = true;
        } else {
            ll_id_qty_to_sell.setVisibility(View.GONE);
        }

        mSignature.setBackgroundColor(Color.WHITE);
        linearLayout.addView(mSignature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSignature.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Signing enables submit again after a clear; the pad still draws the stroke.
                btn_id_submit.setEnabled(true);
                return false;
            }
        });


        clear.setTypeface(semiBoldTf);
        btn_id_submit.setTypeface(semiBoldTf);
        // A final copy, so the anonymous click listener can capture it.
        final boolean finalIsCantiqtyToSell = isCantiqtyToSell;
        btn_id_submit.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");

                } else {
                    // An empty box counts as 0 for the check. Example: the item holds "5";
                    // entering 7 shows the alert and keeps the dialog open, entering 3 or nothing
                    // passes.
                    String entered_qty = "0";
                    if (et_id_qty_to_sell.getText().toString().isEmpty()) {
                        entered_qty = "0";

                    } else {
                        entered_qty = et_id_qty_to_sell.getText().toString();

                    }
                    // Only quantity-based items are checked against the stock on hand.
                    if (isSellToTraderSelected) {
                        if (finalIsCantiqtyToSell) {
                            if (Integer.parseInt(entered_qty) > Integer.parseInt(controlModule.getQuantity())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("You have only " + controlModule.getQuantity() + " Items. Please enter valid quantity")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                final AlertDialog alert = builder.create();
                                alert.show();

                                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                                nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));
                                return;


                            }
                        }
                    }

                    // With no check-in time and no location chosen, the location picker opens and
                    // this submit stops; the signature dialog stays open and must be submitted
                    // again.
                    if(!isLocationSelected && (check_in_time.equals("0000-00-00 00:00:00")||check_in_time.isEmpty())){
                        locatiosSearchDialog();
                        return;
                    }
                    // Turns the pad's layout into an image string; if saving throws,
                    // signature_image keeps its earlier value.
                    try {
                        linearLayout.setDrawingCacheEnabled(true);
                        SignatureData signatureData = mSignature.save(linearLayout);
                        signature_image = signatureData.getmImageBlob();
                    } catch (Exception e) {
                    }
                    // Replaces the quantity copied when Sell was pressed with the box text; for a
                    // Device the row is hidden and whatever the box holds is sent.
                    stock_quantity = et_id_qty_to_sell.getText().toString();
                    received_by_string = et_id_sign_received_by.getText().toString();
                    // The signature dialog closes before the task starts, so a failure is reported
                    // only by the task's alert.
                    dialog.dismiss();
                    progressDialog.setMessage("Selling to Trader, Please wait...");
                    progressDialog.show();
                    new SellToTrader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            }
        }));
        // Clearing wipes the pad; the submit button is then re-enabled by the next touch on the
        // pad.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mSignature.clear();
                    // After the pad is cleared, submit stays disabled until the pad is signed
                    // again.
                    btn_id_submit.setEnabled(false);
                } catch (Exception e) {

                }
            }
        });

        tv_id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = CommonFunctions.getDeviceMetrics(getContext());
        int width = metrics.widthPixels;
        lp.width = (int) (0.95 * width);
        dialog.show();

    }

    /**
     * Read-only details dialog for one row. It copies the row into the payload fields so a later
     * sell, swop or transfer acts on this item. Sell and Transfer close it and open their own
     * dialogs; Swop swaps the details for the swop panel inside the same dialog.
     */
    private void showStockItem(final StockControlModule controlModule) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_show_stockonhand_item);

        final LinearLayout ll_id_details_container = dialog.findViewById(R.id.ll_id_details_container);
        final LinearLayout ll_id_swop_stock = dialog.findViewById(R.id.ll_id_swop_stock);

        final Spinner sp_id_stock_product_type = (Spinner) dialog.findViewById(R.id.sp_id_stock_item_product_type);
        final Spinner sp_id_stock_description = (Spinner) dialog.findViewById(R.id.sp_id_stock_item_description);
        final EditText et_id_stock_details = (EditText) dialog.findViewById(R.id.et_id_stock_details);
        final LinearLayout ll_id_stock_qty = dialog.findViewById(R.id.ll_id_stock_item_qty);
        ll_id_stock_qty.setVisibility(View.GONE);
        final LinearLayout ll_id_stock_serial_number = dialog.findViewById(R.id.ll_id_stock_item_serial_number);
        ll_id_stock_serial_number.setVisibility(View.GONE);

        final EditText et_id_stock_serial_num = dialog.findViewById(R.id.et_id_stock_item_serial_num);
        final EditText et_id_stock_qty = dialog.findViewById(R.id.et_id_stock_item_qty);
        et_id_stock_serial_num.setTypeface(semiBoldTf);
        et_id_stock_qty.setTypeface(semiBoldTf);
        et_id_stock_details.setTypeface(semiBoldTf);

        et_id_stock_details.setText(controlModule.getDetails());
        et_id_stock_serial_num.setText(controlModule.getSerial_number());
        et_id_stock_qty.setText(controlModule.getQuantity());

        // Swop later overwrites type, description, details, scan code and serial number with the
        // replacement product, but stock_control_id stays this item's id.
        stock_type_String = controlModule.getType();
        stock_description_string = controlModule.getDescription();
        stock_details_string = controlModule.getDetails();
        stock_scan_code_string = controlModule.getScan_code();
        stock_serial_num_string = controlModule.getSerial_number();
        stock_quantity = controlModule.getQuantity();
        stock_control_id = controlModule.getStock_control_id();
        TextView close = (TextView)dialog.findViewById(R.id.close);
        close.setTypeface(headerTypeface);

        ImageView iv_id_back_button = dialog.findViewById(R.id.iv_id_back_button);
        Button btn_id_sellto_trader = dialog.findViewById(R.id.btn_id_sellto_trader);
        Button btn_id_swopat_trader = dialog.findViewById(R.id.btn_id_swopat_trader);
        Button btn_id_stock_transfer = dialog.findViewById(R.id.btn_id_stock_transfer);

        btn_id_sellto_trader.setTypeface(semiBoldTf);
        btn_id_swopat_trader.setTypeface(semiBoldTf);
        btn_id_stock_transfer.setTypeface(semiBoldTf);

        // Index 0 is "Device" and 1 "Consumables", matching the setSelection calls below.
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("Device");
        typeList.add("Consumables");

        ArrayAdapter<String> TypeAdapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_black, typeList);
        TypeAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);

        sp_id_stock_product_type.setAdapter(TypeAdapter);

        // Compared ignoring case. Only Devices offer the swop button; consumables show the
        // quantity field.
        if (controlModule.getType().equalsIgnoreCase("Device")) {
            btn_id_swopat_trader.setVisibility(View.VISIBLE);
            sp_id_stock_product_type.setSelection(0);
            et_id_stock_qty.setVisibility(View.GONE);
            et_id_stock_serial_num.setVisibility(View.VISIBLE);
        } else {
            btn_id_swopat_trader.setVisibility(View.GONE);
            sp_id_stock_product_type.setSelection(1);
            et_id_stock_qty.setVisibility(View.VISIBLE);
            et_id_stock_serial_num.setVisibility(View.VISIBLE);
        }
        // Disabled so the type cannot change; the selection set above still reaches the listener
        // below when the spinner is laid out.
        sp_id_stock_product_type.setEnabled(false);
        sp_id_stock_product_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ll_id_stock_qty.setVisibility(View.GONE);
                    ll_id_stock_serial_number.setVisibility(View.VISIBLE);
                } else {
                    ll_id_stock_qty.setVisibility(View.VISIBLE);
                    ll_id_stock_serial_number.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Holds only this item's description, so the disabled spinner just displays it.
        ArrayList<String> descriptionList = new ArrayList<>();
        descriptionList.add(controlModule.getDescription());
        ArrayAdapter<String> descriptionAdapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_black, descriptionList);
        descriptionAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_stock_description.setAdapter(descriptionAdapter);
        sp_id_stock_description.setEnabled(false);
        sp_id_stock_description.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Returns from the swop panel to the details without closing the dialog.
        iv_id_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_id_details_container.setVisibility(View.VISIBLE);
                ll_id_swop_stock.setVisibility(View.GONE);
                iv_id_back_button.setVisibility(View.GONE);
            }
        });
        // While the swop panel shows, close behaves as back; a second press then dismisses the
        // dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_id_details_container.getVisibility() == View.VISIBLE) {

                    dialog.dismiss();
                } else {
                    ll_id_details_container.setVisibility(View.VISIBLE);
                    ll_id_swop_stock.setVisibility(View.GONE);
                    iv_id_back_button.setVisibility(View.GONE);
                }
            }
        });

        /**
         *
         *
         * Functionalities of Buttons
         */

        /**
         * SellToTrader
         */
        btn_id_sellto_trader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taken from the item's quantity box; the signature dialog's submit overwrites it
                // with the quantity entered there.
                stock_quantity = et_id_stock_qty.getText().toString();
                dialog.dismiss();
                dialogWithSignature(true, controlModule);

            }
        });
        /**
         * SwopAtTrader
         */
        btn_id_swopat_trader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swop panel is part of this dialog's layout and was wired by
                // dialogSwopAtTrader before the dialog was shown.
                ll_id_details_container.setVisibility(View.GONE);
                ll_id_swop_stock.setVisibility(View.VISIBLE);
                iv_id_back_button.setVisibility(View.VISIBLE);
            }
        });
        /**
         * Stock Transfer
         */
        btn_id_stock_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is passed on because the transfer sends its stock_control_id.
                dialog.dismiss();
                dialogTransfer(controlModule);
            }
        });


        // Wires the hidden swop panel each time an item opens, pointing the swop fields at this
        // dialog's views.
        dialogSwopAtTrader(dialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = CommonFunctions.getDeviceMetrics(getContext());
        int width = metrics.widthPixels;
        lp.width = (int) (0.95 * width);
        dialog.show();

    }

    /**
     * Wires the swop panel of the given dialog. The replacement product is picked from the
     * disabled type spinner's first label, "Device", or set by a scan; a fault reason comes from
     * local storage and a photo is optional. Submit checks offline mode and location, copies the
     * replacement's values into the payload and runs SwopAtTrader.
     */
    private void dialogSwopAtTrader(Dialog dialog) {


        TextView tv_id_swop_text = dialog.findViewById(R.id.tv_id_swop_text);

        tv_id_swop_text.setTypeface(headerTypeface);

        final Spinner sp_id_swop_stock_faulty_type = (Spinner) dialog.findViewById(R.id.sp_id_swop_stock_faulty_type);
        // Stored in fields so updateSwopStockPopUpWhenScan can update this panel after a scan
        // returns.
        sp_id_swop_stock_product_type = (Spinner) dialog.findViewById(R.id.sp_id_swop_stock_product_type);
        sp_id_swop_stock_description = (Spinner) dialog.findViewById(R.id.sp_id_swop_stock_description);
        et_id_swop_stock_details = (EditText) dialog.findViewById(R.id.et_id_swop_stock_details);
        LinearLayout ll_id_swop_photo = dialog.findViewById(R.id.ll_id_swop_photo);
        // Not editable; filled from the chosen product or the scan.
        et_id_swop_barcode = (EditText) dialog.findViewById(R.id.et_id_swop_barcode);
        et_id_swop_barcode.setEnabled(false);
        EditText et_id_swop_stock_serial_num = dialog.findViewById(R.id.et_id_swop_stock_serial_num);

        et_id_swop_stock_serial_num.setTypeface(semiBoldTf);
        et_id_swop_barcode.setTypeface(semiBoldTf);

        Button btn_id_stock_scan_barcode = dialog.findViewById(R.id.btn_id_stock_scan_barcode);
        Button btn_id_swop_stock = dialog.findViewById(R.id.btn_id_swop_stock);

        btn_id_stock_scan_barcode.setTypeface(semiBoldTf);
        btn_id_swop_stock.setTypeface(semiBoldTf);


        // Sets only isSwopTradeSelected so onResume sends the barcode to
        // updateSwopStockPopUpWhenScan.
        btn_id_stock_scan_barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStockScanSelected=false;
                isAddStockSelected=false;
                isSwopTradeSelected=true;
                AppController.getInstance().setStockModProducts(stockModProducts);
                Intent qrScan = new Intent(getActivity(), ScanBarCodeActivityForStockModule.class);
                qrScan.putExtra(Constants.BARCODE_CALL_FROM, "stock_product_item");
                startActivity(qrScan);
            }
        });
        // Offline mode is checked before the location rule, so in offline mode the picker never
        // opens.
        btn_id_swop_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");

                } else {
                    // Same location rule as the sell dialog: the picker opens, this submit stops,
                    // and the user submits again after choosing.
                    if(!isLocationSelected && (check_in_time.equals("0000-00-00 00:00:00")||check_in_time.isEmpty())){
                        locatiosSearchDialog();
                        return;
                    }

                    // The replacement product's values replace the opened item's; stock_control_id
                    // still names the item being swopped, and no quantity is sent.
                    stock_type_String = sp_id_swop_stock_product_type.getSelectedItem().toString();
                    stock_description_string = sp_id_swop_stock_description.getSelectedItem().toString();
                    stock_details_string = et_id_swop_stock_details.getText().toString();
                    stock_scan_code_string = et_id_swop_barcode.getText().toString();
                    stock_serial_num_string = et_id_swop_stock_serial_num.getText().toString();

                    // On submit the reason is re-read as the selected item's toString text,
                    // replacing the value the reason listener stored.
                    swop_at_reason = sp_id_swop_stock_faulty_type.getSelectedItem().toString();
                    dialog.dismiss();
                    progressDialog.setMessage("Swop at Stock is Submitting, Please wait...");
                    progressDialog.show();
                    new SwopAtTrader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            }
        });


        // A new stock item's swop panel starts with no scanned product.
        isSwopSelectionDone = false;
        // Starts as a copy of every stock product; the type listener narrows it to the selected
        // type.
        descriptionsForSwop = new ArrayList<>(stockModProducts);
        descriptionAdapterForSwop = new ArrayAdapter<Product>(getContext(),
                R.layout.layout_spinner_item_black, descriptionsForSwop);
        descriptionAdapterForSwop.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_swop_stock_description.setAdapter(descriptionAdapterForSwop);
        sp_id_swop_stock_description.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Product selectedProduct = (Product) parent.getSelectedItem();
                // With no product of the swop type nothing is selected.
                if (selectedProduct == null) {
                    return;
                }
                et_id_swop_stock_details.setText(selectedProduct.getProduct_details());
                et_id_swop_stock_details.setSelection(et_id_swop_stock_details.getText().toString().length());
                et_id_swop_barcode.setText(selectedProduct.getProduct_sku_code());
                et_id_swop_barcode.setSelection(et_id_swop_barcode.getText().toString().length());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("Device");
        typeList.add("Consumables");

        ArrayAdapter<String> TypeAdapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_black, typeList);

        sp_id_swop_stock_product_type.setAdapter(TypeAdapter);

        // Disabled at its default first entry, "Device", so the replacement list holds Device
        // products only; the swop scan handler also ignores other products.
        sp_id_swop_stock_product_type.setEnabled(false);
        sp_id_swop_stock_product_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Refilled in place so the adapter built above sees the change through
                // notifyDataSetChanged.
                descriptionsForSwop.clear();
                for (int j = 0; j < stockModProducts.size(); j++) {
                    if (stockModProducts.get(j).getProduct_tag().equals(parent.getSelectedItem().toString())) {
                        descriptionsForSwop.add(stockModProducts.get(j));
                    }
                }
                descriptionAdapterForSwop.notifyDataSetChanged();
                sp_id_swop_stock_description.setSelection(0);
                // With no product of this type there is nothing to copy into the fields.
                if (!descriptionsForSwop.isEmpty()) {
                    et_id_swop_stock_details.setText(descriptionsForSwop.get(0).getProduct_details());
                    et_id_swop_stock_details.setSelection(et_id_swop_stock_details.getText().toString().length());
                    et_id_swop_barcode.setText(descriptionsForSwop.get(0).getProduct_sku_code());
                }
                // Set when a scan has chosen the product. The scanned SKU's entry is selected and
                // its details copied after the reset to index 0 above. The flag is cleared when
                // the next stock item is opened.
                if (isSwopSelectionDone) {
                    for (int j = 0; j < descriptionsForSwop.size(); j++) {
                        if (barCode.equals(descriptionsForSwop.get(j).getProduct_sku_code())) {
                            sp_id_swop_stock_description.setSelection(j);
                            et_id_swop_stock_details.setText(descriptionsForSwop.get(j).getProduct_details());
                            et_id_swop_stock_details.setSelection(et_id_swop_stock_details.getText().toString().length());
                            et_id_swop_barcode.setText(barCode);
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayList<StockModuleReasons> reasonsList;
        StockModuleReasonsDB reasonsDB = new StockModuleReasonsDB(getActivity());
        // Reasons come from the local reasons table.
        reasonsList = reasonsDB.getAllStockModuleReasons();
        sp_id_swop_stock_faulty_type.setAdapter(new ArrayAdapter<StockModuleReasons>(getContext(),
                R.layout.layout_spinner_item_black, reasonsList));
        sp_id_swop_stock_faulty_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StockModuleReasons reasons = (StockModuleReasons) parent.getSelectedItem();
                // Holds the reason's getReason value until submit re-reads the selection.
                swop_at_reason = reasons.getReason();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Opens the camera; the photo arrives in onActivityResult and fills swop_at_image.
        ll_id_swop_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
            }
        });
    }

    /**
     * Transfer dialog. The user picks another client user, and for items that are not Devices a
     * quantity; submit copies the item id, chosen user and quantity into fields and runs
     * TransferStock.
     */
    private void dialogTransfer(final StockControlModule controlModule) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_stock_transfer);
        LinearLayout ll_id_transfer_qty = dialog.findViewById(R.id.ll_id_transfer_qty);

        TextView tv_id_close = dialog.findViewById(R.id.tv_id_close);
        TextView tv_id_transfer = dialog.findViewById(R.id.tv_id_transfer);
        TextView tv_id_qty_header = dialog.findViewById(R.id.tv_id_qty_header);

        tv_id_close.setTypeface(headerTypeface);
        tv_id_transfer.setTypeface(headerTypeface);
        tv_id_qty_header.setTypeface(headerTypeface);



        Spinner sp_id_transfer_to = dialog.findViewById(R.id.sp_id_transfer_to);
        EditText et_id_transfer_qty = dialog.findViewById(R.id.et_id_transfer_qty);
        Button btn_id_transfer = dialog.findViewById(R.id.btn_id_transfer);

        et_id_transfer_qty.setTypeface(semiBoldTf);
        btn_id_transfer.setTypeface(headerTypeface);

        // Only an exact "Device" type hides the quantity row.
        if (controlModule.getType().equals("Device")) {
            ll_id_transfer_qty.setVisibility(View.GONE);

        } else {
            ll_id_transfer_qty.setVisibility(View.VISIBLE);
        }

        /**User*/
        ClientUsersDB clientUsersDB = new ClientUsersDB(getActivity());
        // All users from local storage; the signed-in user is removed below.
        List<ClientUsers> userlist = clientUsersDB.getAllUsers();
        List<ClientUsers> users = new ArrayList<>();

        // Example: with user_id 7 and users with ids 5, 7 and 9, the spinner offers 5 and 9.
        for (int i = 0; i < userlist.size(); i++) {
            if (user_id != userlist.get(i).getUser_id()) {
                users.add(userlist.get(i));
            }
        }
        ArrayAdapter<ClientUsers> clientAdapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_black, users);
        sp_id_transfer_to.setAdapter(clientAdapter);

        // The first entry is reported when the spinner is laid out, so without a pick the first
        // listed user is sent. With no other users nothing is reported and selected_user_id_string
        // keeps its earlier value.
        sp_id_transfer_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ClientUsers clientUsers = (ClientUsers) arg0.getSelectedItem();
                selected_user_id_string = String.valueOf(clientUsers.getUser_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Offline mode blocks the transfer before any field is read.
        btn_id_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkHandler.isNetworkToggleOff(getActivity())) {
                    showAlertDialog("You are in offline mode. Please go to online mode for this operation.");

                } else {
                    // The id is copied again here, so the transfer uses the item passed to this
                    // dialog.
                    stock_control_id = controlModule.getStock_control_id();
                    stock_quantity = et_id_transfer_qty.getText().toString();

                    dialog.dismiss();
                    progressDialog.setMessage("Tranferring stock, Please wait");
                    progressDialog.show();
                    new TransferStock().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            }
        });
        tv_id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = CommonFunctions.getDeviceMetrics(getContext());
        int width = metrics.widthPixels;
        lp.width = (int) (0.95 * width);
        dialog.show();

    }

    /**
     * Posts user_id to the stock endpoint with Volley, whose listeners run on the main thread. A
     * "success" response replaces the list with the items not marked deleted and rebuilds the list
     * view and search; an error response only logs and closes the progress dialog.
     */
    public void getStockItemsList() {

        // Shown before the request is queued; every response path below dismisses it.
        progressDialog.setMessage("Getting Stock, please wait..");
        progressDialog.show();

        StringRequest stockRequest = new StringRequest(Request.Method.POST, Constants.Kget_stock_module,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {


                        System.out.println(response);
                        progressDialog.dismiss();
                        // A fragment that has left its screen has no list to show the stock in.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // Any other status, or a response that is not JSON, leaves the list as
                            // it was.
                            if (jobj.getString("status").equals("success")) {
                                // The list the adapter shows is emptied only now, and refilled
                                // before the adapter is rebuilt, so until a new list arrives the
                                // rows on screen stay as they are.
                                stockControlModules.clear();
                                JSONArray stock = jobj.getJSONArray("Stock");

                                // Each element becomes one StockControlModule. getString throws
                                // JSONException for a missing key, which ends the parse there and
                                // skips showStockListView.
                                for (int index = 0; index < stock.length(); index++) {
                                    JSONObject data = stock.getJSONObject(index);
                                    StockControlModule controlModule = new StockControlModule();
                                    controlModule.setStock_control_id(data.getString("stock_control_id"));
                                    // client_id is parsed to an int, while the other values are
                                    // kept as strings.
                                    controlModule.setClient_id(Integer.parseInt(data.getString("client_id")));
                                    controlModule.setDelete_status(data.getString("delete_status"));
                                    controlModule.setType(data.getString("Type"));
                                    controlModule.setDescription(data.getString("Description"));
                                    controlModule.setDetails(data.getString("Details"));
                                    controlModule.setSerial_number(data.getString("Serial_Number"));
                                    controlModule.setQuantity(data.getString("Quantity"));
                                    controlModule.setScan_code(data.getString("Scan_code"));
                                    controlModule.setAction(data.getString("Action"));
                                    controlModule.setReason(data.getString("Reason"));
                                    controlModule.setUser_id(data.getString("user_id"));
                                    controlModule.setLocation_id(data.getString("location_id"));
                                    controlModule.setWare_house_status(data.getString("Warehouse"));
                                    controlModule.setReturn_status(data.getString("Returns"));
                                    controlModule.setReceived_by(data.getString("received_by"));
                                    controlModule.setReference(data.getString("reference"));
                                    controlModule.setCount(data.getString("count"));
                                    controlModule.setCount_id(data.getString("count_id"));
                                    controlModule.setAdded_date(data.getString("added_date"));

                                    // Only delete_status "0" is kept; for example a row with "1"
                                    // is dropped.
                                    if (controlModule.getDelete_status().equals("0")) {
                                        stockControlModules.add(controlModule);
                                    }

                                }
                                // Runs only on a "success" status. Any other status leaves the
                                // list as it was and only closes the progress dialog.
                                showStockListView();


                            }


                        } catch (JSONException e) {

                            e.printStackTrace();
                            progressDialog.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the list on screen is not changed.
                        Log.d("StockModule", "onErrorResponse: " + error.toString());
                        progressDialog.dismiss();
                    }
                }) {
            // The request body carries only user_id.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", String.valueOf(user_id));

                return params;
            }
        };
        // Initial timeout 0 ms, one retry and backoff multiplier 1.0.
        stockRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Sent through ApplicationController's shared request queue.
        ApplicationController.getInstance().addToRequestQueue(stockRequest);


    }

    /**
     * Handles the camera result started by chooseImage; other request codes and cancelled captures
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns no image data because the photo was written to cameraImageUri, so the
        // image is read from that URI.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == TAKE_PHOTO_FOR_SWOP)) {

            Uri imageUri = null;
            try {
                imageUri = cameraImageUri;
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Not getting image from path", Toast.LENGTH_LONG).show();
            }


            try {
                // Converts the photo to the string sent as "photo"; if processing throws,
                // swop_at_image keeps its earlier value.
                swop_at_image = GetCameraImage.processPhoto(imageUri, getActivity()).getImageBlobString();

            } catch (Exception exh) {

            }

        }
    }

    /**
     * Creates an empty MediaStore image entry and asks the camera to write the full photo into it.
     * Using this fragment's startActivityForResult delivers the result to its own
     * onActivityResult.
     */
    private void chooseImage() {
        Log.d("StockModule", "onCheckedChanged: image: ");

        ContentValues values = new ContentValues();
        // Only the entry's title and description are set; the camera supplies the image data.
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name1.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");

        // Kept in a field because the result intent does not carry the URI back.
        cameraImageUri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        // TAKE_PHOTO_FOR_SWOP is the code onActivityResult checks.
        this.startActivityForResult(intent, TAKE_PHOTO_FOR_SWOP);
    }


    /**
     * Posts the item id, client, item values, location, quantity, recipient name and signature.
     * The fields are read when the task runs, so the signature dialog sets them all before
     * starting it.
     */
    class SellToTrader extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // stock_control_id was copied in showStockItem when the item was opened.
            nameValuePairs.add(new BasicNameValuePair("stock_control_id", String.valueOf(stock_control_id)));
            nameValuePairs.add(new BasicNameValuePair("client_id", String.valueOf( client_id)));
            nameValuePairs.add(new BasicNameValuePair("type", stock_type_String));
            nameValuePairs.add(new BasicNameValuePair("description", stock_description_string));
            nameValuePairs.add(new BasicNameValuePair("details", stock_details_string));
            nameValuePairs.add(new BasicNameValuePair("scan_code", stock_scan_code_string));
            nameValuePairs.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
            nameValuePairs.add(new BasicNameValuePair("location_id", String.valueOf(location_id)));
            nameValuePairs.add(new BasicNameValuePair("serial_number", stock_serial_num_string));
            nameValuePairs.add(new BasicNameValuePair("quantity", stock_quantity));
            nameValuePairs.add(new BasicNameValuePair("received", received_by_string));
            nameValuePairs.add(new BasicNameValuePair("signature_image", signature_image));

            String response;
            try {
                // Blocking POST on the worker thread through CommonFunctions.
                response = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_sellto_trader, nameValuePairs);
                // A null response becomes "", and so does an exception. onPostExecute cannot parse
                // that as JSON, so the user sees the failure alert.
                if (response == null) {
                    return "";
                }
                progressDialog.dismiss();
            } catch (Exception exep) {
                response = "";
                progressDialog.dismiss();
            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("StockModule", "onPostExecute:selltotrader " + result);
            progressDialog.dismiss();
            // A fragment that has left its screen has no context to show the outcome in.
            if (result == null || !isAdded()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only a "success" status shows the alert whose OK reloads the list; another
                // status shows nothing. A missing "status" key throws JSONException and leads to
                // the failure alert.
                if (jsonObject.getString("status").equals("success")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Sell to Trader Successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Reloading refetches the whole list from the server.
                                    getStockItemsList();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                    Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));


                }

            } catch (JSONException e) {
                e.printStackTrace();

                // Shown for any response that is not valid JSON or has no "status", including the
                // "" returned for errors.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Sell to Trader failed")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));
            }


        }


    }

    /**
     * Posts the swopped item's id with the replacement product's values, location, reason and
     * photo; no quantity or signature is sent. The response is handled like the other tasks.
     */
    class SwopAtTrader extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("stock_control_id", String.valueOf( stock_control_id)));
            nameValuePairs.add(new BasicNameValuePair("client_id", String.valueOf(client_id)));
            nameValuePairs.add(new BasicNameValuePair("type", stock_type_String));
            nameValuePairs.add(new BasicNameValuePair("description", stock_description_string));
            nameValuePairs.add(new BasicNameValuePair("details", stock_details_string));
            nameValuePairs.add(new BasicNameValuePair("scan_code", stock_scan_code_string));
            nameValuePairs.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
            nameValuePairs.add(new BasicNameValuePair("location_id", String.valueOf(location_id)));
            nameValuePairs.add(new BasicNameValuePair("serial_number", stock_serial_num_string));
            // reason and photo are taken from the fields set by the swop panel and
            // onActivityResult.
            nameValuePairs.add(new BasicNameValuePair("reason", swop_at_reason));
            nameValuePairs.add(new BasicNameValuePair("photo", swop_at_image));

            String response;
            try {
                response = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_swopattrader, nameValuePairs);
                if (response == null) {
                    return "";
                }
                progressDialog.dismiss();
            } catch (Exception exep) {
                response = "";
                progressDialog.dismiss();
            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("StockModule", "onPostExecute:swopAtTrader " + result);
            progressDialog.dismiss();
            // A fragment that has left its screen has no context to show the outcome in.
            if (result == null || !isAdded()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equals("success")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Swop at Trader Successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    getStockItemsList();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                    Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));


                }

            } catch (JSONException e) {
                e.printStackTrace();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Swop at Trader failed")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));
            }


        }


    }

    /**
     * Posts a new stock entry: client, user, product values, serial number and quantity. No
     * stock_control_id or location is sent.
     */
    class AddStockModule extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // All values come from the fields the add-stock submit copied just before starting
            // this task.
            nameValuePairs.add(new BasicNameValuePair("client_id", String.valueOf( client_id)));
            nameValuePairs.add(new BasicNameValuePair("type", stock_type_String));
            nameValuePairs.add(new BasicNameValuePair("description", stock_description_string));
            nameValuePairs.add(new BasicNameValuePair("details", stock_details_string));
            nameValuePairs.add(new BasicNameValuePair("scan_code", stock_scan_code_string));
            nameValuePairs.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
            nameValuePairs.add(new BasicNameValuePair("serial_number", stock_serial_num_string));
            nameValuePairs.add(new BasicNameValuePair("quantity", stock_quantity));

            String response;
            try {
                response = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_stock_module, nameValuePairs);
                if (response == null) {
                    return "";
                }
                progressDialog.dismiss();
            } catch (Exception exep) {
                response = "";
                progressDialog.dismiss();
            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("StockModule", "onPostExecute:addstock " + result);
            progressDialog.dismiss();
            // A fragment that has left its screen has no context to show the outcome in.
            if (result == null || !isAdded()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equals("success")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Stock Added Successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    getStockItemsList();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                    Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));


                }

            } catch (JSONException e) {
                e.printStackTrace();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Failed to Add Stock")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));
            }


        }


    }

    /**
     * Sends only three fields: the item id, the receiving user's id and the quantity.
     */
    class TransferStock extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("stock_control_id", String.valueOf(stock_control_id)));
            // Here "user_id" carries the chosen recipient, not the signed-in user.
            nameValuePairs.add(new BasicNameValuePair("user_id", String.valueOf(selected_user_id_string)));
            nameValuePairs.add(new BasicNameValuePair("quantity", stock_quantity));

            String response;
            try {
                response = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_transfer, nameValuePairs);
                if (response == null) {
                    return "";
                }
                progressDialog.dismiss();
            } catch (Exception exep) {
                response = "";
                progressDialog.dismiss();
            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("StockModule", "onPostExecute:transferstock " + result);
            progressDialog.dismiss();
            // A fragment that has left its screen has no context to show the outcome in.
            if (result == null || !isAdded()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equals("success")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Tranfer completed Successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    getStockItemsList();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                    Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));


                }

            } catch (JSONException e) {
                e.printStackTrace();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Tranfer failed")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();

                Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));
            }


        }


    }

    /**
     * Location picker used when no check-in time is set. It lists the locations from
     * AppController, with duplicates removed through a HashSet, and filters them as the user
     * types. A pick sets location_id and isLocationSelected; Go closes only after a pick and
     * Cancel clears the flag. The submit that opened the picker has already returned.
     */
    public void locatiosSearchDialog(){
        isLocationSelected=false;

        List<MapDataObject> location_search_array = new ArrayList<>();
        ArrayList<MapDataObject> location_search_array1 = new ArrayList<>();
        Set<MapDataObject> set = new HashSet<>();




        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.question_dialog);
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.sales_location_search_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);

        final AutoCompleteTextView actionbar_search_edittext = (AutoCompleteTextView) view.findViewById(R.id.actionbar_search_edittext);

        MapAndCartLocationsModel map_data = new MapAndCartLocationsModel(getActivity());
        // Reads the shared location list kept by AppController.
        location_search_array = AppController.getInstance().getAllLocationsList();

        location_search_array1.clear();


        // The set removes entries that are equal by MapDataObject's equals and hashCode; the
        // resulting order follows the HashSet, not the source list.
        set.addAll(location_search_array);

        location_search_array1.addAll(set);

        set.clear();

        Log.e("location_search_array", location_search_array1.size() + "...,,,,,,,,,,,,,,,,");

        final LocationSearchAdapter adapter = new LocationSearchAdapter(getActivity(), R.layout.location_search_row, location_search_array1);

        actionbar_search_edittext.setAdapter(adapter);
        actionbar_search_edittext.setThreshold(1);
        // A pick stores that location's id for the next sell or swop request.
        actionbar_search_edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {


                MapDataObject selected_location = location_search_array1.get(arg2);
                location_id= selected_location.getLocation_id();
                isLocationSelected=true;

            }
        });
        actionbar_search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Filters the suggestions on each text change through the adapter's own filter.
                adapter.getFilter().filter(s);
            }
        });

        Button cancel_button = (Button) view.findViewById(R.id.canel_button);

        Button go_to_button = (Button) view.findViewById(R.id.go_to_save);

        final android.app.AlertDialog locationDialog = builder.create();

        locationDialog.setTitle(Html
                .fromHtml("<font color="
                        + getResources().getString(R.string.alert_dilaog_title_color)
                        + ">Select A Location</font>"));


        // Cancel leaves the flag false, so the next sell or swop submit opens the picker again.
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLocationSelected=false;
                locationDialog.cancel();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            }
        });


        go_to_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Go closes the picker only after a location was picked; otherwise it shows a
                // toast and stays open.
                if(isLocationSelected)
                {
                    locationDialog.cancel();

                }
                else{
                    Toast.makeText(getContext(),"Please select a location...",Toast.LENGTH_SHORT).show();
                }



            }

        });

        locationDialog.show();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can start typing a location.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Loads whenever the fragment becomes visible while added, so each return to this page
     * refetches the stock list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // isAdded guards against loading while the fragment is not attached to an activity.
        if (isVisibleToUser == true && isAdded()) {
            loadData();
            isLoaded = true;

        }
    }
    /**
     * Shows only the items of finalList whose scan code equals the scanned text; with no match the
     * list shows nothing. Choosing "Select Type" or clearing the search brings the full list back.
     */
    private void getScannedItem(String sc){
        stockControlModules.clear();
        for (int j = 0; j < finalList.size(); j++) {
            if (sc.equals(finalList.get(j).getScan_code())) {
                stockControlModules.add(finalList.get(j));
            }
        }

        stockModuleListAdapter = new StockModuleListAdapter(getActivity(), stockControlModules);
        lv_id_stock.setAdapter(stockModuleListAdapter);

    }

    /**
     * Each scan button sets exactly one of the first three flags to say where the barcode goes.
     * barCode and the two SelectionDone flags pass a scan to the type spinner listeners, which
     * apply it after their own reset.
     */
    boolean isStockScanSelected = false;
    boolean isAddStockSelected = false;
    boolean isSwopTradeSelected = false;
    boolean isAddSelectionDone=false;
    String barCode = "";
    boolean isSwopSelectionDone=false;

    /**
     * Runs on return from the scanner. A non-empty barcode in AppController is routed by the flag
     * set when the scan started and then cleared, so it is applied once. With no flag set the
     * barcode is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getBarcode() is expected to be non-null here because isEmpty is called on it directly.
        if (!AppController.getInstance().getBarcode().isEmpty()) {
            if (isStockScanSelected) {
                getScannedItem(AppController.getInstance().getBarcode());
                AppController.getInstance().setBarcode("");
                // The list shared for the scanner is released after a stock-list scan.
                AppController.getInstance().setStockControlModules(null);
            }else if(isAddStockSelected){
                updateAddStockPopUpWhenScan(AppController.getInstance().getBarcode());
                AppController.getInstance().setBarcode("");
            }else if(isSwopTradeSelected){
                updateSwopStockPopUpWhenScan(AppController.getInstance().getBarcode());
                AppController.getInstance().setBarcode("");
            }
        }
    }
    /**
     * Fills the add-stock dialog from a scanned SKU. The loop keeps the last product with a
     * matching SKU; an unknown barcode changes nothing. Example: a Consumables SKU selects type
     * index 1, narrows the descriptions to consumables and selects the scanned entry.
     */
    private void updateAddStockPopUpWhenScan(String barcode){
        Product product=null;
        // The loop does not stop at a match, so with duplicate SKUs the later product wins.
        for (int j = 0; j < stockModProducts.size(); j++) {
            if (barcode.equals(stockModProducts.get(j).getProduct_sku_code())) {
                product=stockModProducts.get(j);
            }
        }
        if(product==null){
            return;
        }


        // Index 0 is "Device" and 1 is "Consumables", as in the type list addStockDialog builds.
        if(product.getProduct_tag().equals("Device")){
            sp_id_stock_product_type.setSelection(0);

        }else{
            sp_id_stock_product_type.setSelection(1);
        }
        // The type listener fires later and resets the description to index 0; these fields let it
        // re-select the scanned product afterwards.
        isAddSelectionDone=true;
        barCode=barcode;
        descriptionsForAdd.clear();
        for (int j = 0; j < stockModProducts.size(); j++) {
            if (stockModProducts.get(j).getProduct_tag().equals(product.getProduct_tag())) {
                descriptionsForAdd.add(stockModProducts.get(j));
            }
        }
        descriptionAdapterForAdd.notifyDataSetChanged();
        // Selects the scanned entry now, for the case where the type did not change and the
        // listener does not run.
        for (int j = 0; j < descriptionsForAdd.size(); j++) {
            if (barcode.equals(descriptionsForAdd.get(j).getProduct_sku_code())) {
                sp_id_stock_description.setSelection(j);
            }
        }
        et_id_stock_details.setText(product.getProduct_details());
        et_id_stock_details.setSelection(et_id_stock_details.getText().toString().length());
        et_id_stock_barcode.setText(barcode);


    }
    /**
     * Same as the add-stock handler but for the swop panel, accepting only products tagged
     * "Device" to match the panel's fixed Device type; other or unknown barcodes change nothing.
     */
    private void updateSwopStockPopUpWhenScan(String barcode){
        Product product=null;
        for (int j = 0; j < stockModProducts.size(); j++) {
            if (barcode.equals(stockModProducts.get(j).getProduct_sku_code())) {
                product=stockModProducts.get(j);
            }
        }
        if(product==null){
            return;
        }
        // A non-Device scan is dropped without any message.
        if(!product.getProduct_tag().equals("Device")){
            return;
        }
        if(product.getProduct_tag().equals("Device")){
            sp_id_swop_stock_product_type.setSelection(0);

        }else{
            sp_id_swop_stock_product_type.setSelection(1);
        }
        // Lets the swop type listener re-select the scanned SKU after it resets to the first
        // entry.
        isSwopSelectionDone=true;
        barCode=barcode;
        descriptionsForSwop.clear();
        for (int j = 0; j < stockModProducts.size(); j++) {
            if (stockModProducts.get(j).getProduct_tag().equals(product.getProduct_tag())) {
                descriptionsForSwop.add(stockModProducts.get(j));
            }
        }
        descriptionAdapterForSwop.notifyDataSetChanged();
        for (int j = 0; j < descriptionsForSwop.size(); j++) {
            if (barcode.equals(descriptionsForSwop.get(j).getProduct_sku_code())) {
                sp_id_swop_stock_description.setSelection(j);
            }
        }
        et_id_swop_stock_details.setText(product.getProduct_details());
        et_id_swop_stock_details.setSelection(et_id_swop_stock_details.getText().toString().length());
        et_id_swop_barcode.setText(barcode);
    }
    /**
     * One-button alert used for the offline-mode messages; pressing OK only closes it.
     */
    private void showAlertDialog(String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(text)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton.setTextColor(getResources().getColor(R.color.dialog_button_color));

    }
}
