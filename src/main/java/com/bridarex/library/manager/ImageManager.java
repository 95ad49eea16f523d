package com.bridarex.library.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * Image loading through Glide. An empty url or path loads nothing and only clears an earlier
 * request on the view, so a recycled row does not keep the previous image.
 */
public class ImageManager {
    private Context mContext;

    public ImageManager(Context context) {
        this.mContext = context;
    }

    public void loadUrlImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
            return;
        }
        Glide.with(mContext).load(url).into(imageView);
    }

    public void loadResImage(int resId, ImageView imageView) {
        Glide.with(mContext).load(resId).into(imageView);
    }

    /**
     * @param path a file path on the device
     */
    public void loadLocalImage(String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            Glide.clear(imageView);
            return;
        }
        Glide.with(mContext).load(new File(path)).into(imageView);
    }

    /**
     * Loads the url cropped to a circle (centre square of the image).
     */
    public void loadCircleImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
            return;
        }
        Glide.with(mContext).load(url).transform(new CircleTransform(mContext)).into(imageView);
    }

    public void loadCircleLocalImage(String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            Glide.clear(imageView);
            return;
        }
        Glide.with(mContext).load(new File(path)).transform(new CircleTransform(mContext)).into(imageView);
    }

    /**
     * Crops the centre square of the bitmap and draws it as a circle on a transparent ground.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            if (x != 0 || y != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return getClass().getName();
        }
    }
}
