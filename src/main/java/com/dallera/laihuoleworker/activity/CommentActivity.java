/*
 * Shows the server's comment page under the title 评论 by handing both to GameActivity.
 */
package com.dallera.laihuoleworker.activity;

import android.os.Bundle;

import com.dallera.laihuoleworker.http.Apn;

/**
 * 评论页面：网页里的 toDetail() 打开，网页由服务器提供。
 * 与 GameActivity 同为带标题的网页，交给它显示（标题和网址放进 intent）。
 */
public class CommentActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so they are in the intent while GameActivity's
        // onCreate runs; putExtra replaces any title or url the caller passed.
        getIntent().putExtra("title", "评论").putExtra("url", Apn.SERVERURL + Apn.COMMENTPAGE);
        super.onCreate(savedInstanceState);
    }
}
