/*
 * Launches a capture intent, then, in onActivityResult, copies the returned video into the cache
 * directory, writes a JPEG cover from one of its frames and reads its duration. onActivityResult
 * sets a result and finishes on every path, and any failure while copying or reading becomes a
 * toast plus RESULT_CANCELED. Subclasses can change where the video comes from by overriding
 * getVideoIntent, as long as the answer carries a Uri in getData().
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.socks.library.KLog;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制短视频：录像交给系统相机（MediaStore.ACTION_VIDEO_CAPTURE），再从视频文件取封面帧和时长，
 * 以 coverPath、videoPath、videoLength（毫秒）返回给调用者。取消或失败时返回 RESULT_CANCELED。
 */
public class TCVideoRecordActivity extends Activity {

    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch only on a fresh start: when the activity is recreated, the capture is already
        // pending and its result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(getVideoIntent(), REQUEST_VIDEO);
            } catch (Exception e) {
                UiUtils.showToast(this, "无法打开相机");
                finish();
            }
        }
    }

    /**
     * 取得视频的方式：这里是系统相机录像。
     */
    protected Intent getVideoIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                setResult(RESULT_OK, saveVideo(data.getData()));
            } catch (Exception e) {
                KLog.i(e);
                UiUtils.showToast(this, "视频读取失败");
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 把视频复制到应用目录，取第一帧作封面，读出时长。
     */
    private Intent saveVideo(Uri uri) throws Exception {
        // One timestamp names both files, so a video and its cover share a suffix, for example
        // video_123.mp4 and cover_123.jpg.
        long time = System.currentTimeMillis();
        File videoFile = new File(getCacheDir(), "video_" + time + ".mp4");
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            OutputStream out = new FileOutputStream(videoFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the copy.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

        File coverFile = new File(getCacheDir(), "cover_" + time + ".jpg");
        String duration;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Bitmap frame = retriever.getFrameAtTime();
            // A null frame leaves the cover unwritten, but its path still goes into the result
            // below.
            if (frame != null) {
                FileOutputStream coverOut = new FileOutputStream(coverFile);
                frame.compress(Bitmap.CompressFormat.JPEG, 90, coverOut);
                coverOut.close();
            }
        } finally {
            retriever.release();
        }
        // videoLength stays a string of milliseconds, and is "0" when the file reports no
        // duration.
        return new Intent()
                .putExtra("coverPath", coverFile.getAbsolutePath())
                .putExtra("videoPath", videoFile.getAbsolutePath())
                .putExtra("videoLength", duration == null ? "0" : duration);
    }
}
