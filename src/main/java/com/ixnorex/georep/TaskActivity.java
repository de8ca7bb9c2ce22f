package com.ixnorex.georep;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.POSTaskModel;
import com.ixnorex.georep.DataObject.PointOfSaleModel;
import com.ixnorex.georep.adapter.TaskAdapter;
import com.ixnorex.georep.adapter.TaskPOSAdapter;
import com.ixnorex.georep.adapter.TaskPOSSelectedItemsAdapter;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.Singleton;
import com.ixnorex.georep.model.Product;
import com.ixnorex.georep.model.ProductModel;
import com.ixnorex.georep.model.StorePOSAnswersDB;
import com.ixnorex.georep.model.StoreTaskAnswerModel;
import com.ixnorex.georep.model.Task;
import com.ixnorex.georep.model.TaskModel;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Task screen: lists the checked-in location's tasks; a tapped task opens its POS panel, where a
 * tapped POS product is added to the task's selection and stored as one of the task's answers.
 */
public class TaskActivity extends Activity {
    ListView lv_id_tasks, lv_id_pos, lv_id_selected_pos;
    LinearLayout ll_id_pos_panel;
    TextView tv_id_pos_task_name;
    ArrayList<Task> tasks;
    TaskAdapter taskAdapter;
    TaskPOSAdapter taskPOSAdapter;
    StoreTaskAnswerModel storeTaskAnswerModel;
    StorePOSAnswersDB storePOSAnswersDB;
    Task selectedTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // TaskAdapter compares by reference, so this must be the literal.
        Singleton.TaskPage = "TaskPage";
        lv_id_tasks = findViewById(R.id.lv_id_tasks);
        ll_id_pos_panel = findViewById(R.id.ll_id_pos_panel);
        tv_id_pos_task_name = findViewById(R.id.tv_id_pos_task_name);
        lv_id_pos = findViewById(R.id.lv_id_pos);
        lv_id_selected_pos = findViewById(R.id.lv_id_selected_pos);
        storeTaskAnswerModel = new StoreTaskAnswerModel(this);
        storePOSAnswersDB = new StorePOSAnswersDB(this);

        // With no location stored in the check_out preferences, location id 0 is passed.
        tasks = new TaskModel(this).getAllTasksByLocationId(
                getSharedPreferences(Constants.check_out, MODE_PRIVATE).getInt("location_id", 0));
        taskAdapter = new TaskAdapter(this, tasks);
        lv_id_tasks.setAdapter(taskAdapter);

        lv_id_tasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built on this same list, so the tapped position indexes it
                // directly.
                showPOSPanel(tasks.get(position));
            }
        });
        lv_id_pos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPOS(position);
            }
        });
    }

    /**
     * Opens the POS panel of the task with the POS products and an empty selection.
     */
    private void showPOSPanel(Task task) {
        selectedTask = task;
        tv_id_pos_task_name.setText(task.getTask_name());
        // Only products tagged "POS" are offered, and each opening of the panel fetches them
        // again.
        taskPOSAdapter = new TaskPOSAdapter(this, new ProductModel(this).getAllProductsByProductTag("POS"));
        lv_id_pos.setAdapter(taskPOSAdapter);
        // The selection list is bound before the panel is shown, so it never appears with the
        // previous task's adapter.
        showSelectedPOS();
        ll_id_pos_panel.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the POS product at position to the selection (quantity 1) unless it is already in it,
     * and stores it in the POS answer table and the task's answers.
     */
    private void selectPOS(int position) {
        // Any value other than -1 leaves the selection, both tables and the views unchanged.
        if (taskPOSAdapter.getItemPosition(position) != -1) {
            return;
        }
        Product product = (Product) taskPOSAdapter.getItem(position);
        // The quantity is set on the object the adapter returned, to match the posQty of 1 stored
        // below.
        product.setQuantity(1.0);
        POSTaskModel pos = new POSTaskModel();
        // This one random id links the selection entry, its POS answer row and its task answer.
        pos.setUniqueId(UUID.randomUUID().toString());
        pos.setProduct(product);
        taskPOSAdapter.getSelectedPOS().add(pos);
        // The bar-code list gets the same object, so both lists carry the same unique id.
        taskPOSAdapter.getSelectedPOSForBarCode().add(pos);

        PointOfSaleModel pointOfSale = new PointOfSaleModel();
        pointOfSale.setTask_id(selectedTask.getTask_id());
        pointOfSale.setProduct_id(product.getProduct_id());
        pointOfSale.setPosQty(1);
        pointOfSale.setPosUniqueId(pos.getUniqueId());
        // The POS row is stored before the answers are rewritten.
        storePOSAnswersDB.insert_store_pointofsale(pointOfSale);

        // The item was just appended, so its position is size - 1; with one item that is 0.
        updateStoreTaskAnswersDb(taskPOSAdapter.getSelectedPOS(), taskPOSAdapter.getSelectedPOS().size() - 1, pos.getUniqueId());
        showSelectedPOS();
    }

    /**
     * A new adapter each time: the adapter has one view type per row, which the list view reads
     * only when the adapter is set.
     */
    private void showSelectedPOS() {
        lv_id_selected_pos.setAdapter(new TaskPOSSelectedItemsAdapter(this, taskPOSAdapter.getSelectedPOS(), taskPOSAdapter));
    }

    /**
     * Rewrites the open task's stored answers from the given selection (one answer per POS item,
     * its unique id) and redraws the task markers. position and uniqueId are those of the item
     * just added or removed; a removed item is already out of the list.
     */
    public void updateStoreTaskAnswersDb(ArrayList<POSTaskModel> list, int position, String uniqueId) {
        // Delete-then-insert makes the stored answers mirror the list exactly, and an empty list
        // leaves the task with no answers.
        storeTaskAnswerModel.deleteAnswersByTaskId(selectedTask.getTask_id());
        for (POSTaskModel pos : list) {
            storeTaskAnswerModel.insert_task_answer(selectedTask.getTask_id(), pos.getUniqueId());
        }
        // The task list is redrawn so its markers reflect the rewritten answers.
        taskAdapter.notifyDataSetChanged();
    }
}
