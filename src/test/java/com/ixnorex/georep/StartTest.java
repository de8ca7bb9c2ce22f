/*
 * Checks that each launcher button starts its module's screen and that the screen comes up on its
 * first page. Before each test, setUp starts the stub server and a session for user 5 and client
 * 9, and tearDown stops the server. For each module, open builds a fresh MainActivity, clicks the
 * button, takes the intent the click tried to start and builds that activity from it. Each module
 * is therefore reached through the launcher rather than built directly.
 */
package com.ixnorex.georep;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ixnorex.georep.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ixnorex.georep.TestSupport.session;
import static com.ixnorex.georep.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher opens each module from its button, and each host shows its first page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        session(5, 9, 3, "2026-12-12 08:00:00");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private Activity open(int buttonId) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The unchecked cast relies on classOf having loaded the intent's component class. Passing
        // the intent along gives the module whatever extras the launcher put on it.
        return Robolectric.buildActivity((Class<? extends Activity>) classOf(next), next).setup().get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component class that fails to load fails the test as an assertion instead of a
            // checked exception that every caller would have to declare.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachModuleOpensOnItsFirstPage() {
        // One stock row for the session's user and client, so the stock list below can be awaited
        // at a count of exactly 1.
        stub.addStock(5, 9, "Device", "Router", "Grey", "RT-1", "SN-1", "1");

        final Activity stock = open(R.id.btn_id_stock_control);
        assertEquals(StockActivity.class, stock.getClass());
        assertEquals(0, ((ViewPager) stock.findViewById(R.id.view_pager)).getCurrentItem());
        waitFor(() -> ((ListView) stock.findViewById(R.id.lv_id_stock)).getCount() == 1);

        Activity assortment = open(R.id.btn_id_shelf_assortment);
        assertEquals(AssortmentActivity.class, assortment.getClass());
        assertEquals(0, ((ViewPager) assortment.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(true, assortment.findViewById(R.id.lv_id_facings).isShown());

        // For tasks and the offline queue, only the visibility of their list is checked.
        assertEquals(true, open(R.id.btn_id_tasks).findViewById(R.id.lv_id_tasks).isShown());
        assertEquals(true, open(R.id.btn_id_offline_queue).findViewById(R.id.lv_id_offline_facings).isShown());
    }
}
