/*
 * Holds one media sample: its ByteBuffer, a MediaCodec.BufferInfo carrying size, time and flags,
 * and metadata such as path, track, frame index, dimensions, colour format, stride, rotation and
 * orientation. All accessors are plain field reads and writes. MediaComposer reads colorFormat and
 * stride of audio frames as the sample rate and channel count.
 */
package com.tencent.liteav.videoediter.codec;

import android.annotation.TargetApi;
import android.media.MediaCodec;

import java.nio.ByteBuffer;

@TargetApi(16)
public class MediaFrame {
    private int trackIndex;
    private int frameIndex;
    private String path;
    private int width;
    private int height;
    private int colorFormat;
    private int stride;
    private int sliceHeight;
    private int rotation;
    private int orientation;
    /**
     * Non-null in every constructor; all the size, time and flag accessors read or write it.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ByteBuffer data;

    public MediaFrame() {

    }

    /**
     * Copies the BufferInfo fields into a new object, so later changes on either side stay
     * separate; the ByteBuffer is kept by reference, so frames built from one source share its
     * data.
     */
    public MediaFrame(String path, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        this.path = path;
        this.data = buffer;
        this.bufferInfo = new MediaCodec.BufferInfo();
        this.bufferInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
    }

    /**
     * Offset stays 0 from the default BufferInfo, and path and geometry stay unset.
     */
    public MediaFrame(ByteBuffer data, int size, long timeUs, int trackIndex, int flags, int frameIndex) {
        this.data = data;
        this.frameIndex = frameIndex;
        this.bufferInfo.flags = flags;
        this.bufferInfo.presentationTimeUs = timeUs;
        this.trackIndex = trackIndex;
        this.bufferInfo.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ByteBuffer getData() {
        return data;
    }

    public int getFrameIndex() {
        return this.frameIndex;
    }

    public int getTrackIndex() {
        return this.trackIndex;
    }

    public void setData(ByteBuffer byteBuffer) {
        this.data = byteBuffer;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public void setPresentationTimeUs(long timeUs) {
        this.bufferInfo.presentationTimeUs = timeUs;
    }

    public long getPresentationTimeUs() {
        return this.bufferInfo.presentationTimeUs;
    }

    public void setFlags(int frameFlags) {
        this.bufferInfo.flags = frameFlags;
    }

    public void setSize(int size) {
        this.bufferInfo.size = size;
    }

    public int getFlags() {
        return this.bufferInfo.flags;
    }

    public int getSize() {
        return this.bufferInfo.size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getColorFormat() {
        return colorFormat;
    }

    public void setColorFormat(int colorFormat) {
        this.colorFormat = colorFormat;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getSliceHeight() {
        return sliceHeight;
    }

    public void setSliceHeight(int sliceHeight) {
        this.sliceHeight = sliceHeight;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return this.bufferInfo;
    }

    @Override
    public String toString() {
        // Returns an empty string, so logging a frame prints nothing about it.
        return "";
    }

}
