/*
 * Picasso transformation that builds a blurred copy of the bitmap pixel by pixel and returns that
 * copy in place of the source.
 */
package com.vallabex.domain.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Softens a photo with a box blur of RADIUS pixels; used after CircleTransform on the driver and
 * profile pictures.
 */
public class BlurTransform implements Transformation {
    private static final int RADIUS = 2;

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        source.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Samples a square of (2·RADIUS+1)² pixels, 25 for RADIUS 2. Coordinates past an
                // edge are clamped to it, so n is always 25 and edge pixels weigh more: at the
                // corner (0,0), the corner pixel itself is counted 9 times.
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int c = in[py * width + px];
                        // The unsigned shift keeps alpha in 0..255; a signed shift would make
                        // opaque alpha negative.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
        // Picasso expects the source to be recycled when a different bitmap is returned, so the
        // source must not be used afterwards.
        source.recycle();
        return blurred;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, so blurred and plain copies of one image are
        // cached separately.
        return "blur" + RADIUS;
    }
}
