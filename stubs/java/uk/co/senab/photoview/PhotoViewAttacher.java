// Stand-in for PhotoView (uk.co.senab.photoview; the served 1.2.x lacks OnPhotoTapListener.onOutsidePhotoTap): reports taps
// on and beside the shown picture, and zooms the view with a pinch (no panning).
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAXIMUM_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private float minimumScale = 1f;
    private boolean zoomable = true;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom here scales the whole view about the pinch focus, with no panning and no
                // double-tap zoom, whereas PhotoView scales the picture through the image matrix,
                // pans it and zooms on a double tap.
                float scale = imageView.getScaleX() * detector.getScaleFactor();
                scale = Math.max(minimumScale, Math.min(MAXIMUM_SCALE, scale));
                imageView.setPivotX(detector.getFocusX());
                imageView.setPivotY(detector.getFocusY());
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            update();
        }
    }

    /** Shows the picture whole again, unzoomed. */
    public void update() {
        // Here this only resets the view's scale; in PhotoView, update also refits the image
        // matrix to the current drawable.
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        return true;
    }

    private void onTap(float x, float y) {
        if (onPhotoTapListener == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        RectF shown = null;
        if (drawable != null) {
            shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageView.getImageMatrix().mapRect(shown);
            shown.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        }
        if (shown != null && shown.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(imageView, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        } else {
            onPhotoTapListener.onOutsidePhotoTap();
        }
    }

    public interface OnPhotoTapListener {
        /** x and y run from 0 to 1 across the shown picture. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
