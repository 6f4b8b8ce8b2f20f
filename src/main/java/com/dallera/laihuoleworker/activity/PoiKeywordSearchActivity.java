/*
 * Shows the address from the "searchtext" extra as centered 16sp text filling the screen, in a
 * view built in code without a layout file.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 地图搜索公司地址（"searchtext"作为POI关键字）的替身页面：这里没有可用的地图SDK，只把要搜索的地址显示成文字。
 */
public class PoiKeywordSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvAddress = new TextView(this);
        tvAddress.setGravity(Gravity.CENTER);
        tvAddress.setTextSize(16);
        // A missing extra gives null, which leaves the text empty.
        tvAddress.setText(getIntent().getStringExtra("searchtext"));
        setContentView(tvAddress);
    }
}
