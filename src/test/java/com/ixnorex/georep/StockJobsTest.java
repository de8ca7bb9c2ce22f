/*
 * Each test starts a stub server and a session, seeds local products and four server stock rows in
 * setUp, then builds StockActivity and works its widgets and dialogs the way a user would. Helpers
 * wrap the repeated steps: open builds the host and waits for the two listed rows, pick types into
 * an autocomplete box and taps a suggestion, and scan plays the external scanner by feeding a
 * result to ScanBarCodeActivityForStockModule and resuming the host. Assertions read both the
 * screen and the stub's stock list. That list's indexes follow the order rows were added, so the
 * first row the app writes lands at index 4, after setUp's rows 0 to 3.
 */
package com.ixnorex.georep;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixnorex.georep.DataObject.ClientUsers;
import com.ixnorex.georep.DataObject.stock_module.StockModuleReasons;
import com.ixnorex.georep.geo_rep_applevel.AppController;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.model.ClientUsersDB;
import com.ixnorex.georep.model.MapDataObject;
import com.ixnorex.georep.model.ProductModel;
import com.ixnorex.georep.model.StockModuleReasonsDB;
import com.ixnorex.georep.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.ixnorex.georep.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the stock-on-hand page, each run from the stock host against the stub server on
 * products, users, reasons and a session the test seeds: list, filter, search, scan, add, view,
 * sell, swop, transfer and count; then the scanner's edge paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockJobsTest {
    StubServer stub;
    /**
     * Kept as the controller rather than the activity, so scan can pause and resume the host.
     */
    ActivityController<StockActivity> host;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        session(5, 9, 3, "2026-12-12 08:00:00");
        // These reset values on the AppController singleton that the stock page and the scanner
        // read. Each test therefore starts with an empty barcode, no cached modules and no
        // locations.
        AppController.getInstance().setBarcode("");
        AppController.getInstance().setStockControlModules(null);
        AppController.getInstance().getAllLocationsList().clear();
        // These local products feed the add, swop and view dialogs. Two are type Device (Router,
        // Modem), which is the count the add dialog's description spinner shows when it opens on
        // Device.
        insert(product(1, "Device", "Hardware", "Acme", "Router", "RT-1"),
                product(2, "Device", "Hardware", "Acme", "Modem", "MD-2"),
                product(3, "Consumables", "Paper", "Acme", "Paper Roll", "PR-9"),
                product(4, "POS", "Display", "Acme", "Wobbler", "WB-1"));
        // The rep holds rows 1 and 2; row 3 is gone, row 4 is another rep's.
        stub.addStock(5, 9, "Device", "Router", "Grey router", "RT-1", "SN-1", "1");
        // A quantity of 5 is what the sell test first tries to exceed with 7 and then reduces by
        // 3.
        stub.addStock(5, 9, "Consumables", "Paper Roll", "A4 roll", "PR-9", "", "5");
        stub.addStock(5, 9, "Device", "Modem", "Sold", "MD-2", "SN-0", "1").put("delete_status", "1");
        stub.addStock(6, 9, "Device", "Modem", "Other rep", "MD-2", "SN-7", "1");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Waits until exactly Router then Paper Roll are listed, the two live rows of user 5. Every
     * test that calls this starts from a loaded list.
     */
    private void open() {
        host = Robolectric.buildActivity(StockActivity.class).setup();
        waitForStock("Router", "Paper Roll");
    }

    private ListView stockList() {
        return host.get().findViewById(R.id.lv_id_stock);
    }

    private void waitForStock(String... descriptions) {
        // The adapter check covers the time before the first load has answered. Comparing against
        // the whole list pins both the count and the order.
        waitFor(() -> stockList().getAdapter() != null
                && Arrays.asList(descriptions).equals(texts(stockList(), R.id.tv_id_stock_row_description)));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so posted callbacks from clicks and selections
        // have run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        // Returns the most recently created dialog, which each test takes to be the one its
        // previous step opened.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void select(Spinner spinner, int position) {
        // Spinner selection listeners are delivered through the main looper, so the selection only
        // takes effect after the idle.
        spinner.setSelection(position);
        idle();
    }

    /** Types into the box, waits for its suggestions and taps one in the drop-down. */
    private static void pick(AutoCompleteTextView box, String typed, int suggestions, int position) {
        box.setText(typed);
        // Suggestions are filtered off the main thread, so the drop-down is opened only once the
        // adapter holds the expected count.
        waitFor(() -> box.getAdapter().getCount() == suggestions);
        box.showDropDown();
        ListView dropDown = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The click carries a real row view, with the position also used as the row id, as a touch
        // on that suggestion would.
        dropDown.performItemClick(dropDown.getAdapter().getView(position, null, dropDown), position, position);
        idle();
    }

    /** Plays the scanner app for the scan the stock page has just asked for, then returns to the page. */
    private void scan(String code) {
        // The stock page starts the scanner screen with a plain startActivity. It is the scanner
        // screen that asks the scanning app for a result.
        Intent start = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ScanBarCodeActivityForStockModule.class.getName(), start.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(ScanBarCodeActivityForStockModule.class, start).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", ask.intent.getAction());
        // Answers the scanner's request as the scanning app would, with the code under
        // SCAN_RESULT.
        shadowOf(scanner).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        assertTrue(scanner.isFinishing());
        // Pausing and resuming the host imitates coming back from the scanner. The assertions
        // after scan show the page applying the scanned code only then.
        host.pause().resume();
        idle();
    }

    @Test
    public void listsTheStockOnHandFromTheLauncher() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_id_stock_control).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StockActivity.class.getName(), next.getComponent().getClassName());
        // Built from the launcher's own intent, so the page starts with whatever the launcher
        // passed.
        host = Robolectric.buildActivity(StockActivity.class, next).setup();

        waitForStock("Router", "Paper Roll");
        assertEquals(Arrays.asList("Device", "Consumables"), texts(stockList(), R.id.tv_id_stock_row_type));
        // The same column shows the serial number for a Device row and the quantity for a
        // Consumables row: SN-1 for the Router, 5 for the Paper Roll.
        assertEquals(Arrays.asList("SN-1", "5"), texts(stockList(), R.id.tv_id_stock_row_serial_qty));
    }

    @Test
    public void filtersByType() {
        open();
        Spinner type = host.get().findViewById(R.id.sp_id_type);

        // Position 0 shows all types, 1 Device and 2 Consumables, as the three assertions trace.
        select(type, 1);
        assertEquals(Arrays.asList("Router"), texts(stockList(), R.id.tv_id_stock_row_description));
        select(type, 2);
        assertEquals(Arrays.asList("Paper Roll"), texts(stockList(), R.id.tv_id_stock_row_description));
        select(type, 0);
        assertEquals(Arrays.asList("Router", "Paper Roll"), texts(stockList(), R.id.tv_id_stock_row_description));
    }

    @Test
    public void leavingBeforeTheStockHasLoadedShowsNothingLater() {
        // The stub answers only once the screen is gone.
        synchronized (stub) {
            host = Robolectric.buildActivity(StockActivity.class).setup();
            host.pause().stop().destroy();
        }
        // At this point the latest dialog is the load's progress dialog. The test passes once that
        // dialog closes after the screen is destroyed, without an exception from the late answer.
        final Dialog progress = dialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void typeFilterBeforeAnyStockHasLoadedShowsNothing() {
        // With the server stopped, the load brings no rows, so filtering by type 1 must work on an
        // empty list and still show none.
        stub.stop();
        host = Robolectric.buildActivity(StockActivity.class).setup();
        select((Spinner) host.get().findViewById(R.id.sp_id_type), 1);
        assertEquals(0, stockList().getCount());
    }

    @Test
    public void searchesByDescription() {
        // A second Paper Roll row gives two rows sharing one description. This is the case where
        // the suggestions still show a single entry.
        stub.addStock(5, 9, "Consumables", "Paper Roll", "A3 roll", "PR-9", "", "2");
        host = Robolectric.buildActivity(StockActivity.class).setup();
        waitForStock("Router", "Paper Roll", "Paper Roll");
        AutoCompleteTextView search = host.get().findViewById(R.id.actionbar_search_edittext);

        // Typing alone does not filter; the suggestions hold each description once.
        search.setText("Pap");
        idle();
        // All three rows stay listed until a suggestion is actually chosen.
        assertEquals(3, stockList().getCount());
        pick(search, "Pap", 1, 0);
        assertEquals("Paper Roll", search.getText().toString());
        // Both Paper Roll rows remain, with quantities 5 and then 2, in the order they were added.
        assertEquals(Arrays.asList("5", "2"), texts(stockList(), R.id.tv_id_stock_row_serial_qty));

        search.setText("");
        idle();
        // Emptying the box brings back all three rows, Router first.
        assertEquals(Arrays.asList("SN-1", "5", "2"), texts(stockList(), R.id.tv_id_stock_row_serial_qty));

        // Picked with the keyboard: the suggestion is the drop-down's selected item.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        search.setText("Rou");
        waitFor(() -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        idle();
        ListView dropDown = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Out of touch mode the drop-down keeps a selected item, and a down arrow moves the
        // selection onto the only suggestion.
        search.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Router", dropDown.getSelectedItem());
        search.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // An Enter press, down then up, commits the selected suggestion, and the list narrows to
        // the single Router row.
        search.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(Arrays.asList("SN-1"), texts(stockList(), R.id.tv_id_stock_row_serial_qty));
    }

    @Test
    public void scansToFindStockByItsScanCode() {
        open();
        host.get().findViewById(R.id.btn_id_scan).performClick();
        scan("PR-9");

        assertEquals(Arrays.asList("Paper Roll"), texts(stockList(), R.id.tv_id_stock_row_description));
        // The scanned code is cleared from AppController once the page has used it.
        assertEquals("", AppController.getInstance().getBarcode());
    }

    @Test
    public void addsADeviceWithSerialAndAScannedConsumableWithQuantity() {
        open();
        host.get().findViewById(R.id.btn_id_add_stock).performClick();
        idle();
        Dialog add = dialog();
        Spinner description = add.findViewById(R.id.sp_id_stock_description);
        // Type Device first: its products only, and a serial number instead of a quantity.
        assertEquals(2, description.getCount());
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_id_stock_serial_number).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.ll_id_stock_qty).getVisibility());
        // Position 1 is the Router. Its scan code and details fill in from the local product.
        select(description, 1);
        assertEquals("RT-1", text(add, R.id.et_id_stock_barcode));
        assertEquals("Router details", text(add, R.id.et_id_stock_details));
        enter(add, R.id.et_id_stock_serial_num, "SN-55");
        click(add, R.id.btn_id_add_stock);
        confirmAlert("Stock Added Successfully");
        // The list reloads from the server with the new Router appended as the third row.
        waitForStock("Router", "Paper Roll", "Router");
        // Index 4 is the first row added after setUp's four. Its user and client ids, 5 and 9,
        // come from the session.
        Map<String, String> device = stub.stock.get(4);
        assertEquals(Arrays.asList("Device", "Router", "Router details", "RT-1", "SN-55", "5", "9"), Arrays.asList(device.get("Type"),
                device.get("Description"), device.get("Details"), device.get("Scan_code"), device.get("Serial_Number"),
                device.get("user_id"), device.get("client_id")));

        host.get().findViewById(R.id.btn_id_add_stock).performClick();
        idle();
        add = dialog();
        // A scan started from inside the add dialog goes through the same scanner screen as the
        // page's own scan button.
        click(add, R.id.btn_id_stock_scan_barcode);
        scan("PR-9");
        // The scanned PR-9 selects the product's type and description. Because the type is
        // Consumables, the form switches from the serial field to the quantity field.
        assertEquals("Consumables", ((Spinner) add.findViewById(R.id.sp_id_stock_product_type)).getSelectedItem().toString());
        assertEquals("Paper Roll", ((Spinner) add.findViewById(R.id.sp_id_stock_description)).getSelectedItem().toString());
        assertEquals("PR-9", text(add, R.id.et_id_stock_barcode));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_id_stock_qty).getVisibility());
        enter(add, R.id.et_id_stock_qty, "12");
        click(add, R.id.btn_id_add_stock);
        confirmAlert("Stock Added Successfully");
        waitForStock("Router", "Paper Roll", "Router", "Paper Roll");
        // Index 5 is the second row written in this test.
        Map<String, String> consumable = stub.stock.get(5);
        assertEquals(Arrays.asList("Consumables", "Paper Roll", "PR-9", "12"), Arrays.asList(consumable.get("Type"),
                consumable.get("Description"), consumable.get("Scan_code"), consumable.get("Quantity")));
    }

    @Test
    public void viewsOneItem() {
        open();
        // Row 0 is the Router, a Device: its dialog shows the serial section and the swop button.
        tap(stockList(), 0);
        Dialog item = dialog();
        assertEquals("Router", ((Spinner) item.findViewById(R.id.sp_id_stock_item_description)).getSelectedItem());
        assertEquals("Grey router", text(item, R.id.et_id_stock_details));
        assertEquals("SN-1", text(item, R.id.et_id_stock_item_serial_num));
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_id_stock_item_serial_number).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.btn_id_swopat_trader).getVisibility());
        click(item, R.id.close);
        assertFalse(item.isShowing());

        // Row 1 is the Paper Roll, a Consumables item: its dialog shows the quantity and hides
        // swop.
        tap(stockList(), 1);
        item = dialog();
        assertEquals("Consumables", ((Spinner) item.findViewById(R.id.sp_id_stock_item_product_type)).getSelectedItem());
        assertEquals("5", text(item, R.id.et_id_stock_item_qty));
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_id_stock_item_qty).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.btn_id_swopat_trader).getVisibility());
    }

    @Test
    public void swopAndAddOpenWithNoStoredDeviceToOffer() {
        // Deleting local products 1 and 2 removes every Device product. The swop replacement
        // spinner, and the add dialog that opens on Device, then have nothing to list.
        new ProductModel(app()).deleteRow(1);
        new ProductModel(app()).deleteRow(2);
        open();
        tap(stockList(), 0);
        click(dialog(), R.id.btn_id_swopat_trader);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.ll_id_swop_stock).getVisibility());
        assertEquals(0, ((Spinner) dialog().findViewById(R.id.sp_id_swop_stock_description)).getCount());
        click(dialog(), R.id.close);
        host.get().findViewById(R.id.btn_id_add_stock).performClick();
        idle();
        assertEquals(0, ((Spinner) dialog().findViewById(R.id.sp_id_stock_description)).getCount());
    }

    @Test
    public void sellsToTraderWithASignatureButNotMoreThanIsHeld() throws Exception {
        open();
        // Row 1 is the Paper Roll, whose quantity is 5.
        tap(stockList(), 1);
        click(dialog(), R.id.btn_id_sellto_trader);
        Dialog sell = dialog();
        assertEquals(View.VISIBLE, sell.findViewById(R.id.ll_id_qty_to_sell).getVisibility());
        enter(sell, R.id.et_id_qty_to_sell, "7");
        enter(sell, R.id.et_id_sign_received_by, "Sam Trader");
        sign(sell);
        // A cleared pad takes submit away until it is signed again.
        click(sell, R.id.btn_id_clear_sign);
        assertFalse(sell.findViewById(R.id.btn_id_submit).isEnabled());
        sign(sell);
        assertTrue(sell.findViewById(R.id.btn_id_submit).isEnabled());
        click(sell, R.id.btn_id_submit);
        // A quantity of 7 exceeds the 5 held. The sale is refused with the dialog still open, and
        // the stub still holds four rows with Paper Roll at 5.
        confirmAlert("You have only 5 Items. Please enter valid quantity");
        assertTrue(sell.isShowing());
        assertEquals(4, stub.stock.size());
        assertEquals("5", stub.stockRow("2").get("Quantity"));

        // Selling 3 of 5 leaves the held row at 2. A new row at index 4 records the sale with
        // quantity 3, delete_status 1, the receiver's name and the session's location 3.
        enter(sell, R.id.et_id_qty_to_sell, "3");
        click(sell, R.id.btn_id_submit);
        confirmAlert("Sell to Trader Successfully");
        waitFor(() -> Arrays.asList("SN-1", "2").equals(texts(stockList(), R.id.tv_id_stock_row_serial_qty)));
        Map<String, String> sold = stub.stock.get(4);
        assertEquals(Arrays.asList("Paper Roll", "3", "1", "Sam Trader", "3"), Arrays.asList(sold.get("Description"),
                sold.get("Quantity"), sold.get("delete_status"), sold.get("received_by"), sold.get("location_id")));
        assertSignature(sold.get("signature"));

        // With the server out of reach the sale fails, and says so.
        stub.stop();
        tap(stockList(), 1);
        click(dialog(), R.id.btn_id_sellto_trader);
        sell = dialog();
        enter(sell, R.id.et_id_qty_to_sell, "1");
        sign(sell);
        click(sell, R.id.btn_id_submit);
        // The sale fails here because the stub was stopped above.
        confirmAlert("Sell to Trader failed");
    }

    @Test
    public void sellingWhenNotCheckedInAsksForALocationFirst() {
        // Same user and client, but the last session argument is left empty. In that case submit
        // asks for a location before selling.
        session(5, 9, 3, "");
        // These are the two locations the picker offers. Typing "harb" matches only Harbour Mall,
        // which is why pick expects one suggestion.
        AppController.getInstance().getAllLocationsList().add(location(44, "Market Square"));
        AppController.getInstance().getAllLocationsList().add(location(45, "Harbour Mall"));
        open();
        tap(stockList(), 0);
        click(dialog(), R.id.btn_id_sellto_trader);
        Dialog sell = dialog();
        sign(sell);
        click(sell, R.id.btn_id_submit);

        Dialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        assertTrue(sell.isShowing());
        // The first submit only opens the picker: row 1 on the server is still undeleted.
        assertEquals("0", stub.stockRow("1").get("delete_status"));
        // Saving with nothing picked is refused with a toast, and the picker stays open.
        click(picker, R.id.go_to_save);
        assertEquals("Please select a location...", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        pick((AutoCompleteTextView) picker.findViewById(R.id.actionbar_search_edittext), "harb", 1, 0);
        click(picker, R.id.go_to_save);
        assertFalse(picker.isShowing());

        // The second submit sells using the picked location, 45, instead of the session's
        // location.
        click(sell, R.id.btn_id_submit);
        confirmAlert("Sell to Trader Successfully");
        assertEquals("1", stub.stockRow("1").get("delete_status"));
        assertEquals("45", stub.stockRow("1").get("location_id"));
    }

    private static MapDataObject location(int id, String name) {
        MapDataObject location = new MapDataObject();
        location.setLocation_id(id);
        location.setLocation_name(name);
        return location;
    }

    @Test
    public void swopsAFaultyDeviceAtTheTraderWithAPhoto() throws Exception {
        // Local reasons seeded for the faulty-item spinner, where position 1 turns out to be "No
        // power".
        StockModuleReasonsDB reasons = new StockModuleReasonsDB(app());
        reasons.insert_stock_reason(reason(1, "Cracked screen"));
        reasons.insert_stock_reason(reason(2, "No power"));
        open();
        tap(stockList(), 0);
        Dialog item = dialog();
        click(item, R.id.btn_id_swopat_trader);
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_id_swop_stock).getVisibility());
        // Swop mode swaps the details section for the swop section within the same item dialog.
        assertEquals(View.GONE, item.findViewById(R.id.ll_id_details_container).getVisibility());
        select((Spinner) item.findViewById(R.id.sp_id_swop_stock_faulty_type), 1);
        Spinner replacement = item.findViewById(R.id.sp_id_swop_stock_description);
        // The replacement spinner offers the two Device products.
        assertEquals(2, replacement.getCount());
        select(replacement, 1);
        assertEquals("RT-1", text(item, R.id.et_id_swop_barcode));
        enter(item, R.id.et_id_swop_stock_serial_num, "SN-NEW");

        click(item, R.id.ll_id_swop_photo);
        ShadowActivity.IntentForResult camera = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names the output Uri where the photo is expected to be written.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registering a 40 by 30 JPEG at that Uri makes the app read it as the taken photo once
        // the result arrives.
        shadowOf(host.get().getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg(40, 30)));
        shadowOf(host.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();

        click(item, R.id.btn_id_swop_stock);
        confirmAlert("Swop at Trader Successfully");
        // The original Router leaves the stock list, and only the Paper Roll remains.
        waitForStock("Paper Roll");
        // The swop writes a new row at index 4. It is marked as a pending return (Returns 1) with
        // the chosen reason and the session's location 3.
        Map<String, String> faulty = stub.stock.get(4);
        assertEquals(Arrays.asList("Router", "SN-NEW", "RT-1", "No power", "1", "3"), Arrays.asList(faulty.get("Description"),
                faulty.get("Serial_Number"), faulty.get("Scan_code"), faulty.get("Reason"), faulty.get("Returns"), faulty.get("location_id")));
        // The photo reaches the server Base64-encoded, and decoding it must give back the 40 by 30
        // size.
        BufferedImage photo = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(faulty.get("photo"))));
        assertEquals(40, photo.getWidth());
        assertEquals(30, photo.getHeight());

        ((ViewPager) host.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        final ListView returns = host.get().findViewById(R.id.lv_id_returns);
        waitFor(() -> returns.getAdapter() != null && returns.getCount() == 1);
        assertEquals(Arrays.asList("Router"), texts(returns, R.id.tv_id_ret_row_description));
        assertEquals(Arrays.asList("No power"), texts(returns, R.id.tv_id_ret_row_reason));
    }

    private static StockModuleReasons reason(int id, String text) {
        StockModuleReasons reason = new StockModuleReasons();
        reason.setStockreason_id(id);
        reason.setReason(text);
        return reason;
    }

    private static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image of the requested size, encoded as JPEG by ImageIO.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void transfersToAnotherUser() {
        ClientUsersDB users = new ClientUsersDB(app());
        // User 5 is the session's own user and should not be offered as a transfer target.
        users.insert_client_users(user(5, "Sam", "Rep"));
        users.insert_client_users(user(6, "Ann", "Lee"));
        users.insert_client_users(user(7, "Bob", "Cox"));
        open();
        tap(stockList(), 1);
        click(dialog(), R.id.btn_id_stock_transfer);
        Dialog transfer = dialog();
        Spinner to = transfer.findViewById(R.id.sp_id_transfer_to);
        // Only users 6 and 7 are listed, in insertion order, so position 1 below is Bob Cox, id 7.
        assertEquals(2, to.getCount());
        assertEquals("Ann Lee", to.getItemAtPosition(0).toString());
        assertEquals("Bob Cox", to.getItemAtPosition(1).toString());
        select(to, 1);
        enter(transfer, R.id.et_id_transfer_qty, "4");
        click(transfer, R.id.btn_id_transfer);
        confirmAlert("Tranfer completed Successfully");

        // Transferring 4 of the 5 Paper Rolls leaves 1 on the rep's row. A new row at index 4
        // gives user 7 the 4.
        waitFor(() -> Arrays.asList("SN-1", "1").equals(texts(stockList(), R.id.tv_id_stock_row_serial_qty)));
        Map<String, String> theirs = stub.stock.get(4);
        assertEquals(Arrays.asList("7", "Paper Roll", "4"), Arrays.asList(theirs.get("user_id"), theirs.get("Description"),
                theirs.get("Quantity")));
    }

    private static ClientUsers user(int id, String name, String surname) {
        ClientUsers user = new ClientUsers();
        user.setUser_id(id);
        user.setUser_name(name);
        user.setUser_sur_name(surname);
        return user;
    }

    @Test
    public void countStockIsUnderDevelopment() {
        open();
        host.get().findViewById(R.id.btn_id_count_stock).performClick();
        assertEquals("Functionality currently under development", alertMessage());
    }

    @Test
    public void scannerHandsBackNothingOnCancelWithoutScannerAppOrBeforeTheStockList() {
        // The two call-from values pick where the scanner delivers a code: to the add dialog or to
        // the stock list.
        Intent forAdd = new Intent(app(), ScanBarCodeActivityForStockModule.class)
                .putExtra(Constants.BARCODE_CALL_FROM, "stock_product_item");
        Intent forStock = new Intent(app(), ScanBarCodeActivityForStockModule.class)
                .putExtra(Constants.BARCODE_CALL_FROM, "stock_item");

        Activity scanner = Robolectric.buildActivity(ScanBarCodeActivityForStockModule.class, forAdd).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(scanner).getNextStartedActivityForResult();
        // A cancelled scan finishes the scanner and leaves the shared barcode empty.
        shadowOf(scanner).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(scanner.isFinishing());
        assertEquals("", AppController.getInstance().getBarcode());

        // No stock list handed over yet: a code for "stock_item" is dropped.
        scanner = Robolectric.buildActivity(ScanBarCodeActivityForStockModule.class, forStock).setup().get();
        ask = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "PR-9"));
        assertTrue(scanner.isFinishing());
        assertEquals("", AppController.getInstance().getBarcode());

        // With activity checking on, Robolectric throws when no activity resolves an intent. This
        // stands for a device without a scanning app: the scanner finishes at once and asks for
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        scanner = Robolectric.buildActivity(ScanBarCodeActivityForStockModule.class, forAdd).setup().get();
        assertTrue(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivityForResult());
        assertEquals("", AppController.getInstance().getBarcode());
    }
}
