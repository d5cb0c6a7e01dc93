/*
 * Immutable factory holding text size, text colour, an optional corner bitmap and border settings.
 * getInstance returns a shared instance with the Builder defaults. newBuilder copies a factory's
 * settings so a variant can be built without touching the original. Each createDrawable returns a
 * new AvatarDrawable, an inner class that reads these settings from its factory; a corner radius
 * of -1 marks the circular shape.
 */
package com.zalterix.meet.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 没有头像图片时的文字头像：底色上居中写名字；可在右下角叠一个小图标（如错误提示），并给整个头像描边
 */
public class AvatarDrawableFactory {

    /**
     * Builder defaults: 40px white text, no bitmap, border width 0 and a transparent border
     * colour.
     */
    private static final AvatarDrawableFactory DEFAULT = new AvatarDrawableFactory(new Builder());

    private final int textSize;
    private final int textColor;
    private final Bitmap bitmap;
    private final int borderWidth;
    private final int borderColor;

    private AvatarDrawableFactory(Builder builder) {
        textSize = builder.textSize;
        textColor = builder.textColor;
        bitmap = builder.bitmap;
        borderWidth = builder.borderWidth;
        borderColor = builder.borderColor;
    }

    public static AvatarDrawableFactory getInstance() {
        return DEFAULT;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.textSize = textSize;
        builder.textColor = textColor;
        builder.bitmap = bitmap;
        builder.borderWidth = borderWidth;
        builder.borderColor = borderColor;
        return builder;
    }

    /**
     * 圆形头像
     */
    public Drawable createDrawable(String name, int backgroundColor) {
        return new AvatarDrawable(name, backgroundColor, -1);
    }

    /**
     * 圆角矩形头像
     *
     * @param cornerRadius 圆角半径（px）
     */
    public Drawable createDrawable(String name, int backgroundColor, int cornerRadius) {
        return new AvatarDrawable(name, backgroundColor, cornerRadius);
    }

    /**
     * Setters return the builder for chaining; build stores the values without validating them.
     */
    public static class Builder {
        private int textSize = 40;
        private int textColor = Color.WHITE;
        private Bitmap bitmap;
        private int borderWidth;
        private int borderColor = Color.TRANSPARENT;

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public AvatarDrawableFactory build() {
            return new AvatarDrawableFactory(this);
        }
    }

    private class AvatarDrawable extends Drawable {
        private final String text;
        private final int cornerRadius;
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        AvatarDrawable(String name, int backgroundColor, int cornerRadius) {
            // A null or empty name draws as an empty string, leaving only the background.
            this.text = TextUtils.isEmpty(name) ? "" : name;
            this.cornerRadius = cornerRadius;
            backgroundPaint.setColor(backgroundColor);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            RectF shape = new RectF(bounds);
            // Shrinks the shape by half the border width, so the stroke, centred on the shape's
            // edge, stays inside bounds. A width of 4 in 100x100 bounds gives a shape from 2 to
            // 98.
            shape.inset(borderWidth / 2f, borderWidth / 2f);
            // A negative radius becomes half the shorter side: a circle for square bounds, a pill
            // shape otherwise.
            float radius = cornerRadius < 0 ? Math.min(shape.width(), shape.height()) / 2f : cornerRadius;
            canvas.drawRoundRect(shape, radius, radius, backgroundPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Subtracting the average of ascent and descent centres the glyphs vertically. With
            // ascent -37 and descent 9 the baseline is centerY + 14.
            canvas.drawText(text, shape.centerX(), shape.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
            if (bitmap != null) {
                // The icon is a square a third of the shorter side of the unshrunk bounds, placed
                // in the bottom-right corner. In 90x90 bounds it covers 60 to 90 on both axes. It
                // is drawn after the text and before the border.
                int size = Math.min(bounds.width(), bounds.height()) / 3;
                Rect icon = new Rect(bounds.right - size, bounds.bottom - size, bounds.right, bounds.bottom);
                canvas.drawBitmap(bitmap, null, icon, null);
            }
            // Drawn last, so the border lies over the background, text and icon; a width of 0
            // skips it.
            if (borderWidth > 0) {
                canvas.drawRoundRect(shape, radius, radius, borderPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha is applied to the background and text paints only.
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // The colour filter is applied to the background paint only.
            backgroundPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because pixels outside the rounded shape stay undrawn.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
