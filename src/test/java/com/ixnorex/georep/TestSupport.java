package com.ixnorex.georep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.lindt_assort.AssortScoreCardMeasures;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.model.AssortmentScoreCardMeasuresDb;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.ProductModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Seeding and waiting shared by the screen tests: the session preferences that login and
 * check-in would write, products as the product sync would store them, and a bounded wait on the
 * main looper for answers that arrive from Volley or AsyncTask threads.
 */
public final class TestSupport {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The logged-in user and the checked-in location; checkInTime "" means not checked in. */
    public static void session(int userId, int clientId, int locationId, String checkInTime) {
        // Mode 0 is private. commit writes synchronously, so the values are in place before any
        // screen reads them.
        app().getSharedPreferences(Constants.appName, 0).edit()
                .putInt("id", userId).putInt("client_id", clientId).commit();
        app().getSharedPreferences(Constants.check_out, 0).edit()
                .putInt("location_id", locationId).putString("check_in_time", checkInTime).commit();
    }

    public static void offline() {
        app().getSharedPreferences(Constants.appName, 0).edit()
                .putString(Constants.NETWORK_TOGGLE_MODE, Constants.TOGGLE_OFFLINE).commit();
    }

    /** A product with every stored text column set, not yet inserted. */
    public static Product product(int id, String tag, String type, String brand, String name, String sku) {
        Product p = new Product();
        p.setProduct_id(id);
        p.setProduct_tag(tag);
        p.setProduct_type(type);
        p.setProduct_type_id("1");
        p.setBrand(brand);
        p.setName(name);
        p.setProduct_sku_code(sku);
        // Details are derived from the name, for example "Banner details". The search test
        // overwrites them.
        p.setProduct_details(name + " details");
        p.setProduct_image("");
        p.setProduct_Rating("");
        p.setCurrency_type("ZAR");
        p.setAssort_width("0");
        p.setAssort_listing("");
        p.setAssort_core("0");
        p.setMeasure_top("");
        p.setMeasure_bottom("");
        return p;
    }

    public static void insert(Product... products) {
        ProductModel model = new ProductModel(app());
        for (Product p : products) {
            model.insert_product(p);
        }
    }

    /** A scorecard measure as the measures sync would store it, its id being its number. */
    public static void measure(String number, String label) {
        AssortScoreCardMeasures m = new AssortScoreCardMeasures();
        m.setAssortment_scorecard_measures_id(number);
        m.setMeasure_number(number);
        m.setMeasure_label(label);
        new AssortmentScoreCardMeasuresDb(app()).insert_assortment_scorecard_measures(m);
    }

    /** One line per stored row, as the given function describes it, for comparing a table's rows at once. */
    public static <T> List<String> rows(List<T> items, java.util.function.Function<T, String> describe) {
        List<String> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(describe.apply(item));
        }
        return rows;
    }

    /** Idles the main looper until the condition holds; fails after about ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // 1000 rounds with a 10 ms sleep give the ten seconds, plus whatever time idling takes.
        for (int i = 0; i < 1000; i++) {
            // Runs what background threads have posted to the main thread so far, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives Volley and AsyncTask threads time to finish and post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** The message of the alert dialog showing now, or null. */
    public static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already be dismissed, hence the isShowing check.
        return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
    }

    /** Waits for an alert with this message and presses its positive button. */
    public static void confirmAlert(String message) {
        // The alert may appear only once a background answer arrives, so this waits rather than
        // reading once.
        waitFor(() -> message.equals(alertMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the button's handler, and whatever it posts, run before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id in each row the list's adapter makes, in list order. */
    public static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each position gets a fresh row from the adapter with no convert view, so rows
            // scrolled out of view are included.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks the view with this id in the dialog and lets the main looper run. */
    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void enter(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Taps a row of the list as the user would. */
    public static void tap(ListView list, int position) {
        // This passes a fresh row view, not the one on screen. Listeners bound only to displayed
        // children do not see this click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a stroke on the signature pad the stock screens add to the dialog's R.id.linearLayout. */
    public static void sign(Dialog dialog) {
        View pad = ((ViewGroup) dialog.findViewById(R.id.linearLayout)).getChildAt(0);
        // Four points from (20,20) to (220,120) make one stroke.
        int[][] stroke = {{20, 20}, {80, 60}, {160, 100}, {220, 120}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point presses, the last lifts and the ones between move. Event times run
            // 0, 10, 20 and 30 ms.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    /**
     * Fails unless the posted text is strict Base64 of a PNG with ink (dark pixels) on it. The pad
     * draws only under @GraphicsMode(NATIVE).
     */
    public static void assertSignature(String base64) throws Exception {
        // The basic decoder rejects line breaks and any character outside the Base64 alphabet.
        byte[] bytes = Base64.getDecoder().decode(base64);
        // A PNG starts with an 8-byte signature whose bytes 1 to 3 are "PNG".
        assertTrue("not a PNG", bytes.length > 8 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G');
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(bytes));
        int dark = 0;
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                int rgb = png.getRGB(x, y);
                // A pixel counts as ink when its alpha is above zero and red, green and blue are
                // each below 80. The >>> shift keeps the alpha unsigned.
                if ((rgb >>> 24) > 0 && ((rgb >> 16) & 0xff) < 80 && ((rgb >> 8) & 0xff) < 80 && (rgb & 0xff) < 80) dark++;
            }
        }
        assertTrue("no ink in the signature", dark > 0);
    }
}
