/*
 * Lets a user pick products from the local catalogue, give each one a drop, shelf and facing count
 * through a list adapter, and submit them for the current check-in location. Stored preferences
 * supply the user, client, location and group values. The local product store supplies the non-POS
 * catalogue, and the drop store supplies the drops for the location, whose shelf counts fill the
 * shelf spinner. Search text and the type and brand spinners replace productsList and push it into
 * the list adapter, which holds the selections. On submit, the selections and any unselected core
 * or group products are flattened into one comma string. That string is posted by a background
 * task when the network toggle is on, or saved to an offline sync table otherwise, and the
 * adapter's selections are cleared after a confirmed upload or an offline save.
 */
package com.ixnorex.georep.fragments.assortment_fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.lindt_assort.AssortDrops;
import com.ixnorex.georep.DataObject.lindt_assort.AssortFacingsOfflineSync;
import com.ixnorex.georep.DataObject.lindt_assort.AssortShelfs;
import com.ixnorex.georep.DataObject.lindt_assort.Assortment;
import com.ixnorex.georep.R;
import com.ixnorex.georep.adapter.assortment.AssortFacingsSelectedItemsAdapter;
import com.ixnorex.georep.adapter.assortment.AssortmentFacingsListAdapter;
import com.ixnorex.georep.geo_rep_applevel.CommonFunctions;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.NetworkHandler;
import com.ixnorex.georep.model.AssortmentDropsDb;
import com.ixnorex.georep.model.AssortmentFacingsOfflineSyncDb;
import com.ixnorex.georep.model.BrandType;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.ProductBrandTypes;
import com.ixnorex.georep.model.ProductModel;
import com.ixnorex.georep.model.ProductType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AssortFacingsFragment extends Fragment
{
    Button btn_id_scan,btn_id_view_facing,btn_id_submit_facing;
    Typeface headerTypeface,semiBoldTf;
    ProgressDialog progressDialog;
    /**
     * Ids come from stored preferences; location_id also decides which drops are loaded for the
     * drop spinner.
     */
    int user_id,client_id,location_id=0;
    private String check_in_time="";
    String group_split="";

    AutoCompleteTextView actionbar_search_edittext;
    Spinner sp_id_brand,sp_id_category;
    TextView tv_id_text_product,tv_id_text_facings;
    ListView lv_id_facings;
    AssortmentFacingsListAdapter assortmentFacingsListAdapter;
    private static final int TAKE_PHOTO_FOR_SWOP =1001;
    Spinner sp_id_drop, sp_id_shelf;
    AssortmentDropsDb dropsDb;

    /**
     * Holds the list currently shown; search and filter changes replace it, and getFacingDetails
     * walks it at submit time.
     */
    ArrayList<Product> productsList=new ArrayList<>();
    /**
     * Positions here match drop spinner positions, which getShelfs relies on when it indexes by
     * the selected position.
     */
    ArrayList<AssortDrops> dropsArrayList=new ArrayList<>();
    ArrayList<AssortShelfs> shelfsArrayList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Order matters here. setSpinnerItems inside initViews loads drops by location_id, so
        // preferences are read first. getProducts must fill productsList before showFacingsList
        // hands it to the adapter that initViews creates.
        View view = inflater.inflate(R.layout.fragment_assort_facings, container, false);
        getSharedPrefs();
        getProducts();
        initViews(view);
        showFacingsList();
        // If the page was already marked visible before the view existed, the loaded flag is set
        // here; setUserVisibleHint covers the opposite order.
        if(isVisibleToUser &&!isLoaded){
            isLoaded = true;
        }
        // Filter setup comes after initViews because it attaches adapters and listeners to the
        // search box and spinners looked up there.
        searchFilterOptions();

        return view;
    }

    private void getSharedPrefs()
    {
        // User and client ids come from the app-wide preference file and default to 0 when absent.
        SharedPreferences prefs = getActivity().getSharedPreferences(
                Constants.appName, Context.MODE_PRIVATE);
        user_id = prefs.getInt("id", 0);
        client_id = prefs.getInt("client_id", 0);
        // Check-in data lives in a separate preference file. A missing location gives 0, so drops
        // for location 0 are queried. A missing group gives empty text, so no product counts as a
        // group member in getFacingDetails.
        SharedPreferences prefs_check_out = getActivity().getSharedPreferences(
                Constants.check_out, Context.MODE_PRIVATE);
        location_id = prefs_check_out.getInt("location_id", 0);
        check_in_time = prefs_check_out.getString("check_in_time", "");
        group_split = prefs_check_out.getString("group_split", "");


    }

    private void initViews(View view)
    {
        // The drop store must exist before setSpinnerItems runs at the end of this method.
        dropsDb=new AssortmentDropsDb(getContext());
        headerTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        semiBoldTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Semibold.ttf");
        // The user cannot dismiss the progress dialog; only the upload task closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        actionbar_search_edittext=(AutoCompleteTextView)view.findViewById(R.id.actionbar_search_edittext);
        sp_id_brand=(Spinner)view.findViewById(R.id.sp_id_brand);
        sp_id_category=(Spinner)view.findViewById(R.id.sp_id_category);
        sp_id_drop=(Spinner)view.findViewById(R.id.sp_id_drop);
        sp_id_shelf=(Spinner)view.findViewById(R.id.sp_id_shelf);
        btn_id_scan=(Button)view.findViewById(R.id.btn_id_scan);
        btn_id_view_facing=(Button)view.findViewById(R.id.btn_id_view_facing);
        btn_id_submit_facing=(Button)view.findViewById(R.id.btn_id_submit_facing);
        tv_id_text_product=(TextView)view.findViewById(R.id.tv_id_text_product);
        tv_id_text_facings=(TextView)view.findViewById(R.id.tv_id_text_facings);
        lv_id_facings=(ListView)view.findViewById(R.id.lv_id_facings);



        btn_id_view_facing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFacingsDialog();
            }
        });
        btn_id_submit_facing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When online, the upload runs on the thread pool executor, so it does not queue
                // behind other AsyncTasks on the serial default executor.
                if (NetworkHandler.isNetworkToggleOn(getContext())) {
                    progressDialog.setMessage("Record Facings in progress, please wait..");
                    progressDialog.show();
                    new AddAssortFacings().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // When offline, the user must confirm first. Accepting saves the facing string
                    // to the sync table and then clears the selections; Cancel keeps them for
                    // another try.
                    builder.setMessage("You are in offline mode to Record facings.Do you want to store in Sync?").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            storeFacingsInOffline();
                            resetFacingsAdapter();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Button colours are set after show() because the dialog's buttons only exist
                    // once it has been built.
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));

                }



            }
        });

        // The adapter starts empty and is given this fragment, which exposes the chosen drop and
        // shelf through public getters; showFacingsList fills it afterwards.
        ArrayList<Product> productArray=new ArrayList<>();
        assortmentFacingsListAdapter=new AssortmentFacingsListAdapter(getActivity(),productArray,this);
        lv_id_facings.setAdapter(assortmentFacingsListAdapter);
        setSpinnerItems();
    }

    private void storeFacingsInOffline() {
        // Builds one sync record from the flattened facing string and the three ids as text, then
        // inserts it. It reads the current selections, so it has to run before
        // resetFacingsAdapter.
        AssortmentFacingsOfflineSyncDb facingsOfflineSyncDb=new AssortmentFacingsOfflineSyncDb(getContext());
        AssortFacingsOfflineSync facingsOfflineSync=new AssortFacingsOfflineSync();

        facingsOfflineSync.setFacingDetails(getFacingDetails());
        facingsOfflineSync.setLocation_id(String.valueOf(location_id));
        facingsOfflineSync.setClient_id(String.valueOf(client_id));
        facingsOfflineSync.setUser_id(String.valueOf(user_id));


        facingsOfflineSyncDb.insert_assortment_facings_offline_sync(facingsOfflineSync);

    }

    private void resetFacingsAdapter() {

        // Empties the adapter's selected and scanned collections and the one returned by
        // getSelect1, then redraws the list.
        assortmentFacingsListAdapter.getSelectedAssort().clear();
        assortmentFacingsListAdapter.getScannedAssort().clear();
        assortmentFacingsListAdapter.getSelect1().clear();
        assortmentFacingsListAdapter.notifyDataSetChanged();
    }


    private void setSpinnerItems() {
        final ArrayList<String> shelfList=new ArrayList<>();
        // Drops are loaded for the checked-in location and replace any list loaded earlier.
        dropsArrayList=dropsDb.getAllAssortDropsBasedOnLocationId(String.valueOf(location_id));

        // Stored names are overwritten in memory with a 1-based label by position, so the third
        // drop shows as Drop 3 whatever it was called before.
        for(int i=0;i<dropsArrayList.size();i++){
            AssortDrops drops=dropsArrayList.get(i);
            drops.setDrop_name("Drop "+(i+1));
        }
        ArrayAdapter<AssortDrops>dropArrayAdapter=new ArrayAdapter<AssortDrops>(getContext(),R.layout.layout_spinner_item_black,dropsArrayList);
        dropArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_drop.setAdapter(dropArrayAdapter);

        // shelfList is shared with the drop listener below, which refills it in place, so this
        // adapter keeps pointing at the same list.
        final ArrayAdapter<String>shelfArrayAdapter=new ArrayAdapter<String>(getContext(),R.layout.layout_spinner_item_black,shelfList);
        shelfArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_shelf.setAdapter(shelfArrayAdapter);

        sp_id_drop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a drop records it and rebuilds the shelf choices from that drop's shelf
                // count; a count of 3 gives shelves 1, 2 and 3. The facings list is redrawn in
                // every case.
                if(position>=0)
                {
                    selectedDrop = (AssortDrops) parent.getSelectedItem();
                    shelfList.clear();
                    shelfList.addAll(getShelfs(position));
                    shelfArrayAdapter.notifyDataSetChanged();
                }
                assortmentFacingsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_id_shelf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shelf is kept as its label text, which is a 1-based number string built by
                // getShelfs.
                selectedShelf = (String) parent.getSelectedItem();
                assortmentFacingsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private ArrayList<String> getShelfs(int position) {
        ArrayList<String> shelfs=new ArrayList<>();
        // The shelf count is stored as text and parsed here. Text that is not an integer throws
        // NumberFormatException, and a count of 0 or less gives an empty list.
        int s=Integer.parseInt(dropsArrayList.get(position).getDrop_shelves());
        for(int i=0;i<s;i++)
        {
            shelfs.add(""+(i+1));
        }
        return shelfs;

    }

    private void getProducts() {

        ProductModel productModel = new ProductModel(getActivity());
        // POS items are filtered out of the full catalogue; every later search or filter change
        // replaces this list.
        productsList= CommonFunctions.getNonPOSProducts(productModel.getAllProducts());
    }

    private void searchFilterOptions() {

        // Suggestions are built once, from productsList as loaded at creation, so later filtering
        // does not narrow them.
        ArrayList<String> aProductNames = new ArrayList<>();
        ArrayList<String> aProductTypes = new ArrayList<>();
        ArrayList<String> aProductCategory = new ArrayList<>();
        final ProductModel productModel = new ProductModel(getContext());
        // productBrandTypes holds the last chosen type and brand. Both spinner listeners share it,
        // so each can pair its own new value with the other spinner's current value.
        final ProductBrandTypes productBrandTypes = new ProductBrandTypes();

            for (int i = 0; i < productsList.size(); i++) {
                aProductNames.add(productsList.get(i).getName());
            }


        ArrayAdapter<String> adapter = new ArrayAdapter
                <String>(getActivity(), R.layout.search_product_lv_layout, R.id.product,
                aProductNames);
        actionbar_search_edittext.setAdapter(adapter);
        actionbar_search_edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a suggestion looks products up by the full text now in the box and shows
                // the non-POS matches.
                productsList=CommonFunctions.getNonPOSProducts(productModel.getProductFromProductname(actionbar_search_edittext.getText().toString()));
                assortmentFacingsListAdapter.updateRows(productsList);
            }
        });
        actionbar_search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TaskActivity", "onTextChanged: "+actionbar_search_edittext.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("TaskActivity", "onTextChanged: "+actionbar_search_edittext.getText().toString());

                // Only clearing the box restores the full list; partial text changes are just
                // logged.
                if(s.toString().length()==0){

                    productsList= CommonFunctions.getNonPOSProducts(productModel.getAllProducts());
                    assortmentFacingsListAdapter.updateRows(productsList);
                }
            }
        });

        ProductType pt = new ProductType();
        pt.setProduct_type("Type");
        pt.setProduct_type_id("0");



        // The type and brand lists each get a placeholder at index 0, which the listeners below
        // treat as no filter.
        final ArrayList<String>finalProductTypeArray= CommonFunctions.getNonPOSTypes(getContext());
        finalProductTypeArray.add(0,"Type");
        Log.e("typearray..",""+finalProductTypeArray);
        ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<String>
                (getContext(), R.layout.layout_spinner_item_black,
                        finalProductTypeArray);

        typeArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_category.setAdapter(typeArrayAdapter);
        // The shared holder starts at both placeholders, so the first change in either spinner has
        // a defined partner value.
        productBrandTypes.setProduct_type("Type");

        BrandType bt = new BrandType();
        bt.setBrand_type("Brand");

        final ArrayList<String> finalBrandTypeArray= CommonFunctions.getNonPOSBrands(getContext());
        finalBrandTypeArray.add(0,"Brand");

        ArrayAdapter<String> brandTypeArrayAdapter = new ArrayAdapter<String>
                (getContext(), R.layout.layout_spinner_item_black,
                        finalBrandTypeArray);

        brandTypeArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_item_black);
        sp_id_brand.setAdapter(brandTypeArrayAdapter);
        productBrandTypes.setBrand_type("Brand");

        sp_id_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String s = (finalProductTypeArray != null) ? finalProductTypeArray.get(0) : null;
                // The position indexes the same list the spinner adapter shows, placeholder
                // included.
                String product_type = finalProductTypeArray.get(position);
                productBrandTypes.setProduct_type(product_type);

                // The type and brand pair decides one of four queries. Both placeholders show the
                // whole non-POS catalogue; a brand alone filters by brand; a type alone filters by
                // type; both filter by the pair. Choosing a type while the brand spinner still
                // shows Brand takes the type-only branch.
                String brand_type = productBrandTypes.getBrand_type();
                if (product_type.equals("Type") && brand_type.equals("Brand")) {
                    productsList = CommonFunctions.getNonPOSProducts(productModel.getAllProducts());
                    // updateRows runs before the empty check, so the list is emptied even when the
                    // No Records alert appears.
                    assortmentFacingsListAdapter.updateRows(productsList);
                    if (productsList.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));

                    }
                }

                else if (product_type.equals("Type") && brand_type != "Brand")
                {
                    productsList = CommonFunctions.getNonPOSProducts(productModel.getProductFromBrandType(brand_type));
                    assortmentFacingsListAdapter.updateRows(productsList);
                    if(productsList.size()==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));

                    }
                }
                else if (product_type != "Type" && brand_type.equals("Brand")) {
                    productsList=CommonFunctions.getNonPOSProducts(productModel.getProductFromProductType(product_type));
                    assortmentFacingsListAdapter.updateRows(productsList);
                    if
                    (productsList.size()==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
                    }
                }
                else if(product_type!="Type" && brand_type!="Brand")
                {

                    productsList=CommonFunctions.getNonPOSProducts(productModel.getProductFromProductBrandType(product_type,brand_type));
                    assortmentFacingsListAdapter.updateRows(productsList);
                    if
                    (productsList.size()==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_id_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the type listener with the roles swapped: the new brand is stored, then
                // paired with the last stored type to choose among the same four queries.
                String brand_type = finalBrandTypeArray.get(position);
                productBrandTypes.setBrand_type(brand_type);



                String product_type=productBrandTypes.getProduct_type();
                if(brand_type.equals("Brand")&&product_type.equals("Type"))
                {
                    productsList= CommonFunctions.getNonPOSProducts(productModel.getAllProducts());
                    assortmentFacingsListAdapter.updateRows(productsList);

                    if(productsList.size()==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));

                    }
                }

                else if(product_type.equals("Type")&&brand_type!="Brand")
                {
                    productsList= CommonFunctions.getNonPOSProducts(productModel.getProductFromBrandType(brand_type));
                    assortmentFacingsListAdapter.updateRows(productsList);
                    if(productsList.size()==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));

                    }
                }
                else if(product_type!="Type"&&brand_type.equals("Brand"))
                {
                    productsList= CommonFunctions.getNonPOSProducts(productModel.getProductFromProductType(product_type));
                    assortmentFacingsListAdapter.updateRows(productsList);

                    if(productsList.size()==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));

                    }
                }
                else if(product_type!="Type"&&brand_type!="Brand")
                {

                    productsList = CommonFunctions.getNonPOSProducts(productModel.getProductFromProductBrandType(product_type, brand_type));
                    assortmentFacingsListAdapter.updateRows(productsList);
                    if (productsList.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("No Records to display ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void showFacingsList() {
        // The adapter only exists after initViews, so a call made before that does nothing.
        if(assortmentFacingsListAdapter!=null){
            assortmentFacingsListAdapter.updateRows(productsList);
        }
    }

    private void viewFacingsDialog() {

        // Shows the current selections in a separate dialog list, whose adapter receives the main
        // adapter's selected list and the main adapter itself.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it; the close label does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.assort_facing_selected_items_dialog);
        TextView header = (TextView) dialog.findViewById(R.id.tv_id_header);
        TextView close = (TextView) dialog.findViewById(R.id.tv_close);

        header.setTypeface(headerTypeface);
        close.setTypeface(headerTypeface);

        ListView lv_id_facings_view_list=(ListView)dialog.findViewById(R.id.lv_id_facings_view_list);
        lv_id_facings_view_list.setAdapter(new AssortFacingsSelectedItemsAdapter(getActivity(),assortmentFacingsListAdapter.getSelectedAssort(),assortmentFacingsListAdapter));


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Size is set before show() as fractions of the screen. On a 1080 by 1920 display the
        // dialog is 1026 wide and 1632 tall, since the casts truncate.
        params.width = (int) (CommonFunctions.getDeviceMetrics(getActivity()).widthPixels * .95);
        params = dialog.getWindow().getAttributes();
        params.height = (int) (CommonFunctions.getDeviceMetrics(getActivity()).heightPixels * .85);
        dialog.show();

    }
    /**
     * isLoaded turns true once the page is both visible and created, whichever of onCreateView or
     * setUserVisibleHint sees that last.
     */
    private boolean isVisibleToUser = false, isLoaded = false;


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // make sure that the Fragment is visible AND has already been created
        isVisibleToUser = visible;

        // isAdded covers a hint that arrives before the fragment is attached; in that case
        // onCreateView completes the check.
        if(visible && isAdded()){
            isLoaded = true;
        }
    }

    private void showAlertDialog(String text) {

        // A one-button notice whose OK only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
     * Accessors let other classes read or replace the drop and shelf chosen in the spinners.
     */
    public AssortDrops getSelectedDrop() {
        return selectedDrop;
    }

    public void setSelectedDrop(AssortDrops selectedDrop) {
        this.selectedDrop = selectedDrop;
    }

    public String getSelectedShelf() {
        return selectedShelf;
    }

    public void setSelectedShelf(String selectedShelf) {
        this.selectedShelf = selectedShelf;
    }

    /**
     * selectedDrop stays null until a drop is chosen and selectedShelf stays empty until a shelf
     * is chosen; the spinner listeners and setters overwrite both.
     */
    AssortDrops selectedDrop=null;
    String selectedShelf="";


    // Builds "product,drop,shelf,facing" entries; core or group products that were not selected get empty fields
    private String getFacingDetails() {
        // Required products are those whose assort_core is "1" or whose comma-separated
        // assort_listing contains group_split. Only products in the current productsList are
        // checked, so the active search or filter decides which unselected ones are reported.
        ArrayList<Product> notScanneditems=new ArrayList<>();
        for(int i=0;i<productsList.size();i++)
        {
            // A null listing becomes empty text, which splits to a single empty entry.
            String groups =(productsList.get(i).getAssort_listing()==null)?"":productsList.get(i).getAssort_listing();
            String[] groupName=  groups.split(",");
            boolean isavailable = false;
            // A listing of "A,B" with group_split "B" marks the product as a group member; an
            // empty group_split marks nothing.
            if (group_split != "" && !(group_split.equals("")) && Arrays.asList(groupName).contains(String.valueOf(group_split))) {
                isavailable = true;
            }

            boolean isScanned=false;
            // A required product counts as selected when any selected entry carries the same
            // product id; the inner test skips non-required products, which are never reported
            // below.
            for (int j = 0; j < assortmentFacingsListAdapter.getSelectedAssort().size(); j++)
            {
                Assortment selectedItem = assortmentFacingsListAdapter.getSelectedAssort().get(j);
                if ((productsList.get(i).getAssort_core().equals("1") || isavailable) && (selectedItem.getProduct().getProduct_id() == productsList.get(i).getProduct_id()))
                isScanned=true;
            }
            // Required products with no selection are collected so they can be reported with empty
            // drop, shelf and facing fields.
            if(productsList.get(i).getAssort_core().equals("1") || isavailable)
            {
                if(isScanned==false)
                {
                    notScanneditems.add(productsList.get(i));
                }
            }
        }





        // Each entry adds four comma-ended fields: selections first, in adapter order, then
        // unselected required products.
        String facingDetails="";
        for (int i = 0; i < assortmentFacingsListAdapter.getSelectedAssort().size(); i++)
        {
            Assortment selectedItem = assortmentFacingsListAdapter.getSelectedAssort().get(i);
            // Each selection must carry a drop, because its drop id is read for the second field.
            facingDetails=facingDetails+selectedItem.getProduct().getProduct_id()+","+selectedItem.getDrop().getDrop_id()+","+selectedItem.getShelf()+","+selectedItem.getFacing()+",";
        }
        for(int i=0;i<notScanneditems.size();i++)
        {
            // A selection of product 12 on drop 5, shelf 2, facing 3, plus unselected core product
            // 40, builds 12,5,2,3,40,,,, before trimming.
            facingDetails=facingDetails+notScanneditems.get(i).getProduct_id()+","+","+","+",";
        }

        // Only the final comma is dropped, giving 12,5,2,3,40,,, for that example; with no entries
        // at all the result is empty text.
        return (facingDetails.endsWith(","))?facingDetails.substring(0,facingDetails.length()-1):facingDetails;

    }

    /**
     * Posts the facing string with the location, client and user ids in the background, then
     * reports the server status on the main thread.
     */
    class AddAssortFacings extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The facing string is built here, on the worker thread, from the adapter's selections
            // at that moment.
            nameValuePairs.add(new BasicNameValuePair("facingdetails",getFacingDetails()));
            nameValuePairs.add(new BasicNameValuePair("location_id", String.valueOf(location_id)));
            nameValuePairs.add(new BasicNameValuePair("client_id", String.valueOf(client_id)));
            nameValuePairs.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
            String result=null;
            try {
                result = CommonFunctions.getHttpUrlConnectionPostRequestResponse(Constants.Kadd_shelfassortmentfacing, nameValuePairs);
                // A null response becomes empty text, which later fails JSON parsing and shows the
                // failure alert. A thrown exception instead falls through and returns null.
                if (result == null) {
                    return "";
                } else {
                    progressDialog.dismiss();
                    return result;
                }

            } catch (Exception e) {
                progressDialog.dismiss();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("AssortDrops", "onPostExecute:adddrop " + s);
            // The progress dialog is closed on every outcome, whatever path doInBackground took.
            progressDialog.dismiss();
            // Null means the request threw, and no message is shown.
            if (s == null) {
                return;

            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Only a status of success shows a confirmation, and tapping OK clears the
                // selections. Any other status shows nothing and keeps them.
                if (jsonObject.getString("status").equals("success")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Facings Added Successfully").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            resetFacingsAdapter();

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));


                }

            } catch (JSONException e) {
                // Invalid JSON, including an empty response or a missing status key, shows the
                // failure alert and leaves the selections in place.
                e.printStackTrace();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Failed to Add Facings").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dialog_button_color));
            }

        }

    }
}
