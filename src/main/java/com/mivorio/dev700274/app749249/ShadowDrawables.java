/*
 * Builds and caches a rectangle drawable painted with a vertical gradient of a shadow colour,
 * running from transparent at the top to the colour's full alpha at the bottom. The gradient has
 * 12 colour stops whose alpha follows a cubic curve. The shader factory rebuilds the gradient at
 * each size, so it spans the drawable's full height. The drawable is created once under a fixed
 * cache key and reused afterwards.
 */
package com.mivorio.dev700274.app749249;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class ShadowDrawables {
    // Cache of generated shadow drawables.
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getShadowDrawable() {
        final int shadowPoints = 12;
        final int shadowColor = -452984832;
        final int hashKey = -1526726204;

        // Every call uses the same fixed key, so after the first call the same Drawable instance
        // is returned to, and shared by, all callers.
        Drawable drawable = drawableCache.get(hashKey);
        if (drawable == null) {
            drawable = new PaintDrawable();
            ((ShapeDrawable)drawable).setShape(new RectShape());
            ((ShapeDrawable)drawable).setShaderFactory(new ShapeDrawable.ShaderFactory() {
                // Once scaled by resize, these points run from (0, 0) to (0, height), giving a
                // gradient that goes straight down.
                final float x0 = 0;
                final float y0 = 0;
                final float x1 = 0;
                final float y1 = 1;
                final int[] colors;

                {
                    // Math.max keeps the array at two entries or more, the minimum LinearGradient
                    // accepts.
                    colors = new int[Math.max(shadowPoints, 2)];
                    final int shadowRed = Color.red(shadowColor);
                    final int shadowGreen = Color.green(shadowColor);
                    final int shadowBlue = Color.blue(shadowColor);
                    final int shadowAlpha = Color.alpha(shadowColor);
                    final float pointsDenom = shadowPoints - 1;
                    for (int i = 0; i < shadowPoints; i++) {
                        // With 12 points the denominator is 11: i=0 gives t=0 and alpha 0, i=11
                        // gives t=1 and full alpha, and i=5 gives t of about 0.4545, which cubed
                        // is about 0.094, or about 9% of the colour's alpha.
                        final float t = (i * 1.0f) / pointsDenom;
                        final float calculated = (float)Math.pow(t, 3.0d); // Cubic falloff
                        float alpha = Math.max(0.0f, Math.min(1.0f, calculated));
                        colors[i] = Color.argb((int) (shadowAlpha * alpha), shadowRed, shadowGreen, shadowBlue);
                    }
                }

                @Override
                public Shader resize(int width, int height) {
                    // Null positions spread the stops evenly along the line, and CLAMP repeats the
                    // end colours outside it.
                    return new LinearGradient(
                        width * x0,
                        height * y0,
                        width * x1,
                        height * y1,
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    );
                }
            });

            drawableCache.put(hashKey, drawable);

        }

        return drawable;
    }

}
