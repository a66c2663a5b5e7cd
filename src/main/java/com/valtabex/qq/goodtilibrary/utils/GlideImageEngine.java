/*
 * Adapts the image browser's loading callback to Glide. Each call starts an asynchronous load of
 * the url into the given view, tied to the context passed in.
 */
package com.valtabex.qq.goodtilibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Loads the image browser's pictures with Glide.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
