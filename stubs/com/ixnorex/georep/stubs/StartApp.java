package com.ixnorex.georep.stubs;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnorex.georep.MainActivity;
import com.ixnorex.georep.R;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.TaskModel;
import com.ixnorex.georep.DataObject.lindt_assort.AssortDrops;
import com.ixnorex.georep.DataObject.lindt_assort.AssortFacingsOfflineSync;
import com.ixnorex.georep.model.AssortmentDropsDb;
import com.ixnorex.georep.model.AssortmentFacingsOfflineSyncDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.ixnorex.georep.TestSupport.app;
import static com.ixnorex.georep.TestSupport.insert;
import static com.ixnorex.georep.TestSupport.measure;
import static com.ixnorex.georep.TestSupport.product;
import static com.ixnorex.georep.TestSupport.session;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, for a person to watch (not one of the tests): runs MainActivity in Robolectric,
 * the host that stands in for a device, against the stub server; opens each module from its
 * button and prints what each screen shows. Run it with `mvn -B test -Dtest=StartApp`.
 * It puts in place what login, check-in and the download syncs would have left on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        StubServer stub = StubServer.start();
        session(1, 1, 10, "2026-12-12 08:00:00");
        Product poster = product(3, "POS", "Poster", "GeoRep", "Window poster", "POS-1");
        Product bar = product(4, "Assortment", "Chocolate", "Alpine", "Milk bar 100g", "CH-1");
        bar.setAssort_core("1");
        bar.setAssort_width("20");
        bar.setMeasure_top("1");
        bar.setMeasure_bottom("1");
        insert(product(1, "Device", "Router", "Netco", "Router X1", "RT-1"),
                product(2, "Consumables", "SIM", "Netco", "SIM card", "SIM-1"), poster, bar);
        stub.addStock(1, 1, "Device", "Router X1", "Router X1 details", "RT-1", "SN-1001", "1");
        stub.addStock(1, 1, "Consumables", "SIM card", "SIM card details", "SIM-1", "", "25");
        stub.addStock(1, 1, "Device", "Router X1", "Router X1 details", "RT-1", "SN-0999", "1").put("Returns", "1");
        Map<String, String> drop = stub.addDrop(10, 1, 1, "Chocolate aisle", "4", "120");
        AssortDrops stored = new AssortDrops();
        stored.setDrop_id(drop.get("shelf_assortmentdrop_id"));
        stored.setDrop_description(drop.get("drop_name"));
        stored.setDrop_shelves(drop.get("shelves"));
        stored.setDrop_shelf_width(drop.get("width"));
        stored.setPosition(drop.get("position"));
        stored.setLocation_id(drop.get("location_id"));
        stored.setClient_id(drop.get("client_id"));
        stored.setUser_id(drop.get("user_id"));
        new AssortmentDropsDb(app()).insert_assortment_drop(stored);
        measure("1", "Alpine share of chocolate");
        stub.addAction(10, 4, "2026-12-20 00:00:00");
        new TaskModel(app()).OpenDataBase();
        SQLiteDatabase taskDb = app().openOrCreateDatabase(TaskModel.TASK_TABLE, 0, null);
        taskDb.execSQL("insert into " + TaskModel.TASK_TABLE + " (task_id, task_name, task_count, compulsory,"
                + " assignment, task_group, group_split, location_type, status, location_id)"
                + " values (1, 'Place POS material', '2', '1', '10', '', '', '', 1, 10)");
        taskDb.close();
        AssortFacingsOfflineSync queued = new AssortFacingsOfflineSync();
        queued.setFacingDetails("4,1,1,3");
        queued.setLocation_id("10");
        queued.setClient_id("1");
        queued.setUser_id("1");
        new AssortmentFacingsOfflineSyncDb(app()).insert_assortment_facings_offline_sync(queued);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("MainActivity", main.findViewById(android.R.id.content));
        for (int button : new int[]{R.id.btn_id_stock_control, R.id.btn_id_shelf_assortment, R.id.btn_id_tasks, R.id.btn_id_offline_queue}) {
            main.findViewById(button).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ViewPager pager = screen.findViewById(R.id.view_pager);
            if (pager == null) {
                print(screen.getClass().getSimpleName(), screen.findViewById(android.R.id.content));
                continue;
            }
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
                print(screen.getClass().getSimpleName() + " page " + page + ": " + shown.getClass().getSimpleName(), shown.getView());
            }
        }
        stub.stop();
    }

    /** Lets the answers arrive, then prints the shown texts, a list's rows one per line. */
    private static void print(String title, View screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("== " + title);
        StringBuilder out = new StringBuilder();
        dump(screen, out);
        System.out.println(out);
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Spinner) {
            out.append("[").append(((Spinner) view).getSelectedItem()).append("] ");
        } else if (view instanceof ListView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                StringBuilder row = new StringBuilder("\n  - ");
                dump(list.getAdapter().getView(i, null, list), row);
                out.append(row);
            }
            out.append("\n");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            out.append(text.length() == 0 ? "" : text + " | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
