/*
 * Each test seeds one stock row and three pending returns on the stub, two for the session's user
 * 5 and one for user 6. It then drives StockActivity's returns page or its offline checks.
 * pendingReturn hands back the stub's own row maps, so the fields let assertions read what the
 * app's uploads wrote into those rows. returnsPage switches the pager to the returns page and
 * waits for user 5's two rows. waitForReload waits on the progress dialog of the reload that
 * follows a confirmed return.
 */
package com.ixnorex.georep;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnorex.georep.geo_rep_applevel.AppController;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.NetworkHandler;
import com.ixnorex.georep.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import static com.ixnorex.georep.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The returns page's jobs (list, return one, return all) from the stock host, the offline mode
 * that stops every stock and returns write, and the network toggle's default.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockReturnsJobsTest {
    /**
     * The alert text that every blocked write is expected to show while offline.
     */
    static final String OFFLINE = "You are in offline mode. Please go to online mode for this operation.";
    StubServer stub;
    StockActivity host;
    Map<String, String> router, modem, othersRow;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        session(5, 9, 3, "2026-12-12 08:00:00");
        AppController.getInstance().setStockControlModules(null);
        insert(product(1, "Device", "Hardware", "Acme", "Router", "RT-1"),
                product(2, "Consumables", "Paper", "Acme", "Paper Roll", "PR-9"));
        stub.addStock(5, 9, "Consumables", "Paper Roll", "A4 roll", "PR-9", "", "5");
        router = pendingReturn(5, "Router", "SN-8", "No power", "2026-12-01 10:00:00");
        modem = pendingReturn(5, "Modem", "SN-9", "Cracked screen", "2026-12-02 11:00:00");
        othersRow = pendingReturn(6, "Router", "SN-3", "No power", "2026-12-03 09:00:00");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private Map<String, String> pendingReturn(int userId, String description, String serial, String reason, String date) {
        // Each return uses scan code RT-1 and quantity 1 on a Device row.
        Map<String, String> row = stub.addStock(userId, 9, "Device", description, "Faulty", "RT-1", serial, "1");
        // Returns "1" marks a row as pending return. A completed return reads "2", as the tests
        // assert on these same maps.
        row.put("Returns", "1");
        row.put("Reason", reason);
        row.put("added_date", date);
        return row;
    }

    private ListView returnsPage() {
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        ListView returns = host.findViewById(R.id.lv_id_returns);
        // Two rows, because the returns page lists only user 5's pending returns.
        waitFor(() -> returns.getAdapter() != null && returns.getCount() == 2);
        return returns;
    }

    /** Waits until the reload the OK button started has been answered. */
    private static void waitForReload() {
        // Taken before waiting, when the latest dialog is still the reload's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void listsReturnsAndReturnsOneThenAll() throws Exception {
        host = Robolectric.buildActivity(StockActivity.class).setup().get();
        ListView returns = returnsPage();
        assertEquals(Arrays.asList("Router", "Modem"), texts(returns, R.id.tv_id_ret_row_description));
        assertEquals(Arrays.asList("No power", "Cracked screen"), texts(returns, R.id.tv_id_ret_row_reason));
        assertEquals(Arrays.asList("2026-12-01 10:00:00", "2026-12-02 11:00:00"), texts(returns, R.id.tv_id_ret_row_date));

        tap(returns, 0);
        Dialog one = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, one.findViewById(R.id.ll_id_sign_serial_num).getVisibility());
        assertEquals("SN-8", ((TextView) one.findViewById(R.id.et_id_sign_serial_num)).getText().toString());
        enter(one, R.id.et_id_sign_received_by, "Ward Clerk");
        enter(one, R.id.et_id_sign_reference_num, "REF-1");
        sign(one);
        click(one, R.id.btn_id_submit);
        // Waits for the upload's success alert, which appears only after the stub has answered.
        waitFor(() -> "Returns to Warehouse Successfully".equals(alertMessage()));
        // A row tapped while the list reloads (the stub answers after this block) is a row shown.
        synchronized (stub) {
            confirmAlert("Returns to Warehouse Successfully");
            // Row 1 is tapped with no row view while the reload is still held back. The shown
            // row's serial SN-9 is the Modem.
            returns.performItemClick(null, 1, 1);
            Dialog shown = ShadowDialog.getLatestDialog();
            assertEquals("SN-9", ((TextView) shown.findViewById(R.id.et_id_sign_serial_num)).getText().toString());
            click(shown, R.id.tv_id_close);
        }
        // After the reload, only the Modem is still pending.
        waitFor(() -> returns.getCount() == 1);
        assertEquals(Arrays.asList("Modem"), texts(returns, R.id.tv_id_ret_row_description));
        assertEquals(Arrays.asList("2", "Ward Clerk", "REF-1"), Arrays.asList(router.get("Returns"),
                router.get("received_by"), router.get("reference")));
        assertSignature(router.get("signature"));

        host.findViewById(R.id.btn_id_return_all_stock).performClick();
        Dialog all = ShadowDialog.getLatestDialog();
        // Return all covers every row, so it shows no serial field.
        assertEquals(View.GONE, all.findViewById(R.id.ll_id_sign_serial_num).getVisibility());
        enter(all, R.id.et_id_sign_received_by, "Ward Clerk");
        enter(all, R.id.et_id_sign_reference_num, "REF-2");
        // Submitted without signing.
        click(all, R.id.btn_id_submit);
        confirmAlert("Returns to Warehouse Successfully");
        waitForReload();
        assertEquals(0, returns.getCount());
        // Left unsigned, the return goes without the earlier signature.
        assertEquals(Arrays.asList("2", "REF-2", "", "1"), Arrays.asList(modem.get("Returns"), modem.get("reference"),
                modem.get("signature"), othersRow.get("Returns")));

        host.findViewById(R.id.btn_id_return_all_stock).performClick();
        // With nothing left to return, the button shows an alert instead of a dialog.
        assertEquals("No Items to return", alertMessage());
    }

    @Test
    public void aReturnStillUploadingWhenTheScreenIsLeftFinishesQuietly() {
        ActivityController<StockActivity> controller = Robolectric.buildActivity(StockActivity.class).setup();
        host = controller.get();
        ListView returns = returnsPage();
        tap(returns, 0);
        Dialog one = ShadowDialog.getLatestDialog();
        sign(one);
        // The stub answers only once the screen is gone.
        synchronized (stub) {
            one.findViewById(R.id.btn_id_submit).performClick();
            controller.pause().stop().destroy();
        }

        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits until the stub has marked the row returned and no AsyncTask worker is still busy.
        // Only then can the result have been posted to the main thread.
        waitFor(() -> "2".equals(router.get("Returns")) && tasks.getActiveCount() == 0);
        // Runs whatever the finished task posted, so a late alert would surface before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alertMessage());
    }

    @Test
    public void offlineEveryWriteShowsTheOfflineAlertAndSendsNothing() {
        offline();
        // Added after setUp's Paper Roll, so list row 0 is the Paper Roll and row 1 the Router.
        stub.addStock(5, 9, "Device", "Router", "Grey router", "RT-1", "SN-1", "1");
        // A snapshot of every server row, compared at the end to prove no write reached the stub.
        String before = stub.stock.toString();
        host = Robolectric.buildActivity(StockActivity.class).setup().get();
        ListView stock = host.findViewById(R.id.lv_id_stock);
        waitFor(() -> stock.getAdapter() != null && stock.getCount() == 2);

        host.findViewById(R.id.btn_id_add_stock).performClick();
        assertStaysOffline(ShadowDialog.getLatestDialog(), R.id.btn_id_add_stock);
        tap(stock, 0);
        click(ShadowDialog.getLatestDialog(), R.id.btn_id_sellto_trader);
        Dialog sell = ShadowDialog.getLatestDialog();
        enter(sell, R.id.et_id_qty_to_sell, "1");
        sign(sell);
        assertStaysOffline(sell, R.id.btn_id_submit);
        // Swop is tried on row 1 because the swop button is shown only for Device rows.
        tap(stock, 1);
        Dialog swop = ShadowDialog.getLatestDialog();
        click(swop, R.id.btn_id_swopat_trader);
        assertStaysOffline(swop, R.id.btn_id_swop_stock);
        tap(stock, 0);
        click(ShadowDialog.getLatestDialog(), R.id.btn_id_stock_transfer);
        assertStaysOffline(ShadowDialog.getLatestDialog(), R.id.btn_id_transfer);

        ListView returns = returnsPage();
        tap(returns, 0);
        Dialog returnOne = ShadowDialog.getLatestDialog();
        sign(returnOne);
        assertStaysOffline(returnOne, R.id.btn_id_submit);
        host.findViewById(R.id.btn_id_return_all_stock).performClick();
        // Return all is refused at the button itself, before any dialog opens.
        assertEquals(OFFLINE, alertMessage());

        assertEquals(before, stub.stock.toString());
    }

    /** Submit shows the offline alert and leaves its dialog open: the write never started. */
    private static void assertStaysOffline(Dialog dialog, int submit) {
        click(dialog, submit);
        confirmAlert(OFFLINE);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void networkToggleIsOnlineUnlessSetOffline() {
        // With no stored toggle preference, the app counts as online.
        assertFalse(NetworkHandler.isNetworkToggleOff(app()));
        assertTrue(NetworkHandler.isNetworkToggleOn(app()));
        // An explicitly stored online value reads the same as the default.
        app().getSharedPreferences(Constants.appName, 0).edit()
                .putString(Constants.NETWORK_TOGGLE_MODE, Constants.TOGGLE_ONLINE).commit();
        assertFalse(NetworkHandler.isNetworkToggleOff(app()));
        assertTrue(NetworkHandler.isNetworkToggleOn(app()));
        offline();
        assertTrue(NetworkHandler.isNetworkToggleOff(app()));
        assertFalse(NetworkHandler.isNetworkToggleOn(app()));
    }
}
