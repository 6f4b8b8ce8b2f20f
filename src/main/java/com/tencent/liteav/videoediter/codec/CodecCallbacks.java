/*
 * Declares two listener interfaces. One is told when a stream ends. The other receives each output
 * buffer with its path and BufferInfo, plus errors and format changes.
 */
package com.tencent.liteav.videoediter.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class CodecCallbacks {

    public interface EndOfStreamListener {
        void onEndOfStream();
    }


    public interface FrameListener {
        void onFrame(String path, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

        void onError(String err);

        void onFormatChanged(MediaFormat format);
    }

}
