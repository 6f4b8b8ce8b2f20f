/*
 * Writes the "title" and "url" extras before calling super.onCreate, so they are already set when
 * GameActivity's setup runs; the URL joins Apn.SERVERURL and Apn.SIGNUPPAGE.
 */
package com.dallera.laihuoleworker.activity;

import android.os.Bundle;

import com.dallera.laihuoleworker.http.Apn;

/**
 * 报名页面：首页的报名按钮打开，网页由服务器提供。
 * 与 GameActivity 同为带标题的网页，交给它显示（标题和网址放进 intent）。
 */
public class SignUpActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "报名").putExtra("url", Apn.SERVERURL + Apn.SIGNUPPAGE);
        super.onCreate(savedInstanceState);
    }
}
