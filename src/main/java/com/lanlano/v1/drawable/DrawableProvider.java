/*
 * Makes text tiles in three shapes, each filled with the MATERIAL palette colour picked from the
 * tile's own text, so equal texts always share a colour.
 */
package com.lanlano.v1.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Makes text tiles for list rows, coloured from the MATERIAL palette by their text.
 */
public class DrawableProvider {

    private final int radius;

    public DrawableProvider(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Corner radius of 10 dp in pixels, rounded: at density 1.5 it is 15.5 cast to 15.
        radius = (int) (10 * density + 0.5f);
    }

    public Drawable getRect(String text) {
        // A null text hashes to 0 in ColorGenerator and gets the palette's first colour.
        return TextDrawable.builder().rect()
                .build(text, ColorGenerator.MATERIAL.getColor(text));
    }

    public Drawable getRoundRect(String text) {
        return TextDrawable.builder().roundRect(radius)
                .build(text, ColorGenerator.MATERIAL.getColor(text));
    }

    public Drawable getRound(String text) {
        return TextDrawable.builder().round()
                .build(text, ColorGenerator.MATERIAL.getColor(text));
    }
}
