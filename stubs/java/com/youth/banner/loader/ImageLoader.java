// Stand-in for Banner 1.x (com.youth.banner, not served by any registry here): makes a page's ImageView and loads one
// image (a path, URL or resource) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
