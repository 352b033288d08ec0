/*
 * Drawable that fills a rectangle, rounded rectangle or oval in one colour and draws a white text
 * centred on it. The shape is chosen on a Builder: rect, roundRect or round set its shape, and
 * build then makes a new TextDrawable with a fresh Shape. The text size comes from the bounds at
 * draw time, since the drawable has no size of its own.
 */
package com.lanlano.v1.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

import java.util.Arrays;

/**
 * A filled rectangle, rounded rectangle or circle in one colour with a white text centred on it.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint;

    private TextDrawable(Shape shape, String text, int color) {
        super(shape);
        this.text = text;
        // The shape's own paint fills the shape; textPaint is kept apart for the text.
        getPaint().setColor(color);
        getPaint().setAntiAlias(true);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // Centre alignment makes drawText treat x as the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Returns a new builder; it makes rectangles until another shape is picked.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Without text only the filled shape is drawn.
        if (text == null) {
            return;
        }
        Rect r = getBounds();
        // Text size is half the smaller side: bounds of 80 by 60 give a size of 30.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // enough to centre the text vertically.
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means no intrinsic size, so the drawable fills whatever bounds its holder gives.
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    /**
     * Makes a TextDrawable from a text and a colour.
     */
    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    /**
     * Builds TextDrawables of the picked shape; each drawable gets its own Shape instance.
     */
    public static class Builder implements IBuilder {

        private static final int RECT = 0;
        private static final int ROUND_RECT = 1;
        private static final int ROUND = 2;

        /**
         * The builder is changed in place and returns itself, so the last shape picked on it is
         * the one built.
         */
        private int shape = RECT;
        private int radius;

        private Builder() {
        }

        public IBuilder rect() {
            shape = RECT;
            return this;
        }

        public IBuilder roundRect(int radius) {
            shape = ROUND_RECT;
            this.radius = radius;
            return this;
        }

        public IBuilder round() {
            shape = ROUND;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            Shape s;
            if (shape == ROUND_RECT) {
                // Eight values, an x and a y radius for each of the four corners, all set to the
                // same radius.
                float[] radii = new float[8];
                Arrays.fill(radii, radius);
                s = new RoundRectShape(radii, null, null);
            } else if (shape == ROUND) {
                // The oval fills the bounds, so it is a circle only when the bounds are square.
                s = new OvalShape();
            } else {
                s = new RectShape();
            }
            return new TextDrawable(s, text, color);
        }
    }
}
