/*
 * Stand-in for the image loader of the com.youth.banner library (not served here): the banner
 * hands each of its images to displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
