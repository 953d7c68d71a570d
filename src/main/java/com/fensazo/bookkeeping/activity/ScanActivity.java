/*
 * Provides the barcode library's capture screen under this app's own class, adding nothing to its
 * startup.
 */
package com.fensazo.bookkeeping.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
