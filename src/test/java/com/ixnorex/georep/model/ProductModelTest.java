/*
 * Each test starts from five products written through the shared insert helper. Three are tagged
 * POS and one has an empty tag, so every tag filter has rows it must exclude. One test rewrites,
 * reprices and deletes rows by id. One fakes a database left at schema version 1 and checks that
 * the later columns can still be stored and read. One checks that each tag lookup drops rows of
 * other tags, brands and types.
 */
package com.ixnorex.georep.model;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.ixnorex.georep.TestSupport.app;
import static com.ixnorex.georep.TestSupport.insert;
import static com.ixnorex.georep.TestSupport.product;
import static com.ixnorex.georep.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The store side of ProductModel (update, price update, exists, delete) and the tag-restricted
 * lookups no screen uses; the readers the screens use are covered through them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductModelTest {
    /**
     * Built in setUp after the seed rows, so each test gets a model over the same five products.
     */
    private ProductModel model;

    @Before
    public void setUp() {
        // Products 2 and 5 share the name 'Poster A' and the type Poster but differ in tag (POS
        // against empty). Products 3, 4 and 5 share one brand, so brand, type and tag each
        // separate some pair.
        insert(product(1, "Device", "Router", "Acme", "Router X", "RT-1"),
                product(2, "POS", "Poster", "Acme", "Poster A", "PO-1"),
                product(3, "POS", "Poster", "Lindt", "Poster B", "PO-2"),
                product(4, "POS", "Stand", "Lindt", "Stand C", "ST-1"),
                product(5, "", "Poster", "Lindt", "Poster A", "CH-1"));
        model = new ProductModel(app());
    }

    @Test
    public void productsAreUpdatedRepricedAndDeletedById() {
        Product renamed = product(3, "POS", "Poster", "Lindt", "Poster B2", "PO-2");
        // The soh value is set only on the updated copy, so reading 7 back shows updateProducts
        // writes that column.
        renamed.setSohValue(7);
        model.updateProducts(renamed, 3);
        // Only product 1's price is changed; the read below expects exactly 12.5 with no
        // tolerance.
        model.updatePrice(1, 12.5);

        Product stored = model.getProductWithProductId(3);
        assertEquals("3/POS/Poster/Lindt/Poster B2/PO-2/Poster B2 details/7", stored.getProduct_id() + "/"
                + stored.getProduct_tag() + "/" + stored.getProduct_type() + "/" + stored.getBrand() + "/"
                + stored.getName() + "/" + stored.getProduct_sku_code() + "/" + stored.getProduct_details() + "/"
                + stored.getSohValue());
        assertEquals(12.5, model.getProductWithProductId(1).getPrice(), 0);
        // Product 2 has the same type and tag as product 3 and must keep its name after the update
        // keyed on id 3.
        assertEquals("Poster A", model.getProductWithProductId(2).getName());

        assertTrue(model.isProductExist(4));
        model.deleteRow(4);
        assertFalse(model.isProductExist(4));
        // A deleted id reads back as null rather than as an empty Product.
        assertNull(model.getProductWithProductId(4));
        // Five seeded rows minus the deleted one.
        assertEquals(4, model.getAllProducts().size());
    }

    @Test
    public void aVersionOneTableGetsEveryLaterColumn() {
        // Deleting the file first drops the setUp rows and lets the version-1 table below be the
        // one the model opens next.
        app().deleteDatabase("productTable");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("productTable"), null);
        // Only the version-1 columns are created: there is no tag and no measure column. Reading
        // the tag and measure_bottom back therefore depends on the upgrade path adding them.
        old.execSQL("create table productTable(product_id integer,product_type Text,product_type_id Text,product_name Text,"
                + "price integer,product_image Text,Product_Rating Text,product_sku_code Text,product_details Text,"
                + "currency_type Text,taxable integer,brand_name Text)");
        // A stored version above zero but below the helper's makes SQLiteOpenHelper call onUpgrade
        // instead of onCreate on the next open.
        old.setVersion(1);
        old.close();

        Product stand = product(6, "POS", "Stand", "Lindt", "Stand D", "ST-2");
        stand.setMeasure_bottom("4");
        insert(stand);
        Product stored = new ProductModel(app()).getProductWithProductId(6);
        // Tag, name and the later measure_bottom column all survive the round trip through the
        // upgraded table.
        assertEquals("POS/Stand D/4", stored.getProduct_tag() + "/" + stored.getName() + "/" + stored.getMeasure_bottom());
    }

    @Test
    public void tagLookupsKeepToTheirTag() {
        // Product 5 has the same name but an empty tag, so only product 2 may match.
        assertEquals(Arrays.asList("2"), rows(model.getProductFromProductnameByProductTag("Poster A", "POS"), this::id));
        // Product 5 shares the brand but not the tag, so only 3 and 4 qualify.
        assertEquals(Arrays.asList("3", "4"), rows(model.getProductFromBrandTypeAndTag("Lindt", "POS"), this::id));
        assertEquals(Arrays.asList("2", "3"), rows(model.getProductFromProductTypeAndTag("Poster", "POS"), this::id));
        // Only product 3 matches all three: product 2 has another brand, product 4 another type
        // and product 5 another tag.
        assertEquals(Arrays.asList("3"), rows(model.getProductFromProductBrandTypeAndTag("Poster", "Lindt", "POS"), this::id));
        // Routers exist only under the Device tag, so the POS lookup gives an empty list, not
        // null.
        assertTrue(model.getProductFromProductTypeAndTag("Router", "POS").isEmpty());
    }

    private String id(Product p) {
        return String.valueOf(p.getProduct_id());
    }
}
