/*
 * Builds SpinnerAdapterForTieredMulti with two options, appends a third through setOptionarray,
 * and checks the count, the text and color of row and drop-down views, reuse of a passed-in view,
 * and the item a real Spinner reports as selected.
 */
package com.ixnorex.georep.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnorex.georep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.ixnorex.georep.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The tiered multi-level spinner shows the options it was made with, then those appended to
 * them, in black, both in its row and in its drop-down.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinnerAdapterForTieredMultiTest {

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsItsOptionsThenTheAppendedOnes() {
        Context app = app();
        SpinnerAdapterForTieredMulti adapter = new SpinnerAdapterForTieredMulti(app, R.layout.spinner_row_layout,
                R.id.drop_down, new ArrayList<>(Arrays.asList("Region", "Store")));
        // setOptionarray adds to the existing options: the count becomes 3 and "Aisle" sits at
        // position 2.
        adapter.setOptionarray(new ArrayList<>(Arrays.asList("Aisle")));
        LinearLayout parent = new LinearLayout(app);

        assertEquals(3, adapter.getCount());
        TextView row = (TextView) adapter.getView(2, null, parent);
        assertEquals("Aisle", row.getText().toString());
        assertEquals(Color.BLACK, row.getCurrentTextColor());
        // Passing the row back as the view to reuse returns that same TextView, now bound to
        // position 0's text.
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("Region", row.getText().toString());
        assertEquals("Aisle", text(adapter.getDropDownView(2, null, parent)));

        Spinner spinner = new Spinner(app);
        spinner.setAdapter(adapter);
        spinner.setSelection(1);
        // The selected item is the option string itself, so getItem returns plain text.
        assertEquals("Store", spinner.getSelectedItem());
    }
}
