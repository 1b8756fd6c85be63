/*
 * Supplies a Glide transformation that rounds a bitmap's corners, with its equality and cache keys
 * tied to the radius.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformations of images.
 */
public class ImageBlur {
    /**
     * Rounds the corners of an image with the given radius in pixels.
     */
    public static class RoundedCornersTransform extends BitmapTransformation {
        private final int radius;

        public RoundedCornersTransform(Context context, int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The output size Glide asks for is ignored; the pool supplies the bitmap that the
            // rounded copy is drawn into.
            return TransformationUtils.roundedCorners(pool, toTransform, radius);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key includes the radius, so results cached on disk for radius 8 and radius 16
            // stay apart.
            messageDigest.update(("rounded corners " + radius).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            // Glide compares transformations to reuse memory-cached results, so two instances with
            // the same radius must be equal and, below, must hash alike.
            return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return 31 * RoundedCornersTransform.class.hashCode() + radius;
        }
    }
}
