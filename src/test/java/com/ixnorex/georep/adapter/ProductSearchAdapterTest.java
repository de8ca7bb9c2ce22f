/*
 * Exercises ProductSearchAdapter's filter as Android runs it: filtering on the filter's worker
 * thread and publishing back on the main looper, which the filter helper waits for. The assertions
 * read the list given to the constructor, since the adapter is expected to refill that very list
 * with each published result while searching a full copy of it.
 */
package com.ixnorex.georep.adapter;

import android.app.Activity;
import android.widget.Filter;
import android.widget.TextView;

import com.ixnorex.georep.R;
import com.ixnorex.georep.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixnorex.georep.TestSupport.rows;
import static com.ixnorex.georep.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The product autocomplete: typed text narrows the list it was given to the products whose name
 * or details hold it, ignoring case, and each row shows the product's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchAdapterTest {

    /**
     * Only name and details matter to the search; id 0 and the other fields come from the shared
     * helper, whose details are replaced here.
     */
    private static Product product(String name, String details) {
        Product p = com.ixnorex.georep.TestSupport.product(0, "", "", "", name, "");
        p.setProduct_details(details);
        return p;
    }

    private static void filter(ProductSearchAdapter adapter, String text) {
        // The completion listener runs on the main thread once results are published; the
        // one-element array lets the lambda set the flag that waitFor polls while idling the
        // looper.
        final boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        waitFor(() -> done[0]);
    }

    @Test
    public void typedTextFiltersByNameOrDetails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Product> products = new ArrayList<>(Arrays.asList(product("Coca Cola", "Soft drink"),
                product("Lindt Bar", "Dark cocoa"), product("Oreo", "Cookies with cream")));
        ProductSearchAdapter adapter = new ProductSearchAdapter(activity, R.layout.location_search_row, products);

        filter(adapter, "COLA");
        // "COLA" matches "Coca Cola" ignoring case, and the list passed in now holds just that
        // product.
        assertEquals(Arrays.asList("Coca Cola"), rows(products, Product::getName));
        TextView row = (TextView) adapter.getView(0, null, null).findViewById(R.id.location_search_name);
        assertEquals("Coca Cola", row.getText().toString());

        // Each search runs over the whole list the adapter was made with, not the last result.
        filter(adapter, "cream");
        assertEquals(Arrays.asList("Oreo"), rows(products, Product::getName));
        filter(adapter, "o");
        // Lindt Bar matches "o" only through its details, "Dark cocoa", so all three come back.
        assertEquals(Arrays.asList("Coca Cola", "Lindt Bar", "Oreo"), rows(products, Product::getName));
        filter(adapter, "bar");
        assertEquals(1, adapter.getCount());
        // convertResultToString gives the product's name, the text a chosen result turns into.
        assertEquals("Lindt Bar", adapter.getFilter().convertResultToString(adapter.getItem(0)));

        // No match leaves the last list in place.
        filter(adapter, "zzz");
        assertEquals(Arrays.asList("Lindt Bar"), rows(products, Product::getName));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aLaterSearchLeavesTheResultsOfTheLastOneAsTheyWere() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Product> products = new ArrayList<>(Arrays.asList(product("Coca Cola", "Soft drink"),
                product("Oreo", "Cookies with cream")));
        Filter filter = new ProductSearchAdapter(activity, R.layout.location_search_row, products).getFilter();
        // The filter's own passes, as its worker thread runs them while results are published.
        Method pass = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        // performFiltering is protected, hence setAccessible; invoking the method declared on
        // Filter runs the adapter's override.
        pass.setAccessible(true);
        Object cola = pass.invoke(filter, "cola");
        pass.invoke(filter, "oreo");
        // FilterResults.values is a public field; the first pass's list must still hold only Coca
        // Cola after the second pass, so each pass returns a list of its own.
        List<Product> values = (List<Product>) cola.getClass().getField("values").get(cola);
        assertEquals(Arrays.asList("Coca Cola"), rows(values, Product::getName));
    }
}
