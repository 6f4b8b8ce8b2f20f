/*
 * Contract for a codec step: configure it with a format, or with a format and an output surface,
 * start it, pass MediaFrames in and out by queue, dequeue or peek, and release it.
 */
package com.tencent.liteav.videoediter.codec;

import android.media.MediaFormat;
import android.view.Surface;

public interface CodecStage {

    void configure(MediaFormat format);

    void configureSurface(MediaFormat format, Surface surface);

    void start();

    void queueFrame(MediaFrame frame);

    MediaFrame dequeueFrame();

    MediaFrame peekFrame();

    void release();
}
