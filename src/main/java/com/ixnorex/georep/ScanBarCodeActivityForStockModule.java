package com.ixnorex.georep;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.ixnorex.georep.geo_rep_applevel.AppController;
import com.ixnorex.georep.geo_rep_applevel.Constants;

/**
 * Asks the barcode scanner app for a code and hands it back to the stock screen through
 * AppController, then finishes. On cancel, or with no scanner app, it finishes with no code.
 */
public class ScanBarCodeActivityForStockModule extends Activity {

    /**
     * The only request this screen makes, so requestCode is not checked on return.
     */
    private static final int SCAN_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // With no app able to take this intent, the catch finishes at once with no code.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_REQUEST);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "stock_item" code is not handed back before the stock list has loaded: the stock
        // screen would filter a list it does not have yet.
        boolean noStockList = "stock_item".equals(getIntent().getStringExtra(Constants.BARCODE_CALL_FROM))
                && AppController.getInstance().getStockControlModules() == null;
        if (resultCode == RESULT_OK && data != null && !noStockList) {
            // The code goes through AppController, not a result Intent; on cancel or no data
            // nothing is set.
            AppController.getInstance().setBarcode(data.getStringExtra("SCAN_RESULT"));
        }
        // Finishes on every path, so this screen never stays open after a scan.
        finish();
    }
}
