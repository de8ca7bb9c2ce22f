/*
 * Five tests, one per helper. Each inserts a few rows, updates one through the call that takes the
 * row and a key, reads rows back by task or form and in full, then deletes by key and checks
 * existence before and after. The builders fill every column the assertions compare, and the
 * assertions join them with slashes, so a dropped or misplaced column shows in one string. Two
 * tests go further. The POS level test also runs its helper's onUpgrade by hand and expects an
 * empty table afterwards. The tiered test picks ids so that matching the update on the wrong
 * column would change the wrong row.
 */
package com.ixnorex.georep.model;

import android.content.Context;

import com.ixnorex.georep.DataObject.BrandFacing;
import com.ixnorex.georep.DataObject.FormQuestions;
import com.ixnorex.georep.DataObject.POSLevelData;
import com.ixnorex.georep.DataObject.TaskBrandModel;
import com.ixnorex.georep.DataObject.TieredMultiLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.Function;

import static com.ixnorex.georep.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The task-side lookup tables a sync would fill (brand facings, task brands, POS levels, tiered
 * multi-level rows, form questions): rows stored, updated, found, checked and deleted through each
 * helper's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDataTablesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static BrandFacing facing(int id, int taskId, String type, String description) {
        BrandFacing f = new BrandFacing();
        f.setBrandFacingId(id);
        f.setBrandFacingTaskId(taskId);
        f.setType(type);
        f.setDescription(description);
        return f;
    }

    @Test
    public void brandFacingsAreStoredPerTask() {
        BrandFacingsDBModel model = new BrandFacingsDBModel(app);
        model.insert_brand_facing(facing(1, 7, "Shelf", "Front"));
        model.insert_brand_facing(facing(2, 8, "Gondola", "End"));
        // Only the description changes, for the row whose id is passed second.
        model.update_brandfacing(facing(2, 8, "Gondola", "End cap"), 2);

        Function<BrandFacing, String> row = f -> f.getBrandFacingId() + "/" + f.getBrandFacingTaskId() + "/"
                + f.getType() + "/" + f.getDescription();
        // Task 8 holds only row 2; row 1 belongs to task 7 and must not appear.
        assertEquals(Arrays.asList("2/8/Gondola/End cap"), rows(model.getBrandFacingByTaskId(8), row));
        assertTrue(model.isBrandFacingExist(1));
        model.deleteRow(1);
        assertFalse(model.isBrandFacingExist(1));
        // After deleting row 1, only the updated row 2 is left in the whole table.
        assertEquals(Arrays.asList("2/8/Gondola/End cap"), rows(model.getAllBrandFacings(), row));
    }

    private static TaskBrandModel brand(int id, String name) {
        TaskBrandModel b = new TaskBrandModel();
        b.setBrand_id(id);
        b.setBrand_name(name);
        // Delete status, client id and added date are the same for every brand, so they only check
        // that each column is stored and read back.
        b.setDelete_status("0");
        b.setClient_id("9");
        b.setAdded_date("2026-01-05");
        return b;
    }

    @Test
    public void taskBrandsAreStoredUpdatedAndDeleted() {
        TaskBrandsDataDB model = new TaskBrandsDataDB(app);
        model.insert_task_brands(brand(4, "Lindt"));
        model.insert_task_brands(brand(6, "Oreo"));
        // Only brand 6 is renamed; brand 4 must keep its name.
        model.update_task_brands(brand(6, "Oreo Minis"), 6);

        Function<TaskBrandModel, String> row = b -> b.getBrand_id() + "/" + b.getBrand_name() + "/"
                + b.getDelete_status() + "/" + b.getClient_id() + "/" + b.getAdded_date();
        assertEquals(Arrays.asList("4/Lindt/0/9/2026-01-05", "6/Oreo Minis/0/9/2026-01-05"),
                rows(model.getAllTaskBrands(), row));
        assertTrue(model.isTaskBrandExist(4));
        model.deleteRow(4);
        assertFalse(model.isTaskBrandExist(4));
        // One brand remains after brand 4 is deleted.
        assertEquals(1, model.getAllTaskBrands().size());
    }

    private static POSLevelData level(String id, String taskId, String level1, String level2) {
        POSLevelData p = new POSLevelData();
        p.setPoint_of_saleid(id);
        // Time stamp, delete status, client id and added date are the same for every row and only
        // check storage of each column.
        p.setTime_stamp("1700000000");
        p.setDelete_status("0");
        p.setClient_id("9");
        p.setLevel1(level1);
        p.setLevel2(level2);
        p.setTask_id(taskId);
        p.setAdded_date("2026-01-05");
        return p;
    }

    @Test
    public void posLevelsAreStoredPerTask() {
        POSLevelDataDB model = new POSLevelDataDB(app);
        model.insert_store_pointofsale_levels(level("11", "5", "Poster", "A3"));
        model.insert_store_pointofsale_levels(level("12", "6", "Stand", "Floor"));
        // The row holds its id as the string '11', while this update and isPOSLevelRowExist take
        // it as an int. The deleteRow call below takes the string form.
        model.update_pointofsale_levels(level("11", "5", "Poster", "A2"), 11);

        Function<POSLevelData, String> row = p -> p.getPoint_of_saleid() + "/" + p.getTime_stamp() + "/"
                + p.getDelete_status() + "/" + p.getClient_id() + "/" + p.getLevel1() + "/" + p.getLevel2()
                + "/" + p.getTask_id() + "/" + p.getAdded_date();
        // Task 5 holds only row 11, whose level2 the update changed from A3 to A2.
        assertEquals(Arrays.asList("11/1700000000/0/9/Poster/A2/5/2026-01-05"),
                rows(model.getPOSLevelsByTaskId(5), row));
        assertTrue(model.isPOSLevelRowExist(11));
        model.deleteRow("11");
        assertFalse(model.isPOSLevelRowExist(11));
        // Row 12, of task 6, is the only one left.
        assertEquals(Arrays.asList("12"), rows(model.getAllPOSLevels(), POSLevelData::getPoint_of_saleid));

        // A raised version drops the table and makes it anew.
        POSLevelDataDB.DataBase helper = new POSLevelDataDB.DataBase(app);
        // onUpgrade is called by hand on this second helper's writable handle, so no database at a
        // lower stored version is needed. Row 12 was still present just before this call.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        helper.close();
        // The model reads the table through its own calls, so 0 rows shows that the recreated
        // table is the one it uses.
        assertEquals(0, model.getAllPOSLevels().size());
    }

    private static TieredMultiLevel tiered(int id, int taskId, String levels, int count) {
        TieredMultiLevel t = new TieredMultiLevel();
        t.setTiered_id(id);
        t.setTask_id(taskId);
        t.setTiered_levels(levels);
        t.setTiered_levels_count(count);
        // Every row gets the same level names, so that column only checks storage.
        t.setTiered_level_names("Region,Store");
        return t;
    }

    @Test
    public void tieredLevelsAreUpdatedByTheirTask() {
        TieredMultiLevelDBModel model = new TieredMultiLevelDBModel(app);
        // The first row's task id is the second row's tiered id: only a match on task_id updates the right one.
        model.insert_tiered_multilevel(tiered(1, 2, "North,South", 2));
        model.insert_tiered_multilevel(tiered(2, 7, "East", 1));
        // The new levels and the count 3 must both replace the old values on the task-2 row.
        model.update_tiered_multilevel(tiered(1, 2, "North,South,West", 3), 2);

        Function<TieredMultiLevel, String> row = t -> t.getTiered_id() + "/" + t.getTask_id() + "/"
                + t.getTiered_levels() + "/" + t.getTiered_levels_count() + "/" + t.getTiered_level_names();
        assertEquals(Arrays.asList("1/2/North,South,West/3/Region,Store"), rows(model.getTieredMultilevelByTaskId(2), row));
        // Row 2 keeps its single East level and count 1.
        assertEquals(Arrays.asList("2/7/East/1/Region,Store"), rows(model.getTieredMultilevelByTaskId(7), row));
        assertTrue(model.isTieredMultiLevelRowExist(1));
        // The delete and the existence check take the tiered id (1), not the task id the update
        // used. Had they matched task_id, nothing would be deleted and the check below would fail.
        model.deleteRow(1);
        assertFalse(model.isTieredMultiLevelRowExist(1));
        assertEquals(Arrays.asList("2/7/East/1/Region,Store"), rows(model.getAllTieredMultilevel(), row));
    }

    /**
     * The multiple id and question tag come from the detail id ('m12', 't12'), so each field
     * differs in those columns too. Answer text and answer start empty.
     */
    private static FormQuestions field(int formId, String detailId, String label) {
        FormQuestions f = new FormQuestions();
        f.setForm_id(formId);
        f.setForm_multipleid("m" + detailId);
        f.setForm_detail_id(detailId);
        f.setClient_id(9);
        f.setAnswer_label(label);
        f.setForm_multiple_value("a,b");
        f.setForm_answertype("text");
        f.setForm_answertext("");
        f.setForm_fieldlabel(label + ":");
        f.setAnswer("");
        f.setCompulsory("1");
        f.setQuestion_tag("t" + detailId);
        return f;
    }

    @Test
    public void formFieldsAreStoredPerFormAndUpdatedByDetailId() {
        FormQuestionsModel model = new FormQuestionsModel(app);
        model.insert_form(field(4, "12", "Name"));
        model.insert_form(field(4, "13", "Phone"));
        model.insert_form(field(5, "20", "Shop"));
        FormQuestions answered = field(4, "13", "Phone");
        answered.setAnswer("555 0101");
        // Updated by the detail id string '13', not by the form id.
        model.update_form(answered, "13");

        Function<FormQuestions, String> row = f -> f.getForm_id() + "/" + f.getForm_multipleid() + "/"
                + f.getForm_detail_id() + "/" + f.getClient_id() + "/" + f.getAnswer_label() + "/"
                + f.getForm_multiple_value() + "/" + f.getForm_answertype() + "/" + f.getForm_answertext() + "/"
                + f.getForm_fieldlabel() + "/" + f.getAnswer() + "/" + f.getCompulsory() + "/" + f.getQuestion_tag();
        // Empty answer text and empty answer show as '//'. Field 13 carries the new answer, while
        // field 12 keeps an empty one.
        assertEquals(Arrays.asList("4/m12/12/9/Name/a,b/text//Name://1/t12", "4/m13/13/9/Phone/a,b/text//Phone:/555 0101/1/t13"),
                rows(model.getDetailsByFormId(4), row));
        // getFormById takes the form id and the detail id as the int 20, though the builder stored
        // the detail id as the string '20'.
        assertEquals("Shop", model.getFormById(5, 20).getAnswer_label());
        assertTrue(model.isFormQExist("13"));
        model.deleteRow("13");
        assertFalse(model.isFormQExist("13"));
        // Once deleted, the field reads back as null.
        assertNull(model.getFormById(4, 13));
        // Form 4 keeps only field 12; field 20 belongs to form 5 and is not counted.
        assertEquals(1, model.getDetailsByFormId(4).size());
    }
}
