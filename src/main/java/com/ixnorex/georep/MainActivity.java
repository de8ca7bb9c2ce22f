/*
 * Opens one module screen per launcher button. onCreate sets the content view before binding the
 * buttons, because findViewById only finds them once the layout is inflated.
 */
package com.ixnorex.georep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher: one button per module. Each button opens the screen that hosts that module.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        openOnClick(R.id.btn_id_stock_control, StockActivity.class);
        openOnClick(R.id.btn_id_shelf_assortment, AssortmentActivity.class);
        openOnClick(R.id.btn_id_tasks, TaskActivity.class);
        openOnClick(R.id.btn_id_offline_queue, OfflineCheckInActivity.class);
    }

    /**
     * Binds the button to start screen. screen is final so the anonymous listener can capture it,
     * and each click sends a new Intent for that activity.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
