// Stand-in for the banner library's image loader base (com.youth.banner.loader.ImageLoader,
// not on Maven Central): a banner asks its loader to show each item's image in an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image named by path (a URL, a resource id, ...) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
