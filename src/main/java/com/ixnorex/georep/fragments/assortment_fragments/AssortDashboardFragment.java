/*
 * Shows an assortment dashboard for a store visit. It reads the user, client, location, check-in
 * time and group from two shared preference files, loads products, drops and scorecard measures
 * from local databases, then posts the user and location to a server for the latest shelf facings.
 * When the reply parses with a success status, the facings list is replaced and nine figures are
 * written to text views: SKU counts, distribution percentages, missing counts, drop and shelf
 * counts, and two width-based shelf shares. One coloured row per scorecard measure follows. Every
 * figure method reads the shared facings, products and drops lists, so each must run after the
 * reply has filled them.
 */
package com.ixnorex.georep.fragments.assortment_fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixnorex.georep.DataObject.lindt_assort.AssortDrops;
import com.ixnorex.georep.DataObject.lindt_assort.AssortFacing;
import com.ixnorex.georep.DataObject.lindt_assort.AssortScoreCardMeasures;
import com.ixnorex.georep.R;
import com.ixnorex.georep.geo_rep_applevel.ApplicationController;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.model.AssortmentDropsDb;
import com.ixnorex.georep.model.AssortmentScoreCardMeasuresDb;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.ProductModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssortDashboardFragment extends Fragment {
    private static final int TAKE_PHOTO_FOR_SWOP = 1001;
    /**
     * Read from shared preferences, with 0 when the key is absent; only user_id and location_id
     * are sent with the facings request.
     */
    int user_id;
    int client_id;
    int location_id = 0;

    Typeface headerTypeface, semiBoldTf;
    /**
     * isVisibleToUser keeps the last visibility hint so onCreateView can tell whether the page is
     * already showing when its view is built; isLoaded stops onCreateView from loading again once
     * a load has started.
     */
    private boolean isVisibleToUser = false;
    private boolean isLoaded = false;

    private String check_in_time = "";

    ProgressDialog progressDialog;

    ProductModel productModel;
    AssortmentScoreCardMeasuresDb measuresDb;

    LinearLayout ll_id_score_measures;

    TextView tv_id_no_of_skus, tv_id_numerical_distribution, tv_id_numerical_distribution_core, tv_id_missing_skus,
            tv_id_missing_core_skus, tv_id_no_of_chocolate_drops, tv_id_no_of_shelves_per_drops,
            tv_id_lindt_shelfshare_of_chocolate_cat, tv_id_core_shelfshare_in_lindt_total_shelves;

    /**
     * Single group key that is matched against each product's comma-separated listing; when it is
     * empty, no product counts as listed for the location.
     */
    String group_split = "";

    /**
     * Replaced on each successful reply and read by every figure method; the product, drop and
     * measure lists below come from local databases and are loaded once per view creation.
     */
    private ArrayList<AssortFacing> assortmentFacingsList = new ArrayList<>();
    private ArrayList<Product> productsList = new ArrayList<>();
    ArrayList<AssortDrops> assortDropsArrayList = new ArrayList<>();
    ArrayList<AssortScoreCardMeasures> measuresArrayList = new ArrayList<>();
    AssortmentDropsDb assortmentDropsDb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_assort_dashboard, container, false);
        // Preferences are read before any request, so that user_id and location_id are set when
        // the request parameters are built.
        getSharedPrefs();

        // initViews must run before a load, because it creates the progress dialog and looks up
        // the text views that the reply handler writes to.
        initViews(v);

        // Covers the case where the visibility hint arrived before the view existed, so
        // setUserVisibleHint could not start the load itself.
        if (isVisibleToUser && !isLoaded) {
            getLatestFacingItemsList();
            isLoaded = true;
        }

        return v;
    }

    private void getSharedPrefs() {
        // Two preference files are used: the app file holds the user identity, and the check-out
        // file holds the current visit's location, check-in time and group.
        SharedPreferences sp = getActivity().getSharedPreferences(Constants.appName, Context.MODE_PRIVATE);
        user_id = sp.getInt("id", 0);
        client_id = sp.getInt("client_id", 0);
        SharedPreferences sp1 = getActivity().getSharedPreferences(Constants.check_out, Context.MODE_PRIVATE);
        location_id = sp1.getInt("location_id", 0);
        check_in_time = sp1.getString("check_in_time", "");
        group_split = sp1.getString("group_split", "");

    }

    private void initViews(View v) {

        assortmentDropsDb = new AssortmentDropsDb(getContext());
        productModel = new ProductModel(getContext());
        // Drops and measures come from the local database at view creation and are not refreshed
        // by the server call, so the drop figures reflect what was stored when the view was built.
        assortDropsArrayList = assortmentDropsDb.getAllAssortmentDrops();
        productsList = productModel.getAllProducts();

        measuresDb = new AssortmentScoreCardMeasuresDb(getContext());
        measuresArrayList = measuresDb.getAllAssortmentScorecardMeasures();


        headerTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        semiBoldTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Semibold.ttf");

        // The dialog cannot be closed by a touch or by back; only the response and error listeners
        // dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        ll_id_score_measures = (LinearLayout) v.findViewById(R.id.ll_id_score_measures);
        tv_id_no_of_skus = (TextView) v.findViewById(R.id.tv_id_no_of_skus);
        tv_id_numerical_distribution = (TextView) v.findViewById(R.id.tv_id_numerical_distribution);
        tv_id_numerical_distribution_core = (TextView) v.findViewById(R.id.tv_id_numerical_distribution_core);
        tv_id_missing_skus = (TextView) v.findViewById(R.id.tv_id_missing_skus);
        tv_id_missing_core_skus = (TextView) v.findViewById(R.id.tv_id_missing_core_skus);
        tv_id_no_of_chocolate_drops = (TextView) v.findViewById(R.id.tv_id_no_of_chocolate_drops);
        tv_id_no_of_shelves_per_drops = (TextView) v.findViewById(R.id.tv_id_no_of_shelves_per_drops);
        tv_id_lindt_shelfshare_of_chocolate_cat = (TextView) v.findViewById(R.id.tv_id_lindt_shelfshare_of_chocolate_cat);
        tv_id_core_shelfshare_in_lindt_total_shelves = (TextView) v.findViewById(R.id.tv_id_core_shelfshare_in_lindt_total_shelves);

        tv_id_no_of_skus.setTypeface(semiBoldTf);
        tv_id_numerical_distribution.setTypeface(semiBoldTf);
        tv_id_numerical_distribution_core.setTypeface(semiBoldTf);
        tv_id_missing_skus.setTypeface(semiBoldTf);
        tv_id_missing_core_skus.setTypeface(semiBoldTf);
        tv_id_no_of_chocolate_drops.setTypeface(semiBoldTf);
        tv_id_no_of_shelves_per_drops.setTypeface(semiBoldTf);
        tv_id_lindt_shelfshare_of_chocolate_cat.setTypeface(semiBoldTf);
        tv_id_core_shelfshare_in_lindt_total_shelves.setTypeface(semiBoldTf);

    }


    /**
     * Sums the facings of every entry whose product has the given measure_top value. Example:
     * entries with 2 and 1 facings on products whose measure_top is "3" give 3 for measure "3". A
     * product's top and bottom values are compared separately, so one product can count toward the
     * top of one measure and the bottom of another.
     */
    private int getMeasureTop(String measure_number){
        int top = 0;
        for (int i=0;i<assortmentFacingsList.size();i++){
            int facings = Integer.parseInt(assortmentFacingsList.get(i).getFacings());
            int prod_id = assortmentFacingsList.get(i).getProduct_id();
            Product whichProduct = productModel.getProductWithProductId(prod_id);

            if (measure_number.equals(whichProduct.getMeasure_top())){
                top = top + Integer.parseInt(assortmentFacingsList.get(i).getFacings());
            }
        }
        return top;
    }

    /**
     * Mirror of getMeasureTop that matches on measure_bottom instead; its sum is the denominator
     * of the measure share.
     */
    private int getMeasureBottom(String measure_number){
        int bottom = 0;
        for (int i=0;i<assortmentFacingsList.size();i++){
            int facings = Integer.parseInt(assortmentFacingsList.get(i).getFacings());
            int prod_id = assortmentFacingsList.get(i).getProduct_id();
            Product whichProduct = productModel.getProductWithProductId(prod_id);

            if (measure_number.equals(whichProduct.getMeasure_bottom())){
                bottom = bottom + Integer.parseInt(assortmentFacingsList.get(i).getFacings());
            }
        }
        return bottom;
    }


    /**
     * Inflates one scorecard row into ll_id_score_measures without attaching it, fills in the
     * label, percentage and pass value, and attaches the row at the end.
     */
    private void addScoreCardMeasuresDynamic(AssortScoreCardMeasures currentMeasure) {
        LayoutInflater inflater = getLayoutInflater();
        View row = inflater.inflate(R.layout.layout_scorecard_measure_row, ll_id_score_measures, false);

        TextView tv_id_scorecard_measure_label, tv_id_score_card_measure_percentage, tv_id_scorecard_measure_value;
        tv_id_scorecard_measure_label = (TextView) row.findViewById(R.id.tv_id_scorecard_measure_label);
        tv_id_score_card_measure_percentage = (TextView) row.findViewById(R.id.tv_id_score_card_measure_percentage);
        tv_id_scorecard_measure_value = (TextView) row.findViewById(R.id.tv_id_scorecard_measure_value);

        tv_id_scorecard_measure_label.setTypeface(headerTypeface);
        tv_id_score_card_measure_percentage.setTypeface(semiBoldTf);
        tv_id_scorecard_measure_value.setTypeface(semiBoldTf);



        tv_id_scorecard_measure_label.setText(currentMeasure.getMeasure_label());

        // The share is top facings over bottom facings for this measure number, times 100.
        // Example: top 3 and bottom 4 give 75.0, which is above 50 and shows green. With no bottom
        // facings the share is 0.
        float score_percent = 0f;
        int measure_bottom = getMeasureBottom(currentMeasure.getMeasure_number());
        if (measure_bottom != 0) {
            score_percent = (getMeasureTop(currentMeasure.getMeasure_number())/(float)measure_bottom)*100;
        }
        int measure_value = 0;
        // The threshold is strictly above 50, so an exact 50% share gives 0 and a red row.
        if (score_percent > 50.0f){
            measure_value = 1;
        }

        if (measure_value == 1) {
            tv_id_score_card_measure_percentage.setBackgroundColor(getContext().getResources().getColor(R.color.green_color));
            tv_id_scorecard_measure_value.setBackgroundColor(getContext().getResources().getColor(R.color.green_color));
        } else {
            tv_id_score_card_measure_percentage.setBackgroundColor(getContext().getResources().getColor(R.color.red_color));
            tv_id_scorecard_measure_value.setBackgroundColor(getContext().getResources().getColor(R.color.red_color));
        }

        // The int cast truncates the shown percentage. Example: 2 over 3 gives 66.67, which shows
        // as 66%.
        tv_id_score_card_measure_percentage.setText(String.valueOf((int) score_percent) + "%");
        tv_id_scorecard_measure_value.setText(String.valueOf(measure_value));


        ll_id_score_measures.addView(row);
    }


    /**
     * Starts a load each time the page becomes visible while attached to an activity; the isAdded
     * check avoids touching the activity before the fragment is attached, and isLoaded stops
     * onCreateView from repeating the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (isVisibleToUser && isAdded()) {
            getLatestFacingItemsList();
            isLoaded = true;
        }
    }

    /**
     * Shows a message that the user must acknowledge. The OK handler does nothing beyond closing
     * the dialog, and the button colour is set after show() because AlertDialog.getButton returns
     * the button only once the dialog is shown.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(alert.BUTTON_POSITIVE).setTextColor(getResources().getColor((R.color.dialog_button_color)));
    }

    private void numberOfSKUSInStore() {
        tv_id_no_of_skus.setText(String.valueOf(calculateNumberOfSkusInStore()));
    }

    /**
     * Counts distinct product ids among the facings by checking each entry against those already
     * kept. Example: facings for products 5, 5 and 9 give 2.
     */
    private int calculateNumberOfSkusInStore() {

        ArrayList<AssortFacing> uniqueFacingsList = new ArrayList<>();

        for (int i = 0; i < assortmentFacingsList.size(); i++) {

            boolean chk = false;
            for (int j = 0; j < uniqueFacingsList.size(); j++) {
                if (uniqueFacingsList.get(j).getProduct_id() == assortmentFacingsList.get(i).getProduct_id()) {
                    chk = true;
                }
            }

            if (!chk) {
                uniqueFacingsList.add(assortmentFacingsList.get(i));
            }

        }

        return uniqueFacingsList.size();


    }

    /**
     * Shows distinct in-store products as a share of the products listed for the group, truncated.
     * Example: 3 of 4 shows 75%. With none listed it shows 0%. The in-store count is not limited
     * to listed products, so the figure can pass 100%.
     */
    private void numericalDistribution() {
        float numerical_distribution = 0f;
        int total_products_count = totalCountOfProductsListedForLocation();

        if (total_products_count != 0) {
            numerical_distribution = (calculateNumberOfSkusInStore() / (float) total_products_count) * 100;
            Log.d("Fragment", "numericalDistribution: " + numerical_distribution);
        }
        tv_id_numerical_distribution.setText(String.valueOf((int) numerical_distribution) + "%");
    }

    /**
     * Counts products whose assort_listing, split on commas, contains the trimmed group_split as
     * an exact piece. The pieces themselves are not trimmed, so in "1, 2" the second piece is "
     * 2". A null listing becomes "", whose split yields a single empty piece that matches no
     * group.
     */
    private int totalCountOfProductsListedForLocation() {
        int count = 0;
        for (int i = 0; i < productsList.size(); i++) {
            String assortListing = productsList.get(i).getAssort_listing();
            if (assortListing == null)
                assortListing = "";

            String[] listingGroups = assortListing.split(",");
            if (!group_split.equals("") && !group_split.equals("")) {
                if (Arrays.asList(listingGroups).contains(String.valueOf(group_split.trim()))) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * A product is core when assort_core is exactly "1"; this list is not limited to the group's
     * listing.
     */
    private ArrayList<Product> totalCoreProducts() {
        ArrayList<Product> coreProducts = new ArrayList<>();
        for (int i = 0; i < productsList.size(); i++) {
            if (productsList.get(i).getAssort_core().equals("1")) {//assort_core=Core
                coreProducts.add(productsList.get(i));
            }
        }

        return coreProducts;
    }

    /**
     * Counts distinct core product ids that have at least one facing entry. Example: facings for
     * core product 5 twice and non-core product 9 give 1.
     */
    private int countOfUniqueCoreProductsWithFacings() {
        ArrayList<AssortFacing> coreProductsWithFacings = new ArrayList<>();

        ArrayList<Product> coreProducts = totalCoreProducts();
        for (int i = 0; i < assortmentFacingsList.size(); i++) {
            boolean chk = false;
            for (int j = 0; j < coreProducts.size(); j++) {
                if (coreProducts.get(j).getProduct_id() == assortmentFacingsList.get(i).getProduct_id()) {
                    chk = true;
                }
            }
            if (chk) {//NOW check this facing product_id is unique or not
                boolean alreadyCounted = false;
                for (int k = 0; k < coreProductsWithFacings.size(); k++) {
                    if (coreProductsWithFacings.get(k).getProduct_id() == assortmentFacingsList.get(i).getProduct_id()) {
                        alreadyCounted = true;
                    }
                }
                if (!alreadyCounted) {
                    coreProductsWithFacings.add(assortmentFacingsList.get(i));
                }
            }
        }

        return coreProductsWithFacings.size();
    }

    /**
     * Core distribution is distinct core products with facings over all core products, times 100
     * and truncated. Example: 2 of 8 shows 25%. With no core products it shows 0%.
     */
    private void numericalDistributionCore() {
        float numerical_distribution_core = 0f;
        int total_core_products = totalCoreProducts().size();


        if (total_core_products != 0) {
            numerical_distribution_core = (countOfUniqueCoreProductsWithFacings() / (float) total_core_products) * 100;

        }

        tv_id_numerical_distribution_core.setText(String.valueOf((int) numerical_distribution_core) + "%");
    }

    private void missingSKUs() {
        // The subtraction is listed minus in-store. Example: 4 listed and 3 in store shows 1.
        int missing_skus = totalCountOfProductsListedForLocation() - calculateNumberOfSkusInStore();
        // The value can be negative when more distinct products have facings than are listed for
        // the group.
        tv_id_missing_skus.setText(String.valueOf(missing_skus));
    }

    private void missingCoreSKUS() {
        // The subtraction is all core minus core with facings. Example: 8 and 2 shows 6.
        int missing_core_skus = totalCoreProducts().size() - countOfUniqueCoreProductsWithFacings();
        tv_id_missing_core_skus.setText(String.valueOf(missing_core_skus));
    }

    /**
     * Counts the drop records in the local database, not anything in the server reply.
     */
    private void numberOfChocolateDrops() {
        int chocolate_drops_count = assortDropsArrayList.size();
        tv_id_no_of_chocolate_drops.setText(String.valueOf(chocolate_drops_count));
    }

    /**
     * Sums drop_shelves, each of which must parse as an int, over all drops and shows the integer
     * average; with no drops it shows 0.
     */
    private void numberOfShelvesPerDrop() {
        float no_of_shelves_per_drop = 0f;
        int shelves = 0;
        for (int i = 0; i < assortDropsArrayList.size(); i++) {
            shelves = shelves + Integer.parseInt(assortDropsArrayList.get(i).getDrop_shelves());
        }

        if (assortDropsArrayList.size() != 0) {
            // Both operands are int, so the quotient is truncated before it is stored in the
            // float. Example: 7 shelves over 2 drops gives 3.
            no_of_shelves_per_drop = shelves / assortDropsArrayList.size();
        }

        tv_id_no_of_shelves_per_drops.setText(String.valueOf((int) no_of_shelves_per_drop));
    }

    /**
     * Category width is the sum over drops of shelves times shelf width. Example: a drop of 4
     * shelves at width 100 and one of 2 shelves at 50 give 500.
     */
    private int categoryWidth() {
        int category_width = 0;
        for (int i = 0; i < assortDropsArrayList.size(); i++) {
            int shelves = Integer.parseInt(assortDropsArrayList.get(i).getDrop_shelves());
            int shelf_width = Integer.parseInt(assortDropsArrayList.get(i).getDrop_shelf_width());
            category_width = category_width + (shelves * shelf_width);
        }

        return category_width;
    }

    /**
     * Product width is the sum over facing entries of facings times the product's assort_width.
     * Example: 3 facings at width 20 plus 2 at width 10 give 80. Each facing's product id is
     * looked up in the local product table.
     */
    private int totalProductFacingsWidth() {
        int product_width = 0;
        for (int i = 0; i < assortmentFacingsList.size(); i++) {
            int facings = Integer.parseInt(assortmentFacingsList.get(i).getFacings());

            int prod_id = assortmentFacingsList.get(i).getProduct_id();
            Product whichProduct = productModel.getProductWithProductId(prod_id);

            product_width = product_width + (facings * Integer.parseInt(whichProduct.getAssort_width()));

        }

        return product_width;
    }

    /**
     * Shelf share of the whole category: product facing width from the reply against the drop
     * widths stored locally. With a zero category width it shows 0%.
     */
    private void lindtShelfShareOfTheChocolateCategory() {
        float shelf_share_of_category = 0f;
        int category_width = categoryWidth();
        int product_width = totalProductFacingsWidth();

        if (category_width != 0) {
            // The ratio is product width over category width. Example: 100 over 400 shows 25%.
            shelf_share_of_category = (product_width / (float) category_width) * 100;
        }


        tv_id_lindt_shelfshare_of_chocolate_cat.setText(String.valueOf((int) shelf_share_of_category) + "%");
    }

    /**
     * Same sum as totalProductFacingsWidth, restricted to products whose assort_core is "1".
     */
    private int totalCoreProductFacingWidth() {
        int core_product_width = 0;

        for (int i = 0; i < assortmentFacingsList.size(); i++) {

            int prod_id = assortmentFacingsList.get(i).getProduct_id();
            Product whichProduct = productModel.getProductWithProductId(prod_id);
            if (whichProduct.getAssort_core().equals("1")) {
                core_product_width = core_product_width + (Integer.parseInt(assortmentFacingsList.get(i).getFacings()) * Integer.parseInt(whichProduct.getAssort_width()));
            }
        }

        return core_product_width;
    }

    /**
     * Core width over total facing width, times 100 and truncated. Example: 30 of 80 shows 37%.
     * With no facing width it shows 0%.
     */
    private void lindtCoreShelfShareInLindtTotalShelves() {
        float core_shelf_share_in_total_shelves = 0f;
        int core_product_width = totalCoreProductFacingWidth();
        int total_product_width = totalProductFacingsWidth();

        if (total_product_width != 0) {
            core_shelf_share_in_total_shelves = (core_product_width / (float) total_product_width) * 100;
        }

        tv_id_core_shelfshare_in_lindt_total_shelves.setText(String.valueOf((int) core_shelf_share_in_total_shelves) + "%");
    }


    /**
     * Posts user_id and location_id and rebuilds every figure from the reply. The progress dialog
     * is shown first and is dismissed by whichever listener runs.
     */
    public void getLatestFacingItemsList() {

        progressDialog.setMessage("Getting Latest Facings, please wait..");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.Kget_latestfacing,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Prints the raw reply to standard output before it is parsed.
                        System.out.println(response);
                        progressDialog.dismiss();
                        // A fragment that has left its screen has no context to show figures in.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than "success" leaves the earlier facings and
                            // figures as they were.
                            if (jsonObject.getString("status").equals("success")) {
                                // Clearing first means that repeated loads replace the entries
                                // instead of appending duplicates.
                                assortmentFacingsList.clear();
                                JSONArray Shelf_assortmentfacings = jsonObject.getJSONArray("Shelf_assortmentfacings");
                                AssortmentDropsDb assortmentDropsDb = new AssortmentDropsDb(getContext());

                                for (int i = 0; i < Shelf_assortmentfacings.length(); i++) {

                                    JSONObject shelfDetails = Shelf_assortmentfacings.getJSONObject(i);

                                    AssortFacing assortmentFacings = new AssortFacing();
                                    assortmentFacings.setShelf_facings_id(shelfDetails.getString("shelf_facings_id"));
                                    // The product id arrives as a string and is parsed to int,
                                    // because every lookup and comparison in the figure methods
                                    // uses int product ids.
                                    assortmentFacings.setProduct_id(Integer.parseInt(shelfDetails.getString("product_id")));
                                    assortmentFacings.setShelf_assortment_drop_id(shelfDetails.getString("Shelf_assortment_drop_id"));
                                    assortmentFacings.setShelf(shelfDetails.getString("Shelf"));
                                    assortmentFacings.setFacings(shelfDetails.getString("facings"));
                                    assortmentFacings.setLocation_id(shelfDetails.getString("location_id"));
                                    assortmentFacings.setClient_id(shelfDetails.getString("client_id"));
                                    assortmentFacings.setUser_id(shelfDetails.getString("user_id"));

                                    assortmentFacingsList.add(assortmentFacings);
                                }

                                // The figure methods run only after the loop has filled the
                                // facings list, since each one reads it.
                                numberOfSKUSInStore();
                                numericalDistribution();
                                numericalDistributionCore();
                                missingSKUs();
                                missingCoreSKUS();
                                numberOfChocolateDrops();
                                numberOfShelvesPerDrop();
                                lindtShelfShareOfTheChocolateCategory();
                                lindtCoreShelfShareInLindtTotalShelves();

                                // Old rows are removed so that each load shows one row per measure
                                // instead of adding to the previous set.
                                ll_id_score_measures.removeAllViews();
                                for (int i = 0; i < measuresArrayList.size(); i++) {
                                    addScoreCardMeasuresDynamic(measuresArrayList.get(i));
                                }

                            }

                        } catch (final JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the figures keep their earlier values; only
                        // the dialog is closed.
                        Log.d("StockModule", "onErrorResponse: " + error.toString());

                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", String.valueOf(user_id));
                params.put("location_id", String.valueOf(location_id));

                return params;
            }

        };

        // DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum retry count
        // and the backoff multiplier, here 0, 1 and 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

        // Goes onto the app-wide Volley queue, which delivers both listeners on the main thread,
        // so they can update views directly.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}
