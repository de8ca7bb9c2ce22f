/*
 * Five tests, each on its own helper. Four follow one pattern: insert two rows, update the second
 * through the call that takes the row and its key, read everything back, then delete the first row
 * and confirm both the existence check and the full read drop it. The builders fill only the
 * columns the assertions compare, and each assertion joins those columns with slashes, so a field
 * written to the wrong column shows in one string. The POS test differs: it reads single rows by a
 * string unique id, compares a stored byte array and deletes by that string key.
 */
package com.ixnorex.georep.model;

import android.content.Context;

import com.ixnorex.georep.DataObject.ClientUsers;
import com.ixnorex.georep.DataObject.PointOfSaleModel;
import com.ixnorex.georep.DataObject.ProductReturnReason;
import com.ixnorex.georep.DataObject.lindt_assort.AssortScoreCardMeasures;
import com.ixnorex.georep.DataObject.stock_module.StockModuleReasons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.Function;

import static com.ixnorex.georep.TestSupport.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The store side of the reason, user, scorecard and POS answer tables: rows a sync or a task
 * screen would write, updated, checked and deleted through each helper's own calls and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReasonUserAndPOSTablesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static ProductReturnReason returnReason(int id, String name, String code) {
        ProductReturnReason r = new ProductReturnReason();
        r.setReasonId(id);
        r.setReason(name);
        r.setReason_code(code);
        return r;
    }

    @Test
    public void productReturnReasonsAreStoredUpdatedAndDeleted() {
        ProductReturnReasonsDBModel model = new ProductReturnReasonsDBModel(app);
        model.insert_return_reason(returnReason(1, "Damaged", "DMG"));
        model.insert_return_reason(returnReason(2, "Expired", "EXP"));
        // Id and code stay the same and only the name changes, so reading 'Past sell-by' under id
        // 2 shows the update matched the row by the id passed second.
        model.update_return_reason(returnReason(2, "Past sell-by", "EXP"), 2);

        Function<ProductReturnReason, String> row = r -> r.getReasonId() + "/" + r.getReason() + "/" + r.getReason_code();
        // The expected list fixes order too; here id order and insert order agree, so either
        // ordering of the read would pass.
        assertEquals(Arrays.asList("1/Damaged/DMG", "2/Past sell-by/EXP"), rows(model.getAllReturnReasons(), row));
        assertTrue(model.isReturnReasonExist(1));
        model.deleteRow(1);
        assertFalse(model.isReturnReasonExist(1));
        // Only the deleted row is gone, and the surviving row keeps its updated name.
        assertEquals(Arrays.asList("2/Past sell-by/EXP"), rows(model.getAllReturnReasons(), row));
    }

    private static ClientUsers user(int id, String name, String surname) {
        ClientUsers u = new ClientUsers();
        u.setUser_id(id);
        u.setUser_name(name);
        u.setUser_sur_name(surname);
        return u;
    }

    @Test
    public void clientUsersAreStoredUpdatedAndDeleted() {
        ClientUsersDB model = new ClientUsersDB(app);
        model.insert_client_users(user(5, "Ann", "Lee"));
        model.insert_client_users(user(6, "Bo", "Khan"));
        // The surname is left the same, so only the first name tells whether the update reached
        // user 6 or wrongly rewrote user 5.
        model.update_client_users(user(6, "Bongani", "Khan"), 6);

        Function<ClientUsers, String> row = u -> u.getUser_id() + "/" + u.getUser_name() + "/" + u.getUser_sur_name();
        assertEquals(Arrays.asList("5/Ann/Lee", "6/Bongani/Khan"), rows(model.getAllUsers(), row));
        assertTrue(model.isClientUserExist(5));
        model.deleteRow(5);
        assertFalse(model.isClientUserExist(5));
        // User 6 remains with the name written by the update.
        assertEquals(Arrays.asList("6/Bongani/Khan"), rows(model.getAllUsers(), row));
    }

    private static StockModuleReasons stockReason(int id, String reason) {
        StockModuleReasons r = new StockModuleReasons();
        r.setStockreason_id(id);
        r.setReason(reason);
        return r;
    }

    @Test
    public void stockReasonsAreStoredUpdatedAndDeleted() {
        StockModuleReasonsDB model = new StockModuleReasonsDB(app);
        model.insert_stock_reason(stockReason(3, "Screen cracked"));
        model.insert_stock_reason(stockReason(4, "No power"));
        // Only the reason text changes, under id 4.
        model.update_stock_reason(stockReason(4, "Will not start"), 4);

        Function<StockModuleReasons, String> row = r -> r.getStockreason_id() + "/" + r.getReason();
        assertEquals(Arrays.asList("3/Screen cracked", "4/Will not start"), rows(model.getAllStockModuleReasons(), row));
        assertTrue(model.isStockModuleReasonExist(3));
        model.deleteRow(3);
        assertFalse(model.isStockModuleReasonExist(3));
        // Reason 4 keeps its updated text after reason 3 is deleted.
        assertEquals(Arrays.asList("4/Will not start"), rows(model.getAllStockModuleReasons(), row));
    }

    /**
     * Scorecard measures use string ids, so this helper's update, existence check and delete all
     * take the id as a string rather than an int.
     */
    private static AssortScoreCardMeasures measure(String id, String number, String label) {
        AssortScoreCardMeasures m = new AssortScoreCardMeasures();
        m.setAssortment_scorecard_measures_id(id);
        m.setMeasure_number(number);
        m.setMeasure_label(label);
        return m;
    }

    @Test
    public void scorecardMeasuresAreStoredUpdatedAndDeleted() {
        AssortmentScoreCardMeasuresDb model = new AssortmentScoreCardMeasuresDb(app);
        model.insert_assortment_scorecard_measures(measure("m1", "1", "Core listed"));
        model.insert_assortment_scorecard_measures(measure("m2", "2", "Share"));
        // The label changes while id and number stay the same, so the read-back shows which row
        // the key 'm2' selected.
        model.update_assortment_scorecard_measures(measure("m2", "2", "Shelf share"), "m2");

        Function<AssortScoreCardMeasures, String> row = m -> m.getAssortment_scorecard_measures_id() + "/"
                + m.getMeasure_number() + "/" + m.getMeasure_label();
        assertEquals(Arrays.asList("m1/1/Core listed", "m2/2/Shelf share"),
                rows(model.getAllAssortmentScorecardMeasures(), row));
        assertTrue(model.isAssortmentScoreMeasureExist("m1"));
        model.deleteRow("m1");
        assertFalse(model.isAssortmentScoreMeasureExist("m1"));
        assertEquals(Arrays.asList("m2/2/Shelf share"), rows(model.getAllAssortmentScorecardMeasures(), row));
    }

    /**
     * Both rows share task question id, task id, brand, placement, area and facings. Only the
     * unique id, quantity, product id and the last image byte tell them apart.
     */
    private static PointOfSaleModel pos(String uniqueId, int productId, int qty) {
        PointOfSaleModel p = new PointOfSaleModel();
        p.setTask_question_id(30);
        p.setTask_id(3);
        // The third image byte is the product id, so the two blobs differ. The cast keeps ids up
        // to 127 positive; 40 and 41 fit.
        p.setPosImage(new byte[]{1, 2, (byte) productId});
        p.setPosQty(qty);
        p.setPosBrand("Lindt");
        p.setPosPlacementType("Counter");
        p.setPosArea("Front");
        p.setPosUniqueId(uniqueId);
        p.setPosFacings(2);
        p.setProduct_id(productId);
        return p;
    }

    @Test
    public void posAnswersAreStoredFoundByUniqueIdAndDeleted() {
        StorePOSAnswersDB model = new StorePOSAnswersDB(app);
        model.insert_store_pointofsale(pos("u-1", 40, 1));
        model.insert_store_pointofsale(pos("u-2", 41, 3));

        // Looked up by the string unique id, not by any numeric column.
        PointOfSaleModel stored = model.getPOSDetailsBasedOnUniqueId("u-2");
        // Quantity 3 and product id 41 are the values of the second row, so the lookup picked u-2
        // and not u-1.
        assertEquals("30/3/3/Lindt/Counter/Front/u-2/2/41", stored.getTask_question_id()
                + "/" + stored.getTask_id() + "/" + stored.getPosQty() + "/" + stored.getPosBrand() + "/"
                + stored.getPosPlacementType() + "/" + stored.getPosArea() + "/" + stored.getPosUniqueId() + "/"
                + stored.getPosFacings() + "/" + stored.getProduct_id());
        // The blob must come back byte for byte: {1, 2, 41} for product 41.
        assertArrayEquals(new byte[]{1, 2, 41}, stored.getPosImage());
        // With an empty string argument, getAllPOS returns both stored rows.
        assertEquals(2, model.getAllPOS("").size());

        model.deleteRow("u-1");
        // A deleted unique id reads back as null.
        assertNull(model.getPOSDetailsBasedOnUniqueId("u-1"));
        // Only u-2 remains after deleting u-1.
        assertEquals(Arrays.asList("u-2"), rows(model.getAllPOS(""), PointOfSaleModel::getPosUniqueId));
    }
}
