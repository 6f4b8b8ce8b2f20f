/*
 * Inherits everything from TCVideoRecordActivity and only swaps the launched intent for a system
 * picker over external video media.
 */
package com.dallera.laihuoleworker.video;

import android.content.Intent;
import android.provider.MediaStore;

import com.dallera.laihuoleworker.activity.TCVideoRecordActivity;

/**
 * 从相册选一个视频：和录制一样返回 coverPath、videoPath、videoLength。
 */
public class TCVideoChooseActivity extends TCVideoRecordActivity {

    @Override
    protected Intent getVideoIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }
}
