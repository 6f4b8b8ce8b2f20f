/*
 * Shows the server's answer page under the title 答题 by handing both to GameActivity.
 */
package com.dallera.laihuoleworker.activity;

import android.os.Bundle;

import com.dallera.laihuoleworker.http.Apn;

/**
 * 答题页面：MainActivity 中间的标签打开，网页由服务器提供。
 * 与 GameActivity 同为带标题的网页，交给它显示（标题和网址放进 intent）。
 */
public class AnswserActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so they are in the intent while GameActivity's
        // onCreate runs; putExtra replaces any title or url the caller passed.
        getIntent().putExtra("title", "答题").putExtra("url", Apn.SERVERURL + Apn.ANSWERPAGE);
        super.onCreate(savedInstanceState);
    }
}
