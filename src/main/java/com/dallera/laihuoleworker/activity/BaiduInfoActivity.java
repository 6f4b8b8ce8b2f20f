/*
 * Shows the server's information page under the title 资讯 by handing both to GameActivity.
 */
package com.dallera.laihuoleworker.activity;

import android.os.Bundle;

import com.dallera.laihuoleworker.http.Apn;

/**
 * 资讯页面：圈子的第四个标签和资讯列表打开，网页由服务器提供。
 * 与 GameActivity 同为带标题的网页，交给它显示（标题和网址放进 intent）。
 */
public class BaiduInfoActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so they are in the intent while GameActivity's
        // onCreate runs; putExtra replaces any title or url the caller passed.
        getIntent().putExtra("title", "资讯").putExtra("url", Apn.SERVERURL + Apn.INFOPAGE);
        super.onCreate(savedInstanceState);
    }
}
