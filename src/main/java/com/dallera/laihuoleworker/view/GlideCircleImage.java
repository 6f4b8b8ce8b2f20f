/*
 * Adds nothing to GlideCircleTransform; getId returns this subclass's own name as its cache key.
 */
package com.dallera.laihuoleworker.view;

import android.content.Context;

import com.dallera.laihuoleworker.util.GlideCircleTransform;

/**
 * Glide的圆形头像变换，与util.GlideCircleTransform是同一个变换，这里沿用它
 */
public class GlideCircleImage extends GlideCircleTransform {

    public GlideCircleImage(Context context) {
        super(context);
    }
}
