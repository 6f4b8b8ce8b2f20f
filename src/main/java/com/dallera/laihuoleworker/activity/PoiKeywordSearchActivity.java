package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the map screen that searches the company's address (extra "searchtext") as a POI
 * keyword: no map SDK is served here, so it shows the searched address as text.
 */
public class PoiKeywordSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvAddress = new TextView(this);
        tvAddress.setGravity(Gravity.CENTER);
        tvAddress.setTextSize(16);
        tvAddress.setText(getIntent().getStringExtra("searchtext"));
        setContentView(tvAddress);
    }
}
