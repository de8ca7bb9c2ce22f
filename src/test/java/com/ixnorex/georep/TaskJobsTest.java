/*
 * Drives the task screen under Robolectric against the app's own SQLite tables and shared
 * preferences, seeded directly. setUp writes a checked-in session at location 3 with group North
 * and split A, lets the model helpers create their tables, and registers location 3 as type Mall,
 * so every test sees the same store. The tests reach TaskActivity either through MainActivity's
 * tasks button or directly. They read its lists through row and tap, which scroll the wanted row
 * into view and idle the main looper until the list has laid it out. The POS tests compare the
 * screen after each tap with the StorePOSAnswersDB rows and StoreTaskAnswerModel answers.
 */
package com.ixnorex.georep;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.ImageViewCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.PointOfSaleModel;
import com.ixnorex.georep.adapter.TaskPOSAdapter;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.model.MapAndCartLocationsModel;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.StorePOSAnswersDB;
import com.ixnorex.georep.model.StoreTaskAnswerModel;
import com.ixnorex.georep.model.TaskModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixnorex.georep.TestSupport.app;
import static com.ixnorex.georep.TestSupport.insert;
import static com.ixnorex.georep.TestSupport.product;
import static com.ixnorex.georep.TestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task screen: the location's task list with its status markers, selecting POS items for a task
 * and removing them again, on tasks, locations and POS products seeded as the syncs would.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    /**
     * Stands for "no marker" among the expected colors; Android never uses 0 as a resource id, so
     * it cannot clash with a real color.
     */
    static final int NONE = 0;

    @Before
    public void setUp() {
        // User 5 of client 9, checked in at location 3; tasks of any other location, such as task
        // 10 below, are expected to stay off the list.
        session(5, 9, 3, "2026-12-12 08:00:00");
        // The first test expects tasks naming North among their groups or A among their splits to
        // count as assigned to this store.
        app().getSharedPreferences(Constants.check_out, 0).edit()
                .putString("group", "North").putString("group_split", "A").commit();
        // The helpers create their tables; rows then go in with plain SQL.
        new TaskModel(app()).getAllTasksByLocationId(0);
        new MapAndCartLocationsModel(app()).getLocationByLocationId(0);
        // Location 3 gets type Mall, so a task listing Mall in its type assignment applies here;
        // the values must follow the table's column order, which exec does not check.
        exec(MapAndCartLocationsModel.MAP_CART_LOCATIONS_TABLE,
                "insert into map_cart_locations_table values (?, ?, ?)", 3, "Mall Store", "Mall");
    }

    @Test
    public void taskListShowsNamesCountsAndMarkers() {
        // Arguments are location, id, name, question count, compulsory flag, then the location,
        // group, split and type assignments as comma lists, then status.
        task(3, 1, "Stock check", "4", "1", "", "", "", "", 0);
        task(3, 2, "Shelf photo", "2", "0", "", "", "", "", 1);
        task(3, 3, "By location", "3", "1", "8,3", "", "", "", 1);
        task(3, 4, "By group", "1", "1", "", "East,North", "", "", 1);
        task(3, 5, "By split", "1", "1", "", "", "B,A", "", 1);
        task(3, 6, "By type", "1", "1", "", "", "", "Kiosk,Mall", 1);
        task(3, 7, "Global", "1", "1", "", "", "", "", 1);
        task(3, 8, "Elsewhere", "1", "1", "7", "South", "B", "Kiosk", 1);
        task(3, 9, "Optional", "1", "0", "3", "", "", "", 1);
        task(4, 10, "Other store", "1", "1", "4", "", "", "", 0);
        // This saved answer is what gives task 2 its yellow marker below, although that task is
        // not compulsory.
        new StoreTaskAnswerModel(app()).insert_task_answer(2, "saved");

        // setup() takes the activity through create, start and resume, so its views exist before
        // the button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_id_tasks).performClick();
        // The click only records the intent on the shadow; TaskActivity is then started with that
        // same intent so it gets whatever MainActivity put in it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        ListView tasks = Robolectric.buildActivity(TaskActivity.class, next).setup().get()
                .findViewById(R.id.lv_id_tasks);

        // Nine rows: every task of location 3, including task 8 whose assignment matches nothing
        // here, and none of location 4.
        assertEquals(9, tasks.getCount());
        CharSequence name = text(row(tasks, 0), R.id.task);
        // Compulsory tasks get a trailing " *": "Stock check" has 11 characters, so the red span
        // must start at index 11, the space before the star.
        assertEquals("Stock check *", name.toString());
        ForegroundColorSpan[] red = ((Spanned) name).getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(Color.RED, red[0].getForegroundColor());
        assertEquals(11, ((Spanned) name).getSpanStart(red[0]));
        assertEquals("4", text(row(tasks, 0), R.id.taskquestioncount).toString());
        // Task 2 is not compulsory, so its name carries no star.
        assertEquals("Shelf photo", text(row(tasks, 1), R.id.task).toString());
        assertEquals("2", text(row(tasks, 1), R.id.taskquestioncount).toString());

        // Green for the task with status 0, yellow for the answered one, primary_dark for the
        // pending compulsory tasks assigned here by location, group, split, type or by leaving all
        // four empty, and no marker for task 8, which matches none of them, or task 9, which is
        // not compulsory.
        int[] expected = {R.color.task_status_green, R.color.task_status_yellow,
                R.color.primary_dark, R.color.primary_dark, R.color.primary_dark, R.color.primary_dark,
                R.color.primary_dark, NONE, NONE};
        for (int i = 0; i < expected.length; i++) {
            assertMarker(tasks, i, expected[i]);
        }
    }

    @Test
    public void selectingPOSItemsStoresThemAndMarksTheTask() {
        seedTaskAndProducts();
        // Started with no intent, yet the seeded task of location 3 still appears at row 0.
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ListView tasks = activity.findViewById(R.id.lv_id_tasks);
        // Before anything is selected the compulsory pending task shows primary_dark.
        assertMarker(tasks, 0, R.color.primary_dark);

        // Tapping the task opens the POS panel on the same activity, named after the task.
        ListView pos = openTask(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_id_pos_panel).getVisibility());
        assertEquals("Promo audit", ((TextView) activity.findViewById(R.id.tv_id_pos_task_name)).getText().toString());
        // Only the two products tagged POS are offered; Chips, tagged Product, is left out.
        assertEquals(2, pos.getCount());
        tap(pos, 0);
        tap(pos, 1);

        ListView selected = activity.findViewById(R.id.lv_id_selected_pos);
        assertEquals(2, selected.getCount());
        assertEquals("Banner", text(row(selected, 0), R.id.tv_id_selected_pos).toString());
        assertEquals("Posters", text(row(selected, 0), R.id.tv_id_selected_pos_type).toString());
        // Each tapped product is listed once with quantity 1.
        assertEquals("1", text(row(selected, 0), R.id.tv_id_pos_selected_qty).toString());
        assertEquals("Shelf strip", text(row(selected, 1), R.id.tv_id_selected_pos).toString());
        assertEquals("1", text(row(selected, 1), R.id.tv_id_pos_selected_qty).toString());

        // Rows come back in the order they were stored, product 21 then 22, both under task 1.
        ArrayList<PointOfSaleModel> rows = new StorePOSAnswersDB(app()).getAllPOS(null);
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(0).getTask_id());
        assertEquals(21, rows.get(0).getProduct_id());
        assertEquals(22, rows.get(1).getProduct_id());
        // Each stored POS row is also an answer of task 1 under its unique id, in the same order,
        // and that answer turns the marker yellow.
        assertEquals(Arrays.asList(rows.get(0).getPosUniqueId(), rows.get(1).getPosUniqueId()),
                new StoreTaskAnswerModel(app()).getAnsersByTaskId(1));
        assertMarker(tasks, 0, R.color.task_status_yellow);

        // The same product again adds nothing.
        tap(pos, 0);
        assertEquals(2, selected.getCount());
        assertEquals(2, new StorePOSAnswersDB(app()).getAllPOS(null).size());
        assertEquals(2, new StoreTaskAnswerModel(app()).getAnsersByTaskId(1).size());
    }

    @Test
    public void removingASelectedItemDropsItsRowAndAnswer() {
        seedTaskAndProducts();
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ListView pos = openTask(activity);
        tap(pos, 0);
        tap(pos, 1);
        ListView selected = activity.findViewById(R.id.lv_id_selected_pos);
        // Read before the removal, to show afterwards that the surviving row is the same stored
        // row and not a new one.
        String kept = uniqueIdOf(22);

        // Removing row 0, Banner, must delete its POS row and its answer, leaving Shelf strip with
        // its original unique id.
        row(selected, 0).findViewById(R.id.ib_id_remove_item).performClick();
        assertEquals(1, selected.getCount());
        assertEquals("Shelf strip", text(row(selected, 0), R.id.tv_id_selected_pos).toString());
        List<PointOfSaleModel> rows = new StorePOSAnswersDB(app()).getAllPOS(null);
        assertEquals(1, rows.size());
        assertEquals(kept, rows.get(0).getPosUniqueId());
        assertEquals(Arrays.asList(kept), new StoreTaskAnswerModel(app()).getAnsersByTaskId(1));

        // The redrawn row removes the item now at its position: the last one leaves no answers.
        row(selected, 0).findViewById(R.id.ib_id_remove_item).performClick();
        assertEquals(0, selected.getCount());
        assertEquals(0, new StorePOSAnswersDB(app()).getAllPOS(null).size());
        assertEquals(0, new StoreTaskAnswerModel(app()).getAnsersByTaskId(1).size());
    }

    @Test
    public void posListTakesMoreProductsThanItOpenedWith() {
        seedTaskAndProducts();
        ListView pos = openTask(Robolectric.buildActivity(TaskActivity.class).setup().get());
        TaskPOSAdapter adapter = (TaskPOSAdapter) pos.getAdapter();
        // A copy of the adapter's list plus a third product, so the list grows past the two rows
        // it opened with.
        ArrayList<Product> more = new ArrayList<>(adapter.getProductarray());
        more.add(product(24, "POS", "Stands", "Acme", "Floor stand", "P-24"));
        adapter.updateRows(more);
        // The new product appears at position 2, after the two it started with.
        assertEquals("Floor stand", text(row(pos, 2), R.id.tv_id_lv_row_pos).toString());
        // Handing over the same list a second time must keep its content, with Banner still first.
        adapter.updateRows(more);
        assertEquals("Banner", text(row(pos, 0), R.id.tv_id_lv_row_pos).toString());
    }

    /** A compulsory pending task of this location without answers, and POS and other products. */
    private static void seedTaskAndProducts() {
        task(3, 1, "Promo audit", "3", "1", "3", "", "", "", 1);
        insert(product(21, "POS", "Posters", "Acme", "Banner", "P-21"),
                product(22, "POS", "Strips", "Acme", "Shelf strip", "P-22"),
                product(23, "Product", "Snacks", "Acme", "Chips", "S-23"));
    }

    /**
     * Taps the first task, the only one seedTaskAndProducts creates, and returns the POS list the
     * panel fills.
     */
    private static ListView openTask(TaskActivity activity) {
        tap(activity.findViewById(R.id.lv_id_tasks), 0);
        return activity.findViewById(R.id.lv_id_pos);
    }

    /**
     * Scans every stored POS row; the AssertionError fails the test naming the product when no row
     * exists.
     */
    private static String uniqueIdOf(int productId) {
        for (PointOfSaleModel row : new StorePOSAnswersDB(app()).getAllPOS(null)) {
            if (row.getProduct_id() == productId) {
                return row.getPosUniqueId();
            }
        }
        throw new AssertionError("no POS row for " + productId);
    }

    private static void tap(ListView list, int position) {
        // Clicks the row view the list actually shows, so listeners set on that view run, with the
        // position also used as the item id; the layout that follows lets the screen redraw.
        list.performItemClick(row(list, position), position, position);
        layout();
    }

    /** The row the list shows at that position, scrolled into view. */
    private static View row(ListView list, int position) {
        // setSelection only schedules the scroll; the row comes into view in the layout pass that
        // runs when the looper is idled.
        list.setSelection(position);
        layout();
        // ListView keeps children only for visible rows, counted from the first visible one, so
        // the position is shifted by getFirstVisiblePosition.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void layout() {
        // Advancing the main looper's clock by 50 ms runs the layout and any other work posted now
        // or within that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    private static void assertMarker(ListView tasks, int position, int colorRes) {
        ImageView marker = row(tasks, position).findViewById(R.id.task_status);
        String at = "marker of row " + position;
        // NONE expects the marker hidden but still taking its space, INVISIBLE rather than GONE.
        if (colorRes == NONE) {
            assertEquals(at, View.INVISIBLE, marker.getVisibility());
            return;
        }
        assertEquals(at, View.VISIBLE, marker.getVisibility());
        // The marker is colored through its image tint, so the tint's default color is compared
        // with the resource's color.
        assertEquals(at, app().getResources().getColor(colorRes),
                ImageViewCompat.getImageTintList(marker).getDefaultColor());
    }

    private static void task(int locationId, int id, String name, String count, String compulsory,
                             String assignment, String group, String split, String type, int status) {
        // Values follow task_table's column order, which has the location id last; question count
        // and compulsory flag are stored as text.
        exec(TaskModel.TASK_TABLE, "insert into task_table values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                id, name, count, compulsory, assignment, group, split, type, status, locationId);
    }

    /** Plain SQL on a helper's database, opened by name once the helper has created its table. */
    private static void exec(String database, String sql, Object... args) {
        // Opens the helper's database file by name; the empty callbacks leave the schema as the
        // app's helper made it, so that helper must have created the table first, which is why
        // setUp queries the models.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(app(), database, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.getWritableDatabase().execSQL(sql, args);
        helper.close();
    }
}
