/*
 * Shows a cover image over a VideoView. Tapping the cover hides it and starts playback from the
 * path extra, and completion shows the cover again. initData and initListener use the views found
 * in initView, so initView must run first.
 */
package com.dallera.laihuoleworker.video;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;

/**
 * 播放短视频：extra "path" 是视频地址，"coverpath" 是封面；点封面开始播放，播完回到封面。
 */
public class TCVideoPreviewActivity extends BaseActivity {

    private VideoView videoView;
    private ImageView ivCover;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initView() {
        videoView = (VideoView) findViewById(R.id.vv_preview);
        ivCover = (ImageView) findViewById(R.id.iv_preview_cover);
    }

    @Override
    public void initData() {
        // Only sets the source; nothing plays until the cover is tapped.
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        Glide.with(this).load(getIntent().getStringExtra("coverpath")).into(ivCover);
    }

    @Override
    public void initListener() {
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the cover from layout so the video surface is visible.
                ivCover.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivCover.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void processClick(View v) {

    }
}
