/*
 * Runs video editing in two modes over one decode Pipeline. In preview, decoded video goes to a
 * FrameRenderer that draws on a TextureView surface, and audio goes to a FrameProcessor. In
 * transcoding, the renderer draws onto the Encoder's input surface and audio is written straight
 * to the Encoder. When an AudioProcessor exists, decoded audio first passes through it for speed,
 * pitch, cut range and the target AAC format. The previewing and transcoding flags decide where
 * each decoded frame goes; startPreview, initialize and stop set them. While transcoding, counts
 * of decoded and processed video frames, checked under a lock, decide when the encoder stops.
 * After setSubtitle, a fading subtitle, frozen video and silent audio are appended at the end.
 */
package com.tencent.liteav.videoediter.codec;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.videoediter.audio.AudioProcessor;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(16)
public class MediaComposer implements TextureView.SurfaceTextureListener, FrameProcessor.ProcessorListener,
        FrameRenderer.RendererListener, Pipeline.PipelineListener, Encoder.EncoderListener {

    static {
        com.tencent.liteav.basic.util.LibraryLoader.loadLibraries();
    }


    private String sourcePath;
    private Pipeline pipeline;
    private FrameProcessor frameProcessor;
    private FrameRenderer renderer;
    private Encoder encoder;
    private Surface previewSurface;
    private Surface encodeSurface;
    private Context context;
    private FrameLayout previewView;
    private int surfaceWidth;
    private int surfaceHeight;
    private int renderMode;
    private ComposeListener callback;
    /**
     * Counts video frames handed to the renderer while transcoding, plus appended tail frames; it
     * is compared with processedCount to decide when the encoder may stop.
     */
    private AtomicInteger videoDecodeCount;
    private AtomicInteger audioDecodeCount;
    /**
     * Incremented in onFrameProcessed for each frame sent to the encoder.
     */
    private AtomicInteger processedCount;
    /**
     * Last non-end video frame decoded while transcoding; the tail takes its time, data buffer and
     * geometry from it.
     */
    private MediaFrame lastVideoFrame;
    /**
     * Last processed audio frame sent to the encoder; its size, time and rate/channel fields drive
     * the silent tail.
     */
    private MediaFrame lastAudioFrame;
    private Bitmap subtitleBitmap;
    private Bitmap waterMark;
    private Bitmap filter;
    /**
     * A value of -1 means unset for speed, pitch and the cut range; initAudioProcessor forwards
     * only values that are not -1.
     */
    private float speed = -1;
    private float pitch = -1;
    private long cutStartTime = -1;
    private long cutEndTime = -1;
    /**
     * Audio track format reported by the pipeline; initTargetAudioFormat does nothing while it is
     * null.
     */
    private MediaFormat sourceAudioFormat;
    /**
     * Output format of the AudioProcessor for the current source path; it is cleared on every
     * setSourcePath.
     */
    private MediaFormat encodedAudioFormat;
    /**
     * Mono AAC target built by initTargetAudioFormat and given to both the encoder and the audio
     * processor.
     */
    private MediaFormat audioFormat;
    private TXVideoEditConstants.TXRect waterMarkRect;
    private TXVideoEditConstants.TXRect subtitleRect;

    /**
     * Length of the appended tail in seconds. It is multiplied by the frame rate to count video
     * frames and by 1000 to get audio milliseconds.
     */
    public int subtitleDuration = 2;

    private AudioProcessor audioProcessor;
    /**
     * Guards endFrameReached together with the processed-versus-decoded check, so that only one of
     * the three callers stops the encoder.
     */
    private Object lock = new Object();
    private boolean hasSubtitle = false;
    /**
     * Flipped by whichever end-of-stream callback, video or audio, comes first, so the tail is
     * appended only once per run.
     */
    private AtomicBoolean tailInserted = new AtomicBoolean(false);
    /**
     * True after the video end-of-stream while processed frames still lag behind decoded ones.
     */
    private boolean endFrameReached = false;
    private boolean previewing = true;
    private boolean transcoding = true;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Polls every 10 ms on the main looper until the TextureView has supplied a surface, then
     * starts preview.
     */
    private Runnable previewStarter = new Runnable() {
        @Override
        public void run() {
            if (previewSurface == null) {
                mainHandler.postDelayed(previewStarter, 10);
            } else {
                startPreviewImpl();
            }

        }
    };
    private float playbackRate = 1.0f;

    private boolean paused = false;

    public MediaComposer(Context context) {
        this.context = context;
        this.pipeline = new Pipeline();
        // Resets the frame processor whenever the pipeline reports a start.
        this.pipeline.setStartListener(new StartListener() {
            @Override
            public void onStart() {
                MediaComposer.this.frameProcessor.reset();

            }
        });
        this.pipeline.setListener(this);


        this.renderer = new FrameRenderer(this.context);
        this.encoder = new Encoder(this.context);
        this.frameProcessor = new FrameProcessor();
        this.videoDecodeCount = new AtomicInteger(0);
        this.audioDecodeCount = new AtomicInteger(0);
        this.processedCount = new AtomicInteger(0);
    }

    public long getDuration() {
        return this.pipeline.getDuration();
    }

    public void setJoinDecodeListener(JoinDecodeListener listener) {
        this.pipeline.setJoinDecodeListener(listener);
    }

    public void setLooping(boolean looping) {
        this.pipeline.setLooping(looping);
    }

    /**
     * The rate is stored so that a processor or renderer created later gets it too, and it is
     * pushed to every component that currently holds one.
     */
    public void setPlaybackRate(float playbackRate) {
        this.playbackRate = playbackRate;
        this.pipeline.setPlaybackRate(playbackRate);
        this.encoder.setPlaybackRate(playbackRate);
        if (this.audioProcessor != null) {
            this.audioProcessor.setPlaybackRate(this.playbackRate);
        }

        if (renderer != null) {
            renderer.setPlaybackRate(this.playbackRate);
        }
    }

    /**
     * Clears the cut range when the path is null or differs from the previous one, and re-reads
     * the processor's output format. Returns the processor's result, or 0 when there is no
     * processor; only a 0 result recomputes the target audio format.
     */
    public int setSourcePath(String path) {
        if (path == null || (this.sourcePath != null && !this.sourcePath.equals(path))) {
            cutStartTime = -1;
            cutEndTime = -1;
        }
        encodedAudioFormat = null;
        this.sourcePath = path;
        int ret = 0;
        if (audioProcessor != null) {
            // Re-applies the stored range before the new path is set, so the processor cuts the
            // new source.
            if (cutStartTime != -1 && cutEndTime != -1) {
                audioProcessor.setCutRange(cutStartTime, cutEndTime);
            }
            ret = audioProcessor.setSourcePath(this.sourcePath);
            encodedAudioFormat = audioProcessor.getOutputFormat();
        }
        if (ret == 0) {
            initTargetAudioFormat();
        }
        return ret;
    }

    /**
     * The values go to the audio processor as given, without the ms-to-us conversion that
     * setCutFromTime applies for the pipeline.
     */
    public void setCutRange(long startTime, long endTime) {
        cutStartTime = startTime;
        cutEndTime = endTime;
        if (audioProcessor != null) {
            audioProcessor.setCutRange(startTime, endTime);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (audioProcessor != null) {
            audioProcessor.setSpeed(this.speed);
        }
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
        if (audioProcessor != null) {
            audioProcessor.setPitch(this.pitch);
        }
    }

    public void setPreviewListener(PreviewListener previewListener) {
        this.pipeline.setPreviewListener(previewListener);
    }

    public void setComposeListener(ComposeListener composeListener) {
        this.callback = composeListener;
    }

    public void setDuration(long time) {
        TXCLog.d("MediaComposer", "setDuration: " + time);
        this.encoder.setDuration(time);
    }

    public void setFilter(Bitmap bitmap) {
        TXCLog.d("MediaComposer", "setFilter: " + bitmap);
        this.filter = bitmap;
        this.renderer.setFilter(bitmap);
    }

    public void setWaterMark(Bitmap waterMark, TXVideoEditConstants.TXRect rect) {
        TXCLog.d("MediaComposer", "setWaterMark: " + waterMark);
        this.waterMark = waterMark;
        this.waterMarkRect = rect;
        this.renderer.setWaterMark(waterMark, rect);
    }

    /**
     * Only stores the subtitle; it is drawn as the fading tail when transcoding reaches the end of
     * stream.
     */
    public void setSubtitle(Bitmap bitmap, TXVideoEditConstants.TXRect rect, int duration) {
        this.hasSubtitle = true;
        this.subtitleBitmap = bitmap;
        this.subtitleDuration = duration;
        this.subtitleRect = rect;
    }

    public void setSubtitleList(List<TXVideoEditConstants.TXSubtitle> list) {
        TXCLog.d("MediaComposer", "setSubtitleList: " + list);
        this.renderer.setSubtitles(list);
    }


    /**
     * A pipeline result of 0 or -1002 passes the video format to the encoder and recomputes the
     * audio target; any other result is returned without that step.
     */
    public int setVideoPath(String sourcePath) throws IOException {
        TXCLog.d("MediaComposer", "setVideoPath: " + sourcePath);
        int ret = this.pipeline.setSourcePath(sourcePath);
        if (ret == -1002 || ret == 0) {
            MediaFormat sourceFormat = this.pipeline.getVideoFormat();
            if (sourceFormat != null) {
                this.encoder.setVideoFormat(sourceFormat);
            }
            sourceAudioFormat = this.pipeline.getAudioFormat();
            initTargetAudioFormat();
        }
        return ret;
    }

    /**
     * Picks the higher of the source and processor sample rates; for example, 44100 and 48000 give
     * 48000. Without a processor format, the source rate is used and the format is always rebuilt.
     * A rebuild pauses a pipeline in state 2 during the change and resumes it afterwards.
     */
    private void initTargetAudioFormat() {
        if (sourceAudioFormat == null) {
            return;
        }
        int targetSampleRate = 0;
        boolean isNeedToReset = false;
        if (encodedAudioFormat == null) {
            targetSampleRate = sourceAudioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            isNeedToReset = true;
        } else {
            int sourceSampleRate = sourceAudioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int asmSourceSampleRate = encodedAudioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            targetSampleRate = sourceSampleRate > asmSourceSampleRate ? sourceSampleRate : asmSourceSampleRate;
            int lastTargetSampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            if (targetSampleRate != lastTargetSampleRate) {
                TXCLog.i("MediaComposer", "initTargetAudioFormat: sample rate change : from " + lastTargetSampleRate + " to " + targetSampleRate);
                isNeedToReset = true;
            }
        }
        if (isNeedToReset) {
            boolean wasPlaying = pipeline != null && pipeline.getState() == 2;
            if (wasPlaying) {
                pipeline.pause();
            }
            // The target is always mono AAC; the bit rate is copied from the source only when the
            // source has one.
            audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, targetSampleRate, 1);
            if (sourceAudioFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, sourceAudioFormat.getInteger(MediaFormat.KEY_BIT_RATE));
            }
            encoder.setAudioFormat(audioFormat);
            // A processor created here picks up audioFormat inside initAudioProcessor.
            if (audioProcessor == null) {
                initAudioProcessor();
            } else {
                audioProcessor.setAudioFormat(audioFormat);
            }
            if (wasPlaying) {
                pipeline.resume();
            }
        }
    }

    public void addSourcePath(String sourcePath) throws IOException {
        TXCLog.d("MediaComposer", "addSourcePath: " + sourcePath);
        this.pipeline.setSourcePath(sourcePath);
    }

    public void setVideoCompressed(int compressed) {
        TXCLog.d("MediaComposer", "setVideoCompressed: " + compressed);
        this.encoder.setVideoCompressed(compressed);
    }

    public boolean isSourceReady() {
        return this.pipeline.isReady();
    }

    /**
     * Creates the target file if it is missing. An IOException is only printed, and the path still
     * goes to the encoder.
     */
    public void setTargetPath(String targetPath) {
        TXCLog.d("MediaComposer", "setTargetPath: " + targetPath);
        try {
            File file = new File(targetPath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.encoder.setTargetPath(targetPath);
    }

    public void setCurrentType(int type) {
        TXCLog.d("MediaComposer", "setCurrentType: " + type);
        this.pipeline.setCurrentType(type);
    }

    /**
     * Starts at once if the preview surface exists; otherwise previewStarter retries until it
     * does.
     */
    public synchronized void startPreview() {
        TXCLog.d("MediaComposer", "startPreview");
        if (this.previewSurface == null) {
            this.mainHandler.postDelayed(this.previewStarter, 10);
        } else {
            startPreviewImpl();
        }

    }

    public synchronized void start() {
        TXCLog.d("MediaComposer", "start");
        this.pipeline.start();
    }

    /**
     * Switches to transcoding. Resets the counters and end flags, starts the encoder at the
     * pipeline's frame rate, and points the renderer at the encoder's input surface and size. It
     * then gives the pipeline a render surface and starts it.
     */
    public synchronized void initialize() {
        TXCLog.d("MediaComposer", "init");
        this.previewing = false;

        initAudioProcessor();

        this.videoDecodeCount.set(0);
        this.audioDecodeCount.set(0);
        this.processedCount.set(0);
        this.endFrameReached = false;
        this.tailInserted.set(false);

        int frameRate = this.pipeline.getFrameRate();
        this.encoder.setFrameRate(frameRate);
        this.encoder.setListener(this);
        this.encoder.start();
        // The renderer draws into this surface, so the encoded video is the rendered frames.
        this.encodeSurface = this.encoder.createEncodeSurface();
        this.renderer.setListener(this);
        this.transcoding = true;
        this.renderer.setSurface(this.encodeSurface);
        this.renderer.setSurfaceSize(this.encoder.getWidth(), this.encoder.getHeight());
        this.renderer.setPipeline(this.pipeline);
        this.renderer.setPreviewing(this.previewing);
        this.renderer.start();

        int status = this.pipeline.getState();
        TXCLog.d("MediaComposer", "init status : " + status);
        // The pipeline decodes into a surface made by the renderer; the argument tells whether the
        // pipeline is in state 4.
        this.pipeline.setSurface(this.renderer.createRenderSurface(status == 4));
        this.pipeline.setPreviewing(this.previewing);
        this.pipeline.setReady(true);

        this.pipeline.start();
    }

    /**
     * Does nothing when a processor already exists. Otherwise it creates one and replays the
     * stored format, speed, pitch, cut range, source path and rate, skipping any value still
     * unset.
     */
    private void initAudioProcessor() {
        if (this.audioProcessor == null) {
            this.audioProcessor = new AudioProcessor();
            if (audioFormat != null) {
                this.audioProcessor.setAudioFormat(audioFormat);
            }
            if (this.speed != -1) {
                this.audioProcessor.setSpeed(this.speed);
            }
            if (this.pitch != -1) {
                this.audioProcessor.setPitch(this.pitch);
            }
            if (cutStartTime != -1 && cutEndTime != -1) {
                this.audioProcessor.setCutRange(cutStartTime, cutEndTime);
            }
            if (!TextUtils.isEmpty(this.sourcePath)) {
                this.audioProcessor.setSourcePath(this.sourcePath);
            }
            this.audioProcessor.setPlaybackRate(this.playbackRate);
        }
    }

    /**
     * Switches to preview. Audio goes to frameProcessor, the renderer loses its listener and draws
     * to the preview surface, and a pipeline in state 2 is stopped before it gets a new render
     * surface and restarts.
     */
    private synchronized void startPreviewImpl() {
        TXCLog.d("MediaComposer", "startPreviewImpl");
        this.previewing = true;

        initAudioProcessor();

        this.frameProcessor.setListener(this);
        this.frameProcessor.resume();
        this.renderer.setListener(null);
        this.transcoding = false;
        this.renderer.setSurface(this.previewSurface);
        this.renderer.setSurfaceSize(this.surfaceWidth, this.surfaceHeight);
        this.renderer.setPipeline(this.pipeline);
        this.renderer.setPreviewing(this.previewing);
        this.renderer.start();
        int status = this.pipeline.getState();
        if (status == 2) {
            this.pipeline.stop();
        }
        TXCLog.d("MediaComposer", "startPreviewImpl status : " + status);
        this.pipeline.setSurface(this.renderer.createRenderSurface(status == 4));
        this.pipeline.setPreviewing(this.previewing);
        this.pipeline.setReady(true);

        this.pipeline.start();
    }

    /**
     * Stops the encoder (passing cancel through), any pending preview start, the pipeline, the
     * frame processor and the renderer. It then swaps in a new renderer that carries the saved
     * filter, watermark, subtitles, render mode and rate, and releases the audio processor so the
     * next start rebuilds it.
     */
    public synchronized void stop(boolean cancel) {
        TXCLog.d("MediaComposer", "MediaComposer stop");
        // Subtitles are read before the old renderer stops, so they can be restored on its
        // replacement.
        List<TXVideoEditConstants.TXSubtitle> list = this.renderer.getSubtitles();
        // With the listener detached first, callbacks from this encoder no longer reach callback.
        this.encoder.setListener(null);
        this.encoder.stop(cancel);
        this.mainHandler.removeCallbacks(this.previewStarter);
        if (this.previewing) {
            this.previewing = false;
        }
        if (this.transcoding) {
            this.transcoding = false;
        }
        if (this.paused) {
            this.endFrameReached = false;
        }
        this.pipeline.stop();
        this.frameProcessor.setListener(null);
        this.frameProcessor.reset();
        this.renderer.stop();
        this.renderer.setEndOfStreamListener(null);
        this.renderer = new FrameRenderer(this.context);
        this.renderer.setFilter(this.filter);
        this.renderer.setWaterMark(this.waterMark, this.waterMarkRect);
        this.renderer.restoreSubtitles(list);
        this.renderer.setRenderMode(this.renderMode);
        this.renderer.setPlaybackRate(this.playbackRate);
        if (this.audioProcessor != null) {
            this.audioProcessor.release();
            this.audioProcessor = null;
        }

    }

    /**
     * Clears the old container, adds a new TextureView whose surface events come to this object,
     * and stores the render mode so a recreated renderer reuses it.
     */
    public void setPreviewView(TXVideoEditConstants.TXPreviewParam param) {
        if (this.previewView != null) {
            this.previewView.removeAllViews();
        }
        this.previewView = param.videoView;
        TextureView textureView = new TextureView(this.context);
        textureView.setSurfaceTextureListener(this);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.previewView.addView(textureView);
        this.renderMode = param.renderMode;
        this.renderer.setRenderMode(param.renderMode);
    }

    /**
     * In preview the frame is only rendered. While transcoding, non-end frames are counted,
     * remembered and rendered. The end frame appends the tail once, sets endFrameReached and stops
     * the encoder at once if processing has caught up, for example 300 processed of 300 decoded.
     */
    @Override
    public void onVideoFrameDecoded(MediaFrame frame) {
        if (previewing) {
            this.renderer.renderFrame(frame);
        }
        if (transcoding) {
            if ((frame.getFlags() & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                TXCLog.i("MediaComposer", "newVideoFrameAvailable, is end frame, decode video frame count = " + this.videoDecodeCount.get());
                // The tail needs both lastVideoFrame and lastAudioFrame, and it is appended at
                // whichever end-of-stream arrives first.
                if (hasSubtitle && tailInserted.compareAndSet(false, true)) {
                    insertSubtitleFrames();
                    insertTailAudioFrames();
                    int tailFrames = insertTailVideoFrames();
                    // Tail frames count as decoded, so the encoder also waits for them to be
                    // processed.
                    this.videoDecodeCount.addAndGet(tailFrames);
                }
                TXCLog.i("MediaComposer", "newVideoFrameAvailable, after insertTailVideoFrame mVideoDecodeCount = " + this.videoDecodeCount);
                synchronized (lock) {
                    TXCLog.i("MediaComposer", "newVideoFrameAvailable, lock end frame, pre process video frame count = " +
                            this.processedCount.get());
                    this.endFrameReached = true;
                    // If processing still lags, onFrameProcessed stops the encoder later instead.
                    if (this.processedCount.get() >= this.videoDecodeCount.get()) {
                        this.endFrameReached = false;
                        this.encoder.stop(false);
                    }
                }
            } else {
                this.videoDecodeCount.incrementAndGet();
                this.lastVideoFrame = frame;
                this.renderer.renderFrame(frame);
            }
        }
    }

    @Override
    public void onPipelineStateChanged(int state) {
        // Any state up to 5 counts as ready.
        this.pipeline.setReady(state <= 5);
    }

    /**
     * Audio goes through the processor first. If the processor throws IllegalArgumentException, it
     * is rebuilt from the stored settings and the frame is retried once. A null result drops the
     * frame, an end frame included. While transcoding, the end frame may append the tail, and it
     * stops the encoder only if the video end was already seen and every video frame is processed.
     * Other frames go straight to the encoder.
     */
    @Override
    public void onAudioFrameDecoded(MediaFrame frame) {
        MediaFrame targetFrame = frame;
        if (this.audioProcessor != null) {
            try {
                targetFrame = this.audioProcessor.processFrame(frame);
            } catch (IllegalArgumentException e) {
                audioProcessor.release();
                audioProcessor = null;
                initAudioProcessor();
                // A second IllegalArgumentException is not caught here.
                targetFrame = audioProcessor.processFrame(frame);
            }
            if (targetFrame == null) {
                return;
            }
        }
        if (previewing) {
            this.frameProcessor.process(targetFrame);
        }
        if (transcoding) {
            // The end check reads the flags of the original frame, not the processed one.
            if ((frame.getFlags() & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                TXCLog.i("MediaComposer", "newAudioFrameAvailable, is end frame, decode video frame count = " + this.videoDecodeCount.get());
                if (hasSubtitle && tailInserted.compareAndSet(false, true)) {
                    insertSubtitleFrames();
                    insertTailAudioFrames();
                    int tailFrames = insertTailVideoFrames();
                    this.videoDecodeCount.addAndGet(tailFrames);
                }
                TXCLog.i("MediaComposer", "newAudioFrameAvailable, after insertTailVideoFrame mVideoDecodeCount = " + this.videoDecodeCount);
                synchronized (lock) {
                    TXCLog.i("MediaComposer", "newAudioFrameAvailable, lock end frame, pre process video frame count = " +
                            this.processedCount.get());
                    if (this.endFrameReached && this.processedCount.get() >= this.videoDecodeCount.get()) {
                        this.endFrameReached = false;
                        this.encoder.stop(false);
                    }
                }
            } else {
                this.audioDecodeCount.incrementAndGet();
                this.lastAudioFrame = targetFrame;
                this.encoder.encodeAudioFrame(targetFrame);
            }
        }
    }

    /**
     * Builds subtitleDuration*frameRate one-frame subtitles that start at the last video time and
     * fade in. At 30 fps and 2 s that is 60 frames with step 255/60=4, so the alphas run 0, 4,
     * ..., 236 and then 255, each lasting 1000/30=33 ms. Skipped when no subtitle bitmap is set.
     */
    private void insertSubtitleFrames() {
        if (subtitleBitmap == null) {
            return;
        }
        List<TXVideoEditConstants.TXSubtitle> list = new ArrayList<>();
        final int frameCount = subtitleDuration * this.pipeline.getFrameRate();
        long startTimeMillis = lastVideoFrame.getPresentationTimeUs() / 1000;
        int step = (255 / frameCount);
        for (int i = 0; i < frameCount; i++) {
            Bitmap bitmap;
            // The last frame is forced to full opacity because step*i rounds down short of 255.
            if (i == frameCount - 1) {
                bitmap = applyAlphaFade(subtitleBitmap, 255);
            } else {
                bitmap = applyAlphaFade(subtitleBitmap, step * i);
            }
            TXVideoEditConstants.TXSubtitle subtitle = new TXVideoEditConstants.TXSubtitle();
            subtitle.frame = subtitleRect;
            subtitle.titleImage = bitmap;
            subtitle.startTime = startTimeMillis;
            subtitle.endTime = startTimeMillis + (1000 / this.pipeline.getFrameRate());
            list.add(subtitle);
            startTimeMillis = subtitle.endTime;
        }
        this.renderer.setSubtitleFrames(list);
    }

    /**
     * Renders subtitleDuration*frameRate copies of the last video frame, all sharing its data
     * buffer, timed after it. At 30 fps, (i+1)*1000/30*1000 gives 33000, 66000 and 100000 us.
     * Returns the count so the caller adds it to videoDecodeCount.
     */
    private int insertTailVideoFrames() {
        int frameCount = subtitleDuration * this.pipeline.getFrameRate();
        long startTimeUs = lastVideoFrame.getPresentationTimeUs();
        this.renderer.prepareTailFrames(videoDecodeCount.get() + 1, frameCount);
        for (int i = 0; i < frameCount; i++) {
            MediaFrame frame = new MediaFrame(lastVideoFrame.getPath(), lastVideoFrame.getData(),
                    lastVideoFrame.getBufferInfo());
            frame.setFrameIndex(lastVideoFrame.getFrameIndex());
            frame.setTrackIndex(lastVideoFrame.getTrackIndex());
            frame.setWidth(lastVideoFrame.getWidth());
            frame.setHeight(lastVideoFrame.getHeight());
            frame.setColorFormat(lastVideoFrame.getColorFormat());
            frame.setRotation(lastVideoFrame.getRotation());
            frame.setOrientation(lastVideoFrame.getOrientation());
            frame.setPresentationTimeUs(startTimeUs + (i + 1) * 1000 / this.pipeline.getFrameRate() * 1000);
            this.renderer.renderFrame(frame);
        }
        return frameCount;
    }

    /**
     * Returns a new ARGB copy of image with its alpha scaled. A rectangle painted at the given
     * alpha becomes the destination, and SRC_IN keeps the image only in proportion to that alpha,
     * so 0 gives a fully transparent bitmap and 255 the original.
     */
    private Bitmap applyAlphaFade(Bitmap image, int alpha) {
        Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        final Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRect(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, rect, rect, paint);
        return output;
    }

    /**
     * Appends subtitleDuration seconds of zeroed audio after the last audio frame, reading the
     * sample rate from colorFormat and the channel count from stride. Frame length in ms assumes
     * two bytes per sample: 4096 bytes at 44100 Hz mono gives 4096000/88200 = 46 ms, so 2 s needs
     * 2000/46 = 43 frames, spaced 46000 us apart.
     */
    private void insertTailAudioFrames() {
        long startTimeUs = lastAudioFrame.getPresentationTimeUs();
        int sampleRate = lastAudioFrame.getColorFormat();
        int channels = lastAudioFrame.getStride();
        long step = (lastAudioFrame.getSize() * 1000 / (2 * sampleRate * channels));
        int frameCount = (int) (subtitleDuration * 1000 / step);
        ByteBuffer byteBuffer = ByteBuffer.allocate(lastAudioFrame.getSize());
        // A fresh buffer from ByteBuffer.allocate is zero-filled; every copy shares it, so the
        // tail is silent.
        lastAudioFrame.setData(byteBuffer);
        for (int i = 0; i < frameCount; i++) {
            MediaFrame frame = new MediaFrame(lastAudioFrame.getPath(), lastAudioFrame.getData(),
                    lastAudioFrame.getBufferInfo());
            frame.setFrameIndex(lastAudioFrame.getFrameIndex());
            frame.setTrackIndex(lastAudioFrame.getTrackIndex());
            frame.setColorFormat(lastAudioFrame.getColorFormat());
            frame.setPresentationTimeUs(startTimeUs + step * (i + 1) * 1000);
            this.encoder.encodeAudioFrame(frame);
        }
    }

    /**
     * Takes milliseconds and hands microseconds to the pipeline; for example, 1500 becomes
     * 1500000.
     */
    public void setCutFromTime(long startTime, long endTime) {
        startTime *= 1000; // convert to us
        endTime *= 1000;
        TXCLog.d("MediaComposer", "setCutFromTime startTime=" + startTime + ",endTime=" + endTime);
        this.pipeline.setCutRange(startTime, endTime);
    }

    /**
     * Pauses audio handling before decoding; resume restarts them in the same order.
     */
    public synchronized void pause() {
        TXCLog.d("MediaComposer", "pause");
        this.frameProcessor.pause();
        this.pipeline.pause();
    }

    public void releaseRenderer() {
        if (this.renderer != null) {
            this.renderer.release();
        }
    }

    public synchronized void resume() {
        TXCLog.d("MediaComposer", "resume");

        this.frameProcessor.resume();
        this.pipeline.resume();
    }

    public void setVideoPreviewListener(TXVideoEditer.TXVideoPreviewListener listener) {
        this.pipeline.setVideoPreviewListener(listener);
    }

    /**
     * Ignored in preview. While transcoding, each frame goes to the encoder and is counted. Once
     * the end frame has been seen and processed catches up with decoded, for example 330 of 330
     * including 60 tail frames, the encoder is stopped and endFrameReached is cleared so this
     * fires once.
     */
    @Override
    public void onFrameProcessed(MediaFrame frame) {
        if (this.previewing) {
            return;
        }
        this.encoder.encodeVideoFrame(frame);
        this.processedCount.incrementAndGet();

        synchronized (lock) {
            if (this.endFrameReached && this.processedCount.get() >= this.videoDecodeCount.get()) {
                TXCLog.i("MediaComposer", "onFrameProcessed, pre process frame count  = " + this.processedCount.get() + ", stop video writer");
                this.endFrameReached = false;
                this.encoder.stop(false);
            }
        }
    }

    @Override
    public void onEncodeProgress(float progress) {
        if (this.callback != null) {
            this.callback.onProgress(progress);
        }
    }

    @Override
    public void onWriteComplete(int errorCode, String errorMsg) {
        TXCLog.d("MediaComposer", "onWriteComplete. errcode = " + errorCode + ", errmsg = " + errorMsg);
        if (this.callback != null) {
            this.callback.onComplete(errorCode, errorMsg);
        }
    }

    /**
     * Wraps the new texture, which ends previewStarter's polling. If already previewing, the
     * renderer is pointed at it with the new size.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.previewSurface = new Surface(surface);
        surfaceWidth = width;
        surfaceHeight = height;
        if (this.previewing) {
            this.renderer.setSurfaceSize(surfaceWidth, surfaceHeight);
            this.renderer.setSurface(this.previewSurface);
        }
        TXCLog.i("MediaComposer", "onSurfaceTextureAvailable: ");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only records the size; the renderer gets it at the next preview start.
        surfaceWidth = width;
        surfaceHeight = height;
        TXCLog.i("MediaComposer", "onSurfaceTextureAvailable: ");
    }

    /**
     * Releases and clears the Surface wrapper, so a later startPreview waits again. Returning
     * false leaves the release of the SurfaceTexture to the caller under the TextureView contract.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.previewSurface != null) {
            this.previewSurface.release();
        }
        this.previewSurface = null;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Recreates the wrapper if an update arrives after the wrapper was cleared.
        if (this.previewSurface == null) {
            this.previewSurface = new Surface(surface);
        }
    }

    /**
     * Receives encoder progress and, from onWriteComplete, the final error code and message.
     */
    public interface ComposeListener {

        void onProgress(float progress);

        void onComplete(int errcode, String errmsg);
    }

    public interface PreviewListener {

        void onPreviewCompletion();
    }

    public interface JoinDecodeListener {
        void onJoinDecodeCompletion();

    }

    public interface StartListener {
        void onStart();
    }
}
