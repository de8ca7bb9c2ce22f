/*
 * Robolectric tests that drive the assortment screen against a local StubServer. Each test seeds
 * products, measures, drops, facings or actions, opens AssortmentActivity and moves its ViewPager
 * across four tabs: 0 facings, 1 drops, 2 dashboard, 3 actions. It then checks both the drawn
 * views and the rows the stub recorded. The helpers all read the activity and pager fields that
 * open() sets, so open() must run before any view lookup, and waitFor polls until the screen's
 * background loads have landed. Offline tests put facings in the offline sync database and replay
 * them from OfflineCheckInActivity.
 */
package com.ixnorex.georep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.lindt_assort.AssortDrops;
import com.ixnorex.georep.DataObject.lindt_assort.Assortment;
import com.ixnorex.georep.DataObject.lindt_assort.AssortFacingsOfflineSync;
import com.ixnorex.georep.adapter.assortment.AssortmentFacingsListAdapter;
import com.ixnorex.georep.fragments.assortment_fragments.AssortFacingsFragment;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.model.AssortmentFacingsOfflineSyncDb;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixnorex.georep.TestSupport.alertMessage;
import static com.ixnorex.georep.TestSupport.app;
import static com.ixnorex.georep.TestSupport.confirmAlert;
import static com.ixnorex.georep.TestSupport.insert;
import static com.ixnorex.georep.TestSupport.measure;
import static com.ixnorex.georep.TestSupport.offline;
import static com.ixnorex.georep.TestSupport.rows;
import static com.ixnorex.georep.TestSupport.session;
import static com.ixnorex.georep.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shelf assortment jobs, each run from the assortment host's tabs (or the offline queue) on
 * products, drops, measures and actions seeded here, checked on the screens and the stub's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AssortmentJobsTest {
    /**
     * Exact alert text that writesWaitForOnlineMode expects when a write is tried offline;
     * alertMessage must match it in full.
     */
    static final String OFFLINE = "You are in offline mode. Please go to online mode for this operation.";
    /**
     * A new stub per test, so drops, facings and actions never carry over between tests.
     */
    StubServer stub;
    /**
     * Set by open(), or directly in leavingTheDashboardWhileItLoadsShowsNothingLater; every view
     * helper dereferences it.
     */
    AssortmentActivity activity;
    ViewPager pager;

    @Before
    public void setUp() throws Exception {
        // The stub starts before the session is seeded and before any activity opens, so the
        // screen's first requests find it running.
        stub = StubServer.start();
        // The 5, 9 and 3 given here come back as the user, client and location ids the tests
        // expect in stub rows, for example the "@3/9/5" suffix of stubFacings.
        session(5, 9, 3, "2026-12-12 08:00:00");
        // The G1 split decides which products count as listed: product 42, listed only for G1, is
        // queued as a placeholder offline, and the dashboard counts the G1-listed products.
        app().getSharedPreferences(Constants.check_out, 0).edit().putString("group_split", "G1").commit();
    }

    @After
    public void tearDown() {
        // Stopping here lets the next test's StubServer.start() run without this one's server
        // still up.
        stub.stop();
    }

    /** A non-POS product with its assortment columns. */
    private static Product product(int id, String type, String brand, String name, String width,
                                   String listing, String core, String top, String bottom) {
        // The category "Assort" keeps these products in the facings list; the filter test shows
        // that a "POS" product is left out.
        Product p = TestSupport.product(id, "Assort", type, brand, name, "SKU" + id);
        // Width, listing splits, core flag and the top and bottom measure ids feed the dashboard
        // figures worked out in dashboardShowsTheFiguresAndScorecardOfTheLatestFacings.
        p.setAssort_width(width);
        p.setAssort_listing(listing);
        p.setAssort_core(core);
        p.setMeasure_top(top);
        p.setMeasure_bottom(bottom);
        return p;
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the pager and its first
        // pages exist when this returns.
        activity = Robolectric.buildActivity(AssortmentActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.view_pager);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The unchecked cast lets callers assign straight to a typed local; a wrong type fails
        // there with ClassCastException.
        return (T) activity.findViewById(id);
    }

    private AssortFacingsFragment facingsTab() {
        // The pager creates and destroys the fragment itself, so it is looked up each time; this
        // returns null while the pager has it destroyed.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof AssortFacingsFragment) return (AssortFacingsFragment) f;
        return null;
    }

    private static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only the rows laid out at the moment are read (getChildCount), not every adapter item;
        // listed() covers the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return texts;
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        // Each label comes from the item's toString, which is how the drop spinner shows "Drop 1"
        // and "Drop 2" instead of drop names.
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i).toString());
        return items;
    }

    /** Switches tabs without the scroll animation, which never ends under Robolectric. */
    private void show(int tab) {
        pager.setCurrentItem(tab, false);
    }

    /** Types a drop into the Drops tab and presses Add. */
    private void addDropTyped(String name, String shelves, String width) {
        ((EditText) view(R.id.et_id_drop_name)).setText(name);
        ((EditText) view(R.id.et_id_drop_shelves)).setText(shelves);
        ((EditText) view(R.id.et_id_drop_width)).setText(width);
        // The drop is sent only on Add; offline, this click gives the OFFLINE alert and the stub
        // gets nothing.
        view(R.id.btn_id_add_drop).performClick();
    }

    /** Adds a drop and confirms; OK reloads the list. */
    private void addDrop(String name, String shelves, String width) {
        addDropTyped(name, shelves, width);
        // confirmAlert waits for this message, so a failed add stalls the test here instead of
        // failing later.
        confirmAlert("Drop Added Successfully");
    }

    /** Moves the pager two tabs away from the facings tab (to actions) and back, so it is made anew. */
    private void remakeFacingsTab() {
        show(3);
        // The wait makes sure the actions page has been built, which is what pushes the facings
        // page out of the pager.
        waitFor(() -> view(R.id.lv_id_actions) != null && ((ListView) view(R.id.lv_id_actions)).getAdapter() != null);
        show(0);
        // The facings tab is ready only once its spinners hold a drop and a shelf, which needs
        // drops stored earlier by loadDrops.
        waitFor(() -> facingsTab() != null && facingsTab().getSelectedDrop() != null && !facingsTab().getSelectedShelf().isEmpty());
    }

    /** Opens the Drops tab and waits for the location's drops, which it stores for the other tabs. */
    private void loadDrops(final int count) {
        show(1);
        // The count must match exactly, so a test that seeds two drops waits for both rows.
        waitFor(() -> ((ListView) view(R.id.lv_id_drops)).getChildCount() == count);
    }

    private AssortmentFacingsListAdapter facingsAdapter() {
        return (AssortmentFacingsListAdapter) ((ListView) view(R.id.lv_id_facings)).getAdapter();
    }

    /** The facings field of the product's row, scrolled into view as a user would. */
    private EditText facingField(String product) {
        ListView list = view(R.id.lv_id_facings);
        // Scrolling to the product's adapter position and idling the main looper lays its row out
        // before it is looked up.
        list.setSelection(listed().indexOf(product));
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found by its index among the visible children, not by adapter position,
        // because the list reuses views as it scrolls.
        int row = texts(list, R.id.tv_id_assort_product_name).indexOf(product);
        return (EditText) list.getChildAt(row).findViewById(R.id.et_id_facings);
    }

    /** Picks the drop and shelf (list positions) in the facings tab and types a count in the product's row. */
    private void enter(final int drop, final int shelf, String product, String count) {
        // Each count is kept under the drop and shelf selected when it is typed, so both
        // selections must be confirmed first.
        final Spinner drops = view(R.id.sp_id_drop), shelves = view(R.id.sp_id_shelf);
        drops.setSelection(drop);
        // The wait makes sure the fragment has handled the change; typing before it would store
        // the count under the old drop.
        waitFor(() -> facingsTab().getSelectedDrop() == drops.getItemAtPosition(drop));
        shelves.setSelection(shelf);
        // Shelves are compared as strings, so position 0 means shelf "1".
        waitFor(() -> facingsTab().getSelectedShelf().equals(shelves.getItemAtPosition(shelf)));
        facingField(product).setText(count);
    }

    /** Opens the "view facings" dialog and waits for its rows of the entered facings. */
    private ListView viewFacings(final int rows) {
        view(R.id.btn_id_view_facing).performClick();
        // The newest dialog is the one the click just opened.
        final ListView chosen = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_id_facings_view_list);
        waitFor(() -> chosen.getChildCount() == rows);
        return chosen;
    }

    /** The names of the products the facings tab lists now. */
    private List<String> listed() {
        ListView list = view(R.id.lv_id_facings);
        List<String> names = new ArrayList<>();
        // Reads every adapter item (getCount), not only the drawn rows, so products scrolled out
        // of view still count.
        for (int i = 0; i < list.getCount(); i++) names.add(((Product) list.getItemAtPosition(i)).getName());
        return names;
    }

    /** Picks the spinner entry with this text. */
    private static void pick(Spinner spinner, String item) {
        // The item must be one of the spinner's entries, for example "Type" to clear the type
        // filter.
        spinner.setSelection(items(spinner).indexOf(item));
    }

    /** A facing row as the stub keeps a submitted one, with the 8 keys of get_latestfacing. */
    private Map<String, String> facing(Map<String, String> drop, String shelf, int product, String count) {
        Map<String, String> row = new HashMap<>();
        // Ids start at 100 and grow with the stub's facing count, so each seeded row gets a
        // distinct id: 100, 101 and so on.
        row.put("shelf_facings_id", String.valueOf(stub.facings.size() + 100));
        row.put("product_id", String.valueOf(product));
        // The facing row's key differs in spelling from the drop's own key; the value is the same
        // drop id.
        row.put("Shelf_assortment_drop_id", drop.get("shelf_assortmentdrop_id"));
        row.put("Shelf", shelf);
        row.put("facings", count);
        row.put("location_id", "3");
        row.put("client_id", "9");
        row.put("user_id", "5");
        return row;
    }

    private static void online() {
        // Sets the toggle back so the sync in offlineFacingsAreQueuedListedDeletedAndSynced can
        // reach the stub.
        app().getSharedPreferences(Constants.appName, 0).edit()
                .putString(Constants.NETWORK_TOGGLE_MODE, Constants.TOGGLE_ONLINE).commit();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static void assertScore(View row, String label, String percent, String value, int colour) {
        // Percentage and value views are each checked for text and for the solid colour of their
        // background.
        TextView p = (TextView) row.findViewById(R.id.tv_id_score_card_measure_percentage);
        TextView v = (TextView) row.findViewById(R.id.tv_id_scorecard_measure_value);
        assertEquals(label, ((TextView) row.findViewById(R.id.tv_id_scorecard_measure_label)).getText().toString());
        assertEquals(percent, p.getText().toString());
        assertEquals(value, v.getText().toString());
        assertEquals(colour, ((ColorDrawable) p.getBackground()).getColor());
        assertEquals(colour, ((ColorDrawable) v.getBackground()).getColor());
    }

    private static List<Boolean> checks(ListView list) {
        List<Boolean> checks = new ArrayList<>();
        // The checkbox states of the visible rows, in list order.
        for (int i = 0; i < list.getChildCount(); i++)
            checks.add(((CheckBox) list.getChildAt(i).findViewById(R.id.cb_id_checkbox)).isChecked());
        return checks;
    }

    /** "product,drop,shelf,facings@location/client/user" of each facing the stub holds. */
    private List<String> stubFacings() {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> f : stub.facings)
            rows.add(f.get("product_id") + "," + f.get("Shelf_assortment_drop_id") + "," + f.get("Shelf") + ","
                    + f.get("facings") + "@" + f.get("location_id") + "/" + f.get("client_id") + "/" + f.get("user_id"));
        return rows;
    }

    @Test
    public void dropsAreAddedListedAndOfferedInTheFacingsTab() {
        insert(product(11, "Bar", "Alpen", "Dark 70", "10", "G1", "1", "", ""));
        open();
        show(1);
        addDrop("Front end", "4", "100");
        addDrop("Aisle", "3", "50");

        final ListView drops = view(R.id.lv_id_drops);
        waitFor(() -> drops.getChildCount() == 2);
        // Rows appear in the order the drops were added.
        assertEquals(asList("Front end", "Aisle"), texts(drops, R.id.tv_id_drop_row_name));
        assertEquals(asList("4", "3"), texts(drops, R.id.tv_id_drop_row_shelves));
        assertEquals(asList("100", "50"), texts(drops, R.id.tv_id_drop_row_width));
        assertEquals(2, stub.drops.size());
        // Each new drop carries the session's location, 3.
        assertEquals("3", stub.drops.get(1).get("location_id"));

        // The facings tab is rebuilt so that it picks up the drops the Drops tab has just stored.
        remakeFacingsTab();
        Spinner dropSpinner = view(R.id.sp_id_drop);
        // Drops are labelled by position, not by the names typed in.
        assertEquals(asList("Drop 1", "Drop 2"), items(dropSpinner));
        assertEquals(stub.drops.get(1).get("shelf_assortmentdrop_id"), ((AssortDrops) dropSpinner.getItemAtPosition(1)).getDrop_id());
        // The shelf spinner lists 1 to 4 because the first drop, selected by default, has 4
        // shelves.
        assertEquals(asList("1", "2", "3", "4"), items((Spinner) view(R.id.sp_id_shelf)));
    }

    @Test
    public void facingsAreRecordedOnlinePerDropAndShelf() {
        insert(product(21, "Bar", "Alpen", "Dark 70", "10", "G1", "1", "", ""),
                product(22, "Bar", "Alpen", "Milk", "10", "G1", "0", "", ""),
                product(23, "Box", "Brio", "Mint", "10", "", "0", "", ""));
        String d1 = stub.addDrop(3, 9, 5, "Front end", "4", "100").get("shelf_assortmentdrop_id");
        String d2 = stub.addDrop(3, 9, 5, "Aisle", "3", "50").get("shelf_assortmentdrop_id");
        open();
        // Without loading the drops first, the rebuilt facings tab would have no drop to offer.
        loadDrops(2);
        remakeFacingsTab();

        enter(0, 0, "Dark 70", "4");
        enter(0, 0, "Milk", "3");
        // Resetting Milk to 0 keeps it out of the submit, as the expected facings at 505 show.
        facingField("Milk").setText("0");
        enter(1, 1, "Mint", "2");
        // On drop 2, shelf 2 Dark 70's field is empty, because counts belong to one drop and
        // shelf.
        assertEquals("", facingField("Dark 70").getText().toString());
        enter(0, 0, "Mint", "");
        // Going back to drop 1, shelf 1 brings back the 4 entered there, while Milk's 0 shows as
        // empty.
        assertEquals("4", facingField("Dark 70").getText().toString());
        assertEquals("", facingField("Milk").getText().toString());

        view(R.id.btn_id_submit_facing).performClick();
        confirmAlert("Facings Added Successfully");
        // Only the two counts above zero are sent, each with its drop id and shelf number.
        assertEquals(asList("21," + d1 + ",1,4@3/9/5", "23," + d2 + ",2,2@3/9/5"), stubFacings());
        // After a successful submit the selection is cleared and the fields are emptied.
        assertEquals(0, facingsAdapter().getSelectedAssort().size());
        assertEquals("", facingField("Dark 70").getText().toString());
    }

    @Test
    public void productsAreFilteredByTypeAndBrandAndSearchedByName() {
        insert(product(31, "Bar", "Alpen", "Dark 70", "10", "", "0", "", ""),
                product(32, "Bar", "Brio", "Milk", "10", "", "0", "", ""),
                product(33, "Box", "Alpen", "Mint", "10", "", "0", "", ""),
                TestSupport.product(34, "POS", "Display", "Alpen", "Stand", "SKU34"));
        open();
        final Spinner types = view(R.id.sp_id_category), brands = view(R.id.sp_id_brand);
        // The POS product 34 never appears, and the other three load in insert order.
        waitFor(() -> listed().equals(asList("Dark 70", "Milk", "Mint")));
        // Both spinners start with a heading entry followed by the distinct values; "Display" from
        // the POS product is missing.
        assertEquals(asList("Type", "Bar", "Box"), items(types));
        assertEquals(asList("Brand", "Alpen", "Brio"), items(brands));

        pick(types, "Bar");
        waitFor(() -> listed().equals(asList("Dark 70", "Milk")));
        pick(brands, "Alpen");
        // Type and brand filters combine: Bar and Alpen leave only Dark 70.
        waitFor(() -> listed().equals(asList("Dark 70")));
        pick(types, "Type");
        // Setting type back to its heading keeps the brand filter, so both Alpen products show.
        waitFor(() -> listed().equals(asList("Dark 70", "Mint")));
        pick(types, "Box");
        waitFor(() -> listed().equals(asList("Mint")));
        pick(brands, "Brio");
        // Box with Brio matches nothing and raises this alert, whose text ends in a space.
        confirmAlert("No Records to display ");
        assertEquals(0, listed().size());
        pick(types, "Type");
        pick(brands, "Brand");
        waitFor(() -> listed().size() == 3);

        final AutoCompleteTextView search = view(R.id.actionbar_search_edittext);
        search.setText("Mi");
        // "Mi" matches Milk and Mint, giving two suggestions with Mint second.
        waitFor(() -> search.getAdapter().getCount() == 2);
        assertEquals("Mint", search.getAdapter().getItem(1));
        search.showDropDown();
        assertTrue(search.isPopupShowing());
        // Committing a suggestion filters the list to that product and puts its name in the search
        // field.
        search.onCommitCompletion(new CompletionInfo(1, 1, "Mint"));
        waitFor(() -> listed().equals(asList("Mint")));
        assertEquals("Mint", search.getText().toString());
        search.setText("");
        // Clearing the search text brings back all three products.
        waitFor(() -> listed().size() == 3);
    }

    @Test
    public void enteredFacingsAreViewedAndOneIsRemoved() {
        insert(product(21, "Bar", "Alpen", "Dark 70", "10", "", "0", "", ""),
                product(23, "Box", "Brio", "Mint", "10", "", "0", "", ""));
        stub.addDrop(3, 9, 5, "Front end", "4", "100");
        String d2 = stub.addDrop(3, 9, 5, "Aisle", "3", "50").get("shelf_assortmentdrop_id");
        open();
        loadDrops(2);
        remakeFacingsTab();
        enter(0, 0, "Dark 70", "4");
        enter(1, 1, "Mint", "2");

        // The dialog lists one row for each drop, shelf and product entry.
        ListView chosen = viewFacings(2);
        assertEquals(asList("Dark 70", "Mint"), texts(chosen, R.id.product));
        assertEquals(asList("Drop 1", "Drop 2"), texts(chosen, R.id.tv_id_drop));
        // Shelves show as 1-based numbers: position 1 on drop 2 is shelf "2".
        assertEquals(asList("1", "2"), texts(chosen, R.id.tv_id_shelf));
        assertEquals(asList("4", "2"), texts(chosen, R.id.tv_id_facing));

        // Removes the Dark 70 entry, the first row.
        chosen.getChildAt(0).findViewById(R.id.ib_id_remove_item).performClick();
        waitFor(() -> chosen.getChildCount() == 1);
        assertEquals(asList("Mint"), texts(chosen, R.id.product));
        // The entry leaves the selected list and the temp list alike.
        assertEquals(1, facingsAdapter().getSelectedAssort().size());
        assertEquals(1, facingsAdapter().getSelect1().size());
        assertEquals("Mint", facingsAdapter().getSelect1().get(0).getProduct().getName());
        // The dialog is closed through its own close view before the submit.
        chosen.getRootView().findViewById(R.id.tv_close).performClick();

        view(R.id.btn_id_submit_facing).performClick();
        confirmAlert("Facings Added Successfully");
        // Only the entry that was kept is sent.
        assertEquals(asList("23," + d2 + ",2,2@3/9/5"), stubFacings());
    }

    @Test
    public void removingOneShelfOfAProductKeepsItsOtherShelves() {
        insert(product(21, "Bar", "Alpen", "Dark 70", "10", "", "0", "", ""));
        String d = stub.addDrop(3, 9, 5, "Front end", "3", "100").get("shelf_assortmentdrop_id");
        open();
        loadDrops(1);
        remakeFacingsTab();
        // The same product on three shelves of one drop gives three separate entries.
        enter(0, 0, "Dark 70", "4");
        enter(0, 1, "Dark 70", "5");
        enter(0, 2, "Dark 70", "6");

        ListView chosen = viewFacings(3);
        // Removes the shelf 2 entry, the middle row.
        chosen.getChildAt(1).findViewById(R.id.ib_id_remove_item).performClick();
        waitFor(() -> chosen.getChildCount() == 2);
        assertEquals(asList("1", "3"), texts(chosen, R.id.tv_id_shelf));
        // The scanned and temp lists lose that shelf's entry, and only that one.
        assertEquals(facingsAdapter().getSelectedAssort(), facingsAdapter().getScannedAssort());
        assertEquals(asList("1", "3"), rows(facingsAdapter().getSelect1(), Assortment::getShelf));
        chosen.getRootView().findViewById(R.id.tv_close).performClick();

        // Clearing the count on shelf 3 drops that entry as well, leaving shelf 1 alone.
        enter(0, 2, "Dark 70", "");
        assertEquals(asList("1"), rows(facingsAdapter().getSelectedAssort(), Assortment::getShelf));
        assertEquals(facingsAdapter().getSelectedAssort(), facingsAdapter().getScannedAssort());
        assertEquals(asList("1"), rows(facingsAdapter().getSelect1(), Assortment::getShelf));
        view(R.id.btn_id_submit_facing).performClick();
        confirmAlert("Facings Added Successfully");
        // Only shelf 1's count of 4 reaches the stub.
        assertEquals(asList("21," + d + ",1,4@3/9/5"), stubFacings());
    }

    @Test
    public void dashboardShowsTheFiguresAndScorecardOfTheLatestFacings() {
        insert(product(21, "Bar", "Alpen", "Dark 70", "10", "G1", "1", "1", "3"),
                product(22, "Bar", "Alpen", "Milk", "20", "G1,G2", "1", "", ""),
                product(23, "Bar", "Brio", "White", "5", "G1", "0", "3", "1"),
                product(24, "Box", "Brio", "Hazel", "10", "G2", "1", "", ""),
                product(25, "Box", "Brio", "Mint", "10", "G2", "0", "2", ""),
                product(26, "Box", "Alpen", "Caramel", "10", "G1", "0", "", ""));
        // Measures are created in this order, and the scorecard rows at 647 to 650 follow it.
        measure("1", "Dark over white");
        measure("3", "White over dark");
        measure("2", "Mint over none");
        Map<String, String> d1 = stub.addDrop(3, 9, 5, "Front end", "4", "100");
        Map<String, String> d2 = stub.addDrop(3, 9, 5, "Aisle", "3", "50");
        // Facings per product: 21 has 6+2=8, 23 has 4, 25 has 3; 22, 24 and 26 have none.
        stub.facings.addAll(asList(facing(d1, "1", 21, "6"), facing(d1, "2", 21, "2"),
                facing(d2, "1", 23, "4"), facing(d2, "3", 25, "3")));
        open();
        loadDrops(2);
        show(0);
        show(2);

        final LinearLayout scorecard = view(R.id.ll_id_score_measures);
        // One scorecard row per measure, so the wait is for 3 children.
        waitFor(() -> scorecard.getChildCount() == 3);
        // SKUs in store 21, 23, 25 of 4 listed for G1; core 21 of 21, 22, 24.
        assertEquals("3", text(R.id.tv_id_no_of_skus));
        // 3 products in store of the 4 listed for G1 gives 75%.
        assertEquals("75%", text(R.id.tv_id_numerical_distribution));
        // One of the three core products, 21, has facings: 1/3 is shown as 33%.
        assertEquals("33%", text(R.id.tv_id_numerical_distribution_core));
        // 4 listed minus 3 in store leaves 1 missing; 3 core minus 1 found leaves 2.
        assertEquals("1", text(R.id.tv_id_missing_skus));
        assertEquals("2", text(R.id.tv_id_missing_core_skus));
        // 7 shelves on 2 drops; width 130 of 4x100 + 3x50; core width 80 of 130.
        assertEquals("2", text(R.id.tv_id_no_of_chocolate_drops));
        // 7 shelves over 2 drops is 3.5, shown as 3.
        assertEquals("3", text(R.id.tv_id_no_of_shelves_per_drops));
        // Facings times width: 8x10 + 4x5 + 3x10 = 130 out of 550. That is about 23.6, and the
        // screen shows 23%.
        assertEquals("23%", text(R.id.tv_id_lindt_shelfshare_of_chocolate_cat));
        // Core width 80 of 130 is about 61.5, shown as 61%.
        assertEquals("61%", text(R.id.tv_id_core_shelfshare_in_lindt_total_shelves));

        int green = activity.getResources().getColor(R.color.green_color);
        int red = activity.getResources().getColor(R.color.red_color);
        // Top product 21 has 8 facings and bottom product 23 has 4: 8/4 is 200%, value 1, green.
        assertScore(scorecard.getChildAt(0), "Dark over white", "200%", "1", green);
        // Here 23 is the top (4) and 21 the bottom (8): 4/8 is 50%, value 0, red.
        assertScore(scorecard.getChildAt(1), "White over dark", "50%", "0", red);
        // No facings of the measure's bottom products: no share.
        assertScore(scorecard.getChildAt(2), "Mint over none", "0%", "0", red);
    }

    @Test
    public void leavingTheDashboardWhileItLoadsShowsNothingLater() {
        insert(product(21, "Bar", "Alpen", "Dark 70", "10", "G1", "1", "1", "1"));
        measure("1", "Dark over dark");
        ActivityController<AssortmentActivity> controller = Robolectric.buildActivity(AssortmentActivity.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The stub answers only once the screen is gone.
        synchronized (stub) {
            show(2);
            controller.pause().stop().destroy();
        }
        // The dialog from the dashboard load; the test passes once the end of the load has
        // dismissed it, even though the screen is already gone.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void actionsAreListedMarkedDoneAndUndone() {
        insert(product(31, "Bar", "Alpen", "Dark 70", "10", "", "0", "", ""),
                product(32, "Bar", "Brio", "Milk", "10", "", "0", "", ""));
        Map<String, String> first = stub.addAction(3, 31, "2019-03-05 10:00:00");
        // Setting done to "1" makes this action show checked.
        stub.addAction(3, 32, "2019-04-12 09:30:00").put("done", "1");
        open();
        show(3);
        final ListView actions = view(R.id.lv_id_actions);
        waitFor(() -> actions.getChildCount() == 2);
        assertEquals(asList("Dark 70", "Milk"), texts(actions, R.id.tv_id_action_item_name));
        // Due dates come from the stub's timestamps, shown as day, short month and two-digit year.
        assertEquals(asList("05-Mar-19", "12-Apr-19"), texts(actions, R.id.tv_id_action_due_date));
        assertEquals(asList(false, true), checks(actions));

        actions.getChildAt(0).findViewById(R.id.cb_id_checkbox).performClick();
        confirmAlert("Do you want to update this action?");
        confirmAlert("Action Updated Successfully");
        // Confirming both alerts marks the first action done on the stub.
        assertEquals("1", first.get("done"));

        actions.getChildAt(0).findViewById(R.id.cb_id_checkbox).performClick();
        confirmAlert("Do you want to update this action?");
        confirmAlert("Action Updated Successfully");
        // A second click and confirm set it back to not done.
        assertEquals("0", first.get("done"));

        actions.getChildAt(0).findViewById(R.id.cb_id_checkbox).performClick();
        waitFor(() -> "Do you want to update this action?".equals(alertMessage()));
        // Declining the question leaves the stub untouched and unticks the box again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !checks(actions).get(0));
        assertEquals("0", first.get("done"));
        assertEquals(asList(false, true), checks(actions));
    }

    @Test
    public void offlineFacingsAreQueuedListedDeletedAndSynced() {
        insert(product(41, "Bar", "Alpen", "Dark 70", "10", "", "1", "", ""),
                product(42, "Bar", "Alpen", "Milk", "10", "G1", "0", "", ""),
                product(43, "Box", "Brio", "Mint", "10", "", "0", "", ""));
        String d = stub.addDrop(3, 9, 5, "Front end", "2", "100").get("shelf_assortmentdrop_id");
        // Offline must be set before open() so that the submits below are queued instead of sent.
        offline();
        open();
        loadDrops(1);
        remakeFacingsTab();
        enter(0, 0, "Dark 70", "3");
        view(R.id.btn_id_submit_facing).performClick();
        // Each offline submit is stored only after this question is answered yes.
        confirmAlert("You are in offline mode to Record facings.Do you want to store in Sync?");
        enter(0, 1, "Mint", "5");
        view(R.id.btn_id_submit_facing).performClick();
        confirmAlert("You are in offline mode to Record facings.Do you want to store in Sync?");

        // Core and G1-listed products not entered go as "id,,," placeholders (the stub drops them).
        List<AssortFacingsOfflineSync> queued = new AssortmentFacingsOfflineSyncDb(app()).getAllAssortmentOfflineFacings();
        assertEquals(2, queued.size());
        assertEquals("41," + d + ",1,3,42,,,", queued.get(0).getFacingDetails());
        // The second queued row starts with Mint's entry, then placeholders for 41 and 42, because
        // the first submit's Dark 70 entry is not carried into the second.
        assertEquals("43," + d + ",2,5,41,,,,42,,,", queued.get(1).getFacingDetails());
        // Nothing reaches the stub while offline.
        assertEquals(0, stub.facings.size());

        Activity queue = Robolectric.buildActivity(OfflineCheckInActivity.class).setup().get();
        final ListView rows = (ListView) queue.findViewById(R.id.lv_id_offline_facings);
        waitFor(() -> rows.getChildCount() == 2);
        // Queued rows are labelled by their submit ids, 1 and 2.
        assertEquals(asList("You did Assort Facing with Submit ID number 1", "You did Assort Facing with Submit ID number 2"),
                texts(rows, R.id.offline_location_name));
        rows.getChildAt(0).findViewById(R.id.cancel_in_row).performClick();
        confirmAlert("Are you sure you want to delete ");
        // Deleting a row finishes the queue screen, which restarts itself through an intent.
        assertTrue(queue.isFinishing());
        Intent restart = shadowOf(queue).getNextStartedActivity();
        assertEquals(OfflineCheckInActivity.class.getName(), restart.getComponent().getClassName());

        // Built from the restart intent, so the screen reloads what is left in the queue.
        queue = Robolectric.buildActivity(OfflineCheckInActivity.class, restart).setup().get();
        final ListView left = (ListView) queue.findViewById(R.id.lv_id_offline_facings);
        waitFor(() -> left.getChildCount() == 1);
        assertEquals(asList("You did Assort Facing with Submit ID number 2"), texts(left, R.id.offline_location_name));
        online();
        queue.findViewById(R.id.btn_id_sync).performClick();
        // A successful sync empties the list.
        waitFor(() -> left.getCount() == 0);
        // Placeholders are queued but the stub drops them, so only Mint's real facing is stored.
        assertEquals(asList("43," + d + ",2,5@3/9/5"), stubFacings());
        assertEquals(0, new AssortmentFacingsOfflineSyncDb(app()).getAllAssortmentOfflineFacings().size());
    }

    @Test
    public void writesWaitForOnlineMode() {
        insert(product(31, "Bar", "Alpen", "Dark 70", "10", "", "0", "", ""));
        Map<String, String> action = stub.addAction(3, 31, "2019-03-05 10:00:00");
        // A queued row made before going offline, so the sync at 775 has something to try.
        AssortFacingsOfflineSync row = new AssortFacingsOfflineSync();
        row.setFacingDetails("31,1,1,2");
        row.setLocation_id("3");
        row.setClient_id("9");
        row.setUser_id("5");
        new AssortmentFacingsOfflineSyncDb(app()).insert_assortment_facings_offline_sync(row);
        offline();
        open();

        show(1);
        // Typed without addDrop, because no success alert will come.
        addDropTyped("Front end", "4", "100");
        waitFor(() -> OFFLINE.equals(alertMessage()));
        // The offline add never reaches the stub.
        assertEquals(0, stub.drops.size());

        show(3);
        final ListView actions = view(R.id.lv_id_actions);
        waitFor(() -> actions.getChildCount() == 1);
        actions.getChildAt(0).findViewById(R.id.cb_id_checkbox).performClick();
        confirmAlert("Do you want to update this action?");
        waitFor(() -> OFFLINE.equals(alertMessage()));
        // The checkbox goes back to unchecked once the update is refused.
        assertEquals(asList(false), checks(actions));
        assertEquals("0", action.get("done"));

        Activity queue = Robolectric.buildActivity(OfflineCheckInActivity.class).setup().get();
        queue.findViewById(R.id.btn_id_sync).performClick();
        waitFor(() -> OFFLINE.equals(alertMessage()));
        // A refused sync keeps the queued row.
        assertEquals(1, new AssortmentFacingsOfflineSyncDb(app()).getAllAssortmentOfflineFacings().size());
        assertEquals(0, stub.facings.size());
    }
}
