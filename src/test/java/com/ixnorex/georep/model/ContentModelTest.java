/*
 * Seeds three content rows across categories 10 and 11, then moves row 2 into category 11 with an
 * update. It checks the per-category reads, the existence check, a delete and the full read, all
 * against one table. The content() builder fills only the five columns the row function later
 * joins, so every compared field is set on each row.
 */
package com.ixnorex.georep.model;

import com.ixnorex.georep.geo_rep_applevel.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.function.Function;

import static com.ixnorex.georep.TestSupport.app;
import static com.ixnorex.georep.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Content library rows stored, updated, found by category and deleted through ContentModel. Each
 * insert and update also starts the file download; here it runs at once against a closed local
 * port, fails and is only logged, and anything it creates stays in Robolectric's external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentModelTest {

    private static CategoryDataObject content(int id, int categoryId, String file, int size, String category) {
        CategoryDataObject c = new CategoryDataObject();
        c.setContent_id(id);
        c.setCategory_id(categoryId);
        c.setFilename(file);
        c.setFile_size(size);
        c.setCategory_name(category);
        return c;
    }

    @Test
    public void contentRowsAreStoredPerCategoryUpdatedAndDeleted() {
        // commit() writes synchronously, so the value is already stored before the model is built
        // and before the first insert below runs.
        app().getSharedPreferences(Constants.appName, 0).edit().putString("client_url", "127.0.0.1:1").commit();
        // Running each AsyncTask's background work on the calling thread makes every download
        // attempt finish inside its insert or update call, rather than after the test has moved
        // on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContentModel model = new ContentModel(app());
        model.insert_content(content(1, 10, "price list.pdf", 2048, "Pricing"));
        model.insert_content(content(2, 10, "promo.pdf", 512, "Pricing"));
        model.insert_content(content(3, 11, "planogram.pdf", 100, "Planograms"));
        // Row 2 changes file, size, category id and category name under the key passed second. The
        // later reads expect it only under category 11, so the update must rewrite category_id as
        // well.
        model.update_content(content(2, 11, "promo v2.pdf", 600, "Planograms"), 2);

        Function<CategoryDataObject, String> row = c -> c.getContent_id() + "/" + c.getCategory_id() + "/"
                + c.getFilename() + "/" + c.getFile_size() + "/" + c.getCategory_name();
        // Category 10 now holds only row 1: row 2 must have left it with the update.
        assertEquals(Arrays.asList("1/10/price list.pdf/2048/Pricing"), rows(model.getContentByCategoryId(10), row));
        // The expected list fixes order as well as content, so row 2 must read back before row 3
        // within category 11.
        assertEquals(Arrays.asList("2/11/promo v2.pdf/600/Planograms", "3/11/planogram.pdf/100/Planograms"),
                rows(model.getContentByCategoryId(11), row));
        assertTrue(model.isContentExist(3));
        model.deleteRow(3);
        assertFalse(model.isContentExist(3));
        // Exactly two ids remain, which shows the update rewrote row 2 rather than adding another
        // row.
        assertEquals(Arrays.asList("1", "2"), rows(model.getAllContent(), c -> String.valueOf(c.getContent_id())));
    }
}
