/*
 * Replacement for MNImageBrowser (com.maning.imagebrowserlibrary), which no reachable registry
 * serves: a small working stand-in with only the members this app calls, written for it.
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one picture of the browser into its view.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
