// Stand-in for PhotoView (uk.co.senab.photoview; the served 1.2.x lacks OnPhotoTapListener.onOutsidePhotoTap): the image view
// that a PhotoViewAttacher makes tappable and zoomable.
package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
